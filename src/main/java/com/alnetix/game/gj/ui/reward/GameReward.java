/*
 * Reward screen that draws nothing and ignores button callbacks. It marks every touch as handled,
 * so touches never reach what lies beneath it.
 */
package com.alnetix.game.gj.ui.reward;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 各种奖励界面
 */
public class GameReward extends BaseUI implements ButtonOwnerLisener{
	
	public GameReward(UIOwnerListener lis) {
		super(lis);
	}
	
	@Override
	public void onDraws(Drawer d, Paint p) {
		
	}

	@Override
	public boolean onTouch(float x, float y, int event) {
		
		
		// Returning true for any touch makes this screen consume all input while it is shown.
		return true;
	}

	@Override
	public void callButtonEvent(int id) {
		
	}

}
