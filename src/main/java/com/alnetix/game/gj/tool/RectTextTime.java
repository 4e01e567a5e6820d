package com.alnetix.game.gj.tool;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.gj.app.AppContext;

/**
 * 矩形内显示文字
 *渐出显示，可转行
 */
public class RectTextTime {
	private Rect rect;
	private Paint paint;
	private boolean isShow;		//是否显示
	private boolean isFull;		//是否已经满
	private int index;			//已经出现到哪个文字下标了
	private long time;			//计时器的时间
	private String text;		//文字的内容
	private float fontSize;		//文字的大小
	private RectTextTimeEndListener listener;//回调函数，动画执行完毕
	
	private static final int timeUpdata = 200;
	
	public RectTextTime(RectTextTimeEndListener l){
		listener = l;
		fontSize = 18;
		rect = new Rect();
		// This instance gets its own Paint, so the font size set here affects no other text.
		paint = Painter.getPaintNew();
		paint.setTextSize(fontSize);
	}
	public RectTextTime(RectTextTimeEndListener l,float fontSize){
		this(l);
		this.fontSize = fontSize;
		paint.setTextSize(fontSize);
	}
	private void onDrawText(Drawer g,String text){
		RectTextInfo.getInstance().onDraw(text, g, paint, rect.left, rect.top
				, rect.right, rect.bottom, 0, 4,0xFFFFFFFF, 0xFF000000);
	}
	/**
	 * After this, the substring in onDraw covers the whole text.
	 */
	private void setFull(){
		index = text.length();
		isFull = true;
	}
	private void updata(){
		if(!isFull){
			if(AppContext.getTime()>time){
				time = AppContext.getTime()+timeUpdata;
				index++;
				if(index>=text.length()){
					//显示满了，不增加了
					isFull = true;
				}
			}
		}
	}
	public int getFontWidth(String s){
		return (int)paint.measureText(s);
	}
	
	/**
	 * 绘图
	 */
	public void onDraw(Drawer g,Paint p){
		if(isShow){
			try{
				onDrawText(g,text.substring(0, index));
				// Drawn before updata, so each frame shows the count from the previous step.
				updata();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * 触摸事件：未显示完则全部显示，已显示完则结束并回调
	 */
	public void onTouch(){
		try{
			if(isShow){
				if(isFull){
					isShow = false;
					listener.onFinish();
				}else{
					setFull();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 设置显示的范围
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setRect(int left,int top,int right,int bottom){
		rect.set(left, top, right, bottom);
	}
	/**
	 * 设置显示的范围
	 * @param rect2
	 */
	public void setRect(Rect rect2){
		// Keeps the caller's Rect rather than copying it, so later changes to it move the text.
		rect = rect2;
	}
	/**
	 * 设置显示的文字
	 * @param rect2
	 * @param text2
	 */
	public void setText(Rect rect2,String text2){
		setRect(rect2);
		setText(text2);
	}
	/**
	 * 设置显示的文字
	 * @param text2
	 */
	public void setText(String text2){
		text = text2;
		//开始渐出显示
		index = 0;
		isFull = false;
		// With time equal to now, the first character appears on the next tick that passes it.
		time = AppContext.getTime();
		isShow = true;
	}
}
