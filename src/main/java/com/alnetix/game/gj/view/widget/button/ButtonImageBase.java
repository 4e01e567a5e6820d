/*
 * Image button that adds normal and pressed bitmaps, optional title bitmaps and a visibility flag
 * to the rectangle and touch logic of ButtonBase. Each constructor stores or loads the bitmaps
 * first and then sizes the hit rectangle from them, anchored at a given point. onDraw picks the
 * pressed or normal image from the inherited isDown flag. onTouchEvent passes touches to
 * ButtonBase only while the button is visible. Title offsets are fixed from the rectangle at the
 * moment setBitTitle runs.
 */
package com.alnetix.game.gj.view.widget.button;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;

/**
* 描述 ：图片button基类<br>
*/
@SuppressLint("WrongCall")
public class ButtonImageBase extends ButtonBase{
	/**
	 * When false, the button is neither drawn nor touchable; it is set true only once the
	 * constructor body finishes without an exception.
	 */
	public boolean visble;//可见点
	/**
	 * Anchors are multipliers of half the bitmap size in setRect, which is why LEFT and TOP share
	 * 0 and RIGHT and BOTTOM share 2.
	 */
	public static final byte ANCHOR_LEFT = 0;//左边
	public static final byte ANCHOR_TOP = 0;//上边
	public static final byte ANCHOR_CENTER = 1 ;//中间
	public static final byte ANCHOR_RIGHT = 2 ;//右边
	public static final byte ANCHOR_BOTTOM  = 2;//下边
	
	public Bitmap bitNone = null;//常态button图片
	public Bitmap bitDown = null;//按下button图片
	
	protected Bitmap bitTitleNone = null;//常态button字图片
	protected Bitmap bitTitleDown = null;//按下button字图片
	/**
	 * Computed once in the constructor; setBitmap does not recompute them.
	 */
	protected float downOffX;//按下图相对常态图的横向偏移
	protected float downOffY;//按下图相对常态图的纵向偏移
	protected float titleOffX;//字偏移量
	protected float titleOffY;//字偏移量
	
	/**
	 * 构造方法，属性赋值，初始化
	 * @param x
	 * @param y
	 * @param anchorX
	 * @param anchorY
	 * @param bitNone
	 * @param bitDown
	 * @param lisener
	 * @param type
	 */
	public ButtonImageBase(int x,int y,byte anchorX,byte anchorY,
			Bitmap bitNone,Bitmap bitDown,ButtonOwnerLisener lisener,int type){
		super(lisener,type);
		try{
			this.bitNone=bitNone;
			this.bitDown=bitDown;
			
			// Both sizes are needed, so if either bitmap is missing the offsets stay 0.
			if(this.bitNone!=null && this.bitDown!=null){
				// Integer division happens before the float store; for example, a 120-wide normal
				// image and a 110-wide pressed image give an offset of 5.
				downOffX=(this.bitNone.getWidth()-this.bitDown.getWidth())/2;//按下图居中于常态图
				downOffY=(this.bitNone.getHeight()-this.bitDown.getHeight())/2;
			}
			
			// Must come after the bitmaps are assigned, because the rectangle size is read from
			// them; if both are null, rect stays null.
			setRect(x, y, anchorX, anchorY);
			
			visble=true;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public ButtonImageBase(int x,int y,byte anchorX,byte anchorY,
			String bitNone,String bitDown,ButtonOwnerLisener lisener,int type){
		this(x, y, anchorX, anchorY,
				ResourcesModel.getInstance().loadBitmap(bitNone), 
				ResourcesModel.getInstance().loadBitmap(bitDown), 
				lisener,type);
	}
	
	public ButtonImageBase(int x,int y,byte anchorX,byte anchorY,
			String bitNone,String bitDown,String bitTitleNone,String bitTitleDown,ButtonOwnerLisener lisener,int type){
		this(x, y, anchorX, anchorY, 
				ResourcesModel.getInstance().loadBitmap(bitNone), 
				ResourcesModel.getInstance().loadBitmap(bitDown), 
				lisener,type);
		// Runs after the rect exists, because title centering reads the rect's size.
		setBitTitle(bitTitleNone,bitTitleDown);
	}
	
	public ButtonImageBase(int x,int y,Bitmap bitNone,Bitmap bitDown,ButtonOwnerLisener lisener,int type){
		this(x, y, ANCHOR_LEFT, ANCHOR_TOP, bitNone, bitDown, lisener,type);
	}
	
	public ButtonImageBase(int x,int y,String bitNone,String bitDown,ButtonOwnerLisener lisener,int type){
		this(x, y, ANCHOR_LEFT, ANCHOR_TOP,
				ResourcesModel.getInstance().loadBitmap(bitNone), 
				ResourcesModel.getInstance().loadBitmap(bitDown), 
				lisener,type);
	}
	
	public ButtonImageBase(Bitmap bitNone,Bitmap bitDown,ButtonOwnerLisener lisener,int type){
		// Puts the top-left corner at (VIEW_WIDTH, VIEW_HEIGHT), so setRect is used to bring the
		// button into place.
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ANCHOR_LEFT, ANCHOR_TOP, bitNone, bitDown, lisener,type);
	}

	
	public ButtonImageBase(String bitNone,String bitDown,ButtonOwnerLisener lisener,int type){
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ANCHOR_LEFT, ANCHOR_TOP, 
			ResourcesModel.getInstance().loadBitmap(bitNone), 
			ResourcesModel.getInstance().loadBitmap(bitDown), 
			lisener,type);
	}
	
