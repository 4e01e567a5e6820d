/*
 * Works out and applies the rewards for time spent offline on one map, then builds a marked-up
 * summary of them. The constructor stores the capped elapsed time, the map and the win ratio.
 * onInit must run first: it reads the role through RoleModel, simulates fights, enemy kills,
 * equipment drops with bag-limit handling and key-opened chests, and writes exp, money, gems,
 * equipment and items back to the role. getStr only reads the counters and text pieces that onInit
 * leaves in fields.
 */
package com.alnetix.game.gj.ui;

import com.alnetix.R;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.EnemyDto;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;

import java.util.Vector;

/***
 * 离线结算UI工具类<br>
 */
public class FightResultLogic {
	
	/**
	 * Elapsed offline time in milliseconds; the constructor caps it at 86400000 (24 hours).
	 */
	private long timeDis;
	private MapDto map;
	/**
	 * Fraction of fights counted as wins; onInit multiplies fightNum by it.
	 */
	private float winLV;
	private long fightNum;//战斗次数
	private long winNum;//战斗胜利次数
	private long exp;//获得经验
	private long money;//获得金币
	
	private Vector<ItemDto> otherAddList;
	private Vector<ItemOther> otherRemoveList;
	private Vector<ItemEquip> equipList;
	private RoleDataEquip role;
	private int heroLevel;
	/**
	 * Drop counts indexed by equipment quality 0-4, the same index used for items, sellNum and
	 * EquipButton.colorListStr.
	 */
	private int[] itemNum;
	private int[] sellNum;//出售的数量
	private String[] items;
	/**
	 * Key items for box indexes 0-2, looked up by ids 21, 22 and 23; an entry is null when the
	 * role has none.
	 */
	private ItemOther[] yaoshis;
	private int[] boxUnNum;//没有钥匙的宝箱数量
	/**
	 * Tier names indexed by box index, paired with colors at the same index.
	 */
	private String[] jyt;//钥匙等级
	private String[] colors;
	//宝箱及几率
	public static final int[] boxJL = { 240, 180, 60 };
	/**
	 * For each box index, rows of {weight, value}: row 0 gives value*heroLevel money, row 1 gives
	 * value*heroLevel exp, row 2 gives value gems, and rows from 3 on give one item whose id is
	 * value. A row with weight 0 is never picked.
	 */
	public static final int[][][] boxs = {
			{ { 100, 300 }, { 20, 50 }, { 20, 10 }, { 20, 10 },
					{ 10, 7 }, { 2, 2 } },
			{ { 100, 1000 }, { 20, 300 }, { 0, 0 }, { 15, 11 },
					{ 15, 4 }, { 10, 8 }, { 10, 2 } },
			{ { 100, 1800 }, { 20, 120 }, { 0, 0 }, { 30, 5 },
					{ 30, 2 } } };
	/**
	 * Box reward totals: money and exp are folded into money and exp, while gems are applied
	 * separately through offectGEM.
	 */
	private long boxMoney,boxExp,boxGmp;
	private Vector<String> boxStrs;
	public FightResultLogic(long timeDis,MapDto map,float winLV){
		this.timeDis=timeDis;
		if(this.timeDis>86400000L){
			this.timeDis=86400000L;//最多24小时
		}
		this.map=map;
		this.winLV=winLV;
	}
	/**随机宝箱，-1表示没有*/
	private int getBox(){
		// Indexes are tested from last to first against shrinking thresholds. With random=100: 100
		// is not below 60, leaving 40; 40 is below 180, so box 1 is returned. Only values below
		// 480 give a box.
		int random=ToolGame.getInstance().getRandomNum(0, 10000);
		for(int i=boxJL.length-1;i>=0;i--){
			if(random<boxJL[i]){
				return i;
			}else{
				random-=boxJL[i];
			}
		}
		return -1;
	}
	/**获得最低积分装备*/
	private ItemEquip getScoreMin(Vector<ItemEquip> list){
		ItemEquip temp=null;
		if(list.size()>0){
			// Scanning from the end and replacing only on a strictly lower score means a tie keeps
			// the element with the highest index; an empty list returns null.
			for(int i=list.size()-1;i>=0;i--){
				if(temp==null){
					temp=list.elementAt(i);
				}else if(temp.getScore()>list.elementAt(i).getScore()){
					temp=list.elementAt(i);
				}
			}
		}
		return temp;
	}
	
