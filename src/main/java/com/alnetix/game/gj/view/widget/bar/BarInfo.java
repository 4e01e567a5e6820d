package com.alnetix.game.gj.view.widget.bar;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
* 描述 ：从下往上的类似音量进度条的滚动条<br>
*/
public class BarInfo {
	private Bitmap bitBarBG;//进度条背景图
	private Bitmap bitBar;//进度条
	
	private int barHeight;//可发生变化的高度
	private int barTopDis;//top点的变化
	
	public BarInfo(String bitBarBG,String bitBar){
		this(ResourcesModel.getInstance().loadBitmap(bitBarBG)
				,ResourcesModel.getInstance().loadBitmap(bitBar));
	}

	/**
	 * 构造方法，属性赋值，初始化
	 * @param bitBarBG 进度条背景
	 * @param bitBar 进度条
	 */
	public BarInfo(Bitmap bitBarBG,Bitmap bitBar){
		this.bitBar = bitBar;
		this.bitBarBG = bitBarBG;
		
		// The range the bar can travel is background height minus bar height; e.g. a 100px
		// background and 20px bar give 80, so barTopDis stays in 0..80 when hp is in minHP..maxHP.
		barHeight = this.bitBarBG.getHeight() - this.bitBar.getHeight();//发生变化的高度
	}
	
	/**
	 * 设置数值
	 * @param maxHP 最大值
	 * @param minHP 最小值
	 * @param hp 现在值
	 */
	private void setTop(int maxHP,int minHP,int hp){
		//计算现在数值占总数值的比例，乘以能改变的高度，根据最小值修正
		barTopDis = (hp - minHP) * barHeight / (maxHP - minHP);
	}
	
	/**
	 * 绘制
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param disX 坐标
	 * @param disY 坐标
	 * @param maxHP 最大值
	 * @param minHP 最小值
	 * @param hp 当前值
	 */
	public void onDraw(Drawer drawer,Paint paint,int disX,int disY,int maxHP,int minHP,int hp){
		drawer.drawBitmap(bitBarBG, disX, disY, paint);
		// setTop must run before the bar is drawn, because barTopDis holds the offset from the
		// previous call until it does.
		setTop(maxHP, minHP, hp);
		// The bar moves down by barTopDis over the background; hp outside minHP..maxHP pushes it
		// beyond the background, and maxHP equal to minHP divides by zero.
		drawer.drawBitmap(bitBar, disX, disY + barTopDis, paint);
	}

}
