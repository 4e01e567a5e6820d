/*
 * Holds the game's static settings: the 640x1024 base layout, the vertical band from 32 to 992,
 * frame-rate limits, and eight direction codes in 45-degree steps starting from down (0) and
 * turning through left. It also has screen-size fields that initViewSize fills from the activity's
 * display.
 */
package com.alnetix.game.gj.app;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.alnetix.game.gj.debug.LogInfo;

/**
 * 游戏的配置信息
 */
public class AppData {
	/**版本**/
	public static final String VERSION = "1.0.0";
	
	/**垂直方向顶部**/
	public static final int VIEW_TOP = 32;
	/**垂直方向底部**/
	public static final int VIEW_BOTTOM = 992;//1024-32
	
	/**SqLite的数据路径**/
	public static final String DBPath = "com.alnetix.game.gj.";
	
	/**图片的路径**/
	public static String resPath = "";
	
	/**原始宽度:640**/
	public static final int VIEW_WIDTH_BASE = 640;
	/**原始高度:1024**/
	public static final int VIEW_HEIGHT_BASE = 1024;
	/**真实宽度**/
	public static int VIEW_WIDTH_REAL = VIEW_WIDTH_BASE;
	/**真实高度**/
	public static int VIEW_HEIGHT_REAL = VIEW_HEIGHT_BASE;
	/**图的宽度比例缩小**/
	public static int VIEW_WIDTH = VIEW_WIDTH_REAL;
	/**图的高度比例缩小**/
	public static int VIEW_HEIGHT = VIEW_HEIGHT_REAL;
	
	/**每秒最大帧数**/
	public static byte FPS_MAX = 20;
	/**每秒当前帧数**/
	public static byte FPS_CURRENT = FPS_MAX;
	
	/**下**/
	public static final byte DRIEC_DOWN = 0;
	/**左下**/
	public static final byte DRIEC_LEFT_DOWN = 1;
	/**左**/
	public static final byte DRIEC_LEFT = 2;
	/**左上**/
	public static final byte DRIEC_LEFT_UP = 3;
	/**上**/
	public static final byte DRIEC_UP = 4;
	/**右上**/
	public static final byte DRIEC_RIGHT_UP = 5;
	/**右**/
	public static final byte DRIEC_RIGHT = 6;
	/**右下**/
	public static final byte DRIEC_RIGHT_DOWN = 7;
	
	/**初始化屏幕的宽高**/
	public static void initViewSize(Activity a){
		// Only the two REAL fields get the display's pixel size. VIEW_WIDTH and VIEW_HEIGHT copied
		// the REAL values at class load and are not touched here, so they stay 640 and 1024 unless
		// set elsewhere.
		DisplayMetrics dm = new DisplayMetrics();
	    a.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    VIEW_WIDTH_REAL = dm.widthPixels;
	    VIEW_HEIGHT_REAL = dm.heightPixels;
		// Logged only when LogInfo.debug is true.
		LogInfo.println("size: width = "+VIEW_WIDTH_REAL+", height = "+VIEW_HEIGHT_REAL);
	}
}
