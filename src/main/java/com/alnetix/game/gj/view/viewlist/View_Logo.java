/*
 * Logo scene whose callbacks, onStar included, are all empty, so it draws nothing and runs no
 * logic while active.
 */
package com.alnetix.game.gj.view.viewlist;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.view.BaseView;

/**
 * logo场景
 */
public class View_Logo extends BaseView{

	@Override
	public void gameLogic() {
	}

	@Override
	public void onDraw(Drawer spriteG, Paint paint) {
		
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onRelease() {
	}
	@Override
	public void onStar(){
	}
}
