/*
 * Shows one equipment item in a centred dialog with the cost of raising its strong level, and
 * performs that upgrade. onInit must run first: it builds the layout rects, loads both background
 * bitmaps and creates the two buttons that onDraws and onTouch use. Each frame draws the frame and
 * buttons, then the item, its attribute text and two cost lines that turn red when RoleModel holds
 * too little. Touches go to the buttons, which call back into callButtonEvent with id -1 to close
 * or 0 to upgrade.
 */
package com.alnetix.game.gj.ui.item;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * The dialog is the listener of its own buttons, so their ids arrive in callButtonEvent.
 */
@SuppressLint("WrongCall")
public class ItemStrong extends BaseUI implements ButtonOwnerLisener{
	//界面范围
	private Rect rect;
	//标题
	private String title;
	//提示
	private String alert1;
	/**
	 * Close button, created in onInit with callback id -1.
	 */
	private ButtonImageMatrix btnExit;
	/**
	 * Upgrade button, callback id 0; its label, size and colour are passed in at draw time.
	 */
	private ButtonImageMatrix btnXL;
	//装备
	private ItemEquip equip;
	//背景
	private Bitmap bitbg1;
	private Bitmap bitbg2;
	
	/**
	 * Both set in onInit: rectTop holds the hint line and rectBottom the item panel, both 520 wide
	 * and centred on the view.
	 */
	private Rect rectTop;
	private Rect rectBottom;
	
	/**
	 * Role data tied to the item; may be null, and then nothing is refreshed after an upgrade.
	 */
	private RoleDataEquip role;

	public ItemStrong(UIOwnerListener owner,ItemEquip equip,RoleDataEquip role) {
		super(owner);
		this.equip=equip;
		this.role=role;
	}
	
	private String getAttStr(){
		return TextData.getAtt(equip);
	}
	
	/**
	 * Greater than or equal, so an exact balance is enough; both checks read RoleModel afresh on
	 * every call.
	 */
	private boolean isGouMoney(){
		return RoleModel.getInstance().getMoney()>=equip.getQHMoney();
	}
	private boolean isGouQHJH(){
		return RoleModel.getInstance().getValueQH()>=equip.getQHJH();
	}
	
	//绘制背景
	private void onDrawBG(Drawer g, Paint paint) {
		try {		
			// All steps share one try block, so an exception in any of them skips the rest of the
			// background, hint and buttons for that frame.
			CommonUI.getInstance().onDrawFrameBG2(g, paint, title, rect);			
			//提示背景
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectTop.left, rectTop.top,
					rectTop.right, rectTop.bottom, 6, 6);	
			//装备详情背景
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectBottom.left, rectBottom.top,
					rectBottom.right, rectBottom.bottom, 6, 6);
			
			//提示
			paint.setTextSize(20);
			paint.setColor(ColorConstant.btn_str_blue);
			paint.setFakeBoldText(true);
			g.drawTextAlign(alert1, rectTop.centerX(), rectTop.centerY()+8,paint);
			// Bold is switched off again because onDrawCenter reuses the same Paint.
			paint.setFakeBoldText(false);
			