	private String getStrColor(String str,String color){
		StringBuilder sb=new StringBuilder();
		// Wraps the text in the given code and closes with "/W", the code getStr starts with.
		sb.append(color).append(str).append("/W");
		return sb.toString();
	}
	private boolean isHasItem(){
		boolean isHas=false;
		for(int i=0;i<itemNum.length;i++){
			if(itemNum[i]>0){
				isHas=true;
				break;
			}
		}
		return isHas;
	}
	public String getStr(){
		String s="";
		//结果
		s+="/W"+Tool.string(R.string.jisuan_fight_result)+"/n";
		//时间
		s+=Tool.string(R.string.lixian).replaceAll("#", getStrColor(Tool.getTimeTopShi(timeDis),"/T"))+"/n";
		//地点
		s+=Tool.string(R.string.yourmap)+getStrColor(map.getName(),"/T")+
				Tool.string(R.string.fightle)+getStrColor(String.valueOf(fightNum),"/T")+" "+Tool.string(R.string.ci)+"/n";
		//胜利次数
		s+=Tool.string(R.string.fightwin)+getStrColor(String.valueOf(winNum),"/T")+"/n";
		//失败次数
		s+=Tool.string(R.string.fightlost)+getStrColor(String.valueOf(fightNum-winNum),"/T")+"/n";
		//经验
		s+=Tool.string(R.string.getexp)+getStrColor(String.valueOf(exp),"/T");
		// heroLevel was captured in onInit before exp was added, so this line appears only when
		// the role's level is now higher.
		if(heroLevel<role.getLevel()){
			StringBuilder sb=new StringBuilder();
			sb.append(getStrColor(Tool.string(R.string.rolelevel),"/P"));
			sb.append(getStrColor(String.valueOf(heroLevel),"/T"));
			sb.append(getStrColor(Tool.string(R.string.levelupzhi),"/P"));
			sb.append(getStrColor(String.valueOf(role.getLevel()),"/T"));
			s+=Tool.string(sb.toString());
		}
		s+="/n";
		//金币
		s+=Tool.string(R.string.huode)+GameData.resMoney+"："+getStrColor(String.valueOf(money),"/T")+"/n";
		//数量
		for(int i=0;i<itemNum.length;i++){
			if(itemNum[i]>0){
				// Index i is the quality, so each line takes its color from
				// EquipButton.colorListStr[i].
				s+=Tool.string(R.string.drop)+"："+getStrColor(items[i]+itemNum[i],EquipButton.colorListStr[i]);
				if(sellNum[i]>0){
					s+=getStrColor(Tool.string(R.string.zidongmaichu1)+sellNum[i]+"]",EquipButton.colorListStr[i]);
				}
				s+="/n";
			}
		}
		//宝箱情况
		for(int i=0;i<boxStrs.size();i++){
			s+=boxStrs.elementAt(i);
		}
		//无钥匙的宝箱数量
		for(int i=boxUnNum.length-1;i>=0;i--){
			if(boxUnNum[i]>0){
				StringBuilder sb=new StringBuilder();
				sb.append(Tool.string(R.string.faxian));//发现
				sb.append(getStrColor(jyt[i]+Tool.string(R.string.box_)+boxUnNum[i],colors[i]));
				sb.append(Tool.string(R.string.unhas));
				sb.append(getStrColor(jyt[i]+Tool.string(R.string.yaoshi),colors[i]));
				sb.append(Tool.string(R.string.leave));
				s+=Tool.string(sb.toString())+"/n";
			}
		}
		if(!isHasItem()){
			s+=Tool.string(R.string.noequip);
		}
		return s;
	}
	/**
	 * 启动
	 * 
	 * @return true表示成功，false表示等级不足或计算出错
	 */
	public boolean onInit() {
		try {
			//基础信息
			role=RoleModel.getInstance().getRoleUser();
			heroLevel=role.getLevel();
			// Returning here leaves itemNum, boxStrs and the other arrays null, so call getStr
			// only after onInit returns true.
			if(heroLevel<4){
				return false;
			}
			//初始化钥匙
			yaoshis=new ItemOther[3];
			yaoshis[0]=RoleModel.getInstance().getItemOther(21, -1);
			yaoshis[1]=RoleModel.getInstance().getItemOther(22, -1);
			yaoshis[2]=RoleModel.getInstance().getItemOther(23, -1);
			//关卡战斗次数
			fightNum=timeDis/1000/map.getFightTime();
			winNum=(long)(fightNum * winLV);
			itemNum=new int[5];
			sellNum=new int[itemNum.length];
			//初始化宝箱
			boxUnNum=new int[3];
			jyt=Tool.string(new int[]{R.string.tong,R.string.yin,R.string.jin});
			items=new String[]{
					Tool.string(R.string.screening_quality1_0)+"*",
					Tool.string(R.string.screening_quality1_1)+"*",
					Tool.string(R.string.screening_quality1_2)+"*",
					Tool.string(R.string.screening_quality1_3)+"*",
					Tool.string(R.string.screening_quality1_4)+"*"
			};
			colors=new String[]{"/B","/P","/O"};
			//击杀敌人数量随机
			long num=ToolGame.getInstance().getRandomNum(winNum,winNum*map.getEnemyCountMax());
			//计算物品
			equipList=new Vector<ItemEquip>();
			// Kills are drawn between winNum and winNum times the map's enemy maximum, and each
			// kill adds money, exp and a possible drop.
			for(int i=0;i<num;i++){
				EnemyDto enemy=MapModel.getInstance().getEnemy(map);
				//金币
				money+=enemy.getDropMoney();
				//经验
				exp+=enemy.getDropExp();
				//装备
				ItemEquip ie=FightModel.getInstance().getDropItem(enemy, role.getAttGods()[9]);
				if(ie!=null){
					// Every drop is counted, even if it is then sold.
					itemNum[ie.getQuality()]++;
					if(RoleModel.getInstance().isSellAuto(ie)){
						sellNum[ie.getQuality()]++;
						money+=ie.getPriceMoney();
					}else{
						// Once bag items plus pending items reach getBagMax, the new drop competes
						// with the lowest-scoring pending item and the loser is sold. If nothing
						// is pending yet, ieMin is null and the new drop is sold.
						if(RoleModel.getInstance().getEquipList().size()+equipList.size()>=RoleModel.getInstance().getBagMax()){
							ItemEquip ieMin=getScoreMin(equipList);
							// On an equal score the new drop replaces the pending one.
							if(ieMin!=null && ieMin.getScore()<=ie.getScore()){
								equipList.removeElement(ieMin);
								equipList.addElement(ie);
								//计入出售
								sellNum[ieMin.getQuality()]++;
								money+=ieMin.getPriceMoney();
							}else{
								sellNum[ie.getQuality()]++;
								money+=ie.getPriceMoney();
							}
						}else{
							equipList.addElement(ie);//未满
						}
					}
				}
			}
			//添加装备
			if(equipList.size()>0){
				ItemEquip[] equips=new ItemEquip[equipList.size()];
				for(int i=0;i<equips.length;i++){
					equips[i]=equipList.elementAt(i);
				}
				// Pending equipment goes to the role in one call, before the box rolls.
				RoleModel.getInstance().addItemEquip(equips);
			}
			//计算宝箱
			otherAddList=new Vector<ItemDto>();
			otherRemoveList=new Vector<ItemOther>();
			boxStrs=new Vector<String>();
			// Boxes are rolled only on maps whose enemy level is above 1, with one roll per win.
			if(map.getEnemyLevel()>1){//宝箱
				for(int i=0;i<winNum;i++){
					int boxIndex=getBox();
					if(boxIndex!=-1){
						// A box opens only by spending one matching key; each key object goes into
						// otherRemoveList once, however many are used. Without a key the box is
						// only counted in boxUnNum.
						if(yaoshis[boxIndex]!=null && yaoshis[boxIndex].isHasNum()){
							yaoshis[boxIndex].offectNum(-1, false);//消耗钥匙
							if(!otherRemoveList.contains(yaoshis[boxIndex])){
								otherRemoveList.addElement(yaoshis[boxIndex]);//更新消耗
							}
						}else{
							boxUnNum[boxIndex]++;
							continue;
						}
					}else{
						continue;
					}
					StringBuilder sb=new StringBuilder();
					sb.append(Tool.getResString(R.string.faxian));//发现
					sb.append(getStrColor(jyt[boxIndex]+Tool.getResString(R.string.box),colors[boxIndex]));
					sb.append(Tool.getResString(R.string.btn_used));//使用
					sb.append(getStrColor(jyt[boxIndex]+Tool.getResString(R.string.yaoshi),colors[boxIndex]));
					sb.append(Tool.getResString(R.string.huode));//获得
					String str=Tool.string(sb.toString());
					//概率选择
					int random=ToolGame.getInstance().getRandomNum(0, 100);
					int[][] rs=boxs[boxIndex];
					// Weights are subtracted from the last row down until random falls under one.
					// For box 0 with random=50: subtracting 2, 10 and 20 leaves 18, which is below
					// row 2's weight 20, so 10 gems are given.
					for(int j=rs.length-1;j>=0;j--){
						if(random>=rs[j][0]){
							random-=rs[j][0];
							continue;
						}else{
							switch(j){
							case 0://金币
								boxMoney+=rs[j][1]*heroLevel;
								str+=getStrColor(GameData.resMoney+"*"+(rs[j][1]*heroLevel),"/T")+"/n";
								break;
							case 1://经验
								boxExp+=rs[j][1]*heroLevel;
								str+=getStrColor(Tool.getResString(R.string.att_exp)+"*"+(rs[j][1]*heroLevel),"/T")+"/n";
								break;
							case 2://元宝
								boxGmp+=rs[j][1];
								str+=getStrColor(GameData.resYB+"*"+rs[j][1],"/T")+"/n";
								break;
							default://道具
								ItemDto itemDto=DataManager.getInstance().getItemDto(rs[j][1]+"");
								str+=getStrColor(itemDto.getName()+"*1","/T")+"/n";
								otherAddList.addElement(itemDto);
								break;
							}
							// A line is added only when a row is picked, so a box whose roll
							// passes every row is consumed without a line.
							boxStrs.addElement(str);
							break;
						}
					}//概率奖励
				}//宝箱个数
				//添加资源
				money+=boxMoney;
				exp+=boxExp;
				// Gems from boxes are applied at once, while money and exp go in with the totals
				// below.
				RoleModel.getInstance().offectGEM(boxGmp, false);//直接添加
			}
			//最后添加
			RoleModel.getInstance().addExp(exp);
			RoleModel.getInstance().offectMoney(money, false);//直接添加
			RoleModel.getInstance().addItemOther(otherAddList);
			RoleModel.getInstance().checkItemOtherUpdata(otherRemoveList);
		} catch (Exception e) {
			// Changes already made before the exception, such as added equipment or spent keys,
			// are not undone here.
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
