/*
 * Callback that receives a touch at screen coordinates and returns a boolean.
 */
package com.alnetix.game.gj.ui;

public interface OnTouchListener
{
	/**
	 * 
	 * 触摸事件
	 * xy屏幕坐标
	 * */
	public boolean onTouchEvent(float x,float y,int state);
}
