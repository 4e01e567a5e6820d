/*
 * Buff table row: build takes one '#'-separated record of exactly 19 fields and stores them in
 * declaration order, from index 0 id through 18 specialType, parsing the numbers as byte or int.
 * Everything else is plain getters and setters, so nothing checks the values that build or the
 * setters store.
 */
package com.alnetix.game.gj.dto;

/**
 * buff表
 */
public class BuffDto extends Bean{
	
	/**id**/
	private String id;
	/**名字**/
	private String name;
	/**影响类型0不增加任何属性1有一项发生变化2多项3自定义**/
	private byte effectType;
	/**0表示增益状态,1负面状态(中毒眩晕),2地图属性,3属性增益,4召唤类**/
	private byte buffType;
	/**增益状态持续回合**/
	private byte roundNum;
	/**当前血量百分比**/
	private int hpPercentage;
	/**最大血量百分比**/
	private int hpMaxPercentage;
	/**防御力增加**/
	private int defDamagePercentage;
	/**攻击力增加**/
	private int attDamagePercentage;
	/**回避率**/
	private int HJPercentage;
	/**暴击率**/
	private int BJPercentage;
	/**命中率**/
	private int MZPercentage;
	/**速度百分比(值大于1为正,小于1为负)**/
	private int SBPercentage;
	/**物攻**/
	private int ADPercentage;
	/**魔攻**/
	private int APPercentage;
	/**几率**/
	private int addChance;
	/**触发BUFF**/
	private String addBuff;
	/**状态**/
	private byte status;
	/**特效类型**/
	private byte specialType;
	
	/**
	 * 根据指数数据信息构建buffDto对象
	 * @param value 指定的数据信息，格式：value#value#value...
	 */
	@Override
	public void build(String value){
		// A null or empty record fails before splitting.
		if(value == null || value.length() == 0){
			throw new IllegalArgumentException("value is empty");
		}
		
		// split drops trailing empty fields, so a record ending in '#', such as one with an empty
		// specialType, yields 18 parts and is rejected below. Empty fields in the middle stay as
		// empty strings and make the number parsers throw.
		String[] result = value.split("#");
		
		// Any count other than 19, e.g. 18 or 20 parts, throws IllegalArgumentException without
		// changing the object.
		if(result.length == 19){
			this.id = result[0];
			this.name = result[1];
			// Fields are set one by one. A NumberFormatException here or further down, such as
			// "200" for a byte field (range -128 to 127), leaves the earlier fields already
			// overwritten.
			this.effectType = Byte.parseByte(result[2]);
	        this.buffType = Byte.parseByte(result[3]);
	        this.roundNum = Byte.parseByte(result[4]);
	        this.hpPercentage = Integer.parseInt(result[5]);
	        this.hpMaxPercentage = Integer.parseInt(result[6]);
	        this.defDamagePercentage = Integer.parseInt(result[7]);
	        this.attDamagePercentage = Integer.parseInt(result[8]);
	        this.HJPercentage = Integer.parseInt(result[9]);
	        this.BJPercentage = Integer.parseInt(result[10]);
	        this.MZPercentage = Integer.parseInt(result[11]);
	        this.SBPercentage = Integer.parseInt(result[12]);
	        this.ADPercentage = Integer.parseInt(result[13]);
	        this.APPercentage = Integer.parseInt(result[14]);
	        this.addChance = Integer.parseInt(result[15]);
	        // addBuff is kept as raw text. It may be empty only if later fields still follow it.
	        this.addBuff = result[16];
	        this.status=Byte.parseByte(result[17]);
	        this.specialType=Byte.parseByte(result[18]);
		}else{
			throw new IllegalArgumentException("length is not match");
		}
	}
	
	//getter/setter
	public String getId() {
		return id;
	}
	/**
	 * Setters write fields directly with no range or null checks, so the stored values need not
	 * match what build would accept.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public byte getEffectType() {
		return effectType;
	}
	public void setEffectType(byte effectType) {
		this.effectType = effectType;
	}
	public byte getBuffType() {
		return buffType;
	}
	public void setBuffType(byte buffType) {
		this.buffType = buffType;
	}
	public byte getRoundNum() {
		return roundNum;
	}
	public void setRoundNum(byte roundNum) {
		this.roundNum = roundNum;
	}
	public int getHpPercentage() {
		return hpPercentage;
	}
	public void setHpPercentage(int hpPercentage) {
		this.hpPercentage = hpPercentage;
	}
	public int getHpMaxPercentage() {
		return hpMaxPercentage;
	}
	public void setHpMaxPercentage(int hpMaxPercentage) {
		this.hpMaxPercentage = hpMaxPercentage;
	}
	public int getDefDamagePercentage() {
		return defDamagePercentage;
	}
	public void setDefDamagePercentage(int defDamagePercentage) {
		this.defDamagePercentage = defDamagePercentage;
	}
	public int getAttDamagePercentage() {
		return attDamagePercentage;
	}
	public void setAttDamagePercentage(int attDamagePercentage) {
		this.attDamagePercentage = attDamagePercentage;
	}
	public int getHJPercentage() {
		return HJPercentage;
	}
	/**
	 * Setter parameters use a lower-case first letter while fields keep upper-case names such as
	 * HJPercentage, so the assignment needs no this.
	 */
	public void setHJPercentage(int hJPercentage) {
		HJPercentage = hJPercentage;
	}
	public int getBJPercentage() {
		return BJPercentage;
	}
	public void setBJPercentage(int bJPercentage) {
		BJPercentage = bJPercentage;
	}
	public int getMZPercentage() {
		return MZPercentage;
	}
	public void setMZPercentage(int mZPercentage) {
		MZPercentage = mZPercentage;
	}
	public int getSBPercentage() {
		return SBPercentage;
	}
	public void setSBPercentage(int sBPercentage) {
		SBPercentage = sBPercentage;
	}
	public int getADPercentage() {
		return ADPercentage;
	}
	public void setADPercentage(int aDPercentage) {
		ADPercentage = aDPercentage;
	}
	public int getAPPercentage() {
		return APPercentage;
	}
	public void setAPPercentage(int aPPercentage) {
		APPercentage = aPPercentage;
	}
	public int getAddChance() {
		return addChance;
	}
	public void setAddChance(int addChance) {
		this.addChance = addChance;
	}
	public String getAddBuff() {
		return addBuff;
	}
	public void setAddBuff(String addBuff) {
		this.addBuff = addBuff;
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public byte getSpecialType() {
		return specialType;
	}
	/**
	 * specialType corresponds to field 18 of the record read by build.
	 */
	public void setSpecialType(byte specialType) {
		this.specialType = specialType;
	}
	
}
