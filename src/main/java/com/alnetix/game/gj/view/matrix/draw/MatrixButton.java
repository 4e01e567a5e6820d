/*
 * Builds a button face as an ARGB MatrixBase buffer sized to the button, then paints images and
 * text into it, centered or at given positions, for later drawing through the buffer's matrix.
 * Parts left unpainted stay transparent. Every text call sets the size on the one shared paint, so
 * that size stays in effect for later text and image draws.
 */
package com.alnetix.game.gj.view.matrix.draw;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * Button空间，采用Matrix，方便做出动画效果
 */
public class MatrixButton {
	public MatrixBase matrix;//矩阵
	private int itemW;
	private int itemH;
	
	public MatrixButton(int w,int h){
		this.itemW=w;
		this.itemH=h;
		// Always ARGB_8888, so uncovered areas of the button keep transparency.
		matrix=new MatrixBase(itemW,itemH,Config.ARGB_8888);
	}
	public MatrixButton(String fileName){
		this(ResourcesModel.getInstance().loadBitmap(fileName));
	}
	public MatrixButton(Bitmap bit){
		// The button takes exactly the bitmap's size, and the bitmap is copied in at the origin.
		this(bit.getWidth(),bit.getHeight());
		matrix.onDrawBitmap(bit, 0, 0);
	}
	
	
	/**添加图片到按钮，居中*/
	public void addBitmap(Bitmap bit){
		int w=bit.getWidth();
		int h=bit.getHeight();
		// Example: a 100x40 button with a 60x20 image gives x=(100-60)/2=20, y=(40-20)/2=10. An
		// image larger than the button gets negative offsets and overhangs both edges equally.
		// Integer division drops an odd half pixel.
		matrix.onDrawBitmap(bit, (itemW-w)/2, (itemH-h)/2);
	}
	/**添加图片到按钮，指定位置*/
	public void addBitmap(Bitmap bit,int x,int y){
		matrix.onDrawBitmap(bit, x, y);
	}
	/**添加图片到按钮，指定位置，指定大小*/
	public void addBitmap(Bitmap bit, int x, int y, int w, int h){
		matrix.onDrawBitmap(bit, x, y, w, h);
	}
	/**添加图片到按钮，居中*/
	public void addBitmap(String fileName){
		this.addBitmap(ResourcesModel.getInstance().loadBitmap(fileName));
	}
	/**
	 * 添加文本，居中
	 * @param text 需要绘制出来的字符串
	 */
	public void addText(String text){
		this.addText(text, 18);
	}
	/**
	 * 添加文本,居中
	 * @param text 需要绘制出来的字符串
	 * @param textSize 字体大小
	 */
	public void addText(String text,int textSize){
		// -1 is 0xffffffff, opaque white as an ARGB value, used as the text color; the shadow is
		// opaque black.
		this.addText(text, textSize, -1, 0xff000000);
	}
	/**
	 * 添加文本,指定位置
	 * @param text 需要绘制出来的字符串
	 */
	public void addText(String text,int x,int y){
		// Same defaults as the centered form: size 18, color -1, black shadow.
		this.addText(text, x, y, 18, -1, 0xff000000);
	}
	/**
	 * 添加文本，指定位置，指定颜色
	 * @param text 需要绘制出来的字符串
	 * @param textSize 字体大小
	 * @param color 文字颜色
	 * @param colorShadow 文字阴影颜色
	 */
	public void addText(String text,int x,int y,int textSize, int color, int colorShadow){
		// The size stays set on the shared paint after this call.
		matrix.getPaint().setTextSize(textSize);
		ToolDrawer.getInstance().drawText(text, matrix.getDrawer(), matrix.getPaint(), x, y, color, colorShadow);
	}
	/**
	 * 添加文本,居中
	 * @param text 需要绘制出来的字符串
	 * @param textSize 字体大小
	 * @param color 文字颜色
	 * @param colorShadow 文字阴影颜色
	 */
	public void addText(String text,int textSize, int color, int colorShadow){
		matrix.getPaint().setTextSize(textSize);
		// Centers the text in the whole button rectangle from 0,0 to itemW,itemH.
		ToolDrawer.getInstance().drawRectString(text, 0, 0, itemW, itemH, matrix.getDrawer(), matrix.getPaint(), color, colorShadow);
	}
	/**
	 * 添加文本，指定颜色
	 * @param text
	 * @param color
	 */
	public void addTextColor(String text,int color){
		// Size 18 and a black shadow, with only the text color chosen.
		this.addText(text, 18, color, 0xff000000);
	}
	public Bitmap getBitmap() {
		return matrix.getBitmap();
	}
	public Drawer getDrawer() {
		return matrix.getDrawer();
	}
	public int getItemH() {
		return itemH;
	}
	public int getItemW() {
		return itemW;
	}
	public MatrixBase getMatrix(){
		return matrix;
	}
	public Paint getPaint(){
		return matrix.getPaint();
	}
	/**同父类操作*/
	public void onDrawBitmap(Bitmap bit, int x, int y){
		matrix.onDrawBitmap(bit, x, y);
	}
	/**同父类操作*/
	public void onDrawBitmap(Bitmap bit, int x, int y, float width, float height){
		matrix.onDrawBitmap(bit, x, y, width, height);
	}
}
