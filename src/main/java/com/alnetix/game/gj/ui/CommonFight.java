/*
 * Lazily created singleton that loads the fight HUD bitmaps and draws role head panels and death
 * marks. On creation it registers with HunterMain.addRelease, and onRelease clears the bitmaps and
 * the static instance, so the next getInstance builds and registers a new one. The left panels
 * draw from xStart as their left edge. The right panels treat xStart as their right edge and
 * mirror the same offsets. Bar widths scale the current value against its maximum, so a maximum of
 * 0 throws inside the try and skips the rest of that panel.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.ColorConstant;

public class CommonFight implements ObjectRelease {
	private static CommonFight instance = null;
	public static CommonFight getInstance() {
		if (instance == null) {
			instance = new CommonFight();
			// Registered only when a new instance is made, so every rebuilt instance after a
			// release is registered again.
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	/**
	 * These field initialisers run before the constructor body, so both bar bitmaps are loaded as
	 * soon as the object is created.
	 */
	public Bitmap bitLineHp = ResourcesModel.getInstance().loadBitmap("gamefight/line_hp.png");
	public Bitmap bitLineMp = ResourcesModel.getInstance().loadBitmap("gamefight/line_mp.png");
	private Bitmap bitFightRoleBg0, bitFightRoleBg1, bitFightRoleBg2, bitFightRoleBg3;
	private Bitmap bitDie, bitDie1;
	private int bitFightRoleBGW1, bitFightRoleBGW2;
	private final static int colorLeft = ColorConstant.colorGreen;
	private final static int colorRight = Color.BLACK;
	// ---------------------------------------------------------------------------------------------------

	private CommonFight() {
		bitFightRoleBg0 = ResourcesModel.getInstance().loadBitmap("gamefight/fight_role_bg0.png");
		bitFightRoleBg1 = ResourcesModel.getInstance().loadBitmap("gamefight/fight_role_bg1.png");
		bitFightRoleBg2 = ResourcesModel.getInstance().loadBitmap("gamefight/fight_role_bg2.png");
		bitFightRoleBg3 = ResourcesModel.getInstance().loadBitmap("gamefight/fight_role_bg3.png");
		bitDie = ResourcesModel.getInstance().loadBitmap("gamefight/fightdie.png");
		bitDie1 = ResourcesModel.getInstance().loadBitmap("gamefight/fightdie1.png");
		// Only the widths of bg0 and bg1 are cached; the right panels place bg2 and bg3 with these
		// widths, so they line up at xStart only when the mirrored images share those widths.
		bitFightRoleBGW1 = bitFightRoleBg0.getWidth();
		bitFightRoleBGW2 = bitFightRoleBg1.getWidth();
	}

	// ------------------------------------------------------------------------------------
	/**
	 * 绘制角色mp,hp及头像
	 */
	public void onDrawFightHeadLeft1(Drawer g, Paint p, String name, int level, Bitmap head, int hp, int hpMax, int mp,
			int mpMax, int xStart, int yStart) {
		try {
			if (head != null) {
				// The portrait is drawn first and the panel image is painted over it, 16 px in
				// from the left edge and scaled to 58 by 58.
				g.drawBitmap(head, xStart + 16, yStart + 5, 58, 58, p);
			}
			g.drawBitmap(bitFightRoleBg0, xStart, yStart, p);
			p.setTextSize(20);
			p.setColor(colorLeft);
			ToolDrawer.getInstance().drawText(name + " Lv." + level, g, p, xStart + 80, yStart + 22, colorLeft);

			// 绘制血条蓝条(长度 168 15 x= 80 y= 30)(长度 165 6 x= 78 y= 52)
			g.drawBitmap(bitLineHp, xStart + 80, yStart + 30, hp * 168 / hpMax, 15, p);
			g.drawBitmap(bitLineMp, xStart + 78, yStart + 52, mp * 165 / mpMax, 6, p);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onDrawFightHeadLeft2(Drawer g, Paint p, String name, int level, Bitmap head, int hp, int hpMax, int mp,
			int mpMax, int xStart, int yStart) {
		try {
			if (head != null) {
				g.drawBitmap(head, xStart + 11, yStart + 3, 42, 42, p);
			}
			g.drawBitmap(bitFightRoleBg1, xStart, yStart, p);
			p.setTextSize(16);
			ToolDrawer.getInstance().drawText(name + " Lv." + level, g, p, xStart + 58, yStart + 17, colorLeft);
			// 绘制血条(长度 122 11 x= 59 y= 22)
			g.drawBitmap(bitLineHp, xStart + 59, yStart + 22, hp * 122 / hpMax, 11, p);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绘制角色hp及头像, xStart 为右边界
	 */
	public void onDrawFightHeadRight1(Drawer g, Paint p, String name, int level, Bitmap head, int hp, int hpMax, int mp,
			int mpMax, int xStart, int yStart) {
		try {
			if (head != null) {
				g.drawBitmap(head, xStart - 16 - 58, yStart + 5, 58, 58, p);
			}
			g.drawBitmap(bitFightRoleBg2, xStart - bitFightRoleBGW1, yStart, p);
			p.setTextSize(20);
			p.setColor(colorRight);
			g.drawTextRight(name + " Lv." + level, xStart - 80, yStart + 22, p);
			// The bar's left x is xStart - 80 - width, so its right end stays fixed at xStart - 80
			// and it shrinks toward the right; hp 50 of 200 puts a 42 px bar at xStart - 122.
			g.drawBitmap(bitLineHp, xStart - 80 - hp * 168 / hpMax, yStart + 30, hp * 168 / hpMax, 15, p);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onDrawFightHeadRight2(Drawer g, Paint p, String name, int level, Bitmap head, int hp, int hpMax, int mp,
			int mpMax, int xStart, int yStart) {
		try {
			if (head != null) {
				g.drawBitmap(head, xStart - 11 - 42, yStart + 3, 42, 42, p);
			}
			g.drawBitmap(bitFightRoleBg3, xStart - bitFightRoleBGW2, yStart, p);
			p.setTextSize(16);
			p.setColor(colorRight);
			g.drawTextRight(name + " Lv." + level, xStart - 58, yStart + 17, p);
			// 绘制血条(长度 122 11 x= 59 y= 22)
			g.drawBitmap(bitLineHp, xStart - 59 - hp * 122 / hpMax, yStart + 22, hp * 122 / hpMax, 11, p);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绘制死亡标记
	 */
	public void onDrawDie(Drawer g, Paint p, boolean first, int xObj, int y) {
		// first chooses the fightdie image, otherwise fightdie1; either is centred on (xObj, y).
		if (first) {
			g.drawBitmapCenter(bitDie, xObj, y, p);
		} else {
			g.drawBitmapCenter(bitDie1, xObj, y, p);
		}
	}

	@Override
	public void onRelease() {
		// Clearing the static reference makes the next getInstance reload the bitmaps; a caller
		// that keeps the old object would see null bitmaps.
		instance = null;
		bitFightRoleBg0 = null;
		bitFightRoleBg1 = null;
		bitFightRoleBg2 = null;
		bitFightRoleBg3 = null;
		bitLineHp = null;
		bitLineMp = null;
		bitDie = null;
		bitDie1 = null;
	}
}
