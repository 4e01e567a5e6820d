/*
 * Base for scene transitions: onStart begins one, isFinish advances and reports it, onDraw renders
 * it, and dealEvent marks the switch point.
 */
package com.alnetix.game.gj.tool.switchview;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**场景切换基类*/
public abstract class ViewSwitchBase {
	public abstract void onStart();//开始切换
	public abstract boolean isFinish();//是否切换完成
	public abstract void onDraw(Drawer drawer,Paint paint);//绘图
	public abstract void onRelease();//释放
	
	public abstract void dealEvent();//动画切换点
}
