package com.alnetix.game.gj.view.matrix.draw;

import android.view.MotionEvent;

import com.alnetix.game.gj.debug.LogInfo;

/**
 * 自适应所有分辨力，为Matrix做的缩放，方便游戏界面适配
 */
public class MatrixScale extends MatrixBase{
	public float scalingX=1;//缩放X比例
	public float scalingY=1;//缩放Y比例
	
	/**
	 * 指定新缩放界面，按照的需要的比例做缩放
	 * @param needW 需要显示的界面宽度
	 * @param needH 需要显示的界面高度
	 */
	public MatrixScale(int needW,int needH){
		this(needW, needH, needW, needH);
	}
	/**
	 * 按显示尺寸与缩放尺寸之比分别设置X、Y缩放比例
	 * @param needW 最终要在这个宽度显示的界面
	 * @param needH 最终在这个高度显示的界面
	 * @param scaleW 作为缩放的宽
	 * @param scaleH 作为缩放的高
	 */
	public MatrixScale(int needW,int needH,int scaleW,int scaleH){
		// The buffer is scaleW by scaleH with RGB_565; the scaling factors map it to needW by
		// needH, e.g. need 1280, scale 640 gives scalingX 2.
		super(scaleW,scaleH);
		setScalingX((float)needW/scaleW);
		setScalingY((float)needH/scaleH);
	}
	
	/**触摸事件，缩放后需要做重新设定处理，解决触摸点不正确问题*/
	public void resetMotionEvent(MotionEvent e){
		// Divides the screen position by the scale to get buffer coordinates, e.g. x=400 at scale
		// 2 gives 200. Needs the same factors used when drawing.
		e.setLocation(e.getX()/scalingX, e.getY()/scalingY);
	}
	/**按X、Y缩放比例缩放*/
	public void setScale(){
		getMatrix().setScale(scalingX, scalingY);
	}
	/**同比例缩放，取X、Y中较小的比例*/
	public void setScaleXT(){
		// Both factors become the smaller one so the image keeps its shape; the larger factor is
		// lost for later calls.
		scalingY=scalingX=Math.min(scalingX, scalingY);
		getMatrix().setScale(scalingX, scalingY);
	}
	/**
	 * 设置缩放比例，X、Y相同
	 * @param scale 缩放比例
	 */
	public void setScaling(float scale){
		setScalingX(scale);
		setScalingY(scale);
	}
	/**设置x缩放比例，如果是0，则不设置*/
	public void setScalingX(float xScale){
		// A zero factor is ignored so resetMotionEvent never divides by zero.
		if(xScale!=0){
			scalingX=xScale;
		}else{
			LogInfo.println("setScalingX - 0");
		}
	}
	/**设置y缩放比例，如果是0，则不设置*/
	public void setScalingY(float yScale){
		if(yScale!=0){
			scalingY=yScale;
		}else{
			LogInfo.println("setScalingY - 0");	
		}
	}
}
