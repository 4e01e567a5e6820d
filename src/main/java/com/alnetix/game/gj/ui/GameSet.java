/*
 * A settings panel for automatic breakdown of equipment. It has four cumulative quality rows, a
 * fifth separate toggle row, and save and cancel buttons. onInit copies the current values from
 * RoleModel into local fields, and row taps change only those copies. Save (-2) writes them back
 * and closes the panel, while cancel (-1) closes it without writing. Each draw repositions the
 * five row buttons to their switch images, so row hit areas take their place from drawing.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 设置
 * */
public class GameSet extends BaseUI implements ButtonOwnerLisener{
	
	private String title;
	//弹窗背景边框和body
	private Rect rectbg;
	private Rect rectBody;
	private int colorNei;
	private int colorWai;
	//确定,取消
	private ButtonImageMatrix btnOk,btnExit;
	//自动分解
	private byte sellAuto;
	/**
	 * Fifth row's toggle, true when RoleModel's stored value is 1.
	 */
	private boolean sellAutoRace;
	//过滤聊天
	private boolean isChatOpen;
	
	private ButtonBase[] btnList;
	private Bitmap[] bitBtn;
	
	private String[] titleEquip;
	private int[] titleColor;
	
	public GameSet(UIOwnerListener owner,String title) {
		super(owner);
		this.title = title;
	}
	
	/**边框和背景*/
	private void onDrawBG(Drawer drawer,Paint paint){
		try{
			//边框
			CommonUI.getInstance().onDrawFrameBG2(drawer, paint, title, rectbg);
			//边框
			CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectBody,8,8);
			
			//显示按钮
			btnExit.onDrawStr(drawer, paint, Tool.string(R.string.unsave), 24, 22, ColorConstant.btn_str_blue);
			btnOk.onDrawStr(drawer, paint, Tool.string(R.string.saveset), 24, 22, ColorConstant.btn_str_yellow);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**body绘制*/
	private void onDrawBody(Drawer drawer,Paint paint,int left,int top,int right,byte sellValue,boolean sellRace){
		try{
			paint.setColor(Color.BLACK);
			paint.setTextSize(22f);
			drawer.drawText(Tool.string(R.string.autosellset), left, top, paint);
			
			// Rows are 50 px tall and 58 px apart, starting 12 px below the heading baseline. For
			// example, row 2 spans top+128 to top+178. Rows 0 to 3 use the cumulative count, and
			// row 4 uses the separate flag.
			for(int i=0; i<5; i++){
				onDrawBodyEquip(drawer, paint,titleEquip[i], btnList[i], titleColor[i], 
					left, top+12+i*58, right, top+12+i*58+50,i<4?i<sellValue:sellRace);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**绘制装备*/
	private void onDrawBodyEquip(Drawer drawer,Paint paint,String title
			,ButtonBase btn,int color,int left,int top,int right,int bottom,boolean bool){
		try{
			ToolDrawer.getInstance().fillRoundColor(drawer, paint,
				left, top, right, bottom,4,4,
				colorNei, colorWai, 130, 2);
			paint.setTextSize(22f);
			paint.setColor(color);
			drawer.drawText(title, left+20, bottom-15, paint);
			
			// The hit box is 60 px wide at the row's right edge and starts 3 px above the row.
			btn.setRect(right-60, top-3, right, bottom);
			// bitBtn[1] is the on image and bitBtn[0] the off image.
			drawer.drawBitmap(bitBtn[bool?1:0], btn.rect.left, btn.rect.top, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onInit() {
		try{
			rectbg = Tool.rectBG(560, 690);
			rectBody = new Rect(rectbg.left+24, rectbg.top+72, rectbg.right-24, rectbg.bottom-96);
			
			btnOk = new ButtonImageMatrix(rectbg.centerX()+65, rectbg.bottom-52,
				(byte)0, (byte)1, "button/btn_6.png",this, -2);
			btnExit = new ButtonImageMatrix(rectbg.centerX()-65, rectbg.bottom-52, 
				(byte)2, (byte)1, "button/btn_5.png", this, -1);
			
			titleEquip = new String[]{
					Tool.string(R.string.screening_quality1_0),
					Tool.string(R.string.screening_quality1_1),
					Tool.string(R.string.screening_quality1_2),
					Tool.string(R.string.screening_quality1_3),
					Tool.string(R.string.screening_quality1_4)};
			titleColor = new int[]{
					EquipButton.colorList[0],
					EquipButton.colorList[1],
					EquipButton.colorList[2],
					EquipButton.colorList[3],
					EquipButton.colorList[0]};
			bitBtn = ResourcesModel.getInstance().loadBitmap(new String[]{
				"gamefight/btn_set_0.png","gamefight/btn_set_1.png"});
			
			// Each row button's id equals its index 0 to 4, which matches the row cases in
			// callButtonEvent.
			btnList = new ButtonBase[5];
			for(int i=0; i<btnList.length; i++){
				btnList[i] = new ButtonBase(this, i);
			}
			
			sellAuto = RoleModel.getInstance().getSellAuto();
			sellAutoRace = RoleModel.getInstance().getSellAutoRole()==1;
			// Chat is treated as open unless the stored chat type is -1.
			isChatOpen = RoleModel.getInstance().getChatType()!=-1;
			
			this.colorNei = Color.rgb(94, 81, 64);
			this.colorWai = Color.rgb(147, 128, 98);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public boolean onTouch(float x, float y, int type) {
		try{
			do{
				if(btnOk.onTouchEvent(x, y, type))break;
				if(btnExit.onTouchEvent(x, y, type))break;
				for(int i=0; i<btnList.length; i++){
					if(btnList[i].onTouchEvent(x, y, type))break;
				}
			}while(false);
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	
	/**绘制*/
	public void onDraws(Drawer canvas,Paint paint) {
		onDrawBG(canvas, paint);
		onDrawBody(canvas, paint, rectBody.left+12, rectBody.top+50, rectBody.right-12, sellAuto,sellAutoRace);
	}

	@Override
	public void callButtonEvent(int idButton) {
		switch(idButton){
		case -1://退出
			exit();
			break;
		// Chat type is saved as 0 when open or -1 when filtered, and the fifth-row flag is saved
		// as byte 1 or 0.
		case -2://保存
			//过滤聊天
			RoleModel.getInstance().setChatType(isChatOpen?0:-1, false);
			//自动分解
			RoleModel.getInstance().setSellAuto(sellAuto, (byte)(sellAutoRace?1:0), true);
			exit();
			break;
		case 0:
		case 1:
		case 2:
		case 3:
			// Tapping a row at or above the current count switches on every row up to and
			// including it. Tapping a row that is already on switches it and all higher rows off.
			// With sellAuto=2: tapping id 3 gives 4, id 2 gives 3, id 1 gives 1, and id 0 gives 0.
			if(sellAuto<=idButton){
				sellAuto = (byte)(idButton+1);
			}else{
				sellAuto = (byte)idButton;
			}
			break;
		case 4:
			sellAutoRace = !sellAutoRace;
			break;
		case 5:
			isChatOpen = !isChatOpen;
			break;
		}
	}
	
	
}
