/*
 * Floating miss image: each instance loads num/miss.png and draws it centred on the character.
 * Release drops the bitmap, and after that drawing is skipped.
 */
package com.alnetix.game.gj.debug.FloatFont;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
* 漂浮文字 图片
*/
public class FloatBit extends FloatBase {
	//miss.png
	private Bitmap bit;
	private int bitW;
	private int bitH;
	
	public FloatBit(){
		bit = ResourcesModel.getInstance().loadBitmap("num/miss.png");
		bitW = bit.getWidth();
		bitH = bit.getHeight();
	}
	
	@Override
	public void Release() {
		bit = null;
	}
	/**
	 * Y is the larger of centerY and topY-bitH, so the image rises only until it sits just above
	 * the head, then holds.
	 */
	@Override
	protected void onDrawFloat(Drawer draw, Paint paint, int centerX,
			int centerY, int topY) {
		if(bit != null){
			//居中对齐:图片 
			draw.drawBitmap(bit, 
					centerX-bitW/2, 
					//绘制在头部和当前绘制点中较高的一个
					Math.max(centerY, topY-bitH), 
					paint);
		}
		
	}
}
