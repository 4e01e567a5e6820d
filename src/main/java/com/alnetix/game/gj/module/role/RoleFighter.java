/*
 * Tracks one combatant for the length of a battle: HP, MP and the skill list are read from
 * RoleData once in the constructor, and after that this object keeps its own current values. Stat
 * getters start from the RoleData base and add the summed percentages of every received buff,
 * floored at baseMin. offectHp and offectMp change the current values and queue floating numbers.
 * onLogic prunes finished effects and floats each frame, and onDraw paints HP text, effects and
 * floats. Buffs reach the two buff lists only through the add/remove methods or the public
 * buffTargetList.
 */
package com.alnetix.game.gj.module.role;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.debug.FloatFont.FloatBase;
import com.alnetix.game.gj.debug.FloatFont.FloatBit;
import com.alnetix.game.gj.debug.FloatFont.FloatValue;
import com.alnetix.game.gj.dto.BuffDto;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.effect.EffectBase;
import com.alnetix.game.gj.module.buff.BuffInfo;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.ui.CommonFight;

import java.util.Vector;

/*战斗角色类*/
@SuppressLint("WrongCall")
public class RoleFighter{

	//角色数据类，角色基本数据请从这里读取
	private RoleData roleData;
	/**
	 * Read once in the constructor, so later changes to RoleData do not reach it; it caps healing
	 * in offectHp.
	 */
	private int maxHp;//最大生命
	private int maxMp;//最大魔量
	/**
	 * currHp can fall below zero after damage; getHp reports such values as 0.
	 */
	private int currHp,currMp;//当前状态
	private SkillDto[] skillList;//技能列表
	/**
	 * Buffs this fighter cast on others; checkBuffCount walks this list each round.
	 */
	private Vector<BuffInfo> buffSenderList;//发送buff的列表
	/**
	 * Every buff-based getter sums over this list, so adding or removing here changes stats at
	 * once.
	 */
	public Vector<BuffInfo> buffTargetList;//接受buff的列表
	private Vector<EffectBase> effectList;//效果列表
	private Vector<FloatBase> floatList;//飘字列表
	/**
	 * Only type 0 gains MP from getUpMp.
	 */
	private byte fightType;//战斗类型：0英雄；1怪；
	/**
	 * Next slot in the skillList rotation; getSkill wraps it to 0.
	 */
	private byte skillIndex;//当前技能索引
	/**
	 * Only offectHp sets this to 1, and apart from the constructor nothing here sets it back, so
	 * healing a dead fighter does not revive it.
	 */
	private byte state;//状态：0正常;1死亡
	/**
	 * Floor for a summed buff percentage, so a stat keeps at least 20% of its base: a base of 100
	 * with buffs totalling -120 is clamped to -80 and gives 20.
	 */
	private static final byte baseMin = -80;
	
	/**构造方法
	 * 传入角色信息，读取数据
	 * 
	 * @param _roleData
	 * @param _fightType
	 */
	public RoleFighter(RoleData _roleData, int _fightType) {
		roleData = _roleData;
		fightType = (byte) _fightType;
		state=0;
		maxHp = _roleData.getHPMax();
		maxMp = _roleData.getMPMax();
		currHp = maxHp;
		currMp = maxMp;
		// getSkill indexes this array with skillIndex; an empty array makes getSkill return null.
		skillList = _roleData.getFightSkillList();//读取技能列表
		buffSenderList = new Vector<BuffInfo>();
		buffTargetList = new Vector<BuffInfo>();
		effectList = new Vector<EffectBase>();
		floatList = new Vector<FloatBase>();
	}

	/**
	 * 获取角色等级
	 * 
	 * @return
	 */
	public int getLevel() {
		return roleData.getLevel();
	}

	/**
	 * 获取角色姓名
	 * 
	 * @return
	 */
	public String getName() {
		return roleData.getName();
	}
	
	/**
	 * 攻攻最大值
	 * 
	 * @return
	 */
	public int getAttMax() {
		return roleData.getAttMax();
	}
	/**
	 * 攻攻最小值
	 * 
	 * @return
	 */
	public int getAttMin() {
		return roleData.getAttMin();
	}
	
	/**
	 * 获取五系攻击百分比
	 * 
	 * @return
	 */
	public int getBuffAttValueFS() {
		int value = 0;
		// Returns the summed percentage itself, not a modified value, so callers must apply it to
		// their own base.
		for (int j = buffTargetList.size()-1;j>=0;j--){
			value += buffTargetList.elementAt(j).getBuffDto().getAPPercentage();
		}
		if(value < baseMin) value = baseMin;
		return value;
	}
	
