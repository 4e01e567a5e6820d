/*
 * Floating number: picks one of four coloured digit bitmaps by type and passes the value, with
 * numStr listing the characters, to ToolDrawer.drawNumImageAlign, centred on the character.
 */
package com.alnetix.game.gj.debug.FloatFont;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
* 漂浮文字 数字
*/
public class FloatValue extends FloatBase {
	/**数字集合**/
	private static final String numStr = "0123456789+-";
	private Bitmap bitNum;
	private int value;
	
	private int bitH;
	
	/**
	 * 创建
	 * @param type 数字图片类型
	 * @param value 显示数值
	 */
	public FloatValue(int type, int value){
		this.value = value;
		
		String bit = getBit(type);
		bitNum = ResourcesModel.getInstance().loadBitmap("num/"+bit+".png");
		bitH = bitNum.getHeight();
	}
	
	/**
	 * Types 1, 2 and 3 give red, blue and yellow. Any other type, including 0 or a negative one,
	 * falls back to green.
	 */
	private String getBit(int type){
		String result = "fight_num_green";
		switch(type){
		case 1:
			result = "fight_num_red";
			break;
		case 2:
			result = "fight_num_blue";
			break;
		case 3:
			result = "fight_num_yellow";
			break;
		}
		return result;
	}
	
	@Override
	public void Release() {
	}
	@Override
	protected void onDrawFloat(Drawer draw, Paint paint, int centerX,
			int centerY, int topY) {
			// Same y rule as FloatBit: rises from the centre, then holds at topY-bitH.
			ToolDrawer.getInstance().drawNumImageAlign(
					draw, 
					paint, 
					bitNum, 
					numStr, 
					value, 
					centerX, //居中绘制 
					//绘制在头部和当前绘制点中较高的一个
					Math.max(centerY, topY-bitH));
		
	}
}
