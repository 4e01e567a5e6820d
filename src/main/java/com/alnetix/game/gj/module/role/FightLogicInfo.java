/*
 * Runs a turn-based fight as a step machine driven by onLogic. onStart builds fighters for both
 * teams, interleaves them into a turn order and resets the counters. Each onLogic call first runs
 * one queued order; only when none is queued does it advance the current role through dealFight's
 * steps: buff check, regeneration, buff HP, skill and target choice, then up to three hits. Steps
 * with nothing to do chain into the next step within the same call through next. A win, loss or
 * round limit sets fightResolu, after which onLogic hands the result to FightModel.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.R;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.BuffDto;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.buff.BuffInfo;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.TextColor;
import com.alnetix.game.gj.ui.item.EquipButton;

import java.util.Vector;

/**
 * 战斗逻辑管理
 */

public class FightLogicInfo {

	/**
	 * Round counter. It starts at 1 in onStart and rises each time roleIndex wraps past the last
	 * role.
	 */
	private int round;
	private Vector<RoleFighter> roleList = new Vector<RoleFighter>();// 所有出战角色，左右交替排列
	/**
	 * Index in roleList of the role whose turn it is. roleSize caches the list length for the
	 * wrap-around.
	 */
	private int roleIndex;
	private int roleSize;
	/**
	 * Step of the current turn, 0 to 9 in dealFight. Step 9 sets it to 200, which passes
	 * isEventFinish, and onLogic then resets it to 0.
	 */
	private int eventIndex;// 执行到什么地方了
	
	private RoleFighter[]fightLeft;
	private RoleFighter[]fightRight;

	/** 0：胜 ，1：败，-1未结束 **/
	private byte fightResolu;

	private SkillDto currSkill;// 攻击技能
	/**
	 * Slot i is hit in step 6+i. Each slot is cleared after its hit and again when a turn ends.
	 */
	private RoleFighter[] targetList = new RoleFighter[3];// 攻击目标
	/**
	 * First-in, first-out queue of deferred effects such as reflected damage. dealOrder runs at
	 * most one per onLogic call, ahead of any role step.
	 */
	private Vector<FightOrder> orderList = new Vector<FightOrder>();
	private MapDto currFightMap;

	private void dealFight(RoleFighter role) {
		// A step that acts only bumps eventIndex and waits for the next call. A step with nothing
		// to do calls next, which bumps eventIndex and recurses, so empty steps chain within one
		// call.
		switch (eventIndex) {
		case 0:// 新回合，Buff检查
			role.checkBuffCount();
			// A dead role's turn is skipped without touching eventIndex, so the next role starts
			// at step 0 on the following call.
			if (role.isDie()) {
				// 角色死亡，顺延
				nextRole();
			} else {
				next(role);
			}
			break;
		case 1:// 自动回血
			if (dealFightUpHp(role)) {
				eventIndex++;
			} else {
				next(role);
			}
			break;
		case 2:// 自动回蓝
			if (dealFightUpMp(role)) {
				eventIndex++;
			} else {
				next(role);
			}
			break;
		case 3:// 检查Buff回血量
			if (dealFightUpHpBuff(role)) {
				eventIndex++;
				// Damage-over-time buffs can kill; the dead role's turn is abandoned and the
				// win/lose check is run at once, paying out if it ends the fight.
				if (role.isDie()) {
					// 角色死亡，顺延
					nextRole();
					// The step was already moved to 4 above; resetting it lets the next role start
					// at step 0.
					eventIndex = 0;
					// 检查战斗结果
					checkFightResult();
					if (isWin() || isLose()) {
						dealFightResult(fightLeft[0]);
					}
				}
			} else {
				next(role);
			}
			break;
		case 4:// 检查Buff回蓝量
			if (dealFightUpMpBuff(role)) {
				eventIndex++;
			} else {
				next(role);
			}
			break;
		case 5:// 检查不能攻击Buff，有则跳过攻击，否则选技能和目标
			BuffDto buffdto = role.isBuffUncanAttack();
            // A disabling buff only logs and skips skill choice. targetList is already empty from
            // the end of the last turn, so steps 6 to 8 hit nobody.
            if(buffdto!=null){
            	addText(TextColor.getStrTG(round, role, buffdto));
            }else{
            	currSkill = role.getSkill();
                if(currSkill!=null){
                	dealFightCheckTarget(role,currSkill);
                }
            }
            // Chains straight into step 6, so the first hit lands in the same call as the skill
            // choice.
            next(role);
			break;
		case 6:// 第一个目标计算Miss，暴击，伤害，治疗
			// dealFightSkill advances eventIndex itself, or chains onward when the slot is empty.
			dealFightSkill(role,targetList[0],currSkill);
			targetList[0] = null;
			break;
		case 7:// 第二个目标计算Miss，暴击，伤害，治疗　
			dealFightSkill(role,targetList[1],currSkill);
			targetList[1] = null;
            break;
		case 8:// 第三个目标计算Miss，暴击，伤害，治疗　
			dealFightSkill(role,targetList[2],currSkill);
			targetList[2] = null;
            break;
		case 9:// 结束本角色的行动
			eventIndex = 200;
			break;
		default:	
		}
	}

