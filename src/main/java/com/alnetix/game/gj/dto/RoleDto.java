/*
 * Turns one '#'-separated role record of fourteen fields into a role through build, the Bean
 * override: identity, type, race, two picture names, hp, mp, the four base stats, then attack and
 * skill text. The values are then read and changed through getters and setters. bitHeadFight is a
 * public Bitmap that build never sets, so whichever code draws the fight portrait must fill it.
 */
package com.alnetix.game.gj.dto;

import android.graphics.Bitmap;

/**
 * 角色数据类
 */
public class RoleDto extends Bean {
	private String head;// 头像
	private String headBody;// 头像身体
	private String id;
	private String name;
	private byte type;// 主将0, 伙伴1
	private byte race;// 种族0人类, 1亡灵, 2兽人, 3精灵, 4恶魔
	private String attack;// 攻击
	private int hp;// hp
	private int mp;// mp
	private int ll;// 力量
	private int mj;// 敏捷
	private int zl;// 智力
	private int nl;// 耐力
	private String skill;// 技能
	/**
	 * Stays null until code outside this class assigns it; build and the setters leave it alone.
	 */
	public Bitmap bitHeadFight;//战斗时候的头像

	/**
	 * Throws IllegalArgumentException on null, empty or a part count other than 14, and
	 * NumberFormatException if type or race is outside -128..127 or a stat is not an int. The
	 * field positions differ from the declaration order, with attack and skill coming last.
	 */
	@Override
	public void build(String str) {
		if (str == null || str.length() == 0) {
			throw new IllegalArgumentException("value is empty");
		}
		String[] datas = str.split("#");
		if (datas.length != 14) {
			throw new IllegalArgumentException("length is not match");
		}
		id = datas[0];
		type = Byte.parseByte(datas[1]);
		name = datas[2];
		race = Byte.parseByte(datas[3]);
		head = datas[4];
		headBody = datas[5];
		hp = Integer.parseInt(datas[6]);
		mp = Integer.parseInt(datas[7]);
		ll = Integer.parseInt(datas[8]);
		mj = Integer.parseInt(datas[9]);
		zl = Integer.parseInt(datas[10]);
		nl = Integer.parseInt(datas[11]);
		// attack is kept as text, not parsed, even though it sits next to the numeric stats.
		attack = datas[12];
		skill = datas[13];
	}

	public String getAttack() {
		return attack;
	}

	public String getHead() {
		return head;
	}

	public String getHeadBody() {
		return headBody;
	}

	public int getHp() {
		return hp;
	}

	public String getId() {
		return id;
	}

	public int getLl() {
		return ll;
	}

	public int getMj() {
		return mj;
	}

	public int getMp() {
		return mp;
	}

	public String getName() {
		return name;
	}

	public int getNl() {
		return nl;
	}

	public byte getRace() {
		return race;
	}

	public String getSkill() {
		return skill;
	}

	public byte getType() {
		return type;
	}

	public int getZl() {
		return zl;
	}

	public void setAttack(String attack) {
		this.attack = attack;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setHeadBody(String headBody) {
		this.headBody = headBody;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLl(int ll) {
		this.ll = ll;
	}

	public void setMj(int mj) {
		this.mj = mj;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNl(int nl) {
		this.nl = nl;
	}

	public void setRace(byte race) {
		this.race = race;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setZl(int zl) {
		this.zl = zl;
	}
}
