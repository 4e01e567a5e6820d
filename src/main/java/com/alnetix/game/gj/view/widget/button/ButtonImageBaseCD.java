/*
 * Image button that drops a release event when it arrives too soon after the last accepted one.
 * Only dealButtonEvent is gated. The press callback from dealButtonDown, the drawing and the
 * visibility handling behave as in ButtonImageBase.
 */
package com.alnetix.game.gj.view.widget.button;

import android.graphics.Bitmap;

import com.alnetix.game.gj.app.AppContext;

/**
* 描述 ：带时间戳的Button<br>
*/
public class ButtonImageBaseCD extends ButtonImageBase{
	/**
	 * Minimum gap, in the units of AppContext.getTime(), between two accepted events.
	 */
	public long disTime;//button响应间隔
	/**
	 * Starts at 0, so the first event passes once getTime() exceeds disTime.
	 */
	public long endTime;//上次响应的时间戳
	
	public ButtonImageBaseCD(int x, int y,byte anchorX,byte anchorY, Bitmap bitNone,
			Bitmap bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(x, y, anchorX, anchorY, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y,byte anchorX,byte anchorY,String bitNone,
			String bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(x, y, anchorX, anchorY, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y,byte anchorX,byte anchorY,
			String bitNone,String bitDown,String bitTitleNone,String bitTitleDown,
			ButtonOwnerLisener lisener, int type,long disTime) {
		super(x, y, anchorX, anchorY, bitNone, bitDown,bitTitleNone,bitTitleDown,lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y, Bitmap bitNone,
			Bitmap bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(x, y, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	public ButtonImageBaseCD(int x, int y, String bitNone,
			String bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(x, y, bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	
	public ButtonImageBaseCD(Bitmap bitNone,
			Bitmap bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}
	
	
	public ButtonImageBaseCD(String bitNone,
			String bitDown,ButtonOwnerLisener lisener, int type,long disTime) {
		super(bitNone, bitDown, lisener, type);
		this.disTime = disTime;
	}



	@Override
	public void dealButtonEvent(){
		// Accepts only when more than disTime has passed since endTime; for example, with disTime
		// 500 and endTime 1000, a release at 1400 is dropped and one at 1501 goes through.
		if(AppContext.getTime()-disTime > endTime){
			// Recorded before the listener runs, so the next gap is measured from the moment this
			// event was accepted.
			endTime = AppContext.getTime();//记录本次响应时间
			super.dealButtonEvent();
		}
	}
}