	/**
	 * 选择攻击目标
	 */
	private void dealFightCheckTarget(RoleFighter fighter,SkillDto skill){
		try{
			//扣Mp
			fighter.offectMp(-skill.getCostMp());
			//清空上次的攻击
	        for (int i = 0; i < targetList.length; i++) {
	            targetList[i] = null;
	        }
	        RoleFighter[]targets=null;
	        // Team type 2 aims at the caster, 0 at the opposing team and 1 at the caster's own
	        // team, where fightType 0 is the left team. Any other value leaves targets null and
	        // the skill hits nobody.
	        switch (skill.getEffectTeamType()){
	        case 2:
	        	//自身
	            targetList[0] = fighter;
	            return;
	        case 0:
	        	targets = (fighter.getFightType()==0)?fightRight:fightLeft;
	            break;
	        case 1:
	        	targets = (fighter.getFightType()==0)?fightLeft:fightRight;
	            break;	
	        }
	        if(targets!=null){
	        	// A single-target skill can strike more than once. An attCount of 2 or 3 fills
	        	// extra slots with fresh random picks, which may repeat the same role.
	        	if(skill.getRoleCount()==1){
	        		//单个目标
	        		 targetList[0] = getRanTarget(targets,skill);
	        		 if (skill.getAttCount()>1) {
	 		            targetList[1] = getRanTargetOne(targets,skill);
		 		        if (skill.getAttCount()>2) {
		 		            targetList[2] = getRanTargetOne(targets,skill);
		 		        }
		            }
	        	}else{
	        		 //多个目标
	        		 for (int i = 0; i < targets.length; i++) {
			            // Area skills copy each living member into the slot matching its team
			            // position. Slots of dead members stay null, and the hit steps skip them.
			            if (targets[i].isDie()) continue;
			            targetList[i] = targets[i];
			         }
	        	}
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 攻击目标
	 */
	private void dealFightSkill(RoleFighter fighter,RoleFighter target,SkillDto skill){
		try{
	        // For an empty slot this chains to the next step and returns before the eventIndex++
	        // at the end, so the step is not advanced twice.
	        if (target == null) {
	        	next(fighter);
	        	return;
	        }
	        //受击效果
	        target.addEffectAttack();
	        
	        // Skill type 2 skips the value, damage and log part and only rolls for a buff below.
	        if(skill.getSkillType()!=2){//状态技能只加Buff
		        int value = 0;
		        boolean isBJ = false;
		        boolean isMiss = false;
		        // The base value comes from the target's current HP or MP, from its maxima, or,
		        // for type 1000, from the attacker's mitigated attack.
		        switch (skill.getValueType()) {
		            case 100://生命
		                value = target.getHp();//当前生命值
		                break;
		            case 101://法力
		                value = target.getMp();//当前法力值
		                break;
		            case 1000://攻击力
		        		//计算闪避/命中
		        		if(skill.getSkillType()==0){
		        			//普通攻击，计算命中
			        		if(!FightFormula.isMZ(fighter, target)){
			        			isMiss = true;
			        		}else{
			        			isMiss = false;
			        		}
				        }else{
				        	//必定伤害，无Miss
				        	isMiss = false;
				        }
		        		//计算攻击
		        		if(!isMiss){
		        			//计算对方护甲、物抗/魔抗减免后的攻击
				        	int dvalue = fighter.getAttValue();
				        	int rValue = FightFormula.getAttValue(dvalue,fighter,target,skill.getDamageType());
				        	//Buff附加的物理伤害
				        	int wsValue = fighter.getBuffAttValueWS()*dvalue/100;
				        	//Buff附加的法术伤害
				        	int fsValue = fighter.getBuffAttValueFS()*dvalue/100;
				        	// Buff bonuses are percentages of the raw attack. With attack 200 and
				        	// a physical bonus of 10, 20 more passes through armour and physical
				        	// resistance and is added to the damage.
				        	rValue = FightFormula.getAttValue(wsValue,fighter,target,0)+rValue+FightFormula.getAttValue(fsValue,fighter,target,1);
				        	//计算暴击，buff控制暴击
				        	isBJ = fighter.isBJMax();
				        	if(!isBJ){
				        		isBJ = FightFormula.isBJ(fighter, target);
				        	}
				        	// getBJValue is a percentage multiplier, so 150 turns 100 damage into
				        	// 150.
				        	value = isBJ?rValue*fighter.getBJValue()/100:rValue;//是否暴击
				        	//buff去伤害(护罩)
				        	value = target.getBuffUnattValue(value);
		        		}
		        		//效果Buff
				        target.checkBuffAddBuff(fighter);
		        		break;
		            case 1001:
		            	value = target.getHpMax();//生命上限
		                break;
		            case 1002:
		            	value = target.getMpMax();//法力上限
		                break;
		        }
		        // Scales the value and gives it its sign: 120 with valuePercentage -100 becomes
		        // -120, and 50 on a 1000 HP maximum becomes 500.
		        value = (int)(skill.getValuePercentage()/100f*value);
		        switch(skill.getAttributeType()){
        		case 100:
        			//先计算掉血
            		target.offectHp(value,isBJ,isMiss);
            		// Only a landed hit that lowers HP can end the fight here, so the result is
            		// checked only then.
            		if(!isMiss&&value<0){
            			//检查战斗结果
    					checkFightResult();
            		}
            		break;
        		case 101:
		            target.offectMp(value);
		            break;
        		}
		        String strFight = TextColor.getStrFight(round, fighter, target, skill, skill.getAttributeType(), value, isMiss, isBJ);
				//吸血和反伤，治疗技能没有
				if(skill.getSkillType()!=3){
					// Both terms use -value, so they are positive only for damage. Dealing 200
					// (value -200) with bloodPercentage 10 and an ATT_XX of zero heals the
					// attacker 20.
					int blood = (int)((skill.getBloodPercentage()!=0?-value*skill.getBloodPercentage()/100:0)+-value*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_XX]);
					if(blood>0){
						fighter.offectHp(blood,false,false);
					}
					// Reflect scales the signed value by the target's attGods factor and is queued
					// as an order, so it lands on a later onLogic call.
					int reflect = (int)(target.getRoleData().getAttGods()[EquipGodBody.ATT_ATT_FIGHTER]*value);
					if(reflect!=0){
						addOrder(new FightOrderHp(fighter,FightOrder.TYPE_OFF_HP,reflect));
					}
				}
				//战斗Log
				addText(strFight);
	        }
			// While the fight is still running, this rolls for the skill's buff. If this hit ended
			// the fight, the result is paid out using the attacker's bonuses.
			if(fightResolu==-1){
				if(ToolGame.getInstance().getRandomNum(0, 100)<skill.getAddChance()){
					//BUFF百分比机率
					BuffDto buffDto = DataManager.getInstance().getBuffDto(skill.getAddBuff());
					//目标免疫机率
					boolean b = false;
					if(buffDto!=null){
						// Immunity is rolled only for type 1 buffs whose add chance is below 100,
						// so a guaranteed buff skips the immunity roll.
						b = (buffDto.getBuffType()==1&&skill.getAddChance()<100);
					}
					if(b){
						//目标免疫机率
						b = ToolGame.getInstance().getRandomNum(0, 100)<target.getRoleData().getAttGods()[EquipGodBody.ATT_UNSTATE]*100;
					}
					if(buffDto!=null&&!b){
						//BUFF机率
						BuffInfo buff = new BuffInfo(buffDto,fighter,target);
		        		buff.put();
		        		if(skill.getSkillType()==2){
		        			//状态技能
	        				addText(TextColor.getStrFight(round, fighter, target, skill, skill.getAttributeType(), 0, false, false));
	        			}
		        		if(buff.getBuffDto().getSpecialType()==1){
		        			//把攻击力的一半当做Buff的伤害来源
		        			buff.setOffHP(-FightFormula.getAttValue(fighter.getAttValue(), fighter, target, skill.getDamageType())/2);
		        		}
					}
				}
			}else{
				dealFightResult(fighter);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Moves on to the next target's step. This is reached after a hit and also after a caught
		// exception.
		eventIndex++;
	}
	
	/**
	 * 战斗结果：胜利时结算金币、经验、强化精华和掉落，失败时只写日志
	 */
	private void dealFightResult(RoleFighter fighter){
		// Drops are summed over every enemy, whether dead or alive, and only the first item any
		// enemy drops is kept.
		if(fightResolu==0){
			addText(Tool.getResString(R.string.fight_win));
			//掉落钱
			int money=0;
			int exp=0;
			int strs=0;
			ItemEquip e=null;
			for(int i=0;i<fightRight.length;i++){
				//总点钱
				money+=fightRight[i].getRoleData().getDropMoney();
				exp+=fightRight[i].getRoleData().getDropExp();
				strs+=fightRight[i].getRoleData().getDropStrong();
				if(e==null){
					//装备掉落
					e = fightRight[i].getRoleData().getDropItem(fighter.getRoleData().getAttGods()[EquipGodBody.ATT_GET_EQUIP]);
				}
			}
			//金币、经验加成
			money = (int) (money+money*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_DROP_MONEY]);
			exp = (int) (exp+exp*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_GET_EXP]);
			addText("/P"+Tool.getResString(R.string.drop_money)+money);
			addText("/B"+Tool.getResString(R.string.drop_exp)+exp);
			if(strs>0){
				addText("/B"+Tool.string(R.string.strong_jh)+strs);
				RoleModel.getInstance().offectValueQH(strs, false);
			}
			if(e!=null){
				String st=Tool.getResString(R.string.drop_equip);
				st+=EquipButton.getItemColorStr(e);
				st+="[Lv"+e.getLevel()+" "+e.getName()+"]";
				if(RoleModel.getInstance().isSellAuto(e)){
					//自动卖出
					money+=e.getPriceMoney();
					st+=Tool.string(R.string.zidongmaichu);
				}else{
					//加到背包
					RoleModel.getInstance().addItemEquip(e);
				}
				addText(st);
				
			}
			RoleModel.getInstance().addExp(exp);
			RoleModel.getInstance().offectMoney(money, false);//加钱
			addText(Tool.getResString(R.string.fight_look));
		}else{
			//战斗失败
			addText(Tool.getResString(R.string.fight_lost));
		}
		addText("");
	}
	
    private RoleFighter getRanTarget(RoleFighter[] targets,SkillDto skill) {
        if (skill.getSkillType()==3&&skill.getAttributeType()==100){
            //进行防守策略，谁血少先治疗谁
            RoleFighter roleDy = null;
            for (int i = 0; i < targets.length; i++) {
                if (targets[i].isDie()) continue;
                if (roleDy!=null&&!targets[i].isHpMax()&&targets[i].getHp()<roleDy.getHp()){
                    //可以治疗，且血量没有roleDy的多就加进去
                    roleDy = targets[i];
                }else if(roleDy==null)
                    roleDy = targets[i];
            }
            return roleDy;
        }else{
        	return getRanTargetOne(targets,skill);
        }
    }
    
    private RoleFighter getRanTargetOne(RoleFighter[] targets,SkillDto skill) {
        //进行攻击策略，随机选一个活着的目标
        RoleFighter roleGj = null;
        for (int i = 0; i < targets.length; i++) {
            if (targets[i].isDie()) continue;
            // When aiming at enemies, roles in buff state 9 cannot be picked.
            if(skill.getEffectTeamType()==0&&targets[i].isBuffState((byte)9))continue;//攻击敌方时跳过处于该状态的目标
            if (roleGj!=null){
                // Each later eligible role replaces the pick on about a coin flip, so with three
                // candidates the odds run about 25, 25 and 50 percent. Returns null when none is
                // eligible.
                if (ToolGame.getInstance().getRandomNum(0,100)<50){//不能老是打一个
                    roleGj = targets[i];
                }
            }else{
                roleGj = targets[i];
            }
        }
        return roleGj;
    }
    
    //回合检查
    private void nextRole() {
        try {
            roleIndex++;
            // Wrapping past the last role starts a new round and checks the round limit, which may
            // end the fight as a loss.
            if (roleIndex >= roleSize) {
                roleIndex = 0;
                round++;
                //回合检查，一次一次回合
                checkRoundMax();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void checkRoundMax(){
        // Only the first enemy decides the limit: 40 rounds when it is a hero, otherwise 20;
        // going past it counts as a loss.
        if (fightRight[0].isHero()){
            //打Boss是40回合，超时就判负
            if (round>GameData.FIGHT_COUNT_MAX_BOSS){
                fightResolu = 1;
                addText(Tool.string(R.string.boss_pao));
                addText("");
            }
        }else{
            //小怪是20回合
            if (round>GameData.FIGHT_COUNT_MAX_ENEMY){
                fightResolu = 1;
                addText(Tool.string(R.string.enemy_pao));
                addText("");
            }
        }
    }

    private boolean isEventFinish() {
        return eventIndex >= 100;
    }

    /**
     * Drops any pending orders, then hands the result and map to FightModel. Once fightResolu is
     * set, onLogic calls this on every call.
     */
    private void fightEnd() {
        orderList.removeAllElements();
        FightModel.getInstance().fightEnd(fightResolu, currFightMap);
    }

    private void addOrder(FightOrder order){
		orderList.addElement(order);
	}
    private void dealOrder(FightOrder order) {
        order.dealLogic();
    }

    /**
     * Runs the oldest order and re-checks the result, paying out on a win or loss. Returning true
     * makes onLogic skip the role step for this call.
     */
    private boolean dealOrder() {
        boolean b=false;
        if(orderList.size()>0){
            dealOrder(orderList.elementAt(0));
            orderList.removeElementAt(0);
            //检查战斗结果
            checkFightResult();
            if (isWin() || isLose()) {
                dealFightResult(fightLeft[0]);
            }
            b=true;
        }
        return b;
    }

    /**
     * Returns true only when MP was actually restored, which gives regeneration a call of its own.
     * dealFightUpMpBuff always returns false, so step 4 always chains on.
     */
    private boolean dealFightUpMp(RoleFighter fighter) {
        if (!fighter.isMpMax()) {
            int mp = fighter.getUpMp();
            if (mp > 0) {
            	fighter.offectMp(mp);
                return true;
            }
        }
        return false;
    }
    
    private boolean dealFightUpMpBuff(RoleFighter fighter) {
        return false;
    }
    

    private boolean dealFightUpHp(RoleFighter fighter) {
        if (!fighter.isHpMax()) {
            int hp = fighter.getUpHp();
            if (hp > 0) {
                //自动回血
                fighter.offectHp(hp,false,false);
                return true;
            }
        }
        return false;
    }

    /**
     * Sums every buff on the role: its fixed offHp plus percentages of current and maximum HP. For
     * example, -10 of 500 HP adds -50. The total is applied once.
     */
    private boolean dealFightUpHpBuff(RoleFighter fighter) {
        int hp = 0;
        //加减生命检查，负面buff
        for (int i = fighter.buffTargetList.size()-1; i >=0; i--) {
            BuffInfo buff = fighter.buffTargetList.elementAt(i);
            
            int dhp =buff.getOffHp();
            //百分比控制
            if(buff.getBuffDto().getHpPercentage()!=0){
            	dhp += fighter.getHp()*buff.getBuffDto().getHpPercentage()/100;
            }
            if(buff.getBuffDto().getHpMaxPercentage()!=0){
            	dhp += fighter.getHpMax()*buff.getBuffDto().getHpMaxPercentage()/100;
            }
            hp += dhp;
        }
        if (hp!=0){
            fighter.offectHp(hp,false,false);
            return true;
        }
        return false;
    }


    /**
     * Recursion stays shallow, because each call raises eventIndex and the steps end at 9.
     */
    private void next(RoleFighter fighter) {
        eventIndex++;
        dealFight(fighter);
    }
    
    private boolean isWin() {
	    for (int i = 0; i < fightRight.length; i++) {
	        if (!fightRight[i].isDie()) {
	        	//胜利需要所有怪死掉
	        	return false;
	        }
	    }
        return true;
    }

    private boolean isLose() {
	    for (int i = 0; i < fightLeft.length; i++) {
	        if (!fightLeft[i].isDie()) {
	        	//我方全部死亡才算失败
	        	return false;
	        }
	    }
        return true;
    }
    
    /**
     * Win is tested first, so if both sides die at once the fight counts as won.
     */
    private void checkFightResult(){
    	if(isWin()){
    		//检查胜利
			fightResolu = 0;
		}else if(isLose()){
			//检查失败
			fightResolu = 1;
		}
    }

    public void addText(String text){
    	FightModel.getInstance().addTextFight(text);
    }

	public void onStart(RoleData[] leftTeam,RoleData[] rightTeam,MapDto fightMap) {
		try {
			currFightMap = fightMap;
			// 英雄队伍ID=0
			fightLeft = new RoleFighter[leftTeam.length];
			for (int i = 0; i < fightLeft.length; i++) {
				fightLeft[i] = new RoleFighter(leftTeam[i], 0);
			}
			fightRight = new RoleFighter[rightTeam.length];
			// 给防守方
			for (int i = 0; i < fightRight.length; i++) {
				fightRight[i] = new RoleFighter(rightTeam[i],1);
			}
			// 初始化所有出战角色，左右交替
			roleList.removeAllElements();
			// Interleaves by position, left first: 2 left and 3 right give L0, R0, L1, R1, R2.
			int size=Math.max(leftTeam.length,rightTeam.length);
			for(int index=0;index<size;index++){
				if(index<leftTeam.length){
					roleList.addElement(fightLeft[index]);
				}
				if(index<rightTeam.length){
					roleList.addElement(fightRight[index]);
				}
			}

			roleSize = roleList.size();
			round = 1;
			eventIndex = 0;
			roleIndex = 0;
			// -1 marks a running fight, and orders left over from an earlier fight are cleared.
			fightResolu = -1;
			orderList.removeAllElements();
			// log小标题，标明战斗开始
			for (int i = 0; i < fightRight.length; i++) {
				addText(Tool.getResString(R.string.fight_start)+" Lv."+fightRight[i].getLevel()+" "+"/B"+fightRight[i].getName()+(fightRight[i].getRoleData().isBoss()?"(BOSS)":"")+"/H"+" (HP:"+fightRight[i].getHp()+")");
            }
			addText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void onLogic() {
    	try{
	    	if(fightResolu!=-1){
	    		//战斗结束
	    		fightEnd();
	    	}else if(!dealOrder()){
		    	//先执行所有Order
	    		//出下一个人进行
		        dealFight(roleList.elementAt(roleIndex));
		        // The role's step may have ended its turn; clearing targets here keeps stale
		        // targets out of the next turn.
		        if (isEventFinish()){//结束时重置
		            eventIndex = 0;
		            //清空攻击目标
		            for (int i = 0; i < targetList.length; i++) {
		            	targetList[i] = null;
		            }
		            //寻找下个人
		            nextRole();
		        }
	    	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

	public RoleFighter[] getFightLeft() {
		return fightLeft;
	}

	public RoleFighter[] getFightRight() {
		return fightRight;
	}
}
