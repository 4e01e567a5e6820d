/*
 * Shows a notice from a FightResultLogic's text: a titled frame, a rounded body whose text scrolls
 * vertically, and a close button. onInit lays out the rectangles and button and rejects empty
 * text. onDraws paints the frame and then the clipped text, whose first draw creates the OffPoint
 * that scrolling and onTouch rely on.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

public class FightResultLX extends BaseUI implements ButtonOwnerLisener{
	private OffPoint offPoint;
	
	private String title;
	private String str;//内容
	//按钮
	private ButtonImageMatrix btnExit;
	
	
	private Rect rectBody,rectbg;
	
	/**
	 * The title defaults to the level_notice string, and the two-argument constructor replaces it.
	 */
	public FightResultLX(FightResultLogic l){
		super(null);
		str=l.getStr();
		title=Tool.string(R.string.level_notice);
	}
	
	public FightResultLX(FightResultLogic l,String title){
		this(l);
		this.title=title;
	}
	
	//绘制背景
	private void onDrawBG(Drawer drawer, Paint paint){
		try {			
			CommonUI.getInstance().onDrawFrameBG2(drawer, paint, title, rectbg);
			CommonUI.getInstance().fillRoundUIFull(drawer,paint,rectBody,8,8);
			//关闭
			btnExit.onDrawStr(drawer, paint, Tool.getResString(R.string.close), 24, 22, ColorConstant.btn_str_yellow);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//绘制消息
	private void onDrawMsg(Drawer drawer, Paint paint,String str,int left, int top,int right, int bottom,int offy){
		if(str!=null){
			try {
				paint.setFakeBoldText(true);
				drawer.clipRect(left, top, right, bottom, Region.Op.REPLACE);
				
				// h is the y where the rendered text ends.
				int h=ColorFont.getInstance().onDraw(drawer, paint, str, 22, left, top+offy, right, 8);
				
				// On the first draw the minimum offset becomes bottom minus the text end, so text
				// ending at 900 in a body whose inner bottom is 600 can scroll up by 300.
				if(offPoint==null){
					offPoint=new OffPoint();
					offPoint.setOffMin(bottom-h);
				}
				offPoint.onLogic();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Bold and clip are reset even when str is null, so later drawing is unaffected.
		paint.setFakeBoldText(false);
		Tool.resetClip(drawer);
	}
	
	@Override
	public void callButtonEvent(int btnId) {
		exit();
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		
		onDrawBG(drawer, paint);
		
		onDrawMsg(drawer, paint,str, rectBody.left+16, rectBody.top+16, rectBody.right-16, rectBody.bottom-16,offPoint==null?0:offPoint.getOffY());
	}
	@Override
	public boolean onInit() {
		try {
			// The body sits 24 pixels inside the frame on each side, 72 below its top and 96 above
			// its bottom, leaving room for the title and for the close button at bottom minus 48.
			rectbg=Tool.rectBG(560, 690);
			//滑动区域
			rectBody=new Rect(rectbg.left+24,rectbg.top+72,rectbg.right-24,rectbg.bottom-96);
			//关闭
			btnExit=new ButtonImageMatrix(rectbg.centerX(), rectbg.bottom-48, (byte)1, (byte)1, "button/btn_7.png", this, -1);
			//判断参数
			if(str==null || str.length()<=0){
				return false;
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean onTouch(float x, float y, int action) {
		// Scrolling is checked first, and the close button sees the event only when the drag
		// doesn't claim it; true is always returned, so the touch is consumed.
		boolean isTOMove=offPoint.onTouchMoveV((int)x, (int)y, action, rectBody.left+16, rectBody.top+16, rectBody.right-16, rectBody.bottom-16);
		
		if(isTOMove){
		
		}else if(btnExit.onTouchEvent(x, y, action)){

		}
		return true;
	}
}