			btnExit.onDraw(g, paint);
			btnXL.onDrawStr(g, paint,Tool.string(R.string.iteminfobtnstr3),24,22,ColorConstant.btn_str_blue);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawCenter(Drawer g, Paint paint) {
		try {
			//背景1
			ToolDrawer.getInstance().drawBitmapScaleW(g, paint, bitbg1, rectBottom.left+4, rectBottom.top+4, 
					rectBottom.right-4, 140, 24);
			//背景2
			ToolDrawer.getInstance().drawBitmapScaleW(g, paint, bitbg2, rectBottom.left+4, rectBottom.bottom-4-140, 
					rectBottom.right-4, 30, 30);
			//装备
			EquipButton.getInstance().onDrawEquip(g, paint, equip, rectBottom.left+4+16, rectBottom.top+4+20,1f);
			//属性
			TextUI.onDrawAttribute(g, paint, getAttStr(), rectBottom.left+138, rectBottom.top+28,
					rectBottom.right,6);
			
			paint.setColor(Color.rgb(0, 240, 35));
			paint.setTextSize(24);			
			g.drawText(Tool.getResString(R.string.alert_strong_1), rectBottom.left+26, rectBottom.bottom-104, paint);
			
			// Red marks a cost the player cannot yet pay; the same test gates the upgrade in
			// callButtonEvent.
			if(!isGouQHJH()){
				paint.setColor(ColorConstant.colorRed);
			}else{
				paint.setColor(Color.WHITE);
			}
			g.drawText(Tool.getResString(R.string.need)+Tool.getResString(R.string.strong_jh)+"："
					+equip.getQHJH()+"("+Tool.getResString(R.string.currhas)+"："+RoleModel.getInstance().getValueQH()+")", 
					rectBottom.left+26, rectBottom.bottom-78, paint);
			
			if(!isGouMoney()){
				paint.setColor(ColorConstant.colorRed);
			}else{
				paint.setColor(Color.WHITE);
			}
			g.drawText(Tool.getResString(R.string.need)+GameData.resMoney+"："
					+equip.getQHMoney()+"("+Tool.getResString(R.string.currhas)+"："+RoleModel.getInstance().getMoney()+")", 
					rectBottom.left+26, rectBottom.bottom-50, paint);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int id) {
		switch (id) {
		case -1:
			exit();
			break;
		// Money is checked before the QH value, so when both fall short only the money message
		// appears. On success both costs are read and deducted before upStrongLevel runs, so the
		// charge matches the values drawn for the current level.
		case 0:
			//强化
			if(!isGouMoney()){
				AlertScale.getInstance().addText(
						GameData.resMoney+Tool.string(R.string.unit_bugou));
			}else if(!isGouQHJH()){
				AlertScale.getInstance().addText(
						Tool.string(R.string.strong_jh)+Tool.string(R.string.unit_bugou));
			}else{
				AlertScale.getInstance().addText(Tool.string(R.string.strong_succeed));
				RoleModel.getInstance().offectValueQH(-equip.getQHJH(),false);
				RoleModel.getInstance().offectMoney(
						-equip.getQHMoney(),true);
				this.equip.upStrongLevel();
				// Runs after upStrongLevel, and only when role data was given.
				if(role!=null){
					role.resetData();
				}
			}
			break;
		}
	}
	

	@Override
	public void onDraws(Drawer g, Paint paint) {
		onDrawBG(g, paint);
		onDrawCenter(g, paint);
	}

	@Override
	public boolean onInit() {
		try {
			//界面范围
			int width=560;
			int height=800;
			// Centres the 560x800 frame; with a view 720 wide, x=(720-560)/2=80.
			int x=(AppData.VIEW_WIDTH-width)/2;
			int y=(AppData.VIEW_HEIGHT-height)/2;
			rect=new Rect(x,y,x+width,y+height);
			
			title=Tool.string(R.string.equipstrong);
			alert1=Tool.string(R.string.strongalert);
			
			width=520;height=44;
			x=(AppData.VIEW_WIDTH-width)/2;
			// rectTop is inset 20 px from the frame on each side (520 against 560) and starts 60
			// px below its top.
			y=rect.top+60;
			rectTop=new Rect(x,y,x+width,y+height);
			
			height=534;
			// rectBottom starts 24 px under rectTop, so it spans rect.top+128 to rect.top+662,
			// leaving 138 px of frame below for the upgrade button at rect.bottom-26.
			y=rectTop.bottom+24;
			rectBottom=new Rect(x,y,x+width,y+height);
			
			bitbg1=ResourcesModel.getInstance().loadBitmap("gameequip/bitxlbg1.png");
			bitbg2=ResourcesModel.getInstance().loadBitmap("gameequip/bitxlbg2.png");

			// 关闭按钮
			btnExit = new ButtonImageMatrix(
					rect.right, rect.top, 
					(byte) 1, (byte) 1,
					"button/btn_exit.png",
					this, -1);
			
			btnXL=new ButtonImageMatrix(rect.centerX(),rect.bottom-26, 
					(byte) 1, (byte) 2,
					"button/btn_5.png",
					this, 0);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False reports failed setup; fields created before the exception stay set.
		return false;
	}

	@Override
	public boolean onTouch(float x, float y, int action) {
		if(btnExit.onTouchEvent(x, y, action)){
			return true;
		}
		if(btnXL.onTouchEvent(x, y, action)){
			return true;
		}
		// Returns true even when neither button took the touch.
		return true;
	}

}
