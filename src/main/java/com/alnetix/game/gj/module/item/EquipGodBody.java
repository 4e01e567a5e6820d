/*
 * Holds the attribute ids, growth level and experience of a divine item, and turns them into
 * values, display strings and a comma-separated save string. initAttGod or initDatas fills the
 * attribute list, and each later method reads it, so one of them must run first. An attribute's
 * value is its entry in bases times a level, divided by 10000. addExp raises the level, which
 * scales every value, and getAttStrStrong compares that level with an enhancement level passed in.
 * isBFB decides whether a value is shown as a percentage or as a whole number.
 */
package com.alnetix.game.gj.module.item;

import com.alnetix.R;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;

public class EquipGodBody {
	// ====================================附加属性====================================
	/** 属性0：攻击 */
	public static final int ATT_ATT = 0;
	public static final int ATT_XX = 1;
	public static final int ATT_LEVEL_WK = 2;
	public static final int ATT_ATT_FIGHTER = 3;
	public static final int ATT_VALUE_SB = 4;
	public static final int ATT_GET_EXP = 5;
	public static final int ATT_VALUE_BJ = 6;
	public static final int ATT_ATT_BJ = 7;
	public static final int ATT_VALUE_MK = 8;
	public static final int ATT_GET_EQUIP = 9;
	public static final int ATT_VALUE_RX = 10;
	public static final int ATT_VALUE_HP = 11;
	public static final int ATT_VALUE_WK = 12;
	public static final int ATT_HP_COME = 13;
	public static final int ATT_VALUE_HJ = 14;
	public static final int ATT_UNSTATE = 15;
	public static final int ATT_VALUE_MZ = 16;
	public static final int ATT_LEVEL_HJ = 17;
	public static final int ATT_LEVEL_MK = 18;
	public static final int ATT_DROP_MONEY = 19;
	
	//这些属性按整数显示，其余属性按百分比显示
	private static final int[] BFBList={
		ATT_LEVEL_WK,
		ATT_LEVEL_HJ,
		ATT_LEVEL_MK};
	/**
	 * Returns false for the three LEVEL ids in BFBList, which are shown as whole numbers. It
	 * returns true for every other id, which getAttGodValueStr shows as a percentage.
	 */
	public static boolean isBFB(int att){
		for(int i=0;i<BFBList.length;i++){
			if(BFBList[i]==att){
				return false;
			}
		}
		return true;
	}
	//基础属性
	public static final int[] bases={
		400,300,80000,300,800,
		500,800,700,800,1000,
		800,500,800,20,800,
		200,800,80000,80000,1000,};
	
	//两组可选的附加属性
	private static final byte[][] atts={
		{ATT_XX,ATT_LEVEL_HJ,ATT_UNSTATE,ATT_ATT_FIGHTER,ATT_VALUE_HP,
			ATT_GET_EXP,ATT_DROP_MONEY,ATT_ATT_BJ,ATT_HP_COME,ATT_GET_EQUIP},
		{ATT_ATT,ATT_VALUE_MZ,ATT_VALUE_HJ,ATT_LEVEL_WK,ATT_VALUE_RX,
			ATT_VALUE_SB,ATT_LEVEL_MK,ATT_VALUE_BJ,ATT_VALUE_WK,ATT_VALUE_MK},
	};
	
	/** 附加属性 */
	private byte[] attType;
	/** 成长，等级 */
	private int level=1;
	/** 当前经验 */
	private int exp;
	/** 总经验 */
	private int expAll;
	
	/** 初始化属性 */
	public void initAttGod(int strong,int parts){
		// A strong of 0 or 1 picks a single row, and any larger strong takes both rows.
		if(strong<atts.length){
			// With one row, parts picks one attribute from row strong; otherwise the same index is
			// taken from both rows, giving two attributes. parts must be 0..9, since each row
			// holds ten entries.
			attType=new byte[]{atts[strong][parts]};
		}else{
			attType=new byte[]{atts[0][parts],atts[1][parts]};
		}
	}
	
	/** 获取每级属性 */
	private static float getValueBase(int att,int level){
		// bases is indexed by attribute id, and the int product is formed before the float
		// division: base 400 at level 3 gives 1200/10000 = 0.12.
		return bases[att]*level/10000f;
	}
	
	/** 根据属性和数值获得描述 */
	public static String getAttGodValueStr(int attTypeg,float value){
		if(isBFB(attTypeg)){
			// A value of 0.12 is passed to Tool.formatFloat as 12.0, and a percent sign is added.
			return Tool.formatFloat(value*100)+"%";
		}else{
			// The cast drops the fraction: ATT_LEVEL_WK, base 80000, at level 2 gives 16.0, shown
			// as 16.
			int v=(int) value;
			return String.valueOf(v);
		}
	}

	/** 根据等级和属性获得描述 */
	public static String getAttGodValueStr(int attTypeg,int lvll){
		float v=getValueBase(attTypeg,lvll);
		return getAttGodValueStr(attTypeg,v);
	}

	/** 根据等级和属性获得描述 */
	public static String getAttStrs(byte att,int lvll){
		return TextData.getAttGodName(att)+" +"+getAttGodValueStr(att,lvll);
	}

