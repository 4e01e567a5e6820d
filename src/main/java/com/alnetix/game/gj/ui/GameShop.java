/*
 * Runs the in-game shop screen: onInit loads bitmaps, lays out the header box, the goods panel and
 * a bottom bar of three buttons, and takes the goods Vector from RoleModel, asking it to reset
 * when empty. Each frame onDraws paints the header, a three-column grid of goods with one buy
 * button each, then the bottom bar. Touches go to the buttons, which call back callButtonEvent by
 * id: ids below six buy the goods at that index, 10 opens the gold-purchase dialog, 11 buys
 * everything and 12 offers a new stock for gems. Purchases change RoleModel state and save the
 * list.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.ShopItem;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

import java.util.Vector;

/**
 * 游戏内-商店
 */
@SuppressLint("WrongCall")
public class GameShop extends BaseUI implements ButtonOwnerLisener{
	/**顶部装饰*/
	private GameShopTop topUI;
	
	/**
	 * Obtained from RoleModel.getShopList() in onInit; goods at index i is drawn with btnList[i]
	 * and bought through button id i.
	 */
	private Vector<ShopItem> list;
	
	//分割线
	private Bitmap bitTop,iconBG,icon,bitBotLine;
	//商品背景
	private Bitmap framebg;
	//商品信息尺寸
	private int frameW,frameH,disW,disH;
	//打折边框
	private Bitmap[] bitDiscount;
	
