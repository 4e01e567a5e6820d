/*
 * Lazily created singleton: getInstance builds the object on its first call and returns it
 * afterwards.
 */
package com.alnetix.game.gj.ui.reward;

/**
 * 奖励的数据整理单例
 */
public class RewardModel {
	private static RewardModel instance = null;
	private RewardModel(){}
	public static RewardModel getInstance(){
		if(instance==null){
			instance = new RewardModel();
		}
		return instance;
	}
	

}