	/** 根据等级和属性获得描述 */
	public static String[] getAttStrs(EquipGodBody egb){
		return getAttStrs(egb,egb.getLevel());
	}

	/** 根据等级和属性获得描述 */
	public static String[] getAttStrs(EquipGodBody egb,int lvll){
		if(egb==null){
			return null;
		}
		// If reading the attribute list throws, the exception is printed and the array is returned
		// as far as it was filled, or null if it was never created.
		String[] egss=null;
		try {
			egss=new String[egb.getAttType().length];
			for(int i=0;i<egss.length;i++){
				egss[i]=getAttStrs(egb.getAttType()[i],lvll);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return egss;
	}
	
	/** 获得强化级别的描述 level为0的时候无激活描述 */
	public String getAttStrStrong(int strongLevel){
		String str="";
		// The active level is capped at the item's own level. With level 3 and strongLevel 5, l is
		// 3 and the max line is added. With strongLevel 1, each attribute gets an active line for
		// level 1 and a next line for level 2.
		int l=Math.min(strongLevel,getLevel());
		for(int i=0;i<attType.length;i++){
			// 显示当前激活的描述
			if(l>0){
				// Each # in the resource text is replaced by the level number.
				str += "/G"+ TextData.getAttGodName(attType[i])+" +"+
						getAttGodValueStr(attType[i],l)+Tool.string(R.string.strong_jihuo).replaceAll("#",String.valueOf(l))+"/n";
			}
			// 未达到上限时显示下一级的描述
			if(strongLevel<getLevel()){
				str += "/V"+ TextData.getAttGodName(attType[i])+" +"+
						getAttGodValueStr(attType[i],strongLevel+1)+Tool.string(R.string.strong_jihuo_).replaceAll("#",String.valueOf(strongLevel+1))+"/n";
			}
		}
		
		if(strongLevel>=getLevel()){
			str += "/V"+Tool.string(R.string.curr_str_max)+"/n";
		}
		return str;
	}
	
	/** 获得属性描述 */
	public String getAttStrAll(){
		String str="";
		str += EquipButton.getItemColorStrGod()+getLevel()+ Tool.string(R.string.str_shenqi)+":"+"/n";
		for(int i=0;i<attType.length;i++){
			str += TextData.getAttGodName(attType[i])+" +"+getAttGodValueStr(attType[i],getLevel())+"/n";
		}
		return str;
	}
	
	/** 获取自带的属性ID */
	public byte[] getAttType(){
		return attType;
	}
	/** 获取等级制造的属性值 */
	public float getAttValue(int attType){
		return getValueBase(attType,level);
	}
	/** 获取制造+强化的属性值 */
	public float getAttValue(int attType,int other){
		// Adds the value at the item level to the value at the smaller of level and other: base
		// 400, level 5 and other 3 give 0.2 + 0.12 = 0.32.
		return getAttValue(attType)+getValueBase(attType,Math.min(level,other));
	}

	/** 获取等级 */
	public int getLevel(){
		return level;
	}
	/** 加经验 */
	public void addExp(int e){
		this.expAll+=e;
		exp+=e;
		// getExpMax is read again on each pass because it grows with level, so one call can add
		// several levels. For one attribute at level 1, 4 exp spends 1 to reach level 2, then 3 to
		// reach level 3, and leaves 0 against a need of 5.
		while(exp>=getExpMax()){
			exp-=getExpMax();
			level+=1;
		}
	}
	/** 获取经验 */
	public int getExp(){
		return exp;
	}
	/** 获取总经验 */
	public int getExpAll(){
		return expAll;
	}
	/** 获取升级需要的经验 */
	public int getExpMax(){
		// Items with two attributes need 3 exp per level step instead of 2, plus 1 in both cases:
		// level 4 needs 10 instead of 7.
		if(isTwoAtt()){
			return (level-1)*3+1;
		}else{
			return (level-1)*2+1;
		}
	}
	/** 检查是否有2个属性 */
	public boolean isTwoAtt(){
		return attType.length==2;
	}

	// =============================以下代码进行持久化===============================
	/**
	 * 等级,经验,总经验,附加属性数量,附加属性列表
	 */
	public String getDataStr(){
		String str=","+attType.length;
		for(int i=0;i<attType.length;i++){
			str=str+","+attType[i];
		}
		// Puts level, exp and expAll in front of the count and the ids: level 2, exp 1, expAll 4
		// and one id 3 give "2,1,4,1,3".
		str=this.level+","+this.exp+","+this.expAll+str;
		return str;
	}
	/**
	 * 从持久化字符串读取：等级,经验,总经验,附加属性数量,附加属性列表
	 */
	public void initDatas(String allString){
		// Reads the fields in the order getDataStr writes them. A string with fewer than 4 + count
		// parts throws ArrayIndexOutOfBoundsException, and a part that is not a number throws
		// NumberFormatException.
		String[] infos=allString.split(",");
		this.level=Integer.valueOf(infos[0]);
		this.exp=Integer.valueOf(infos[1]);
		this.expAll=Integer.valueOf(infos[2]);
		int size=Integer.valueOf(infos[3]);
		this.attType=new byte[size];
		for(int i=0;i<size;i++){
			this.attType[i]=Byte.valueOf(infos[i+4]);
		}
	}
}
