/*
 * Draws a non-negative number as a row of digit bitmaps, either starting at x or ending at x. The
 * bitmaps are loaded and measured once, on first use.
 */
package com.alnetix.game.gj.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 用相关图片的显示数字的工具
 *
 */
public class ScoreTool {
	private static Bitmap[] bitNum = null;
	private static int[] sizeNum = null;
	private static int tempX,tempInt;
	private static String tempStr = null;
	private static boolean isInit = false;
	
	public static void drawNumLeft(Canvas g,Paint p,int x,int y, long num){
		if(num>=0){
			init();
			tempX = x;
			tempStr = String.valueOf(num);
			for (int i = 0; i < tempStr.length(); i++) {
				// Subtracting 48, the code of '0', turns a digit character into its bitmap index.
				tempInt = getCharToInt(tempStr.charAt(i));
				g.drawBitmap(bitNum[tempInt], tempX, y, p);
				tempX+=sizeNum[tempInt];
			}
		}
	}
	public static void drawNumRight(Canvas g,Paint p,int x,int y, long num){
		if(num>=0){
			init();
			tempX = x;
			tempStr = String.valueOf(num);
			for (int i = tempStr.length()-1; i >=0; i--) {
				tempInt = getCharToInt(tempStr.charAt(i));
				// Digits go right to left, and each width is taken off before drawing: 305 with
				// 10-pixel digits at x 100 puts 5 at 90, 0 at 80 and 3 at 70.
				tempX-=sizeNum[tempInt];
				g.drawBitmap(bitNum[tempInt], tempX, y, p);
			}
		}
	}
	private static int getCharToInt(char c){
		return c-48;
	}
	private static void init(){
		if(!isInit){
			bitNum = new Bitmap[10];
			sizeNum = new int[bitNum.length];
			for (int i = 0; i < bitNum.length; i++) {
				bitNum[i] = ResourcesModel.getInstance().loadBitmap("game/num_"+i+".png");
				sizeNum[i] = bitNum[i].getWidth();
			}
			isInit = true;
		}
	}
}
