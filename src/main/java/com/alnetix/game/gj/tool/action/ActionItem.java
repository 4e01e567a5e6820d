/*
 * Draws a bitmap centered on a point with a scale and angle supplied on each call, keeping no
 * animation state of its own; setBit swaps the bitmap and recomputes the half sizes used for
 * centering.
 */
package com.alnetix.game.gj.tool.action;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**动画元素信息*/
public class ActionItem {
	private Bitmap bit;		//显示图片
	private int bitW,bitH;	//图片信息
	private Matrix matrix;
	
	public ActionItem(Bitmap b){
		setBit(b);
		matrix = new Matrix();
	}
	public ActionItem(String img){
		this(ResourcesModel.getInstance().loadBitmap(img));
	}
	public void setBit(Bitmap b) {
		bit=b;
		bitW = bit.getWidth()/2;
		bitH = bit.getHeight()/2;
	}
	public void setBit(String img){
		setBit(ResourcesModel.getInstance().loadBitmap(img));
	}
	
	/**绘图,放大旋转居中*/
	public void onDraw(Drawer drawer,Paint paint,float scale,float rotate,int x1,int y1){
		try{
			matrix.reset();
			matrix.postTranslate(x1 - bitW, y1 - bitH);
			matrix.postScale(scale, scale, x1, y1);
			matrix.postRotate(rotate, x1, y1);
			drawer.drawBitmap(bit, matrix,paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
