/*
 * Shows one equipment item with its attributes and a single money cost, and rerolls the item when
 * the player pays it. onInit builds the same layout, bitmaps and button ids as the strengthening
 * dialog; onDraws draws the frame and then the item panel; onTouch hands input to the close button
 * (id -1) and action button (id 0), which call back into callButtonEvent. A paid reroll calls
 * equip.resetData, deducts getXLMoney from RoleModel and refreshes the optional role data.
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

@SuppressLint("WrongCall")
public class ItemXLUI extends BaseUI implements ButtonOwnerLisener{
	//界面范围
	private Rect rect;
	//标题
	private String title;
	//提示1
	private String alert1;
	/**
	 * Close button with callback id -1; btnXL below uses id 0.
	 */
	private ButtonImageMatrix btnExit;
	private ButtonImageMatrix btnXL;
	//装备
	private ItemEquip equip;
	//背景
	private Bitmap bitbg1;
	private Bitmap bitbg2;
	
	private Rect rectTop;
	private Rect rectBottom;
	
	/**
	 * May be null; refreshed only when present.
	 */
	private RoleDataEquip role;

	/**
	 * Takes role before equip, the reverse of ItemStrong's constructor, so callers must match this
	 * order.
	 */
	public ItemXLUI(UIOwnerListener owner, RoleDataEquip role,
			ItemEquip equip) {
		super(owner);
		this.role=role;
		this.equip=equip;
	}
	
	private String getAttStr(){
		return TextData.getAtt(equip);
	}
	
	//绘制背景
	private void onDrawBG(Drawer g, Paint paint) {
		// One try covers all background steps, so any exception skips the rest of them for that
		// frame.
		try {		
			CommonUI.getInstance().onDrawFrameBG2(g, paint, title, rect);			
			//提示背景
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectTop.left, rectTop.top,
					rectTop.right, rectTop.bottom, 6, 6);	
			//装备详情背景
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectBottom.left, rectBottom.top,
					rectBottom.right, rectBottom.bottom, 6, 6);
			
			//提示
			paint.setTextSize(24);
			paint.setColor(ColorConstant.btn_str_blue);
			paint.setFakeBoldText(true);
			g.drawTextAlign(alert1, rectTop.centerX(), rectTop.centerY()+10,paint);
			// Reset so the shared Paint draws the item panel in normal weight.
			paint.setFakeBoldText(false);
			
			btnExit.onDraw(g, paint);
			btnXL.onDrawStr(g, paint,Tool.string(R.string.iteminfobtnstr4),24,22,ColorConstant.btn_str_blue);
			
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
			g.drawText(Tool.string(R.string.xlalert), rectBottom.left+26, rectBottom.bottom-104, paint);
			
			// The money line stays white whatever the balance; a shortfall is reported only when
			// the button is pressed.
			paint.setColor(Color.WHITE);
			g.drawText(Tool.getResString(R.string.need)+GameData.resMoney+"："
					+equip.getXLMoney()+"("+Tool.getResString(R.string.currhas)+"："+
					RoleModel.getInstance().getMoney()+")", 
					rectBottom.left+26, rectBottom.bottom-70, paint);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int id) {
		// Only id 0 charges money, and an exact balance is enough because the test is greater than
		// or equal. A message appears only on a shortfall, not on success.
		switch (id) {
		case -1:
			exit();
			break;
		case 0:
			//洗炼
			if(RoleModel.getInstance().getMoney()>=equip.getXLMoney()){
				// equip.resetData() runs before the charge. getXLMoney() depends only on the
				// item's level, which the reroll does not change, so the amount taken equals the
				// amount shown.
				equip.resetData();
				RoleModel.getInstance().offectMoney(-equip.getXLMoney(), true);
				if(role!=null){
					role.resetData();
				}
			}else{
				AlertScale.getInstance().addText(
						GameData.resMoney+Tool.string(R.string.buzu));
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
			// Centres the frame vertically; a view 1280 high gives y=(1280-800)/2=240.
			int x=(AppData.VIEW_WIDTH-width)/2;
			int y=(AppData.VIEW_HEIGHT-height)/2;
			rect=new Rect(x,y,x+width,y+height);
			
			title=Tool.string(R.string.equipxl);
			alert1=Tool.string(R.string.xlalert1);
			
			width=520;height=44;
			x=(AppData.VIEW_WIDTH-width)/2;
			y=rect.top+60;
			rectTop=new Rect(x,y,x+width,y+height);
			
			height=534;
			// rectBottom runs from rect.top+128 to rect.top+662, clear of the action button at
			// rect.bottom-26.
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
		// Reached only after an exception. The draw methods catch their own errors, but onTouch
		// does not and uses both buttons directly.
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
		// Every touch is reported as handled, even one that misses both buttons.
		return true;
	}

}
