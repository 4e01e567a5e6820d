package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

public class CommonNum implements ObjectRelease {
	private static CommonNum instance = null;

	public static CommonNum getInstance() {
		if (instance == null) {
			instance = new CommonNum();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	private Bitmap bitNumYellow, bitNumGreen, bitNumZi, bitNumTime;
	/**
	 * Glyph order in each strip image; the digit bitmaps are indexed by position in these strings.
	 */
	private final static String yellowStr = "0123456789";
	private final static String greenStr = "0123456789/";
	private final static String timeStr = "0123456789:";

	// ---------------------------------------------------------------------------------------------------

	private CommonNum() {
		bitNumYellow = ResourcesModel.getInstance().loadBitmap("num/yellow.png");
		bitNumGreen = ResourcesModel.getInstance().loadBitmap("num/green.png");
		bitNumZi = ResourcesModel.getInstance().loadBitmap("num/purple.png");
		bitNumTime = ResourcesModel.getInstance().loadBitmap("num/time.png");
	}

	// ------------------------------------------------------------------------------------
	/**
	 * 绘制黄色数字
	 * 
	 * @param g
	 * @param p
	 * @param x
	 * @param y
	 * @param number
	 */
	public void onDrawMoney(Drawer g, Paint p, int x, int y, long number) {
		ToolDrawer.getInstance().drawNumImage(g, p, bitNumYellow, yellowStr, number, x, y);
	}
	
	/**
	 * 绘制绿色数字
	 * 
	 * @param g
	 * @param p
	 * @param x
	 * @param y
	 * @param number
	 */
	public void onDrawGreen(Drawer g, Paint p, int x, int y, long number) {
		ToolDrawer.getInstance().drawNumImage(g, p, bitNumGreen, greenStr, number, x, y);
	}
	
	public void onDrawZi(Drawer g, Paint p, int x, int y, long number) {
		// The purple strip reuses the plain digit order, so it has glyphs only for the digits 0 to 9.
		ToolDrawer.getInstance().drawNumImage(g, p, bitNumZi, yellowStr, number, x, y);
	}
	
	/**
	 * 绘制等待时间
	 * 
	 * @param g
	 * @param p
	 * @param x
	 * @param y
	 * @param number
	 */
	public void onDrawFightWaitTime(Drawer g, Paint p, int x, int y, long number) {
		// Milliseconds shown as whole seconds rounded up for waiting, e.g. 2500 shows 3; exact
		// 3000 shows 4 and 0 shows 1.
		ToolDrawer.getInstance().drawNumStrAlign(g, p, bitNumTime, timeStr, (number / 1000 + 1) + "", x, y);
	}

	@Override
	public void onRelease() {
		// Cleared so a later getInstance reloads the strips instead of returning an instance with
		// null bitmaps.
		instance = null;
		bitNumYellow = null;
		bitNumGreen = null;
		bitNumZi = null;
		bitNumTime=null;
	}
}
