/*
 * Pay reward whose checks both return false, so it is never grantable or finished.
 */
package com.alnetix.game.gj.ui.reward;

/**
 * 充值奖励
 */
public class RewardBodyPay extends RewardBodyBase{

	public RewardBodyPay(byte type,int subType) {
		super(type,subType);
	}

	@Override
	public boolean isCanReward() {
		return false;
	}

	@Override
	public boolean isOver() {
		return false;
	}

}
