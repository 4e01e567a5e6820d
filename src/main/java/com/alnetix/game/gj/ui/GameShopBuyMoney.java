/*
 * Shows a dialog that trades 20 gems for gold worth 6000 times the player's level, limited by a
 * purchase count kept in RoleModel. onInit sizes a 560×690 panel, places exit and buy buttons and
 * centres a background bitmap whose bounds anchor the text. Each frame onDraws paints the panel,
 * the VIP and remaining-count text, then the gold amount and price. The buy button's callback
 * checks gems and count before dealBuyMoney changes money, gems and the count.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 游戏内-商店-购买金币
 */
@SuppressLint("WrongCall")
public class GameShopBuyMoney extends BaseUI implements ButtonOwnerLisener{
	
	private Bitmap bits;
	private Rect rect,rectTop;
	/**
	 * Bounds of bits when drawn centred on the panel, set in onInit; text in the draw methods is
	 * placed relative to them.
	 */
	private int centerX,centerY,left,right,top,bottom;
	
	
	private ButtonImageMatrix btnExit,btnOk;
	public GameShopBuyMoney(UIOwnerListener owner) {
		super(owner);
	}
	@Override
	public boolean onInit() {
		try {
			rect = Tool.rectBG(560, 690);
			centerX = rect.centerX();
			centerY = rect.centerY();
			
			// Exit button id -1 sits on the panel's top-right corner; buy button id 0 is 30 px
			// above the bottom.
			btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte) 1, 
					(byte) 1, "button/btn_exit.png", this,-1);
			btnOk = new ButtonImageMatrix(rect.centerX(), rect.bottom - 30, (byte) 1,
					(byte) 2, "button/btn_6.png", this, 0);
			
			bits = ResourcesModel.getInstance().loadBitmap("gameshop/bitmoneybg.png");
			left = centerX - bits.getWidth()/2;
			top = centerY - bits.getHeight()/2;
			right = centerX + bits.getWidth()/2;
			bottom = centerY + bits.getHeight()/2;
			// A 40 px strip 46 px below the panel top, as wide as the background bitmap, holding
			// the VIP heading.
			rectTop = new Rect(left, rect.top+46, right,rect.top+46+40);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	//==============================逻辑
	private void dealBuyMoney(){
		try {
			// Gold goes in, gems go out, then offectValueMoneyCount(1) is called; callButtonEvent
			// has already checked gems and count.
			RoleModel.getInstance().offectMoney(getMoney(), true,false);
			RoleModel.getInstance().offectGEM(-20, false);
			//成功
			RoleModel.getInstance().offectValueMoneyCount(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	private int getMoney(){
		// Scales with level, e.g. level 5 gives 2000*3*5 = 30000 gold.
		return 2000*3*RoleModel.getInstance().getLevel();
	}
	
	
	
	
	//==============================绘制
	private void onDrawBG(Drawer d,Paint p){
		try {
			CommonUI.getInstance().onDrawFrameBG2(d, p, Tool.string(R.string.buymoney), rect);
			//顶部
			CommonUI.getInstance().fillRoundUIFull(d, p, rectTop, 8, 8);
			
			
			d.drawBitmapCenter(bits, centerX, centerY, p);
			btnExit.onDraw(d, p);
			btnOk.onDrawStr(d, p, Tool.string(R.string.buy), 24, 22, ColorConstant.btn_str_yellow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void onDrawAlert(Drawer d,Paint p){
		try {
			p.setTextSize(22);
			p.setColor(Color.rgb(33, 227, 8));
			d.drawTextAlign(Tool.string(R.string.vipalert1), rectTop.centerX(), rectTop.top+28, p);
			
			p.setColor(Color.rgb(0, 220, 0));
			p.setTextSize(20);
			// '#' takes the current VIP level, and the next level is appended with a unit string.
			d.drawText(Tool.string(R.string.vipalert2).replaceAll("#", RoleModel.getInstance().getVip()+"")
					+(RoleModel.getInstance().getVip()+1)+Tool.getResString(R.string.unit_ci), 
					left+12, top+50, p);
			p.setColor(Color.WHITE);
			d.drawTextRight(Tool.string(R.string.sybuycount)+RoleModel.getInstance().getValueMoneyCount(), 
					right-20, bottom-14, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void onDrawText(Drawer d,Paint p){
		try {
			p.setFakeBoldText(true);
			p.setTextSize(24);
			p.setColor(Color.YELLOW);
			d.drawTextAlign("金币："+getMoney(), rect.centerX(), bottom-98, p);
			p.setColor(ColorConstant.colorZi);
			// The shown price of 20 matches the gems taken in dealBuyMoney and checked in
			// callButtonEvent.
			d.drawTextAlign("售价："+20+GameData.resYB, rect.centerX(), bottom-46, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Bold is reset outside the try so it is cleared even if drawing fails.
		p.setFakeBoldText(false);
	}
	@Override
	public void onDraws(Drawer d, Paint p) {
		onDrawBG(d, p);
		onDrawAlert(d, p);
		onDrawText(d, p);
	}
	//==============================触屏处理
	@Override
	public boolean onTouch(float x, float y, int action) {
		// Always returns true, so the dialog takes every touch whether or not a button hits.
		if(btnExit.onTouchEvent(x, y, action)){
			
		}else if(btnOk.onTouchEvent(x, y, action)){
			
		}
		
		return true;
	}
	@Override
	public void callButtonEvent(int id) {
		switch(id){
		case -1:
			//关闭
			exit();
			break;
		case 0:
			//购买
			if(RoleModel.getInstance().getGEM()<20){
				AlertGame.getInstance().addText(GameData.resYB+Tool.string(R.string.buzu));
			}else if(RoleModel.getInstance().getValueMoneyCount()<=0){
				//次数不足
				AlertGame.getInstance().addText(Tool.string(R.string.unit_count)+Tool.string(R.string.buzu));
			}else{
				//成功
				dealBuyMoney();
			}
			break;
		}
	}
}