	/**
	 * 获取物攻百分比
	 * 
	 * @return
	 */
	public int getBuffAttValueWS() {
		int value = 0;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			value += buffTargetList.elementAt(j).getBuffDto().getADPercentage();
		}
		if(value < baseMin) value = baseMin;
		return value;
	}
	
	/**
	 * 获取武体防御力
	 * 
	 * @return
	 */
	public int getDefWU() {
		return roleData.getWK();
	}

	/**
	 * 获取法防
	 * 
	 * @return the fa攻
	 */
	public int getDefFa() {
		return roleData.getMK();
	}

	/**
	 * 生命点获取
	 * 
	 * @return
	 */
	public int getHp() {
		return currHp<0?0:currHp;
	}

	/**
	 * 生命点获取最大值
	 * 
	 * @return
	 */
	public int getHpMax() {
		return maxHp;
	}

	/**
	 * 魔法值获取
	 * 
	 * @return
	 */
	public int getMp() {
		return currMp<0?0:currMp;
	}

	/**
	 * 魔法值最大值
	 * 
	 * @return
	 */
	public int getMpMax() {
		return maxMp;
	}
	
	/**
	 * 判断术攻
	 * 
	 * @return
	 */
	public int getRX() {
		return roleData.getRX();
	}
	
	/**
	 * 判断命中
	 * 
	 * @return
	 */
	public int getMZ() {
		return getBuffMZ(roleData.getMZ());
	}
	/**
	 * 计算命中技能BUFF百分比
	 * 
	 * @return
	 */
	private int getBuffMZ(int value) {
		int buff = 0;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			buff += buffTargetList.elementAt(j).getBuffDto().getMZPercentage();
		}
		if(buff < baseMin) buff = baseMin;
		// Integer arithmetic truncates the bonus: a value of 57 with a 10% buff gives 57 + 570/100
		// = 62.
		return value+value*buff/100;
	}

	/**
	 * 判断闪避
	 * 
	 * @return
	 */
	public int getSB() {
		return getBuffSB(roleData.getSB());
	}
	/**
	 * 计算闪避技能BUFF百分比
	 * 
	 * @return
	 */
	private int getBuffSB(int value) {
		int buff = 0;
		for (int j=buffTargetList.size()-1;j>=0;j--){
			buff += buffTargetList.elementAt(j).getBuffDto().getSBPercentage();
		}
		if(buff < baseMin) buff = baseMin;
		return value+value*buff/100;
	}

	/**
	 * 获取护甲
	 * 
	 * @return
	 */
	public int getHJ() {
		return getBuffHJ(roleData.getHJ());
	}
	/**
	 * 计算护甲技能BUFF百分比
	 * 
	 * @return
	 */
	private int getBuffHJ(int value) {
		int buff = 0;
		for (int j=buffTargetList.size()-1;j>=0;j--){
			buff += buffTargetList.elementAt(j).getBuffDto().getHJPercentage();
		}
		if(buff < baseMin) buff = baseMin;
		return value+value*buff/100;
	}
	
	/**
	 * 暴击几率
	 * 
	 * @return
	 */
	public int getBJ() {
		return getBuffBJ(roleData.getBJ());
	}
	/**
	 * 计算暴击技能BUFF百分比
	 * 
	 * @return
	 */
	private int getBuffBJ(int value) {
		int buff = 0;
		for (int j=buffTargetList.size()-1;j>=0;j--){
			buff += buffTargetList.elementAt(j).getBuffDto().getBJPercentage();
		}
		if(buff < baseMin) buff = baseMin;
		return value+value*buff/100;
	}
	/**
	 * 暴击伤害
	 * 
	 * @return
	 */
	public int getBJValue() {
		// A 180 base plus the equipment fraction times 100, truncated: a fraction of 0.25 gives
		// 205.
		return (int)(180.0F + roleData.getAttGods()[EquipGodBody.ATT_ATT_BJ]*100.0F);
	}
	

	/**
	 * 获取攻击力
	 * 
	 * @return
	 */
	public int getAttValue() {
		// Rolls a raw attack between the min and max stats, then applies the summed
		// AttDamagePercentage buffs.
		return getBuffAttValue(ToolGame.getInstance().getRandomNum(getAttMin(), getAttMax()));
	}
	
	/**
	 * 计算受到伤害的BUFF加成
	 * 
	 * @return
	 */
	public int getBuffUnattValue(int padmg) {
		int percent = 0;
		for (int j=buffTargetList.size()-1;j>=0;j--){
			BuffInfo info = buffTargetList.elementAt(j);
			// Skipping zero entries gives the same sum; a positive total raises the damage taken
			// and a negative one lowers it.
			if(info.getBuffDto().getDefDamagePercentage()!=0){
				percent += info.getBuffDto().getDefDamagePercentage();
			}
		}
		if(percent < baseMin) percent = baseMin;
		return padmg+padmg*percent/100;
	}
	
	/**
	 * 全体攻击力加成
	 * 
	 * @return
	 */
	private int getBuffAttValue(int padmg) {
		int percent = 0;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			percent += buffTargetList.elementAt(j).getBuffDto().getAttDamagePercentage();
		}
		if(percent < baseMin) percent = baseMin;
		return padmg+padmg*percent/100;
	}

	/**
	 * 返回角色类型
	 * 
	 * @return
	 */
	public byte getFightType() {
		return fightType;
	}

	/**
	 * 是否已经死亡
	 * 
	 * @return
	 */
	public boolean isDie() {
		return state==1;
	}

	/**
	 * 是否暴击百分比已经到达100
	 * 
	 * @return
	 */
	public boolean isBJMax() {
		boolean isStart = false;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			// Checks each buff on its own, not the sum, so two 60% crit buffs do not count.
			if(buffTargetList.elementAt(j).getBuffDto().getBJPercentage()>=100){
				isStart = true;
				break;
			}
		}
		return isStart;
	}

	/**
	 * 是否主角
	 * 
	 * @return
	 */
	public boolean isHero() {
		return roleData.isHero();
	}
	/**
	 * 生命值是否最大值
	 * 
	 * @return
	 */
	public boolean isHpMax() {
		return currHp>=maxHp;
	}
	
	/**
	 * 魔法值是否最大值
	 * 
	 * @return
	 */
	public boolean isMpMax() {
		return currMp>=maxMp;
	}
	
	/**
	 * 是否BUFF状态
	 * 
	 * @return
	 */
	public boolean isBuffState(byte _status) {
		boolean isStart = false;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			if(buffTargetList.elementAt(j).getBuffDto().getStatus()==_status){
				isStart = true;
				break;
			}
		}
		return isStart;
	}

	/**
	 * 控制了是否可以行动
	 * 
	 * @return
	 */
	public BuffDto isBuffUncanAttack() {
		BuffDto buff = null;
		for (int j = buffTargetList.size()-1;j>=0;j--){
			// Scans from the newest buff backwards, so when several buffs have status 1 the most
			// recently added one is returned.
			if(buffTargetList.elementAt(j).getBuffDto().getStatus()==(byte)1){
				buff = buffTargetList.elementAt(j).getBuffDto();
				break;
			}
		}
		return buff;
	}
	
	/**
	 * 血量偏移
	 * 
	 * @param _hp
	 */
	public void offectHp(int _hp,boolean isBJ,boolean isMiss) {
		try {
			// When isMiss is true only a FloatBit is shown, and HP, MP and state stay unchanged.
			if(isMiss==true){
				// A miss only queues the miss float.
				addFloat(new FloatBit());
			}else{
				if(_hp==0){
					//伤害为0
					return;
				}
				// A positive value is healing (float type 0). A negative value is damage, shown as
				// type 3 on a crit and type 1 otherwise.
				if(_hp>0){
					addFloat(new FloatValue(0, _hp));
				}else{
					// With a mana-shield buff, each MP absorbs 5 damage. For -50 damage and 20 MP:
					// 20 + (-10) >= 0, so 10 MP is spent and no HP is lost. With 6 MP: _hp becomes
					// -50 + 30 = -20 and MP drops to 0. _hp/5 truncates, so 7 damage costs only 1
					// MP.
					if(isBuffEffect2()==true){
						//伤害由魔法值抵消
						if(getMp()+_hp/5>=0){
							//如果魔法值足够
							offectMp(_hp / 5);
							_hp = 0;
						}else{
							//如果魔法值不够消除到0
							_hp += getMp()*5;
							currMp = 0;
							addFloat(new FloatValue(isBJ?3:1, _hp));
						}
					}else{
						addFloat(new FloatValue(isBJ?3:1, _hp));
					}
				}
				// Capped at the maximum only; there is no lower clamp, so currHp may go negative.
				currHp += _hp;
				currHp = currHp > getHpMax() ? getHpMax() : currHp;
				//判断死亡
				if (currHp <= 0) {
					// HP of zero or less marks the fighter dead.
					state=1;
				}
			}
		} catch (Exception e) {
			// Exceptions are only printed, so a partly applied change (a float added but HP not
			// updated) can remain.
			e.printStackTrace();
		}
	}

	/**
	 * 魔法点偏移
	 * 
	 * @param _mp
	 */
	public void offectMp(int _mp) {
		if(_mp==0){
			//魔法为0
			return;
		}
		try {
			if (_mp > 0) {
				addFloat(new FloatValue(2,_mp));
			}
			currMp += _mp;
			// Clamps MP to the range 0 to maxMp; only gains produce a float (type 2).
			currMp=currMp<0?0:currMp;
			currMp=currMp>getMpMax()?getMpMax():currMp;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取加血加成
	 * 
	 * @return
	 */
	public int getUpHp() {
		// A fraction of maxHp, truncated: 0.1 of 850 gives 85.
		return (int)(roleData.getAttGods()[EquipGodBody.ATT_HP_COME]*maxHp);
	}
	/**
	 * 获取加魔加成
	 * 
	 * @return
	 */
	public int getUpMp() {
		// Heroes regain ZL/50 MP (a ZL of 120 gives 2); monsters get none.
		return fightType==0?roleData.getZL()/50:0;
	}
	/**
	 * 获取技能
	 * 如果加了沉默，则只返回类型为0的技能
	 * 没有可用技能时返回null
	 * @return
	 */
	public SkillDto getSkill() {
		SkillDto skill = null;
		//是否被沉默
		boolean isBuff = isBuffState((byte) 2);
		// Makes at most one pass over the skills, and each iteration advances skillIndex exactly
		// once. For example, with costs 10, 50, 20, currMp 30 and skillIndex 1: skill 1 is too
		// costly, the index moves to 2, then skill 2 is affordable, the index wraps to 0 and skill
		// 2 is returned.
		for (int i = 0; i < skillList.length; i++) {
			if (skillList[skillIndex].getCostMp() <= currMp) {
				//魔法量够了
				skill = skillList[skillIndex];
				skillIndex++;
				if(skillIndex>=skillList.length){
					skillIndex=0;
				}
				// While silenced (status 2), only type 0 skills are returned. Affordable skills of
				// other types are passed over but still use up their turn in the rotation.
				if(isBuff==true){
					if(skill.getSkillType()==0){
						return skill;
					}
				}else{
					return skill;
				}
				continue;
			}
			// Reached only when the skill costs more than currMp; a skill skipped while silenced
			// has already advanced the index above.
			skillIndex++;
			if(skillIndex>=skillList.length){
				skillIndex=0;
			}
		}
		return null;
	}
	/**
	 * 添加buff发送者
	 * 
	 * @param _buff
	 */
	public void addBuffSender(BuffInfo _buff) {
		buffSenderList.addElement(_buff);
	}
	
	/**
	 * 移除buff发送者
	 * 
	 */
	public void removeBuffSender(BuffInfo _buff) {
		buffSenderList.removeElement(_buff);
	}
	
	/**
	 * 添加buff接受者
	 * 
	 * @param _buff
	 */
	public void addBuffTarget(BuffInfo _buff) {
		buffTargetList.addElement(_buff);
	}
	
	/**
	 * 移除buff接受者
	 * 
	 */
	public void removeBuffTarget(BuffInfo _buff) {
		buffTargetList.removeElement(_buff);
	}
	/**检查是否要添加BUFF
	 * 
	 * @param target 
	 */
	public void checkBuffAddBuff(RoleFighter target){
		//具有添加BUFF技能
		for (int i=buffTargetList.size()-1;i>=0;i--) {
			BuffInfo info = buffTargetList.elementAt(i);
			// AddChance is compared with a random roll from ToolGame. On success, a BuffInfo with
			// this fighter as sender and the target as receiver is built and handed to put().
			if(info.getBuffDto().getAddChance()!=0){
				if(ToolGame.getInstance().getRandomNum(0, 100)<info.getBuffDto().getAddChance()){
					//允许增加BUFF
					BuffDto buff = DataManager.getInstance().getBuffDto(info.getBuffDto().getAddBuff());
					BuffInfo buffinfo = new BuffInfo(buff, this, target, false);
					buffinfo.put();
				}
			}
		}
	}
	/**检查buff技能次数
	 * 
	 */
	public void checkBuffCount(){
		// Iterating backwards keeps the loop valid if checkBuffRound removes entries from this
		// list.
		for (int i=buffSenderList.size()-1;i>=0;i--) {
			BuffInfo info = buffSenderList.elementAt(i);
			info.checkBuffRound();
		}
	}
	
	/**
	 * 添加攻击特效
	 */
	public void addEffectAttack() {
		// New effects go to the front; onDrawEffect draws from the end, so the newest is drawn
		// last, on top.
		effectList.insertElementAt(new EffectBase("attack.dat"), 0);
	}
	/**
	 * 移除效果
	 */
	public void removeEffect() {
		effectList.removeAllElements();
	}
	
	/**
	 * 是否BUFF2状态（伤害由魔法值抵消）
	 */
	private boolean isBuffEffect2(){
		boolean isE = false;
		for(int i=buffTargetList.size()-1;i>=0;i--){
			// Special type 2 is the mana-shield effect that offectHp checks.
			if(buffTargetList.elementAt(i).getBuffDto().getSpecialType()==2){
				isE=true;
				break;
			}
		}
		return isE;
	}

	/**
	 * 添加飘字
	 */
	public void addFloat(FloatBase _int) {
		// The newest float goes to index 0 and is drawn last by onDrawFloat.
		floatList.insertElementAt(_int, 0);
	}

	/**
	 * 绘制
	 */
	public void onDraw(Drawer _draw,Paint _paint,
			int _centerx,int _centery,
			int _effectx,int _effecty,
			int _floatx,int _floaty,int _floatw) {
		onDrawCenter(_draw,_paint,_centerx,_centery);
		onDrawEffect(_draw,_paint,_effectx,_effecty);
		// _floatw is passed before _floaty to match the (x, w, y) order of onDrawFloat.
		onDrawFloat(_draw,_paint,_floatx,_floatw,_floaty);
	}

	/**
	 * 基本信息绘制
	 */
	private void onDrawCenter(Drawer _draw,Paint _paint,int _x, int _y) {
		try {
			if(isDie()){
				CommonFight.getInstance().onDrawDie(_draw,_paint,isHero(),_x,_y);
			}else{
				if(isHero()){
					//如果是英雄
					_paint.setColor(0xFFFFFFFF);
					_paint.setTextSize(20);
					// Heroes get larger text and a larger vertical offset than monsters.
					_draw.drawTextAlign(""+getHp()+"/"+getHpMax(),
							_x,_y+8,_paint);
				}else{
					_paint.setColor(0xFFFFFFFF);
					_paint.setTextSize(16);
					_draw.drawTextAlign(""+getHp()+"/"+getHpMax(),
							_x,_y+6,_paint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 效果绘制
	 */
	private void onDrawEffect(Drawer _draw, Paint _paint, int _x, int _y) {
		try {
			for (int i = effectList.size() - 1; i >= 0; i--) {
				effectList.elementAt(i).onDraw(_draw, _paint, _x, _y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 飘字绘制
	 */
	private void onDrawFloat(Drawer _draw, Paint _paint, int _x, int _w, int _y) {
		try {
			for (int i = floatList.size() - 1; i >= 0; i--) {
				floatList.elementAt(i).onDraw(_draw, _paint, _x, _w, _y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制BUFF
	 */
	public void onDrawBuff(Drawer _draw,Paint _paint,int _x, int _y,boolean isLeft,boolean isBoss) {
		if(buffTargetList.size()>0){
			_paint.setColor(0xFFFFFFFF);
			// Buff names are joined oldest first with no separator, inside one pair of brackets.
			String name = "[";
			for (int i = 0; i < buffTargetList.size(); i++) {
				name += buffTargetList.elementAt(i).getName();
			}
			name+="]";
			// Boss bars use larger text and an offset 2 pixels lower.
			_paint.setTextSize(isBoss?18:16);
			if(isLeft){
				_draw.drawText(name,_x,_y+(isBoss?20:18),_paint);
			}else{
				_draw.drawTextRight(name,_x,_y+(isBoss?20:18),_paint);
			}
		}
	}

	/**
	 * 逻辑处理
	 */
	public void onLogic() {
		try {
			// Removing while walking backwards means removeElementAt does not shift entries that
			// have not yet been checked.
			for (int i = effectList.size()-1;i>=0; i--) {
				if (effectList.elementAt(i).isFinish()) {
					effectList.removeElementAt(i);
				}
			}
			for (int i = floatList.size()-1;i>=0; i--) {
				if (floatList.elementAt(i).isDestroy()) {
					floatList.removeElementAt(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取角色数据
	 * 
	 * @return
	 */
	public RoleData getRoleData() {
		return roleData;
	}
	
	
}
