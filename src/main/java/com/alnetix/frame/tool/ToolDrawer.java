/*
 * Draws onto a Drawer target with the caller's Android Paint. It covers bitmap tiling and
 * nine-slice stretching, cropping single cells out of glyph strips to draw numbers, placing
 * transformed sprite regions, outlined and multi-colour text, banded gradients and basic shapes.
 * Most bitmap helpers narrow the clip with Region.Op.REPLACE, draw, and then reset the clip to the
 * static VIEW_WIDTH by VIEW_HEIGHT rectangle, so setViewWidth must hold the real view size first.
 * Many helpers change the Paint's style, alpha or alignment and set them back afterwards, but
 * colour and text size stay as they were left. The singleton keeps one RectF that the arc and
 * round-rect calls reuse.
 */
package com.alnetix.frame.tool;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**绘制工具**/
public class ToolDrawer{
	/**正常**/
	public static final int TRANS_NONE = 0x00000000;

	/**左右翻转**/
	public static final int TRANS_MIRROR = 0x00000002;

	/**上下翻转**/
	public static final int TRANS_MIRROR_ROT180 = 0x00000001;

	/**转180**/
	public static final int TRANS_ROT180 = 0x00000003;

	/**镜像并旋转**/
	public static final int TRANS_MIRROR_ROT270 = 0x00000004;

	/**转270**/
	public static final int TRANS_ROT270 = 0x00000006;

	/**转90**/
	public static final int TRANS_ROT90 = 0x00000005;

	/**镜像并旋转**/
	public static final int TRANS_MIRROR_ROT90 = 0x00000007;
	
	/**
	 * Full-view clip size that most methods restore after drawing. It stays 640x1024 until
	 * setViewWidth changes it.
	 */
	public static int VIEW_WIDTH = 640;
	public static int VIEW_HEIGHT = 1024;
	
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static ToolDrawer instance = null;
	/**
	 * Scratch rectangle that drawArc, fillArc, drawRoundRect and fillRoundRect overwrite on each
	 * call, so its value only means something during one call.
	 */
	private RectF rectF = null;
	
	/**
	 * clipx..clipb hold the clip read at the start of drawClipRectImg, so that exact clip can be
	 * put back afterwards.
	 */
	private int clipx;
	private int clipy;
	private int clipr;
	private int clipb;
	
	private ToolDrawer(){
		rectF = new RectF();
	}

	public static ToolDrawer getInstance(){
		if(instance == null){
			instance = new ToolDrawer();
		}
		return instance;
	}

	/**
	 * A grey rounded rectangle is drawn into a new transparent ARGB_8888 bitmap of the same size,
	 * then the source is drawn with SRC_IN. Only pixels inside the rounded shape keep the source
	 * colour, so the grey acts purely as an alpha mask. val is the corner radius on both axes. Any
	 * exception, such as from a null bitmap, is printed, and whatever was created so far is
	 * returned (null if createBitmap never succeeded).
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float val) {
		Bitmap roundCornerBitmap = null;
		try {
			//创建一个bitmap
			roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Config.ARGB_8888);
			//将创建的bitmap作为画布
			Canvas canvas = new Canvas(roundCornerBitmap);
			//画笔
			Paint paint = new Paint();
			//指定图片大小
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			//圆角矩形区域
			RectF rectF = new RectF(rect);
			//设置抗锯齿
			paint.setAntiAlias(true);
			//透明背景
			canvas.drawARGB(0, 0, 0, 0);
			//设置颜色
			paint.setColor(0xff424242);
			//用正方形画布去绘制圆角矩形
			canvas.drawRoundRect(rectF, val, val, paint);
			//设置图片相交的模式
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			//按坐标画布画到此画布
			canvas.drawBitmap(bitmap, rect, rect, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roundCornerBitmap;
	}

	/**
	 * Sets both dimensions despite the name. Call it when the view size is known, because the clip
	 * resets elsewhere depend on it.
	 */
	public static void setViewWidth(int width,int height){
		VIEW_WIDTH = width;
		VIEW_HEIGHT = height;
	}
	
