/*
 * Hands out lazily created shared drawing objects: one Paint, one draw filter and one default
 * typeface, plus getPaintNew for a fresh Paint each time. Drawer installs the shared filter on the
 * canvas it wraps.
 */
package com.alnetix.frame.tool;

import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;

/**
 * 画笔，全局工具
 *
 */
public class Painter {
	private static Paint paint = null;// 基本画笔，记录，所有可设置的项目，清原状态，再利用，无需重新创建
	private static PaintFlagsDrawFilter paintFlags; //提高画笔清晰度
	/**
	 * The same Paint goes to every caller, so any setting one caller changes stays in effect for
	 * all later users.
	 */
	public static Paint getPaint() {
		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(getTypeface());
            paint.setAntiAlias(true);       //抗锯齿
            // setFlags replaces every flag, leaving only anti-aliasing set.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		return paint;
	}
	public static PaintFlagsDrawFilter getPaintFlagsDrawFilter() {
        if (paintFlags == null) {
            // Clears no flags and turns on anti-aliasing and bitmap filtering for each paint drawn
            // through the canvas.
            paintFlags = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); //ANTI_ALIAS_FLAG:抗锯齿作用,FILTER_BITMAP_FLAG:位图过滤作用
        }
        return paintFlags;
    }
	public static Paint getPaintNew() {
		Paint paint = new Paint();
		paint.setTypeface(getTypeface());
		paint.setAntiAlias(true);
		return paint;
	}
    private static Typeface mTypeface;
    public static Typeface getTypeface() {
        if(mTypeface == null){
            mTypeface = Typeface.create(Typeface.DEFAULT,Typeface.NORMAL);
        }
        
        return mTypeface;
    }
}
