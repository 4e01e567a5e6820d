/*
 * Holds one bitmap sprite with its own position, scale and angle, and animates them frame by
 * frame. onLogic turns the angle and steps the scale toward a target set by setScale, calling
 * scaleFinish with the stored type when it arrives. onDraw only reads that state, so nothing moves
 * unless onLogic runs between draws.
 */
package com.alnetix.game.gj.tool.action;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**动画元素信息*/
public class ActionInfo {
	private Bitmap bit;		//显示bitmap
	private int x,y;		//坐标
	/**
	 * Half the bitmap's width and height, used to center it on the draw point.
	 */
	private int bitW,bitH;	//图片信息
	private float scale;	//缩放率
	private boolean isScale;	//是否缩放
	private boolean isRotate;	//是否旋转
	
	private float scaleNext;	//下借缩放率
	private float scaleSp;		//缩放变化率
	private float rotate;		//旋转角度
	private float rotateSp;		//旋转变化率
	
	private Matrix matrix;
	private byte type;			//类型
	
	public ActionInfo(Bitmap b){
		bit=b;
		bitW = bit.getWidth()/2;
		bitH = bit.getHeight()/2;
		matrix = new Matrix();
		scale=1.0f;
	}
	public ActionInfo(String img){
		this(ResourcesModel.getInstance().loadBitmap(img));
	}
	public ActionInfo(Bitmap b,int x,int y){
		this(b);
		this.x=x;
		this.y=y;
	}

	public final int getX() {
		return x;
	}
	public final void setX(int x) {
		this.x = x;
	}
	public final int getY() {
		return y;
	}
	public final void setY(int y) {
		this.y = y;
	}
	/**绘图,使用自身坐标*/
	public void onDraw(Drawer drawer,Paint paint){
		onDraw(drawer,paint,x,y);
	}
	/**绘图,放大旋转居中*/
	public void onDraw(Drawer drawer,Paint paint,int x1,int y1){
		try{
			matrix.reset();
			// Translating first puts the bitmap's center on (x1, y1); scale and rotate then pivot
			// on that same point, so the sprite grows and turns in place.
			matrix.postTranslate(x1 - bitW, y1 - bitH);
			matrix.postScale(scale, scale, x1, y1);
			matrix.postRotate(rotate, x1, y1);
			drawer.drawBitmap(bit, matrix,paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onLogic(){
		if(isRotate){//旋转
			rotate += rotateSp;
			// Keeps the angle within 0..360: at 350 with a speed of 20 it becomes 370 and wraps to
			// 10.
			if(rotate > 360){
				rotate -= 360;
			}else if(rotate < 0){
				rotate += 360;
			}
		}
		if(isScale){//放大缩小
			// The sign of scaleSp, not the target, picks the direction; scale 1.0, target 1.5 and
			// speed 0.1 reach the target in about five ticks, then clamp to exactly 1.5.
			if(scaleSp > 0){//放大
				scale += scaleSp;
				if(scale >= scaleNext){//放大完成
					scale = scaleNext;
					isScale = false;
					scaleFinish(type);
				}
			}else{//缩小
				scale += scaleSp;
				if(scale <= scaleNext){//缩小完成
					scale = scaleNext;
					isScale = false;
					scaleFinish(type);
				}
			}
		}
	}
	/**缩放完成*/
	public void scaleFinish(byte type1){
		
	}
	/**设置缩放,直接设置*/
	public void setScale(float scale){
		this.scale = scale;
	}
	/**设置缩放
	 * boolean isScale	  是否缩放
	 * float scaleNext    缩放率
	 * float scaleSp	  缩放速度
	 */
	public void setScale(boolean isScale,float scaleNext,float scaleSp){
		this.isScale = isScale;
		this.scaleNext = scaleNext;
		this.scaleSp = scaleSp;
		// Scaling stays off when the scale already equals the target or the speed is zero, so a
		// step that could never finish is not started.
		this.isScale = isScale && scale != scaleNext && scaleSp != 0;
	}
	
	/**设置旋转
	 * boolean isRotate  是否旋转
	 * float rotateSp    旋转速度
	 */
	public void setRotate(boolean isRotate ,float rotateSp){
		this.isRotate = isRotate;
		this.rotateSp = rotateSp;
		this.isRotate = isRotate && rotateSp != 0;
	}
	public void setType(byte type) {
		this.type = type;
	}
}
