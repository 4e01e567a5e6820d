/*
 * Callback for objects that paint themselves with a shared Drawer and Paint.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

public interface OnDrawListener
{
	/**
	 * 绘图
	 * */
	public void onDraw(Drawer drawer, Paint paint);
}