	/**
	 * Toggles visibility, while setPower sets it to an explicit value.
	 */
	public void checkPower(){
		visble = !visble;
	}
	
	public boolean getVisble(){
		return visble;
	}
	
	public void onDraw(Drawer drawer,Paint paint){
		onDraw(drawer, paint, 0, 0);
	}
	
	/**
	 * 绘制button 区分按下与常态，按下时加上按下图偏移量
	 */
	public void onDraw(Drawer drawer,Paint paint,int disX,int disY){
		if(visble){
			try{
				// The pressed image is shifted by downOffX/Y so it stays centered on the normal
				// one, but titles use the same title offsets in both states.
				if(isDown){
					if(bitDown !=null){
						drawer.drawBitmap(bitDown, rect.left+downOffX+disX, rect.top+downOffY+disY,paint);//绘制Down按版图片
						if(bitTitleDown != null){
							drawer.drawBitmap(bitTitleDown, rect.left+titleOffX+disX, rect.top+titleOffY+disY,paint);
						}
					}
				}else{
					if(bitNone !=null){
						drawer.drawBitmap(bitNone, rect.left+disX, rect.top+disY,paint);//绘制None按版图片
						if(bitTitleNone != null){
							drawer.drawBitmap(bitTitleNone, rect.left+titleOffX+disX, rect.top+titleOffY+disY,paint);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void onDraw(Drawer drawer,Paint paint,String text,int textSize){
		onDraw(drawer, paint, text, textSize,Color.WHITE);
	}
	
	public void onDraw(Drawer drawer,Paint paint,String text,int textSize,int colorFill){
		// The image is drawn first, so the text from ButtonBase.onDrawRectString lands on top of
		// it inside rect.
		onDraw(drawer,paint);
		onDrawRectString(drawer, paint, text, textSize,colorFill);
	}
	
	public void onDrawTransform(Drawer drawer,Paint paint,int transform){
		if(visble){
			try{
				// Draws the whole bitmap with the given transform at rect's top-left, without
				// downOff or caller offsets, and falls back to bitNone when the button is pressed
				// but has no bitDown.
				if(isDown && bitDown !=null){
					ToolDrawer.getInstance().drawRegion(drawer, bitDown
							, 0, 0, bitDown.getWidth(), bitDown.getHeight()
							, transform
							, rect.left, rect.top,paint);
				}else{
					ToolDrawer.getInstance().drawRegion(drawer, bitNone
							, 0, 0, bitNone.getWidth(), bitNone.getHeight()
							, transform
							, rect.left, rect.top,paint);
				}
				Tool.resetClip(drawer);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 释放数据
	 */
	@Override
	public void onRelease(){
		// ButtonBase clears isDown, the listener and rect before the bitmaps are dropped here.
		super.onRelease();
		bitNone = null;
		bitDown = null;
	}
	
	@Override
	public boolean onTouchEvent(float x, float y, int action) {
		// A hidden button returns false and leaves isDown as it was, so a press made before hiding
		// is not cleared by its release.
		if(visble){//可见的情况下才进行触碰处理
			return super.onTouchEvent(x, y, action);
		}
		return false;
	}

	public void setBitTitle(Bitmap bitTitleNone,Bitmap bitTitleDown){
		try{
			this.bitTitleNone = bitTitleNone;
			this.bitTitleDown = bitTitleDown;
			
			// Offsets come from bitTitleNone and are reused for bitTitleDown; for example, a
			// 200x80 rect with a 100x40 title gives (50, 20). A null bitTitleNone or rect throws
			// here after both fields are set, which leaves the old offsets in place.
			titleOffX = rect.width()/2-bitTitleNone.getWidth()/2;//居中显示
			titleOffY = rect.height()/2-bitTitleNone.getHeight()/2;//居中显示
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setBitTitle(String bitTitleNone,String bitTitleDown){
		setBitTitle(ResourcesModel.getInstance().loadBitmap(bitTitleNone)
				,ResourcesModel.getInstance().loadBitmap(bitTitleDown));
	}
	
	/**
	 * 设置按版图片
	 * @param bitNone
	 * @param bitDown
	 */
	public void setBitmap(Bitmap bitNone,Bitmap bitDown){
		// Only the images change; rect, downOffX/Y and the title offsets keep their old values.
		this.bitNone=bitNone;
		this.bitDown=bitDown;
	}
	
	public void setPower(boolean visible){
		this.visble = visible;
	}
	
	/**
	 * Moves the top-left corner to (x, y) and keeps the current width and height, so rect must
	 * already exist.
	 */
	public void setRect(int x,int y){
		setRect(x, y, rect.width()+x, rect.height()+y);
	}
	
	/**
	 * 区域
	 * @param x
	 * @param y
	 * @param anchorX 
	 * @param anchorY 
	 */
	public void setRect(int x,int y,byte anchorX,byte anchorY){
		// The size comes from bitNone, or from bitDown if bitNone is null; with neither, rect is
		// left unchanged.
		Bitmap bits = bitNone!=null?bitNone:bitDown;
		if(bits != null){
			int w = bits.getWidth();
			int h = bits.getHeight();
			// Halving happens before the anchor multiply; for w=100, LEFT gives rx=x, CENTER gives
			// rx=x-50 and RIGHT gives rx=x-100.
			int rx = x - w/2*anchorX;//左上角坐标
			int ry = y - h/2*anchorY;
			setRect(rx, ry, rx+w, ry+h);
		}
	}
}