	/**
	 * l, t, r, b are edge coordinates, not a size. useCenter=false draws an open outline arc of
	 * sweek degrees starting at startAnge, and the style goes back to FILL afterwards.
	 */
	public void drawArc(Drawer canvas,Paint p,int l,int t,int r,int b,int startAnge,int sweek){
		p.setStyle(Style.STROKE);
		rectF.set(l, t, r, b);
		canvas.drawArc(rectF, startAnge, sweek, false, p);
		p.setStyle(Style.FILL);
	}
	
	/**
	 * Stretches a bitmap vertically by tiling. Its top rows are kept at y, its bottom rows end at
	 * b, and its middle band (rows top to bHeight-bottom) repeats in between. Only r bounds the
	 * width. Example: bitmap height 30, top=10, bottom=10, y=0, b=100 gives a band height of 10.
	 * The loop clips 10..20, 20..30 … 80..90, each time drawing the bitmap at i-10 so that bitmap
	 * row 10 starts at i.
	 */
	public final void drawBitmapScaleH(Drawer canvas,Paint p,Bitmap bit,int x,int y,int r,int b,int top,int bottom){
		try {
			int bHeight = bit.getHeight();
			int newTop = y+top;
			
			// 上
			canvas.clipRect(x, y, r, newTop, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, y, p);
			
			// 下
			canvas.clipRect(x, b - bottom, r, b, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, b-bHeight, p);

			// 中
			int invalHeight = bHeight-top-bottom;
			
			for (int i = y + top; i < b - bottom; i = i + invalHeight) {
				int partH = Math.min(i+invalHeight, b - bottom);
				canvas.clipRect(x, i, r, partH, Region.Op.REPLACE);
				canvas.drawBitmap(bit, x, i-top, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sits outside the try so that the full-view clip comes back even if drawing threw.
		canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
	}
	
	/**
	 * The horizontal twin of drawBitmapScaleH. The left and right columns stay fixed, and the band
	 * between bitmap columns left and bWidth-right tiles from x+left up to r-right. The height is
	 * always the bitmap's own height starting at y.
	 */
	public final void drawBitmapScaleW(Drawer canvas,Paint p,Bitmap bit,int x,int y,int r,int left,int right){
		try {
			int bWidth = bit.getWidth();
			int bHeight = bit.getHeight();
			int newRight = r-right;
			int newLeft = x+left;
			
			// 左
			canvas.clipRect(x, y, newLeft, y+bHeight, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, y, p);
			
			// 右
			canvas.clipRect(newRight, y, r, y+bHeight, Region.Op.REPLACE);
			canvas.drawBitmap(bit, r-bWidth, y, p);

			// 中
			int invalWidth = bWidth-left-right;
			for (int i = x+left; i < r-right; i = i + invalWidth) {
				int partW = Math.min(i+invalWidth, r-right);
				canvas.clipRect(i, y, partW, y+bHeight, Region.Op.REPLACE);
				canvas.drawBitmap(bit, i-left, y, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
	}

	/**
	 * Shows a width×height window of bit, starting at source offset (offX, offY), placed at (x,
	 * y). The whole bitmap is shifted by the offset and only the clipped window shows. The clip
	 * then resets to the full view.
	 */
	public void drawClipImg(int x,int y,int width,int height,int offX,int offY
			,Bitmap bit,Drawer canvas,Paint paint){
		if(bit == null){
			return ;
		}
		canvas.clipRect(x, y, x+width, y+height, Region.Op.REPLACE);
		canvas.drawBitmap(bit,x-offX, y-offY, paint);
		canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
	}
	
	/**
	 * Like drawClipImg, but the window is intersected with the current clip (the parent container)
	 * and that clip is restored afterwards instead of the full view. Example: current clip
	 * 0,0,100,100 with x=80, width=40 clips to 80..100 horizontally.
	 */
	public void drawClipRectImg(int x,int y,int width,int height,int offX,int offY
			,Bitmap img,Drawer canvas,Paint p){
		if(img == null){
			return;
		}
		/////////////	裁剪传下来的区域   即父容器大小	///////////////////
		clipx = canvas.getClip().left;
		clipy = canvas.getClip().top;
		clipr = canvas.getClip().right;
		clipb = canvas.getClip().bottom;
		
		// A window that only touches the clip edge counts as outside, so nothing is drawn and the
		// clip is left untouched.
		if(clipx>=x+width || clipr<=x || clipy>=y+height || clipb<=y){
			return;
		}
		
		canvas.clipRect(Math.max(x, clipx), Math.max(y, clipy), Math.min(x+width, clipr), Math.min(y+height, clipb), Region.Op.REPLACE);
		canvas.drawBitmap(img, x-offX, y-offY, p);
		
		///////////		重新复原裁剪区域		////////////////////
		canvas.clipRect(clipx, clipy, clipr, clipb, Region.Op.REPLACE);
	}

	/**
	 * Defaults to a half-transparent black overlay (alpha 122).
	 */
	public void drawColorAlpha(Drawer canvas,Paint p,int x,int y,int width,int height){
		drawColorAlpha(canvas, p, x, y,  width, height, 122, Color.BLACK);
	}

	/**
	 * width and height go straight to drawRect as right and bottom edges. setAlpha must follow
	 * setColor because setColor replaces the alpha with the colour's own. Alpha goes back to 255
	 * afterwards.
	 */
	public void drawColorAlpha(Drawer canvas,Paint p,int x,int y,int width,int height,int alpha,int color){
		p.setStyle(Style.FILL);
		p.setColor(color);
		p.setAlpha(alpha);
		canvas.drawRect(x, y, width, height, p);
		p.setAlpha(255);
	}

	/**
	 * 竖着画
	 * 渐变
	 * @param canvas
	 * @param p
	 * @param div
	 * @param x1
	 * @param x
	 * @param y
	 * @param range
	 * @param col1
	 * @param col2
	 */
	public final void drawGrad(Drawer canvas,Paint p,int div, int x1,int x, int y, int range, int col1,int col2){
		// Band count is range/div rounded up, e.g. range 25 and div 10 give 3 bands. Channels are
		// interpolated linearly, but the last band stops one step short of col2. Example: red
		// 0xFF0000 toward black over 3 bands gives red values 255, 170, 85. The colours' alpha
		// bytes are dropped, and Color.rgb makes every band opaque.
		int itn = range / div;
		
		if (range % div != 0){
			itn = itn +1;
		}
		int endY = y + range;
		int sr = (col1&0x00ff0000)>>>16;
		int sg = (col1&0x0000ff00)>>>8;
		int sb = (col1&0x000000ff);
		int er = (col2&0x00ff0000)>>>16;
		int eg = (col2&0x0000ff00)>>>8;
		int eb = (col2&0x000000ff);
		for (int i = 0; i < itn; i++) {
			int a=sr + (er-sr)*i/itn;
			int b=sg + (eg-sg)*i/itn;
			int c=sb + (eb-sb)*i/itn;
			p.setColor(Color.rgb(a, b, c));
			// The last band gets shorter when a full div step would pass y+range.
			if (y + div > endY) {
				canvas.drawLine(x1, y, x + 1, endY, p);
				break;
			}
			canvas.drawLine(x1, y, x + 1, y, p);
			y = y + div;
		}
	}

	/**
	 * bit is a strip of equal-width glyphs, one for each character of str in order, so each cell
	 * is bit width/str length wide. Example: str "0123456789" and a 100-wide strip give step 10.
	 * For num=42, the cell at 40 is drawn at x and the cell at 20 at x+10. Characters missing from
	 * str leave a blank cell, because the position still uses i.
	 */
	public void drawNumImage(Drawer canvas,Paint paint,Bitmap bit,String str,long num,int x,int y){
		if(bit == null){
			return;
		}
		String strTem = String.valueOf(num);
		int len = strTem.length();
		int numLen = str.length();
		int step = bit.getWidth()/numLen;//每个字符宽度
		int height = bit.getHeight();
		for (int i = 0; i < len; i++) {
			char c = strTem.charAt(i);
			int index = str.indexOf(c);
			if(index!=-1){
				drawClipImg(x+step*i, y, step, height, step*index, 0, bit, canvas, paint);
			}
		}
	}

	/**
	 * Positive numbers get a '+' glyph in front, negatives keep their '-' and zero has no sign.
	 * The text is centred on x: "+12" with step 10 starts at x-15.
	 */
	public void drawNumImageAlign(Drawer canvas,Paint paint,Bitmap bit,String str,int num,int x,int y){
		if(bit == null){
			return;
		}
		String strTem = String.valueOf(num);
		if(num>0){
			strTem = "+"+strTem;
		}
		int len = strTem.length();
		int strLen = str.length();
		int step = bit.getWidth()/strLen;
		int height = bit.getHeight();
		int left = x-len*step/2;
		for (int i = 0; i < len; i++) {
			char c = strTem.charAt(i);
			int index = str.indexOf(c);
			if(index!=-1){
				drawClipImg(left+step*i, y, step, height, step*index, 0, bit, canvas, paint);
			}
		}
	}

	/**
	 * Same glyph lookup, right-aligned so the last cell ends at x.
	 */
	public void drawNumImageRight(Drawer canvas,Paint paint,Bitmap bit,String str,int num,int x,int y){
		if(bit == null){
			return;
		}
		String strTem = String.valueOf(num);
		int len = strTem.length();
		int strLen = str.length();
		int step = bit.getWidth()/strLen;
		int height = bit.getHeight();
		int left = x-len*step;
		for (int i = 0; i < len; i++) {
			char c = strTem.charAt(i);
			int index = str.indexOf(c);
			if(index!=-1){
				drawClipImg(left+step*i, y, step, height, step*index, 0, bit, canvas, paint);
			}
		}
	}

	/**
	 * Centres any string from the glyph strip, with no sign handling. A null strNum throws.
	 */
	public void drawNumStrAlign(Drawer canvas,Paint paint,Bitmap bit,String str,String strNum,int x,int y){
		if(bit == null){
			return;
		}
		int len = strNum.length();
		int strLen = str.length();
		int step = bit.getWidth()/strLen;
		int height = bit.getHeight();
		int left = x-len*step/2;
		for (int i = 0; i < len; i++) {
			char c = strNum.charAt(i);
			int index = str.indexOf(c);
			if(index!=-1){
				drawClipImg(left+step*i, y, step, height, step*index, 0, bit, canvas, paint);
			}
		}
	}

	/**
	 * Outlines the box with width and height as sizes. The style returns to FILL afterwards.
	 */
	public void drawRect(Drawer canvas,Paint p,int x,int y,int width,int height){
		p.setStyle(Style.STROKE);
		canvas.drawRect(x, y, x+width, y+height, p);
		p.setStyle(Style.FILL);
	}

	/**
	 * Outlines r using its own edges, then restores FILL.
	 */
	public void drawRect(Drawer canvas,Paint p, Rect r) {
		p.setStyle(Style.STROKE);
		canvas.drawRect(r, p);
		p.setStyle(Style.FILL);
	}

	/**
	 * 绘制图片加文字
	 * @param img
	 * @param str
	 * @param x
	 * @param y
	 * @param canvas
	 * @param p
	 */
	public final void drawRectBitmapString(Bitmap img, String str, float x, float y, Drawer canvas, Paint p, int color, int bor_color,int fontSize) {
		if (img == null || str == null) {
			return;
		}
		// The image sets the box, and the string is centred inside it at fontSize. The text size
		// stays changed for later calls.
		canvas.drawBitmap(img, x, y, p);
		p.setTextSize(fontSize);
		drawRectString(str, x, y, img.getWidth(), img.getHeight(), canvas, p,color, bor_color);
	}

	/**
	 * 绘制规则矩形中文字
	 * @param x
	 * 		左边X
	 * @param y
	 * 		左边Y
	 * @param width
	 * 		矩形宽
	 * @param height
	 * 		矩形高
	 * @param canvas
	 * @param p
	 */
	public final void drawRectString(String str, float x, float y, int width, int height, Drawer canvas, Paint p,int color,int bor_color) {
		if (str == null) {
			return;
		}
		// This is the baseline that vertically centres one line in the box. For y=0, height 40 and
		// text size 20 it gives 20-3+10 = 27. x is the box's left edge; the text is centred on
		// x+width/2.
		drawTextAlign(str, canvas, p, x+width/2, (int)(y+p.getTextSize()-3+(height-p.getTextSize())/2),color,bor_color);
	}

	/**
	 * Takes the rectangle's left, top and size, matching the float overload above.
	 */
	public final void drawRectString(String str, Rect rect, Drawer canvas,
			Paint p,int color,int bor_color) {
		drawRectString(str, rect.left, rect.top, rect.width(), rect.height(), canvas, p,color, bor_color);
	}

	/**
	 * Draws the region (x, y, width, height) of bitmap at anchor (revertX, revertY) with the
	 * TRANS_* transform applied about that anchor, inside a save/restore pair. The clip and bitmap
	 * are placed at the anchor minus (dTranslateX, dTranslateY), and each case sets these to 0,
	 * width or height. Example: TRANS_ROT180 with width 20, height 10 and anchor (100, 50) clips
	 * (80, 40)-(100, 50) and draws at (80-x, 40-y). Unknown transform values draw untransformed.
	 */
	public void drawRegion(Drawer canvas,Bitmap bitmap, int x, int y, int width, int height, int transform,int revertX, int revertY,Paint p){
		int dTranslateX = 0;
		int dTranslateY = 0;
		
		canvas.save();
		switch (transform) {
		case TRANS_NONE://00
			break;
		case TRANS_MIRROR_ROT180://01
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(180, revertX, revertY);
			dTranslateY = height;
			break;
		case TRANS_MIRROR:
			canvas.scaleD(-1, 1, revertX, revertY);
			dTranslateX = width;
			break;
		case TRANS_ROT180:
			canvas.rotateD(180, revertX, revertY);
			dTranslateX = width;
			dTranslateY = height;
			break;
		case TRANS_MIRROR_ROT270:
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(90, revertX, revertY);
			break;
		case TRANS_ROT90:
			canvas.rotateD(90, revertX, revertY);
			dTranslateY = height;
			break;
		case TRANS_ROT270:
			canvas.rotateD(270, revertX, revertY);
			dTranslateX = width;
			break;
		case TRANS_MIRROR_ROT90:
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(270, revertX, revertY);
			dTranslateX = width;
			dTranslateY = height;
			break;
		default:
			break;
		}
		canvas.clipRect(revertX - dTranslateX, revertY - dTranslateY, revertX
				- dTranslateX + width, revertY - dTranslateY + height, Region.Op.REPLACE);
		canvas.drawBitmap(bitmap, revertX - dTranslateX - x, revertY
				- dTranslateY - y, p);
		// restore drops the scale and rotation. The clip is then forced back to the full view
		// instead of the clip in force before the call.
		canvas.restore();
		canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
	}

	/**
	 * Handles transforms exactly as drawRegion does. The only difference is that the region clip
	 * is also intersected with the caller's clip box.
	 */
	public void drawRegionRect(Drawer canvas,Bitmap bitmap, int x, int y, int width, int height, int transform,int revertX, int revertY,Paint p
			,int clipX,int clipY,int clipRight,int clipBottom){
		int dTranslateX = 0;
		int dTranslateY = 0;
		
		canvas.save();
		switch (transform) {
		case TRANS_NONE://00
			break;
		case TRANS_MIRROR_ROT180://01
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(180, revertX, revertY);
			dTranslateY = height;
			break;
		case TRANS_MIRROR:
			canvas.scaleD(-1, 1, revertX, revertY);
			dTranslateX = width;
			break;
		case TRANS_ROT180:
			canvas.rotateD(180, revertX, revertY);
			dTranslateX = width;
			dTranslateY = height;
			break;
		case TRANS_MIRROR_ROT270:
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(90, revertX, revertY);
			break;
		case TRANS_ROT90:
			canvas.rotateD(90, revertX, revertY);
			dTranslateY = height;
			break;
		case TRANS_ROT270:
			canvas.rotateD(270, revertX, revertY);
			dTranslateX = width;
			break;
		case TRANS_MIRROR_ROT90:
			canvas.scaleD(-1, 1, revertX, revertY);
			canvas.rotateD(270, revertX, revertY);
			dTranslateX = width;
			dTranslateY = height;
			break;
		default:
			break;
		}
		
		// clipRight and clipBottom are compared with right and bottom edges, so callers pass edge
		// coordinates, not sizes.
		canvas.clipRect(Math.max(revertX - dTranslateX,clipX), Math.max(revertY - dTranslateY,clipY), Math.min(revertX
				- dTranslateX + width,clipRight), Math.min(revertY - dTranslateY + height,clipBottom), Region.Op.REPLACE);
		canvas.drawBitmap(bitmap, revertX - dTranslateX - x, revertY
				- dTranslateY - y, p);
		
		canvas.restore();
		canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
	}
	
	/**
	 * RectF.set takes left, top, right, bottom, so width and height act here as right and bottom
	 * edges. The shared rectF is overwritten.
	 */
	public void drawRoundRect(Drawer canvas,Paint p,int x,int y,int width,int height,int rx,int ry){
		p.setStyle(Style.STROKE);
		rectF.set(x, y, width, height);
		canvas.drawRoundRect(rectF, rx, ry, p);
		p.setStyle(Style.FILL);
	}

	/**
	 * White text with a black outline.
	 */
	public final void drawText(String str, Drawer canvas, Paint p, float x,float y) {
		drawText(str, canvas, p, x, y, Color.WHITE);
	}

	public final void drawText(String str, Drawer canvas, Paint p, float x,float y, int color) {
		drawText(str, canvas, p, x, y, color, Color.BLACK);
	}

	/**
	 * The outline comes from drawing the border colour at four 1-pixel offsets, then the main
	 * colour on top. The Paint is left holding color.
	 */
	public final void drawText(String str, Drawer canvas, Paint p, float x,float y, int color, int bor_color) {
		p.setColor(bor_color);
		canvas.drawText(str, x + 1, y, p);
		canvas.drawText(str, x, y - 1, p);
		canvas.drawText(str, x, y + 1, p);
		canvas.drawText(str, x - 1, y, p);
		p.setColor(color);
		canvas.drawText(str, x, y, p);
	}

	/**
	 * Each setColor resets alpha, so a is applied again after every colour change. Fake bold is
	 * off for the fill pass and left on afterwards whatever it was before, and alpha returns to
	 * 255.
	 */
	public final void drawText(String str, Drawer canvas, Paint p, float x,float y, int a, int color, int bor_color) {
		p.setColor(bor_color);
		p.setAlpha(a);
		canvas.drawText(str, x + 1, y, p);
		canvas.drawText(str, x, y - 1, p);
		canvas.drawText(str, x, y + 1, p);
		canvas.drawText(str, x - 1, y, p);
		p.setColor(color);
		p.setAlpha(a);
		p.setFakeBoldText(false);
		canvas.drawText(str, x, y, p);
		p.setFakeBoldText(true);
		p.setAlpha(255);
	}

	public final void drawTextAlign(String str, Drawer canvas,Paint p, float x, float y) {
		drawTextAlign(str, canvas, p, x, y,Color.WHITE,Color.BLACK);
	}

	/**
	 * Centres the text on x and then sets alignment to LEFT, so callers that expect any other
	 * alignment must set it again.
	 */
	public final void drawTextAlign(String str, Drawer canvas,Paint p, float x, float y, int color, int bor_color) {
		p.setTextAlign(Align.CENTER);
		drawText(str, canvas, p, x, y,color,bor_color);
		p.setTextAlign(Align.LEFT);
	}

	public final void drawTextAlign(String str, Drawer canvas,Paint p, float x, float y, int a,int color, int bor_color) {
		p.setTextAlign(Align.CENTER);
		drawText(str, canvas, p, x, y, a,color,bor_color);
		p.setTextAlign(Align.LEFT);
	}

	/**
	 * Centred text with no outline. Colour and text size both stay set on the Paint.
	 */
	public final void drawTextAlignNone(String str, Drawer canvas,
			Paint p, float x, float y, int color, int textSize) {
		p.setColor(color);
		p.setTextSize(textSize);

		p.setTextAlign(Align.CENTER);
		canvas.drawText(str, x, y,p);
		p.setTextAlign(Align.LEFT);
	}

	/**
	 * 绘制多种颜色的文字
	 * @param canvas
	 * @param p
	 * @param str
	 * @param color
	 * @param textSize
	 * @param x
	 * @param y
	 */
	public final void drawTextColors(Drawer canvas,Paint p,String[] str,int[] color,int textSize,int x,int y){
		// Draws segments end to end on one baseline. x moves forward by the measured width of the
		// previous segment, e.g. a 30-pixel "HP " at x=10 puts the next segment at 40. color needs
		// at least as many entries as str, otherwise the index exception is printed and the
		// remaining segments are skipped.
		try {
			p.setTextSize(textSize);
			for (int i = 0; i < str.length; i++) {
				p.setColor(color[i]);
				if(i>0){
					float w = p.measureText(str[i-1]);
					x+=w;
				}
				canvas.drawText(str[i], x, y, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void drawTextRight(String str, Drawer canvas, Paint p,
			float x, float y) {
		// White right-aligned text with a black outline.
		drawTextRight(str, canvas, p, x, y,Color.WHITE, Color.BLACK);
	}

	public final void drawTextRight(String str, Drawer canvas, Paint p,
			float x, float y, int color, int bor_color) {
		// Right-aligns the text so it ends at x, then returns alignment to LEFT.
		p.setTextAlign(Align.RIGHT);
		drawText(str, canvas, p, x, y, color,bor_color);
		p.setTextAlign(Align.LEFT);
	}

	/**
	 * useCenter=true fills a pie wedge between the box edges l, t, r, b. The style stays FILL.
	 */
	public void fillArc(Drawer canvas,Paint p,int l,int t,int r,int b,int startAnge,int sweek){
		p.setStyle(Style.FILL);
		rectF.set(l, t, r, b);
		canvas.drawArc(rectF, startAnge, sweek, true, p);
	}

	/**
	 * width and height are sizes, added to x and y.
	 */
	public void fillRect(Drawer canvas,Paint p,int x,int y,int width,int height){
		p.setStyle(Style.FILL);
		canvas.drawRect(x, y, x+width, y+height, p);
	}

	/**
	 * Unlike the overload above, right and bottom are edges. opaque (0–255) overrides the colour's
	 * alpha, and alpha returns to 255 afterwards.
	 */
	public void fillRect(Drawer canvas,Paint p, int x, int y, int right, int bottom, int color, int opaque){
		p.setStyle(Style.FILL);
		p.setColor(color);
		p.setAlpha(opaque);
		canvas.drawRect(x, y, right, bottom, p);
		p.setAlpha(255);
	}

	/**
	 * Converts the Rect to a size for the width/height overload.
	 */
	public void fillRect(Drawer canvas,Paint p,Rect r){
		fillRect(canvas, p, r.left, r.top, r.width(), r.height());
	}

	/**
	 * 填充圆角矩形 颜色
	 * @param canvas
	 * @param p
	 * @param x		左上角
	 * @param y	左上角
	 * @param width		右边
	 * @param height		下边
	 * @param rx
	 * @param ry
	 * @param innColor			内部颜色
	 * @param d_color			边框颜色
	 * @param opaque		不透明度
	 * @param borderStroke		边框粗细
	 */
	public void fillRoundColor(Drawer canvas, Paint p, int x, int y, int width, int height, int rx, int ry, int innColor, int d_color,int opaque,
			int borderStroke){
		try {
			p.setColor(innColor);
			p.setAlpha(opaque);
			// width and height are right and bottom edges here. The fill is inset by the full
			// stroke and the outline by half, because a stroke is centred on its path. Example:
			// borderStroke 4 with edges 0 and 100 fills 4..96 and strokes a path at 2..98, whose
			// ink spans 0..4 and 96..100.
			fillRoundRect(canvas, p, x+borderStroke, y+borderStroke, width-borderStroke, height-borderStroke, rx, ry);
			
			p.setColor(d_color);
			p.setStrokeWidth(borderStroke);
			p.setAlpha(opaque);
			drawRoundRect(canvas, p, x+borderStroke/2, y+borderStroke/2, width-borderStroke/2, height-borderStroke/2, rx, ry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stroke width 0 is Android's hairline. Width and alpha are reset outside the try, so they
		// recover even after an exception.
		p.setStrokeWidth(0f);
		p.setAlpha(255);
	}

	/**
	 * 填充圆角矩形 颜色
	 * @param canvas
	 * @param p
	 * @param r
	 * @param rx
	 * @param ry
	 * @param innColor			内部颜色
	 * @param borderColor			边框颜色
	 * @param opaque		不透明度
	 * @param borderStroke		边框粗细
	 */
	public void fillRoundColor(Drawer canvas, Paint p, Rect r, int rx, int ry, int innColor,
			int borderColor, int opaque, int borderStroke) {
		// Passes right and bottom, which matches the edge meaning of the coordinate overload.
		fillRoundColor(canvas, p, r.left, r.top, r.right, r.bottom, rx, ry, innColor,
				borderColor, opaque, borderStroke);
	}

	/**
	 * Like drawRoundRect, width and height are treated as right and bottom edges.
	 */
	public void fillRoundRect(Drawer canvas,Paint p,int x,int y,int width,int height,int rx,int ry){
		p.setStyle(Style.FILL);
		rectF.set(x, y, width, height);
		canvas.drawRoundRect(rectF, rx, ry, p);
	}

	/**
	 * 画阴影
	 * @param canvas
	 * @param p
	 * @param cx
	 * @param cy
	 * @param r
	 * @param c
	 */
	public void onDrawArc(Drawer canvas,Paint p, float cx, float cy, float r, int c) {
		// Draws concentric rings, each 0.6 pixels smaller in radius. Alpha starts at 255 and falls
		// by 255*1.5/r per ring, except the third ring, after which alpha is halved once instead.
		// Example: r=15 gives a step of 25.5 and alphas 255, 229, 203, 101, 75, 49, 23, so seven
		// rings from radius 14.4 down to 10.8. A radius of 0 or less draws nothing.
		try {
			if(r>0){
				p.setColor(c);
				p.setStyle(Style.STROKE);
				float alpha = 255*1.5f/r;
				int tem = 3;
				for(int i=255;i>0;){
					p.setAlpha(i);
					r-=0.6;
					canvas.drawCircle(cx, cy, r, p);
					if(--tem == 0){
						i=i/2;
					} else {
						i-=alpha;
					}
				}
				p.setAlpha(255);
				p.setStyle(Style.FILL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制边框
	 */
	public final void onDrawBitBG(Drawer canvas,Paint p,Bitmap bit, int x,int y,int endX,int endY
			,int left,int top,int right,int bottom){
		// Nine-slice background from x, y to endX, endY. left and top are where the bitmap's fixed
		// left and top parts end. right and bottom are bitmap coordinates where the fixed right
		// and bottom parts begin, so right must exceed left and bottom must exceed top. The four
		// corners are drawn unscaled.
		try {
			int widthTem = bit.getWidth();
			int heightTem = bit.getHeight();
			
			// 左上
			canvas.clipRect(x, y, x+left, y+top, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, y, p);
			
			// 左下
			canvas.clipRect(x, endY-(heightTem-bottom), x+left, endY, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, endY-heightTem, p);
			
			//右上
			canvas.clipRect(endX-(widthTem-right), y, endX, y+top, Region.Op.REPLACE);
			canvas.drawBitmap(bit, endX-widthTem, y, p);
			
			//右下
			canvas.clipRect(endX-(widthTem-right), endY-(heightTem-bottom), endX, endY, Region.Op.REPLACE);
			canvas.drawBitmap(bit, endX-widthTem, endY-heightTem, p);
			
			// The edges and the centre stretch the bitmap's middle band (left..right, top..bottom)
			// over the space between the corners.
			float scaleW = (float)(endX-(widthTem-right)-x-left)/(right-left);
			float scaleH = (float)(endY-(heightTem-bottom)-y-top)/(bottom-top);
			
			//left
			canvas.clipRect(x, y+top, x+left, endY-(heightTem-bottom), Region.Op.REPLACE);
			canvas.drawBitmap(bit, x, y+top-top*scaleH, widthTem, heightTem*scaleH, p);
			
			//right
			canvas.clipRect(endX-(widthTem-right), y+top, endX, endY-(heightTem-bottom), Region.Op.REPLACE);
			canvas.drawBitmap(bit, endX-widthTem, y+top-top*scaleH, widthTem, heightTem*scaleH, p);
			
			//top
			canvas.clipRect(x+left, y, endX-(widthTem-right), y+top, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x+left-left*scaleW, y, widthTem*scaleW, heightTem, p);
			
			//bottom
			canvas.clipRect(x+left, endY-(heightTem-bottom), endX-(widthTem-right), endY, Region.Op.REPLACE);
			canvas.drawBitmap(bit, x+left-left*scaleW, endY-heightTem, widthTem*scaleW, heightTem, p);
			
			//center
			canvas.clipRect(x+left, y+top, endX-(widthTem-right), endY-(heightTem-bottom), Region.Op.REPLACE);
			canvas.drawBitmap(bit, x+left-left*scaleW, y+top-top*scaleH, widthTem*scaleW, heightTem*scaleH, p);
			
			// 复原裁剪区域
			canvas.clipRect(0, 0, VIEW_WIDTH, VIEW_HEIGHT, Region.Op.REPLACE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets to the given size instead of VIEW_WIDTH/VIEW_HEIGHT.
	 */
	public void resetClip(Drawer canvas,int width,int height){
		canvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
	}
}
