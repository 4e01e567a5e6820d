/*
 * Holds VIP rules as static tables indexed by VIP level 0 to VIPMAX, each with 16 entries. Getters
 * without an argument read the player's current level from RoleModel, and the overloads read any
 * given level.
 */
package com.alnetix.game.gj.ui.pay;

import com.alnetix.game.gj.module.role.RoleModel;

/**
 * vip工具类
 */
public class VIPTool {
	/**
	 * The highest level. It is also the last valid index of every table below.
	 */
	public final static byte VIPMAX = 15;

	/** 各级vip需要的累计充值 */
	private static final int[] needYB = { 0, //
			20, 60, 100,//
			180, 300, 600, 1000, 1400,//
			2000, 3000, 5000, 9000, 16000, 28000, 50000//
	};

	/** 扫荡次数 */
	private static final byte[] fightQuickCount = { 1, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12, 13, 14, 16, 18, 20 };

	/** 购买BOSS */
	private static final byte[] buyBossCount = { 0, 1, 2, 3, 4, 5, 6, 7,//
			8, 9, 10, 11, 12, 13, 14, 15, //
	};

	/** 购买金币 */
	private static final byte[] buyMoneyCount = { 1, 3, 5, 7, 10, 15, 20, 25,//
			30, 35, 40, 50, 60, 70, 80, 100 };

	/** 购买BOSS */
	public static int getBuyBossCount() {
		return buyBossCount[RoleModel.getInstance().getVip()];
	}

	/** 购买BOSS */
	public static int getBuyBossCount(int vip) {
		return buyBossCount[vip];
	}

	/** 购买金币 */
	public static int getBuyMoneyCount() {
		return buyMoneyCount[RoleModel.getInstance().getVip()];
	}

	/** 购买金币 */
	public static int getBuyMoneyCount(int vip) {
		return buyMoneyCount[vip];
	}

	/** 升级vip需要钱 */
	public static int getNeedYB() {
		return needYB[RoleModel.getInstance().getVip()];
	}

	/** 升级vip需要钱 */
	public static int getNeedYB(int vip) {
		return needYB[vip];
	}

	public static int getVipLevel(int numYB) {
		// Scans from the top level downward and returns the first level whose threshold is met;
		// for 150 this is level 3, since needYB[3] = 100. A negative amount ends the loop and
		// gives 0.
		for (int i = needYB.length - 1; i >= 0; i--) {
			if (numYB >= needYB[i]) {
				return i;
			}
		}
		return 0;
	}

	/** 扫荡次数 */
	public static int getfightQuickCount() {
		return fightQuickCount[RoleModel.getInstance().getVip()];
	}

	/** 扫荡次数 */
	public static int getfightQuickCount(int vip) {
		return fightQuickCount[vip];
	}

	public static boolean isLevelMax() {
		if (RoleModel.getInstance().getVip() >= VIPMAX) {
			return true;
		} else {
			return false;
		}
	}

}
