/*
 * Base class for a single reward. It stores the reward type and loads its icon from a path built
 * from that type. Subclasses decide when the reward can be granted and when it is finished. The
 * constructor calls reset, so the icon is loaded as soon as the object is built.
 */
package com.alnetix.game.gj.ui.reward;

import android.graphics.Bitmap;

import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 单个奖励逻辑
 */
public abstract class RewardBodyBase {
	//奖励类型
	private byte type;
	//图标 名称 描述
	private Bitmap icon;
	private String title;
	private String desc;
	
	
	public RewardBodyBase(byte type,int subType){
		this.type = type;
		reset(subType);
	}
	public void reset(int subType){
		// The icon is loaded only on the first reset; later calls keep the bitmap that was loaded
		// first.
		if(icon==null){
			// The path comes from the type, so type 3 loads "reward/icon_3.png".
			this.icon = ResourcesModel.getInstance().loadBitmap("reward/"+"icon_"+type+".png");
		}
	}
	
	public String getDesc() {
		return desc;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public String getTitle() {
		return title;
	}
	
	/**
	 * 是否能奖励
	 * @return
	 */
	public abstract boolean isCanReward();
	/**
	 * 最终状态
	 * @return
	 */
	public abstract boolean isOver();
	
}
