/*
 * Gives scenes empty logic and touch defaults; onStar calls resetMusic, which AppView.resetMusic
 * also reaches.
 */
package com.alnetix.game.gj.view;

import android.view.MotionEvent;

//普通场景基础类，基础方法实现
public abstract class BaseView implements ViewUnit
{
	@Override
	public void gameLogic(){}
	//默认开场实现了更换全局音乐为本界面音乐
	@Override
	public void onStar(){resetMusic();}
	@Override
	public void onTouchEvent(MotionEvent event){}
	//玩法音乐
	public void resetMusic(){}
}
