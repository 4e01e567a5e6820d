package com.alnetix.game.gj.view.widget.button;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.tool.Tool;

/**
* 描述 ：button基类<br>
*/

public class ButtonBase{
	public Rect rect = null;//按钮区域
	public boolean isDown;//是否被点击
	public int type;//按钮是什么按钮

	public ButtonOwnerLisener lisener;//监听
	public ButtonDownListener downListener;
			
	/**
	 * 构造方法，属性赋值，初始化
	 * @param left 左
	 * @param top 上
	 * @param right 右
	 * @param bottom 下
	 * @param lisener button监听
	 * @param type 按钮什么类型
	 */
	public ButtonBase(int left,int top,int right,int bottom
			,ButtonOwnerLisener lisener,int type){
		this(lisener,type);
		rect = new Rect(left,top,right,bottom);
	}
	
	/**
	 * 构造方法，属性赋值，初始化
	 * @param rect 区域
	 * @param lisener button监听
	 * @param type 按钮什么类型
	 */
	public ButtonBase(Rect rect,ButtonOwnerLisener lisener,int type){
		this(lisener,type);
		this.rect = rect;
	}
	
	/**
	 * 构造方法，属性赋值，初始化
	 * @param lisener 监听
	 * @param type 什么类型
	 */
	public ButtonBase(ButtonOwnerLisener lisener,int type){
		this.lisener = lisener;
		this.type = type;
		this.isDown = false;
	}
	
	/**
	 * 处理调用button事件
	 */
	public void dealButtonDown(){
		if(downListener != null){
			downListener.callButtonDown(type);
		}
	}

	/**
	 * 可继承处理调用button事件
	 */
	public void dealButtonEvent(){
		if(lisener != null){
			lisener.callButtonEvent(type);
		}
	}
	
	/**
	 * 返回是否被点击
	 * @return 点击标志
	 */
	public boolean isDown(){
		return isDown;
	}
	
	/**
	 * 返回矩阵
	 * @return
	 */
	protected Matrix matrix(){
		return Tool.getMatrix();
	}
	
	/*-------------------------     绘制字符串      ---------------------------*/
	
	/**
	 * 绘制字符串
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param title 内容
	 * @param textSize 字体大小
	 */
	public void onDrawRectString(Drawer drawer,Paint paint,String title,int textSize){
		onDrawRectString(drawer,paint,title,textSize,Color.WHITE,Color.BLACK);
	}

	/**
	 * 绘制字符串
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param title 内容
	 * @param textSize 字体大小
	 * @param fillColor 填充颜色
	 */
	public void onDrawRectString(Drawer drawer,Paint paint,String title,int textSize,int fillColor){
		onDrawRectString(drawer,paint,title,textSize,fillColor,Color.BLACK);
	}
	
	/**
	 * 绘制字符串
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param title 内容
	 * @param textSize 字体大小
	 * @param fillColor 填充颜色
	 * @param borderColor 描边颜色
	 */
	public void onDrawRectString(Drawer drawer,Paint paint,String title,int textSize,int fillColor,int borderColor){
		onDrawRectString(drawer, paint, title, textSize, fillColor, borderColor,0,0);
	}
	
	/**
	 * 绘制字符串
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param title 内容
	 * @param textSize 字体大小
	 * @param fillColor 填充颜色
	 * @param borderColor 描边颜色
	 * @param disX 偏移量
	 * @param disY 偏移量
	 */
	public void onDrawRectString(Drawer drawer,Paint paint,String title,int textSize,int fillColor,int borderColor,int disX,int disY){
		if(title != null){
			paint.setTextSize(textSize);//paint的字体大小
			ToolDrawer.getInstance().drawRectString(
					title,rect.left+disX,rect.top+disY,rect.width(),rect.height()
					,drawer, paint, 
					fillColor, borderColor);
		}
	}
	
	/**
	 * 释放数据
	 */
	public void onRelease(){
		isDown = false;
		lisener = null;
		// After release rect is null, so onDrawRectString and ImageBase drawing throw until
		// setRect is called again.
		rect = null;
	}
	
	/**
	 * 触屏事件
	 * @param x 坐标
	 * @param y 坐标
	 * @param action MotionEvent
	 */
	public boolean onTouchEvent(float x,float y,int action){
		try{
			switch(action){
			case MotionEvent.ACTION_DOWN:
				// A press only counts when it lands inside rect; a null rect ignores all presses.
				if(rect != null && rect.contains((int)x, (int)y)){//有效响应
					dealButtonDown();
					isDown = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// The click fires only when the press also started on this button and the release
				// is still inside rect, so dragging off cancels it while isDown is still cleared.
				if(isDown){//按键抬起
					isDown = false;
					if(lisener != null && rect != null 
							&& rect.contains((int)x, (int)y)){//判定抬起时也是有效按钮区域
						dealButtonEvent();
					}
					return true;//事件已被本按钮处理
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// For moves and other actions this reports whether the button is held, so the caller can
		// treat the event as taken by this button.
		return isDown;//返回按钮是否处于按下状态
	}
	
	public boolean onTouchEvent(MotionEvent event){
		return onTouchEvent(event.getX(),event.getY(),event.getAction());
	}
	
	/**
	 * 是否被点击
	 * @param isDown 按下标志
	 */
	public void setDown(boolean isDown){
		this.isDown = isDown;
	}
	
	/**
	 * 为button设置一个按下监听
	 * @param downListener
	 */
	public void setDownListener(ButtonDownListener downListener){
		this.downListener = downListener;
	}
	
	/**
	 * 按钮设置区域
	 * @param left 左
	 * @param top 上
	 * @param right 右
	 * @param bottom 下
	 */
	public void setRect(int left,int top,int right,int bottom){
		// With no rect yet one is made; otherwise the existing Rect is changed in place, and any
		// caller holding it sees the new bounds.
		if(rect == null){
			rect = new Rect(left,top,right,bottom);
		}else{
			rect.set(left, top, right, bottom);
		}
	}
	
	/**
	 * 按钮设置区域
	 * @param rect 区域
	 * @param disX 偏移量
	 * @param disY 偏移量
	 */
	public void setRect(Rect rect,int disX,int disY){
		if(rect != null){
			setRect(rect.left+disX, rect.top+disY, rect.right+disX, rect.bottom+disY);
		}
	}
	
	/**
	 * 按钮类型设置
	 * @param type
	 */
	public void setType(int type){
		this.type = type;
	}
	
	
}
