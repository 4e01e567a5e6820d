/*
 * Defines shared color ints built with android.graphics.Color; ColorFont maps its letter tags onto
 * several of them.
 */
package com.alnetix.game.gj.tool;

import android.graphics.Color;

/**
 * 常用颜色
 */
public class ColorConstant {
	/**
	 * ColorFont.getFontColor returns this for the 'R' tag, not colorRed below.
	 */
	public static final int alertRed=Color.rgb(247, 44, 0);
	public static final int color_alertScale_add=Color.GREEN;
	public static final int color_ui_red=Color.rgb(0x5a, 0x09, 0x02);
	
	//常用颜色
	//黑色
	public static final int colorBlack=Color.BLACK;
	//白色
	public static final int colorWhite=Color.WHITE;
	//绿色
	public static final int colorGreen=Color.rgb(12, 255, 0);
	//蓝色
	public static final int colorBlue=Color.rgb(0, 144, 255);
	//紫色
	public static final int colorZi=Color.rgb(255, 0, 228);
	//金色
	public static final int colorJin=Color.rgb(255, 126, 0);
	//灰色
	public static final int colorHui=Color.rgb(152, 152, 152);
	//红色
	public static final int colorRed=Color.rgb(255, 0, 0);
	/**
	 * ColorFont maps the 'T' tag to this color.
	 */
	public static final int colorTu=Color.rgb(47, 249, 101);
	//黄色
	public static final int colorYellow=Color.YELLOW;
	
	/**
	 * Alias of colorGreen, so the two always hold the same value.
	 */
	public static final int colorAlert=colorGreen;
	
	//按钮文字的颜色
	public static final int btn_str_red=Color.rgb(0x8d, 0x15, 0x11);
	public static final int btn_str_yellow=Color.rgb(0xbe, 0x6c, 0x4b);
	public static final int btn_str_blue=Color.rgb(0x20, 0x65, 0x93);
}