	/**
	 * rectTop is the header box and rectBody the dark panel holding the goods grid; both are set
	 * in onInit.
	 */
	private Rect rectTop,rectBody;
	//底部的按钮
	private int topBut;
	//按钮
	private ButtonImageMatrix btnAll,btnMoney,btnRefresh,btnList[];
	//==============================初始化
	public GameShop(UIOwnerListener owner) {
		super(owner);
	}
	/**
	 * Returns true once every resource is loaded; any exception is printed and makes it return
	 * false.
	 */
	@Override
	public boolean onInit() {
		try {
			topUI = new GameShopTop();
			bitTop = ResourcesModel.getInstance().loadBitmap("gameequip/topbg.png");
			iconBG = ResourcesModel.getInstance().loadBitmap("gameshop/iconbg.png");
			icon = ResourcesModel.getInstance().loadBitmap("gameshop/icon1.png");
			bitBotLine = ResourcesModel.getInstance().loadBitmap("gamepart/bit_botline.png");
			// Y where the bottom bar starts: the bar bitmap's height above the value from
			// getMenuTop(), so the bar ends at that line.
			topBut = GameInfo.getInstance().getMenuTop()-bitBotLine.getHeight();
			
			framebg = ResourcesModel.getInstance().loadBitmap("gameshop/framebg.png");
			frameW = framebg.getWidth();
			frameH = framebg.getHeight();
			disW = 12;
			disH = 8;
			
			// Four slots indexed directly by ShopItem.getDiscount(): entries 1 to 3 load discount0
			// to discount2, and slot 0 stays null.
			bitDiscount = new Bitmap[4];
			for(int i=1;i<bitDiscount.length;i++){
				//打折符号，下标0不加载图片
				bitDiscount[i] = ResourcesModel.getInstance().loadBitmap("gameshop/discount"+(i-1)+".png");
			}
			
			rectTop = new Rect(34,128,AppData.VIEW_WIDTH-34,200);
			// The goods panel starts 38 px below the header box, stops 16 px above the bottom bar
			// and shares the header's horizontal span.
			rectBody = new Rect(rectTop.left,rectTop.bottom+38,rectTop.right,topBut-16);
			// Ids 11, 10 and 12 are the codes handled in callButtonEvent; the other two bar
			// buttons sit 44 px beyond either edge of this one, on the same centre line.
			btnAll = new ButtonImageMatrix(AppData.VIEW_WIDTH/2, topBut+bitBotLine.getHeight()/2, (byte) 1, 
					(byte) 1, "button/btn_5.png", this, 11);
			btnMoney = new ButtonImageMatrix(btnAll.rect.left-44, btnAll.rect.centerY(), (byte) 2, 
					(byte) 1, "button/btn_6.png", this, 10);
			btnRefresh = new ButtonImageMatrix(btnAll.rect.right+44, btnAll.rect.centerY(), (byte) 0, 
					(byte) 1, "button/btn_5.png", this, 12);
			
			// One buy button per grid cell, ids 0 to 5, so a button id doubles as the goods index;
			// their rects are set only while drawing in onDrawFrame.
			btnList = new ButtonImageMatrix[6];
			for(int i=0;i<btnList.length;i++){
				btnList[i] = new ButtonImageMatrix("button/btn_5.png", this, i);
				btnList[i].setScaleNone(0.65f);
				btnList[i].setScaleDown(0.6f);
			}
			
			list = RoleModel.getInstance().getShopList();
			if(list.size()==0){
				RoleModel.getInstance().resetShopList();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	//==============================逻辑处理
	/**购买**/
	private void buyItem(int index){
		try {
			// A button id past the end of the list does nothing.
			if(index<list.size()){
				ShopItem itemShop = list.elementAt(index);
				// The bag-full check applies only to equipment; other items are still bought when
				// the bag is full.
				if(RoleModel.getInstance().isBagMax() && itemShop.isEquip()){
					AlertScale.getInstance().addText(Tool.string(R.string.bagmax));
					return;
				}
				//检查货币够不够
				if(itemShop.getPriceType()==0){
					//金钱
					if(itemShop.getPrice()>=RoleModel.getInstance().getMoney()){
						AlertGame.getInstance().addText(GameData.resMoney+
								Tool.string(R.string.unit_bugou)+itemShop.getPrice());
						return;
					}else{
						// Price type 0 is paid in gold and 1 in gems; the cost is taken here,
						// before the item is created.
						RoleModel.getInstance().offectMoney(-itemShop.getPrice(), false);
					}
				}else if(itemShop.getPriceType()==1){
					//宝石
					if(itemShop.getPrice()>=RoleModel.getInstance().getGEM()){
						AlertGame.getInstance().addText(GameData.resYB+
								Tool.string(R.string.unit_bugou)+itemShop.getPrice());
						return;
					}else{
						RoleModel.getInstance().offectGEM(-itemShop.getPrice(), false);
					}
				}
				//加入背包
				//装备
				if(itemShop.isEquip()){
					// Equipment is built from the goods' data and given its quality; other items
					// copy the stack count from the goods' model.
					ItemEquip itemEquip = new ItemEquip(itemShop.getDto());
					itemEquip.initData(itemShop.getQuality());
					RoleModel.getInstance().addItemEquip(itemEquip);
				}else{
					//道具
					ItemOther itemOther = new ItemOther(itemShop.getDto());
					itemOther.setNum(itemShop.getModel().getNum());
					RoleModel.getInstance().addItemOther(itemOther);
				}
				// Each purchase raises the shop value shown as a percentage in the header by a
				// random amount from getRandomNum(10, 20).
				RoleModel.getInstance().offectShopJV(ToolGame.getInstance().getRandomNum(10, 20));
				//移除
				list.removeElement(itemShop);
				RoleModel.getInstance().saveShopList();
				// '#' in the message template is replaced by the item name.
				AlertGame.getInstance().addText(Tool.string(R.string.buyitemsucceed).replaceAll("#", itemShop.getDto().getName()));
				if(list.size()==0){
					//没货了
					RoleModel.getInstance().resetShopList();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//==============================绘制相关
	private void onDrawBG(Drawer d,Paint p){
		try {
			//方框
			onDrawTopLine(d, p, rectTop.top-8, 100);
			//黑色框
			CommonUI.getInstance().fillRoundUI(d, p, rectBody);
			topUI.onDraw(d, p,32);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制底部按钮列表**/
	private void onDrawBtnList(Drawer d,Paint p,int top){
		try {
			// Tiles the bar bitmap every 30 px across the view width at the given y.
			for(int i=0;i<AppData.VIEW_WIDTH;i+=30){
				d.drawBitmap(bitBotLine, i, top, p);
			}
			btnAll.onDrawStr(d, p, Tool.string(R.string.buyall), 24, 22, ColorConstant.btn_str_blue);
			btnMoney.onDrawStr(d, p, Tool.string(R.string.buymoney), 24, 22, ColorConstant.btn_str_yellow);
			btnRefresh.onDrawStr(d, p, Tool.string(R.string.refresh), 24, 22, ColorConstant.btn_str_blue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制商品列表**/
	private void onDrawFrame(Drawer d,Paint p){
		try {
			// Goods i sits in column i%3 and row i/3; e.g. i=4 gives column 1, row 1, left =
			// rectBody.left+16+frameW+12 and top = rectBody.top+12+frameH+8.
			for(int i=0;i<list.size();i++){
				onDrawFrame(d, p, list.elementAt(i), btnList[i], 
						rectBody.left+16+(i%3)*(frameW+disW), 
						rectBody.top+12+(i/3)*(frameH+disH), 
						rectBody.left+16+(i%3)*(frameW+disW)+frameW, 
						rectBody.top+12+(i/3)*(frameH+disH)+frameH,0.8f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Draws one goods card inside the given bounds: background, scaled icon, discount overlay,
	 * quality-coloured name, currency icon, price and buy button.
	 */
	private void onDrawFrame(Drawer d,Paint p,ShopItem shopItem,ButtonImageMatrix btnItem,int left,int top,int right,int bottom,float scale){
		try {
			//背景
			d.drawBitmap(framebg, left, top,p);
			// The icon is inset 44 px from the left and 16 px from the top; the discount bitmap
			// drawn next lies over the card's top-left.
			onDrawItem(d, p, shopItem, (left+44),(top+16), scale);
			//打折符号
			d.drawBitmap(bitDiscount[shopItem.getDiscount()], left, top, p);
			//名字
			
			p.setColor(EquipButton.colorList[shopItem.getQuality()]);
			p.setTextSize(22);
			d.drawTextAlign(shopItem.getDto().getName(),(right-left)/2+left, top+130, p);
			CommonUI.getInstance().onDrawRes(d, p, shopItem.getPriceType(), 
					left+22,top+138,0.75f);
			//价格
			p.setColor(Color.WHITE);
			// The price keeps the text size 22 set for the name above.
			d.drawText(String.valueOf(shopItem.getPrice()), left+66, top+158, p);
			
			//按钮
			btnItem.setRect((frameW/2+left), bottom-27, (byte) 1, (byte) 1);
			btnItem.onDrawStr(d, p, Tool.string(R.string.buy), 20, 18, ColorConstant.btn_str_blue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制物品图标**/
	private void onDrawItem(Drawer d,Paint p,ShopItem shopItem,int left,int top,float scale){
		try {
			// Equipment shows its level, other goods their stack count.
			EquipButton.getInstance().onDrawOnlyIcon(d, p, shopItem.getIcon(), left, top, shopItem.getQuality(), scale);
			if(shopItem.isEquip()){
				EquipButton.getInstance().onDrawLevel(d, p, "Lv"+shopItem.getDto().getLevel(), left, top, scale);
			}else{
				EquipButton.getInstance().onDrawNum(d, p, String.valueOf(shopItem.getModel().getNum()), left, top, scale);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制顶部**/
	private void onDrawTopLine(Drawer d,Paint p,int top,int h){
		try {
			// The header background is stretched across the full view width at height h.
			d.drawBitmap(bitTop, 0, top, AppData.VIEW_WIDTH, h, p);
			CommonUI.getInstance().fillRoundUI(d, p, rectTop);
			d.drawBitmap(iconBG, rectTop.left+4, rectTop.top+4, p);
			d.drawBitmap(icon, rectTop.left+4+9, rectTop.top+4+6, p);
			// Bold is on for the three text lines and switched off at the end so later text on the
			// shared Paint is not bold.
			p.setFakeBoldText(true);
			p.setTextSize(22);
			p.setColor(Color.rgb(119, 231, 253));
			d.drawText(Tool.string(R.string.shopalert1), rectTop.left+80, rectTop.top+30, p);
			
			p.setTextSize(18);
			p.setColor(Color.rgb(254, 41, 43));
			d.drawText(Tool.string(R.string.shopalert2), rectTop.left+114, rectTop.top+58, p);
			
			p.setTextSize(34);
			p.setColor(Color.rgb(253, 213, 64));
			// Shop value from RoleModel, shown as a percentage right-aligned 20 px inside the box.
			d.drawTextRight(RoleModel.getInstance().getShopJV()+"%", rectTop.right-20, rectTop.top+48, p);
			p.setFakeBoldText(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//==============================全局绘制
	@Override
	public void onDraws(Drawer d, Paint p) {
		// Order matters: the body panel goes under the goods grid and the bottom bar is painted
		// last, on top.
		onDrawBG(d, p);
		onDrawFrame(d, p);
		onDrawBtnList(d, p,topBut);
	}
	//==============================触屏事件
	@Override
	public boolean onTouch(float x, float y, int action) {
		// Returns true when any button takes the touch; the three bar buttons are tried in turn,
		// then the item buttons until the first that accepts it.
		if(btnAll.onTouchEvent(x, y, action)){
			
		}else if(btnMoney.onTouchEvent(x, y, action)){
			
		}else if(btnRefresh.onTouchEvent(x, y, action)){
			
		}else {
			for(int i=0;i<btnList.length;i++){
				if(btnList[i].onTouchEvent(x, y, action)){
					return true;
				}
			}
			return false;
		}
		return true;
	}
	@Override
	public void callButtonEvent(int id) {
		// Ids 0 to 5 are buy buttons and map straight to goods indexes; 10 to 12 are bar buttons.
		if(id<btnList.length){
			buyItem(id);
		}else{
			switch(id){
			case 10:
				//购买金币
				setUI(new GameShopBuyMoney(this));
				break;
			case 11:
				//全部购买
				for(int i=(list.size()-1);i>=0;i--){
					buyItem(i);
				}
				break;
			case 12:
				//刷新
				AlertButtonTwo.getInstance().addText(
						Tool.string(R.string.shopref), 
						Tool.string(R.string.shoprefalert).replaceAll("#", (100+GameData.resYB)), 
						Tool.string(R.string.cancel), 
						Tool.string(R.string.ok), new DialogButtonListener() {
							@Override
							public void callBackRight() {
								// Refresh costs 100 gems; with fewer, checkPayUI is called instead
								// and the stock stays as it is.
								if(RoleModel.getInstance().getGEM()<100){
									GameInfo.getInstance().checkPayUI();
								}else{
									RoleModel.getInstance().offectGEM(-100, true);
									RoleModel.getInstance().resetShopList();
								}
							}
							@Override
							public void callBackLeft() {
								
							}
						});
				
				break;
			}
		}
	}
}
