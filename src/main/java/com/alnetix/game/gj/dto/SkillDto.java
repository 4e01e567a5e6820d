/*
 * Turns one '#'-separated skill record of sixteen fields into a skill through build, the Bean
 * override, and exposes the values through getters and setters. The fields describe the skill
 * kind, damage kind, target side, target count, hit count, which attribute it changes and how, a
 * buff, an MP cost and a description. getIcon differs from the other getters: it turns the stored
 * icon name into a Bitmap through ResourcesModel and caches it.
 */
package com.alnetix.game.gj.dto;

import android.graphics.Bitmap;

import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 技能类
 */
public class SkillDto extends Bean {
	private String id;// 技能id
	private String name;// 技能名称
	private String icon;// 技能图标
	private byte skillType;// 技能类型
	private byte damageType;// 伤害类型
	private byte effectTeamType;// 		影响变队类型 0主将, 1伙伴, 2我方, ,3敌方
	private byte roleCount;// 作用角色数量
	private byte attCount;// 攻击次数
	private int attributeType;// 即是加属性也是减属性,根据类型来判定. 1攻击, 2生命上限, 3蓝, 4力量, 5敏捷, 6智力, 7耐力, 8防守,
								// 9生命回复, 10蓝回复 ,11  放毒概率,12 放麻痹概率  13放混乱概率
	private int valueType;// 值类型 0无, 1值, 2百分比
	private int valuePercentage;// 值的百分比
	private int bloodPercentage;// 修正攻击者的血量.
	private byte addChance;// 修改改变几率
	private String addBuff;// 携带对应的buff
	private int costMp;// 消耗蓝量
	private String desc;// 技能描述
	/**
	 * Cache for getIcon; null until the first successful load.
	 */
	private Bitmap  bitIcon;

	/**
	 * Throws IllegalArgumentException on null, empty or a part count other than 16. Trailing empty
	 * fields, such as an empty description, are dropped by split and so fail the count.
	 */
	@Override
	public void build(String str) {
		if (str == null || str.length() == 0) {
			throw new IllegalArgumentException("value is empty");
		}
		String[] datas = str.split("#");
		if (datas.length != 16) {
			throw new IllegalArgumentException("length is not match");
		}
		// 0技能id#1技能名#2图片名#3技能类型0攻击1回复#4伤害类型0物理1魔法#5影响变队类型0主将1伙伴#
		// 6作用角色数量1单体2全体#7攻击次数默认1#8加属性类型: 1攻击2生命上限3蓝4力量5敏捷6智力7耐力8防守9生命回复10蓝回复#9值类型0无1值2百分比#10值的百分比#11修正攻击者的血量#
		// 12修改改变几率#13携带对应的buff#14消耗篮量#15技能描述
		id = datas[0];
		name = datas[1];
		icon = datas[2];
		// The byte fields (skill type, damage type, target side, role count, hit count, addChance)
		// accept only -128..127; a value such as "150" for addChance throws NumberFormatException.
		skillType =Byte.parseByte(datas[3]) ;
		damageType = Byte.parseByte(datas[4]);
		effectTeamType = Byte.parseByte(datas[5]);
		roleCount = Byte.parseByte(datas[6]);
		attCount = Byte.parseByte(datas[7]);
		// attributeType, valueType, valuePercentage and bloodPercentage are plain ints, so their
		// values are not range-checked here.
		attributeType = Integer.parseInt(datas[8]);
		valueType = Integer.parseInt(datas[9]);
		valuePercentage = Integer.parseInt(datas[10]);
		bloodPercentage =Integer.parseInt(datas[11]);
		addChance = Byte.parseByte(datas[12]);
		// addBuff is kept as text, so any buff lookup happens where the skill is used.
		addBuff = datas[13];
		costMp = Integer.parseInt(datas[14]);
		desc = datas[15];
	}

	public String getAddBuff() {
		return addBuff;
	}

	public byte getAddChance() {
		return addChance;
	}

	public byte getAttCount() {
		return attCount;
	}

	public int getAttributeType() {
		return attributeType;
	}

	public int getBloodPercentage() {
		return bloodPercentage;
	}

	public int getCostMp() {
		return costMp;
	}

	public byte getDamageType() {
		return damageType;
	}

	public String getDesc() {
		return desc;
	}

	public byte getEffectTeamType() {
		return effectTeamType;
	}

	/**
	 * Loads "skill/<icon>.png" on the first call and returns the cached Bitmap after that; for
	 * icon "fire" it loads "skill/fire.png". If the load returns null, the next call tries again.
	 */
	public Bitmap getIcon() {
		if(bitIcon==null){
			bitIcon = ResourcesModel.getInstance().loadBitmap("skill/"+icon+".png");
		}
		return bitIcon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public byte getRoleCount() {
		return roleCount;
	}

	public byte getSkillType() {
		return skillType;
	}

	public int getValuePercentage() {
		return valuePercentage;
	}

	public int getValueType() {
		return valueType;
	}

	public void setAddBuff(String addBuff) {
		this.addBuff = addBuff;
	}

	public void setAddChance(byte addChance) {
		this.addChance = addChance;
	}

	public void setAttCount(byte attCount) {
		this.attCount = attCount;
	}

	public void setAttributeType(int attributeType) {
		this.attributeType = attributeType;
	}

	public void setBloodPercentage(int bloodPercentage) {
		this.bloodPercentage = bloodPercentage;
	}

	public void setCostMp(int costMp) {
		this.costMp = costMp;
	}

	public void setDamageType(byte damageType) {
		this.damageType = damageType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEffectTeamType(byte effectTeamType) {
		this.effectTeamType = effectTeamType;
	}

	/**
	 * Changes only the name; once getIcon has cached a Bitmap, it keeps returning that one.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoleCount(byte roleCount) {
		this.roleCount = roleCount;
	}

	public void setSkillType(byte skillType) {
		this.skillType = skillType;
	}

	public void setValuePercentage(int valuePercentage) {
		this.valuePercentage = valuePercentage;
	}

	public void setValueType(int valueType) {
		this.valueType = valueType;
	}
}
