/*
 * Draws a string one character at a time inside a rectangle. It wraps to a new line when the next
 * character would pass the right edge and stops once a line would pass the bottom. getRectBottom
 * then reports where the text ended. One shared instance keeps this result, so each call
 * overwrites it.
 */
package com.alnetix.game.gj.tool;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;

/**
 * 矩形内显示文字
 *
 */
public class RectTextInfo{
	private String temp;
	private float fontW,fontH;
	private float hang,lie;
	private int rectBottom;
	private int fontCount;
	
	private static RectTextInfo instance = null;
	
	private RectTextInfo(){
		temp = null;
	}
	
	public static RectTextInfo getInstance(){
		if(instance==null){
			instance = new RectTextInfo();
		}
		return instance;
	}
	
	/**
	 * 获取最后文字底部的位置
	 */
	public int getRectBottom(){
		return rectBottom;
	}
	
	/**
	 * 参数：文字,画板,画笔,矩形左边的位置,矩形上边的位置,矩形右边的位置,矩形底边的位置,字间距,行间距
	 */
	public void onDraw(String text,Drawer g,Paint p,int left,
			int top,int right,int bottom,int spaceWord,int spaceLine){
		// Empty or null text returns early without changing rectBottom; any exception is printed
		// and swallowed.
		try{
			if(text==null || text.length()<=0){
				return;
			}
			//获取文字的大小
			fontH = p.getTextSize();
			hang = 0;
			lie = 0;
			fontCount = text.length();//字符个数
			for (int i = 0; i < fontCount; i++) {
				//一个文字一个文字的画
				temp = String.valueOf(text.charAt(i));
				fontW = p.measureText(temp);
				//画文字
				g.drawText(temp, left+lie, top+fontH+hang,p);
				
				// The wrap test uses the width of the character just drawn. With left 10, right
				// 110, width 20 and no spacing, the fifth character lands at x 90 and the sixth
				// wraps.
				lie+=fontW+spaceWord;
				//横向是否满了
				if(lie+left>right-fontW-spaceWord){
					lie = 0;
					hang+=fontH+spaceLine;
					//纵向是否满了
					if(top+hang+fontH>bottom){
						// Ends at the top of the line that does not fit; otherwise it ends at the
						// last line's baseline.
						rectBottom = (int)(top+hang);
						return;
					}
				}
			}
			rectBottom = (int)(top+fontH+hang);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 参数：文字,画板,画笔,矩形左边的位置,矩形上边的位置,矩形右边的位置,矩形底边的位置,字间距,行间距,文字颜色,边框颜色
	 */
	public void onDraw(String text,Drawer g,Paint p,int left,
			int top,int right,int bottom,int spaceWord,int spaceLine,int colorFont,int colorStroke){
		// Same layout, drawn through ToolDrawer with fill and stroke colors at int coordinates.
		try{
			if(text==null || text.length()<=0){
				return;
			}
			//获取文字的大小
			fontH = p.getTextSize();
			hang = 0;
			lie = 0;
			fontCount = text.length();//字符个数
			for (int i = 0; i < fontCount; i++) {
				//一个文字一个文字的画
				temp = String.valueOf(text.charAt(i));
				fontW = p.measureText(temp);
				//画文字
				ToolDrawer.getInstance().drawText(temp, g, p,(int)(left+lie), (int)(top+fontH+hang)
						, colorFont, colorStroke);
				
				lie+=fontW+spaceWord;
				//横向是否满了
				if(left+lie>right-fontW-spaceWord){
					lie = 0;
					hang+=fontH+spaceLine;
					//纵向是否满了
					if(top+hang+fontH>bottom){
						rectBottom = (int)(top+hang);
						return;
					}
				}
			}
			rectBottom = (int)(top+fontH+hang);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
