/*
 * Turns one '#'-separated record of ten fields into an item through build, the Bean override, and
 * then serves the parsed values through plain getters and setters. Fields are read by position, in
 * the order id, name, type, parts type, race, icon, level, attribute type, attribute text, extra
 * attribute text, which differs from the declaration order.
 */
package com.alnetix.game.gj.dto;

/**
 * 道具数据类
 */
public class ItemDto extends Bean{
	private String icon;//icon 道具图标
	private String id;// 道具id
	private String name;// 道具名称
	private int type;// 道具类型 
	private byte partsType;//部位类型
	private byte race;//种族类型
	private int level;// 等级
	private byte attType;//属性类型
	private String attDis;//属性说明
	private String addAttDis; // 附加属性说明
	/**
	 * Throws IllegalArgumentException on null, empty or wrong field count, and
	 * NumberFormatException on a bad number. Because String.split drops trailing empty strings, a
	 * record such as "a#b#1#2#0#ic#5#1#x#" with an empty last field yields 9 parts and is
	 * rejected.
	 */
	@Override
	public void build(String str) {
		if(str==null||str.length()==0){
			throw new IllegalArgumentException("value is empty");
		}
		String[] datas = str.split("#");
		if(datas.length!=10){
			throw new IllegalArgumentException("length is not match");
		}
		id = datas[0];
		name = datas[1];
		// Parsed as a byte although the field is int, so the stored type stays within -128..127
		// and "200" throws.
		type = Byte.parseByte(datas[2]);
		partsType = Byte.parseByte(datas[3]);
		race = Byte.parseByte(datas[4]);
		icon = datas[5];
		level = Integer.parseInt(datas[6]);
		attType = Byte.parseByte(datas[7]);
		attDis = datas[8];
		addAttDis = datas[9];
	}
	public String getAddAttDis() {
		return addAttDis;
	}
	public String getAttDis() {
		return attDis;
	}
	public byte getAttType() {
		return attType;
	}
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public int getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public byte getPartsType() {
		return partsType;
	}
	public byte getRace() {
		return race;
	}
	public int getType() {
		return type;
	}
	public void setAddAttDis(String addAttDis) {
		this.addAttDis = addAttDis;
	}
	public void setAttDis(String attDis) {
		this.attDis = attDis;
	}
	public void setAttType(byte attType) {
		this.attType = attType;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPartsType(byte partsType) {
		this.partsType = partsType;
	}
	public void setRace(byte race) {
		this.race = race;
	}
	/**
	 * Takes a byte, matching the range build accepts for type.
	 */
	public void setType(byte type) {
		this.type = type;
	}

}
