package com.alnetix.game.gj.debug.FloatFont;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;

/**
* 漂浮文字
*/
public abstract class FloatBase {
	/**每帧上升 文字高度**/
	public byte floatFontStep = 4;
	/**文字存在毫秒数**/
	public short floatFontRuntime = 1500;
	
	/**当前纵向偏移坐标**/
	public int offY = 0;
	
	/**创建时间**/
	public long startTime;
	
	/**创建，存在毫秒数**/
	public FloatBase(byte floatFontStep, short floatFontRuntime){
		// Ages are measured against the frame tick time, not wall time, so they advance only as
		// frames are drawn.
		startTime = AppContext.getTime();
		this.floatFontStep = floatFontStep;
		this.floatFontRuntime = floatFontRuntime;
	}
	
	public FloatBase(){
		startTime = AppContext.getTime();
	}
	
	//回收
	public abstract void Release();
	
	/**获取当前浮动值**/
	public int getOffY(){
		return offY;
	}
	
	/**是否需要去除**/
	public boolean isDestroy(){
		// With the default 1500 ms the text is removed once more than 1500 ms of tick time has
		// passed.
		return AppContext.getTime() - startTime > floatFontRuntime;
	}
	
	/**
	 * 绘制
	 * @param draw
	 * @param paint
	 * @param centerX 角色的中央X坐标
	 * @param centerY 角色的中央Y坐标
	 * @param topY 角色的头部Y坐标
	 */
	public final void onDraw(Drawer draw, Paint paint, int centerX, int centerY, int topY){
		// The offset is applied before it is decreased, so the first frame draws at the anchor; at
		// step 4 the fifth frame draws 16 pixels higher.
		onDrawFloat(draw, paint, centerX, centerY+offY, topY);
		//准备下次偏移
		offY -= floatFontStep;
	}
	
	/**
	 * 漂浮字体绘制
	 * @param draw
	 * @param paint
	 * @param centerX 角色的中央X坐标
	 * @param centerY 角色的中央Y坐标
	 * @param topY 角色的头部Y坐标
	 */
	protected abstract void onDrawFloat(Drawer draw, Paint paint, int centerX, int centerY, int topY);
}
