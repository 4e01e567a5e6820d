/*
 * Owns an offscreen bitmap whose canvas-backed Drawer lets images and text be composed into it, so
 * the result can later be drawn to the screen through the Matrix field with a lazily created
 * Paint. The first onDrawBitmap overload and onDraw share that one matrix. After drawing into the
 * buffer, the matrix keeps that call's translation, and onDraw applies it unless the caller sets
 * the matrix again first.
 */
package com.alnetix.game.gj.view.matrix.draw;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.gj.app.AppData;

/**
 * Matrix，伪3D基类
 */
public class MatrixBase {
	private Bitmap buffBitmap=null;//矩阵位图
	private Drawer buffDrawer=null;//绘制类
	public Matrix matrix=null;//Matrix
	private Paint paint;
	
	public MatrixBase(){
		// The no-argument form sizes the buffer to the whole view and keeps alpha. The two-int
		// form uses RGB_565, which has no alpha channel.
		this(AppData.VIEW_WIDTH,AppData.VIEW_HEIGHT,Config.ARGB_8888);
	}
	public MatrixBase(int w,int h){
		this(w,h,Config.RGB_565);
	}
	/**
	 * 
	 * @param w	指定宽度
	 * @param h 指定高度
	 * @param config 指定格式
	 */
	public MatrixBase(int w,int h,Config config){
		buffBitmap=Bitmap.createBitmap(w, h, config);
		buffDrawer=new Drawer(new Canvas(buffBitmap));
		buffDrawer.setDrawFilter(Painter.getPaintFlagsDrawFilter());
		matrix=new Matrix();
	}
	/**
	 * 返回矩阵位图
	 * @return
	 */
	public Bitmap getBitmap(){
		return buffBitmap;
	}

	/**
	 * 返回绘图
	 * @return
	 */
	public Drawer getDrawer(){
		return buffDrawer;
	}
	public int getHeight(){
		return buffBitmap.getHeight();
	}
	/**
	 * 返回Matrix
	 * @return
	 */
	public Matrix getMatrix(){
		return matrix;
	}
	/**
	 * Created on first use and then reused, so a filter or text size set on it affects every later
	 * draw through this object.
	 */
	public Paint getPaint(){
		if(paint==null){
			paint=Painter.getPaintNew();
		}
		return paint;
	}
	public int getWidth(){
		return buffBitmap.getWidth();
	}
	/**
	 * 绘图1，同绘制Bimtap（矩阵效果）
	 */
	public void onDraw(Drawer spriteG){
		spriteG.drawBitmap(buffBitmap, matrix, getPaint());
	}
	/**
	 * 绘图2，绘制Bitmap
	 * @param bit
	 * @param x
	 * @param y
	 */
	public void onDrawBitmap(Bitmap bit, int x, int y){
		// The reset stops translations from earlier calls from adding up; the translation left
		// here is what onDraw will apply next.
		matrix.reset();
		matrix.postTranslate(x, y);
		buffDrawer.drawBitmap(bit, matrix, getPaint());
	}
	/**
	 * 绘图3，绘制Bitmap，指定大小
	 * @param bit
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void onDrawBitmap(Bitmap bit, int x, int y, float width, float height){
		// Draws at the given size without touching the shared matrix.
		buffDrawer.drawBitmap(bit, x, y, width, height, getPaint());
	}
	/**
	 * 图像变灰色
	 */
	public void setGray(){
		try{
			ColorMatrix cm = new ColorMatrix();
			// Saturation 0 turns each color gray; the filter stays on the shared paint, so it
			// affects drawing both into the buffer and out of it.
			cm.setSaturation(0);
			ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
			this.getPaint().setColorFilter(cmcf);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
