/*
 * Holds one level and experience pair parsed from a "level#exp" line. For example, "5#1200" gives
 * id 5 and exp 1200.
 */
package com.alnetix.game.gj.dto;

/****
 * 经验对应等级
 ****/
public class ExpDto extends Bean {
	private int id;//等级
	private int exp;//经验值

	/***
	 * 将字符串转换为成员变量
	 ***/
	@Override
	public void build(String value) {
		if(value==null||value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		String[] sp = value.split("#");
		// The line needs exactly two fields, and both must parse as int.
		if(sp.length!=2){
			throw new IllegalArgumentException("length is not match");
		}
		id=Integer.parseInt(sp[0]);
		exp=Integer.parseInt(sp[1]);
	}
	//*******************set/get*********************//
	public int getExp() {
		return exp;
	}
	public int getId() {
		return id;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public void setId(int id) {
		this.id = id;
	}
}
