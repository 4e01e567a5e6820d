/*
 * Scene contract driven by AppView: onInit on switch, then onStar, per-tick logic, drawing and
 * touch, and onRelease when replaced.
 */
package com.alnetix.game.gj.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;

public interface ViewUnit
{
	public void onInit();
	public void gameLogic();
	public void onDraw(Drawer grap, Paint paint);
	public void onStar();
	public void onTouchEvent(MotionEvent event);
	public void onRelease();
}
