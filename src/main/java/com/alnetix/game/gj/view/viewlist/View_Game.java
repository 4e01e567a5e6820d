/*
 * Game scene that forwards each lifecycle callback (init, logic, draw, release) to the GameInfo
 * singleton. A touch goes first to its UI list, and the game itself gets it only when the list
 * reports it unhandled.
 */
package com.alnetix.game.gj.view.viewlist;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.view.BaseView;

/**
 * 游戏场景
 */
public class View_Game extends BaseView{

	@Override
	public void gameLogic() {
		GameInfo.getInstance().onLogic();
	}

	@Override
	public void onDraw(Drawer spriteG, Paint paint) {
		
		// The game is drawn first, so the UI list is painted over it.
		GameInfo.getInstance().onDraw(spriteG, paint);
		GameInfo.getInstance().onDrawUIList(spriteG, paint);
	}

	@Override
	public void onInit() {
		GameInfo.getInstance().onInit();
	}

	@Override
	public void onRelease() {
		GameInfo.getInstance().onRelease();
	}
	@Override
	public void onTouchEvent(MotionEvent e){
		// A true result means a UI control consumed the touch.
		if(GameInfo.getInstance().onTouchUIList(e.getX(), e.getY(), e.getAction())){
			//界面控件处理了触摸事件
		}else{
			//控件没有处理事件
			GameInfo.getInstance().onTouchEvent(e.getX(),e.getY(),e.getAction());
		}
	}
}
