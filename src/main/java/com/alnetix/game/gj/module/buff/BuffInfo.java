/*
 * Links a buff to the fighter that cast it and the fighter it targets, and counts down its
 * remaining rounds. put registers the buff with both fighters. Each later call to checkBuffRound
 * uses up one round, and once the count reaches zero it removes the buff from both. The count is
 * also used to build the display name.
 */
package com.alnetix.game.gj.module.buff;

import com.alnetix.game.gj.dto.BuffDto;
import com.alnetix.game.gj.module.role.RoleFighter;

/**
 * BUFF信息
 * 
 */
public class BuffInfo {
	/** 攻击类型，伤害 */
	public static final byte STATE_ATTACKM = 1;
	/** 技能类型，伤害 */
	public static final byte STATE_SKILLM = 2;
	/** 技能类型，加血 */
	public static final byte STATE_UPHPM = 3;
	/** 技能类型，加BUFF */
	public static final byte STATE_UPBUFFM = 4;
	/** 技能类型，DEBUFF */
	public static final byte STATE_DEBUFFM = 5;
	/** 技能类型，无狼烟 */
	public static final byte STATE_WLSHM = 6;
	/** 技能类型，复生 */
	public static final byte STATE_FSSHM = 7;
	/** 技能类型，全体免伤 */
	public static final byte STATE_ALLSHM = 8;
	/** 技能类型，DT */
	public static final byte STATE_DTM = 9;
	/** 技能类型，服务器控制 */
	public static final byte STATE_FWM = 10;
	/** 施放者 */
	private RoleFighter sender;
	/** 目标 */
	private RoleFighter target;
	/** BuffDto */
	private BuffDto buffDto;
	/** 回合数量 */
	private byte count;
	/** 是否需要回合计算，DOT需要，管家控制不需要， */
	private boolean isCount;
	/** 展示HP偏移量 */
	private int offHp;

	public BuffInfo(BuffDto buffDto, RoleFighter sender, RoleFighter target) {
		super();
		this.buffDto = buffDto;
		this.sender = sender;
		this.target = target;
		// count is a byte, so a round number above 127 does not fit.
		this.count = buffDto.getRoundNum();
		isCount = true;
	}

	public BuffInfo(BuffDto buffDto, RoleFighter sender, RoleFighter target,
			boolean isCount) {
		this(buffDto, sender, target);
		this.isCount = isCount;
		// An uncounted buff gets one extra round. For example, a round number of 2 gives a count
		// of 3, so the buff is removed on the third check instead of the second.
		if (!isCount) {
			count++;
		}
	}

	/**
	 * 更新回合数量，如果到了上限，移除
	 * 
	 */
	public void checkBuffRound() {
		// With a round number of 0 or 1, the first call brings the count to 0 or below and removes
		// the buff right away.
		count--;
		if (count <= 0) {
			// 回合到了，移除
			sender.removeBuffSender(this);
			target.removeBuffTarget(this);
		}
	}

	public BuffDto getBuffDto() {
		return buffDto;
	}

	/**
	 * 获取名字
	 * 
	 * @return
	 */
	public String getName() {
		// The count is shown only for counted buffs lasting more than one round. For example, name
		// "Poison" with count 3 gives "Poison3".
		if (isCount) {
			if (buffDto.getRoundNum() > 1) {
				return buffDto.getName() + count;
			}
		}
		return buffDto.getName();
	}

	public int getOffHp() {
		return offHp;
	}

	/**
	 * 施放技能后，添加BUFF到目标中
	 */
	public void put() {
		// Must be called once before checkBuffRound, because that method removes the buff from
		// these same two lists.
		sender.addBuffSender(this);
		target.addBuffTarget(this);
	}

	/**
	 * 设置展示偏移量 注意，数字正负值都有自己的符号，其始终是对自己做变化
	 * 
	 * @param offHp
	 *            展示偏移量
	 */
	public void setOffHP(int offHp) {
		this.offHp = offHp;
	}

}
