/*
 * Base for UI widgets: each keeps its owner, draws and handles touches through abstract methods,
 * and can take itself out of its owner. It is also a button listener, so buttons inside it can
 * report to it.
 */
package com.alnetix.game.gj.view.widget;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 界面控件基类
 * 控件除显示外，还需具备退出界面的功能
 */
public abstract class WidgetUnit implements ButtonOwnerLisener{
	private WidgetOwnerListener listener;//父类接口
	public boolean isShow;//是否显示界面控件
	
	public WidgetUnit(WidgetOwnerListener owner){
		this.listener=owner;
	}
	
	/**
	 * Empty by default; subclasses override it for per-frame logic.
	 */
	public void gameLogic(){
		
	}
	public abstract void onDraw(Drawer spriteG, Paint paint);
	/**从父类移除控件，并释放*/
	public void onExitUI(){
		// The widget is removed from its owner first, then hidden, and released last.
		listener.removeWidget(this);
		isShow=false;
		onRelease();
	}	
	public abstract boolean onInit();
	public abstract void onRelease();
	public boolean onTouchEvent(MotionEvent e){
		// Splits the event into coordinates and action, so subclasses only implement the float
		// form.
		return onTouchEvent(e.getX(), e.getY(), e.getAction());
	}
	public abstract boolean onTouchEvent(float x, float y, int action);
}
