/*
 * Holds a role's attributes as integer values in a table keyed by the constants below.
 */
package com.alnetix.game.gj.module.role;

import java.util.Hashtable;

/**基建属性管理**/

public class AttributeInfo {
	public static final int JOB=0;//职业
	public static final int HP=100;
	public static final int MP=101;
	public static final int EXP=102;
	public static final int EXPMAX=103;
	public static final int LEVEL=104;//等级
	public static final int LEVELMAX=105;//玩法最大配置等级
	public static final int LL=200;//力量
	public static final int MJ=201;//敏捷
	public static final int ZL=202;//智力
	public static final int NL=203;//耐力
	public static final int ATTMIN=210;//攻击下限
	public static final int ATTMAX=211;//攻击上限
	public static final int HJ=212;//护甲
	public static final int BJ=213;//暴击
	public static final int MZ=214;//命中
	public static final int SB=215;//闪避
	public static final int RX=216;//韧性
	public static final int WK=217;//物抗
	public static final int MK=218;//魔抗
	
	public Hashtable<Integer,Integer> propData = new Hashtable<Integer, Integer>();

	/**
	 * Returns 0 for a key that was never set, or when the table is null, so a missing attribute
	 * reads the same as a stored zero.
	 */
	public int getPropData(int key){
		return (propData!=null&&propData.containsKey(key))?propData.get(key):0;
	}
	
	/**
	 * Does nothing when the table is null. Removing before putting gives the same result as a
	 * plain put, replacing any earlier value.
	 */
	public void setPropData(int key,int value){
		if(propData!=null){
			if(propData.containsKey(key)){
				propData.remove(key);
			}
			propData.put(key, value);
		}
	}
}
