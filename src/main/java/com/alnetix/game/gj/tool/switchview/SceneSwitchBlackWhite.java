/*
 * Scene transition that fades a full-screen black rectangle in and back out. onStart resets the
 * fade and registers with the listener; each isFinish call advances alpha by one step, and onDraw
 * paints the rectangle at that alpha.
 */
package com.alnetix.game.gj.tool.switchview;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;

/**黑色渐现渐隐*/
public abstract class SceneSwitchBlackWhite extends ViewSwitchBase{
	private SwitchListener listener;
	public boolean isShow;
	
	private short alpha;
	private byte alphaType;		//alpha属性 0:alpha++,1:alpha--
	private final byte control = 15;
	
	public SceneSwitchBlackWhite(SwitchListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public void onStart() {
		alphaType = 0;
		alpha = 0;
		if(null != listener){
			listener.addSwitchBody(this);
		}
	}

	@Override
	public boolean isFinish() {
		switch(alphaType){
		case 0:
			// With steps of 15, alpha reaches 255 after 17 calls; dealEvent then fires once at
			// full black, before the fade out begins.
			alpha += control;
			if(alpha >= 255){
				alpha = 255;
				alphaType = 1;
				dealEvent();
			}
			break;
		case 1:
			alpha -= control;
			if(alpha <= 0){
				alpha = 0;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onDraw(Drawer drawer,Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setAlpha(alpha);
		drawer.drawRect(0.0F, 0.0F, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT,paint);
	}

	@Override
	public void onRelease() {
		listener = null;
	}

}
