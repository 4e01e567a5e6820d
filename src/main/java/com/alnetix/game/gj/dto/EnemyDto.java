/*
 * Holds one enemy or boss record parsed from a '#'-separated line with exactly 24 fields. build
 * fills the fields in a fixed order: id, type, name, head image, level, hp, attack min and max,
 * the defence and rate values, drops, and skill. The getters and setters then expose each field
 * one by one. DataManager stores the record by type: 2 goes to the boss table and 3 to the normal
 * enemy table.
 */
package com.alnetix.game.gj.dto;

import android.graphics.Bitmap;

/**
 * 怪物信息
 *
 */
public class EnemyDto extends Bean {
	/**
	 * build never sets this field, so it stays null until other code assigns a Bitmap.
	 */
	public Bitmap bitHeadFight;
	private String id;//id标识
	/**
	 * DataManager puts 2 in the boss table and 3 in the normal table, and ignores any other value.
	 */
	private byte type;//类型，怪物还是boss
	private String name;//名字
	private String head;//战斗头像
	/**
	 * DataManager uses level - 1 as an index into its level array for normal enemies, so these
	 * levels must be at least 1.
	 */
	private int level;//等级
	private int hp;//生命
	private int attMin;//攻击
	private int attMax;//攻击上限
	private int HJ;//物理防御
	private int WK;
	private int MK;//魔法防御
	private int BJ;//暴击率
	private int MZ;//命中
	private int SB;//闪避率
	private int RX;//抗暴（坚韧）
	private int dropMoney;
	private int dropExp;//掉落经验
	private int dropEquip0;//掉落装备1
	private int dropEquip1;
	private int dropEquip2;
	private int dropEquip3;
	private int dropEquip4;
	private int dropStrong;//掉落强化道具
	/**
	 * Kept as the raw text of the last field and not split further here.
	 */
	private String skill;//此怪物会的技能
	/***
	 * 将字符串转换为成员变量
	 ***/
	@Override
	public void build(String value) {
		// A null or empty line is rejected before any field changes.
		if(value==null||value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// String.split drops trailing empty strings, so a line whose skill field is empty ends in
		// "#", splits into 23 parts and is rejected. Leading empty fields are kept.
		String[] sp = value.split("#");
		if(sp.length!=24){
			throw new IllegalArgumentException("length is not match");
		}
		id=sp[0];
		// Byte.parseByte throws NumberFormatException for a value outside -128 to 127. Fields
		// already set keep their new values because assignment runs in field order.
		type=Byte.parseByte(sp[1]);
		name=sp[2];
		head=sp[3];
		// All int fields use Integer.parseInt, so any blank or non-numeric value throws
		// NumberFormatException.
		level=Integer.parseInt(sp[4]);
		hp=Integer.parseInt(sp[5]);
		attMin=Integer.parseInt(sp[6]);
		attMax=Integer.parseInt(sp[7]);
		HJ=Integer.parseInt(sp[8]);
		WK=Integer.parseInt(sp[9]);
		MK=Integer.parseInt(sp[10]);
		BJ=Integer.parseInt(sp[11]);
		MZ=Integer.parseInt(sp[12]);
		SB=Integer.parseInt(sp[13]);
		RX=Integer.parseInt(sp[14]);
		dropMoney=Integer.parseInt(sp[15]);
		dropExp=Integer.parseInt(sp[16]);
		dropEquip0=Integer.parseInt(sp[17]);
		dropEquip1=Integer.parseInt(sp[18]);
		dropEquip2=Integer.parseInt(sp[19]);
		dropEquip3=Integer.parseInt(sp[20]);
		dropEquip4=Integer.parseInt(sp[21]);
		dropStrong=Integer.parseInt(sp[22]);
		skill=sp[23];
	}
	public int getAttMax() {
		return attMax;
	}
	public int getAttMin() {
		return attMin;
	}
	public int getBJ() {
		return BJ;
	}
	public int getDropEquip0() {
		return dropEquip0;
	}
	public int getDropEquip1() {
		return dropEquip1;
	}
	public int getDropEquip2() {
		return dropEquip2;
	}
	public int getDropEquip3() {
		return dropEquip3;
	}
	public int getDropEquip4() {
		return dropEquip4;
	}
	public int getDropExp() {
		return dropExp;
	}
	public int getDropMoney() {
		return dropMoney;
	}
	public int getDropStrong() {
		return dropStrong;
	}
	public int getHJ() {
		return HJ;
	}
	public String getHead() {
		return head;
	}
	public int getHp() {
		return hp;
	}
	public String getId() {
		return id;
	}
	public int getLevel() {
		return level;
	}
	public int getMK() {
		return MK;
	}
	public int getMZ() {
		return MZ;
	}
	public String getName() {
		return name;
	}
	public int getRX() {
		return RX;
	}
	public int getSB() {
		return SB;
	}
	public String getSkill() {
		return skill;
	}
	public byte getType() {
		return type;
	}
	public int getWK() {
		return WK;
	}
	public void setAttMax(int attMax) {
		this.attMax = attMax;
	}
	public void setAttMin(int attMin) {
		this.attMin = attMin;
	}
	public void setBJ(int BJ) {
		this.BJ = BJ;
	}
	public void setDropEquip0(int dropEquip0) {
		this.dropEquip0 = dropEquip0;
	}
	public void setDropEquip1(int dropEquip1) {
		this.dropEquip1 = dropEquip1;
	}
	public void setDropEquip2(int dropEquip2) {
		this.dropEquip2 = dropEquip2;
	}
	public void setDropEquip3(int dropEquip3) {
		this.dropEquip3 = dropEquip3;
	}
	public void setDropEquip4(int dropEquip4) {
		this.dropEquip4 = dropEquip4;
	}
	public void setDropExp(int dropExp) {
		this.dropExp = dropExp;
	}
	public void setDropMoney(int dropMoney) {
		this.dropMoney = dropMoney;
	}
	public void setDropStrong(int dropStrong) {
		this.dropStrong = dropStrong;
	}
	public void setHJ(int HJ) {
		this.HJ = HJ;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setMK(int MK) {
		this.MK = MK;
	}
	public void setMZ(int MZ) {
		this.MZ = MZ;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRX(int RX) {
		this.RX = RX;
	}
	public void setSB(int SB) {
		this.SB = SB;
	}
	public void setSkill(String skill) {
		this.skill = skill;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public void setWK(int WK) {
		this.WK = WK;
	}
}
