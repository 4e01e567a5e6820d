/*
 * Wraps another Canvas and forwards drawing to it, adding helpers that place bitmaps by an edge, a
 * centre or an anchor ratio, stretch or mirror them, and align text. The overridden Canvas methods
 * draw on the wrapped canvas, not on the inherited Canvas itself. The wrapped canvas must be set,
 * through the constructor or setCanvas, before any drawing call. Every matrix-based helper reuses
 * one Matrix and resets it first, so no transform carries over from an earlier call.
 */
package com.alnetix.frame.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * 画布上的画家
 *
 */
public class Drawer extends Canvas {
    /**
     * Target of every forwarded call; stays null after the no-argument constructor until setCanvas
     * is called.
     */
    private Canvas canvas;
    private Matrix matrix = new Matrix();
    
    public Drawer(){
        
    }
    /**
     * setCanvas must run first, because the overridden setDrawFilter forwards to the wrapped
     * canvas and would hit a null field otherwise.
     */
    public Drawer(Canvas canvas){
        this.setCanvas(canvas);
        this.setDrawFilter(Painter.getPaintFlagsDrawFilter());
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        // The four-argument form intersects with the current clip, so earlier clipping is kept.
        return canvas.clipRect(left, top, right, bottom);
    }
    @Override
    public boolean clipRect(float left, float top, float right, float bottom,
	    Region.Op op) {
	return canvas.clipRect(left, top, right, bottom, op);
    }
    @Override
    public boolean clipRect(Rect rect, Region.Op op) {
	return canvas.clipRect(rect, op);
    }
    
    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle,
	    boolean useCenter, Paint paint) {
	canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }
    
    /**
     * Scaling comes before the translation so the offset is not scaled; a 100x50 bitmap with
     * w=200, h=100 gets factors 2 and 2, and its top-left corner then lands at (x, y).
     */
    public void drawBitmap(Bitmap bitmap, float x, float y,float w,float h, Paint paint) {
	matrix.reset();
	matrix.postScale(w/bitmap.getWidth(), h/bitmap.getHeight());      //图片按指定宽高拉伸

	matrix.postTranslate(x, y);
	canvas.drawBitmap(bitmap, matrix, paint);
    }
    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        // A null bitmap is skipped, and any drawing exception is printed rather than thrown to the
        // caller.
        if(bitmap!=null){
            try{
                canvas.drawBitmap(bitmap, left, top, paint);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }
    //按锚点比例定位绘制
    public void drawBitmap(Bitmap bitmap, Paint paint, int sw, int sh,
            float anchorX, float anchorY) {
	// The point (sw, sh) falls at the anchor ratio inside the bitmap: width 100, anchorX 0.5 and
	// sw 300 give x = 250, so the bitmap is centred horizontally on 300.
	float x = sw-bitmap.getWidth()*anchorX;
	float y = sh-bitmap.getHeight()*anchorY;
	canvas.drawBitmap(bitmap, x,	y, paint);
    }
    public void drawBitmapBottom(Bitmap bitmap, float x, float y, Paint paint) {
	// Here y is the bitmap's bottom edge.
	canvas.drawBitmap(bitmap, x, y - bitmap.getHeight(), paint);
    }
    public void drawBitmapCenter(Bitmap bitmap,float x,float y,float scale,Paint paint){
        matrix.reset();
        // Integer halving rounds odd sizes down, so a 101-pixel width shifts by 50.
        matrix.postTranslate(x-bitmap.getWidth()/2, y-bitmap.getHeight()/2);
        // Scaling about (x, y) keeps the centre fixed: a 100x60 bitmap at (200, 100) with scale 2
        // first spans 150..250 by 70..130 and then spans 100..300 by 40..160.
        matrix.postScale(scale, scale,x,y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
    public void drawBitmapCenter(Bitmap bitmap, float x, float y, Paint paint) {
	canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y
		- bitmap.getHeight() / 2, paint);
    }
    public void drawBitmapCenterBottom(Bitmap bitmap, float x, float y,
	    Paint paint) {
	canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y
		- bitmap.getHeight(), paint);
    }
    public void drawBitmapFlipx(Bitmap bitmap, int x, int y) {
        matrix.reset();
	// Mirroring about the bitmap's own centre line keeps the image inside its original box, so the
	// translation still puts its top-left corner at (x, y).
	matrix.postScale(-1, 1, bitmap.getWidth()/2, bitmap.getHeight()/2);  
	matrix.postTranslate(x, y);
	canvas.drawBitmap(bitmap, matrix, null);
    }

    public void drawBitmapFlipy(Bitmap bitmap, int x, int y) {
        matrix.reset();
	matrix.postScale(1, -1, bitmap.getWidth()/2, bitmap.getHeight()/2);  
	matrix.postTranslate(x, y);
	canvas.drawBitmap(bitmap, matrix, null);
    }
    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
	canvas.drawCircle(cx, cy, radius, paint);
    }
    @Override
    public void drawColor(int color) {
	canvas.drawColor(color);
    }
    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY,
	    Paint paint) {
	canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
    @Override
    public void drawRect(float left, float top, float right, float bottom,
	    Paint paint) {
	canvas.drawRect(left, top, right, bottom, paint);
    }
    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
	canvas.drawRoundRect(rect, rx, ry, paint);
    }
    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        try{
            canvas.drawText(text, x, y, paint);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //居中
    public void drawTextAlign(String text, float x, float y, Paint paint) {
        try{
            // The caller's paint is changed and afterwards set to LEFT, not to whatever alignment
            // it had before the call.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //居右
    public void drawTextRight(String text, float x, float y, Paint paint) {
        try{
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, x, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public Canvas getCanvas() {
        return canvas;
    }
    /**
     * Reports the clip bounds of the wrapped canvas.
     */
    public Rect getClip() {
	return canvas.getClipBounds();
    }
    
    @Override
    public void restore() {
	canvas.restore();
    }
    /**
     * Rotation is about the pivot (px, py) and applies to all later drawing until a matching
     * restore.
     */
    public void rotateD(float degrees, float px, float py) {
	canvas.rotate(degrees, px, py);
    }
    @Override
    public int save() {
        return canvas.save();
    }
    public void scaleD(float sx, float sy, float px, float py) {
	canvas.scale(sx, sy, px, py);
    }
    public void setCanvas(Canvas canvas) {
	this.canvas = canvas;
    }
    @Override
    public void setDrawFilter(DrawFilter df){
        canvas.setDrawFilter(df);
    }
}
