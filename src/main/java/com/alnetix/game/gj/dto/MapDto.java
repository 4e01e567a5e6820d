/*
 * Turns one '#'-separated map record of nine fields into a map entry through build, the Bean
 * override, and exposes the values through getters and setters. boss and nextMapId stay as raw
 * strings, so whatever resolves the next map or the boss works on these text values.
 */
package com.alnetix.game.gj.dto;

/**
 * 地图类
 */
public class MapDto extends Bean {
	// 0mapId#1mapName#2图片#3怪物最低等级#4怪物数量最小#5怪物数量最大#6是否有boss#7下一地图id#8前进要时间秒
	private String icon;
	private String id;
	private String name;
	private int enemyLevel;
	private byte enemyCountMin;
	private byte enemyCountMax;
	private String boss;
	private String nextMapId;
	private int fightTime;

	/**
	 * Throws IllegalArgumentException on null, empty or a part count other than 9. Trailing empty
	 * fields are dropped by split and so also fail the count. For "m1#Forest#f#3#2#5#0#m2#30",
	 * enemyLevel is 3, the enemy count range is 2 to 5, nextMapId is "m2" and fightTime is 30.
	 */
	@Override
	public void build(String str) {
		if (str == null || str.isEmpty()) {
			throw new IllegalArgumentException("value is empty");
		}
		String[] datas = str.split("#");
		if (datas.length != 9) {
			throw new IllegalArgumentException("length is not match");
		}
		id = datas[0];
		name = datas[1];
		icon = datas[2];
		enemyLevel = Integer.parseInt(datas[3]);
		// The enemy counts are bytes, so "200" throws NumberFormatException; nothing checks that
		// min does not exceed max.
		enemyCountMin = Byte.parseByte(datas[4]);
		enemyCountMax = Byte.parseByte(datas[5]);
		boss = datas[6];
		nextMapId = datas[7];
		fightTime = Integer.parseInt(datas[8]);
	}

	public String getBoss() {
		return boss;
	}

	public byte getEnemyCountMax() {
		return enemyCountMax;
	}

	public byte getEnemyCountMin() {
		return enemyCountMin;
	}

	public int getEnemyLevel() {
		return enemyLevel;
	}

	public int getFightTime() {
		return fightTime;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNextMapId() {
		return nextMapId;
	}

	public void setBoss(String boss) {
		this.boss = boss;
	}

	public void setEnemyCountMax(byte enemyCountMax) {
		this.enemyCountMax = enemyCountMax;
	}

	public void setEnemyCountMin(byte enemyCountMin) {
		this.enemyCountMin = enemyCountMin;
	}

	public void setEnemyLevel(int enemyLevel) {
		this.enemyLevel = enemyLevel;
	}

	public void setFightTime(int fightTime) {
		this.fightTime = fightTime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextMapId(String nextMapId) {
		this.nextMapId = nextMapId;
	}
}
