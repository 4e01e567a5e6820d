package com.alnetix.game.gj.view.widget.bar;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;

/**
* 描述 ：拉伸的BAR条  由开始、中间、结束三张图组成<br>
 * 长度拉伸就意味着中间必须是拉伸的  所以 bar 的短边是固定的<br>
 * 1.设置图片
 * 2.init初始化 设置坐标  长 方向
 * 3.onDraw 绘制TYPE
*/
public class BarLineBase {
	private Bitmap[] bit = null;//开始 中间 结束三张图
	/**
	 * Each row is {width, height} of the matching bitmap, read once in the constructor, so
	 * swapping entries of bit later leaves these sizes stale.
	 */
	private int[][] bitSize;//切割图数据  0:开始  1:中间  2：结束
	
	public int barX;
	public int barY;
	public int barW;
	public int barH;
	private int length;
	
	
	private byte type;
	public static final byte TYPE_H = 0;//bar条横向
	public static final byte TYPE_V = 1;//bar条纵向
	
	public BarLineBase(Bitmap bitStart,Bitmap bitCenter,Bitmap bitEnd){
		this(new Bitmap[]{bitStart,bitCenter,bitEnd});
	}
	
	public BarLineBase(Bitmap bitStart,Bitmap bitCenter,Bitmap bitEnd
			,int barX,int barY,int length,byte type){
		this(new Bitmap[]{bitStart,bitCenter,bitEnd},barX,barY,length,type);
	}
	
	/**
	 * 构造方法
	 * @param bit 开始、中间、结束三张位图
	 */
	public BarLineBase(Bitmap[] bit){
		this.bit = bit;//图片引用
		
		//生成0 开始  1 中间 2 结束的数组数据 保存宽高
		bitSize = new int[3][];
		for(int i=0;i<bitSize.length;i++){
			// The array must hold at least three non-null bitmaps in start, center, end order, or
			// this throws.
			bitSize[i] = new int[]{this.bit[i].getWidth(),this.bit[i].getHeight()};	
		}
	}
	
	
	public BarLineBase(Bitmap[] bit,int barX,int barY,int length,byte type){
		this(bit);
		init(barX,barY,length,type);
	}
	private Bitmap getBitCenter(){
		return bit[1];
	}
	private Bitmap getBitEnd(){
		return bit[2];
	}
	private Bitmap getBitStart(){
		return bit[0];
	}
	/**
	 * Half of length splits the bar: the start image is clipped to the first half and the end
	 * image to the second, so short bars never show the two overlapping.
	 */
	private int getCenter(){//中分 length
		return length/2;
	}
	
	/**
	 * 属性赋值
	 * @param barX
	 * @param barY
	 * @param length
	 * @param type
	 */
	private void init(int barX,int barY,int length,byte type){
		this.barX = barX;
		this.barY = barY;
		this.length = length;
		this.type = type;
		
		// A type other than TYPE_H or TYPE_V leaves barW and barH unchanged, and onDraw then draws
		// nothing.
		switch(this.type){//计算长度，拉伸方向用传入长度，短边用中间图的短边
		case TYPE_H:
			barW = this.length;
			barH = getBitCenter().getHeight();
			break;
		case TYPE_V:
			barW = getBitCenter().getWidth();
			barH = this.length;
			break;
		}
	}
	
	/**
	 * 绘制Bar条 无参
	 * @param drawer 画笔
	 * @param paint 画笔
	 */
	public void onDraw(Drawer drawer,Paint paint){
		switch(type){
		case TYPE_H:
			onDrawH(drawer, paint);
			break;
		case TYPE_V:
			onDrawV(drawer, paint);
			break;
		}
	}
		
	/**
	 * 绘制Bar条 
	 * @param drawer 画笔
	 * @param paint 画笔
	 * @param barX 坐标位置
	 * @param barY 坐标位置
	 * @param length 拉伸长度
	 * @param type 横竖
	 */
	public void onDraw(Drawer drawer,Paint paint,int barX,int barY,int length,byte type){
		// This overwrites the stored position, length and type, so later calls to the no-argument
		// onDraw reuse these values.
		init(barX, barY, length, type);
		onDraw(drawer, paint);
	}
	
	/**
	 * 横条绘制：
	 * 先平铺中间图，再分别在左半边、右半边绘制开始图和结束图
	 * 竖条大体相同
	 * @param drawer 画笔
	 * @param paint 画笔
	 */
	public void onDrawH(Drawer drawer,Paint paint){
		//中间
		drawer.clipRect(
				barX+bitSize[0][0], barY, //开始图片的偏移量
				barX+barW - bitSize[2][0], barY+barH, //减去结束图片的偏移量  
				Region.Op.REPLACE);
		// The center image is tiled at its own width, and the last tile may overrun the end cap;
		// the clip set above trims it. When barW is less than both cap widths together, the loop
		// does not run.
		for(int x=barX+bitSize[0][0];//开始图片的偏移量
				x<barX+barW - bitSize[2][0];//减去结束图片的偏移量
				x+=bitSize[1][0]){//标准绘制
			drawer.drawBitmap(getBitCenter(), x, barY, paint);
		}
		
		//左边
		drawer.clipRect(
				barX, barY, 
				barX+getCenter(), barY+barH, 
				Region.Op.REPLACE);
		drawer.drawBitmap(getBitStart(), barX, barY, paint);
		
		//右边
		drawer.clipRect(
				barX+getCenter(), barY, 
				barX+barW, barY+barH, 
				Region.Op.REPLACE);
		// The end cap is right-aligned so its right edge meets barX+barW.
		drawer.drawBitmap(getBitEnd(), barX+barW-bitSize[2][0], barY, paint);
		
		
		//恢复clip
		drawer.clipRect(
				0, 0, 
				AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, 
				Region.Op.REPLACE);
	}
	
	/**
	 * Same as onDrawH with heights on the vertical axis: start cap at the top, end cap at the
	 * bottom, center tiled in between.
	 */
	public void onDrawV(Drawer drawer,Paint paint){
		//中间
		drawer.clipRect(
				barX, barY+bitSize[0][1],
				barX+barW, barY+barH - bitSize[2][1],
				Region.Op.REPLACE);
		for(int y=barY+bitSize[0][1];
				y<barY+barH - bitSize[2][1];
				y+=bitSize[1][1]){
			drawer.drawBitmap(getBitCenter(), barX, y, paint);
		}
		
		//上边
		drawer.clipRect(
				barX, barY, 
				barX+barW, barY+getCenter(), 
				Region.Op.REPLACE);
		drawer.drawBitmap(getBitStart(), barX, barY, paint);
		
		//下边
		drawer.clipRect(
				barX, barY+getCenter(), 
				barX+barW, barY+barH, 
				Region.Op.REPLACE);
		drawer.drawBitmap(getBitEnd(), barX, barY+barH - bitSize[2][1], paint);
		
		//恢复clip
		drawer.clipRect(
				0, 0, 
				AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, 
				Region.Op.REPLACE);
	}
}
