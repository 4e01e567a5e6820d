/*
 * Shows a batch-sell dialog that sorts sellable equipment into four quality buckets and sells a
 * whole bucket at once. onInit builds the layout and buttons, then fills the buckets once from the
 * role's equipment list. Drawing shows a 2×2 grid of tiles with each bucket's count. Pressing a
 * tile's button removes every item in that bucket from the role, credits the summed money and
 * getQHJHAll values, clears the bucket, and passes the items to DataUpdata.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 批量出售
 */
public class ItemPLSell extends BaseUI implements ButtonOwnerLisener{

	//容器大小
	private Rect rect;
	//分类
	private Rect rectTop,rectBody;
	
	//关闭按钮
	private ButtonImageMatrix btnExit;
	//按钮
	private ButtonImageMatrix[] btnList;
	//按钮名字
	private String[] titles;
	//初始化需要出售的物品
	private Vector<ItemEquip>[] list;
	//条目大小
	private int tileW,tileH;
	
	/**
	 * This image is loaded once in onInit and drawn scaled as the background of each tile.
	 */
	private Bitmap bitSell;
	
	public ItemPLSell(UIOwnerListener owner) {
		super(owner);
	}

	@Override
	public void callButtonEvent(int buttonId) {
		// Ids 0-3 come from the tile buttons and index list directly, so button i sells quality
		// bucket i.
		if(buttonId==-1){
			exit();
		}else{
			sell(list[buttonId]);
		}
	}
	
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		onDrawBG(drawer,paint);
		onDrawRect(drawer, paint);
	}

	@Override
	public boolean onInit() {
		try {
			// The top strip is 46 high. The body panel, 370 high, sits 24 below it and holds the
			// four tiles.
			rect = Tool.rectBG(560, 606);
			rectTop = new Rect(rect.left+22,rect.top+48,rect.right-22,rect.top+48+46);
			rectBody = new Rect(rectTop.left,rectTop.bottom+24,rectTop.right,rectTop.bottom+24+370);
	
			// One bucket per sellable quality 0-3; isCanSell only accepts qualities below 4, so every
			// sellable item has a bucket.
			list = new Vector[4];
			for(int i=0;i<list.length;i++){
				list[i] = new Vector<ItemEquip>();
			}
			titles = new String[]{Tool.string(R.string.screening_quality1_0)+"*",Tool.string(R.string.screening_quality1_1)+"*",Tool.string(R.string.screening_quality1_2)+"*",Tool.string(R.string.screening_quality1_3)+"*"};
			
			btnList = new ButtonImageMatrix[titles.length];
			for(int i=0;i<btnList.length;i++){
				btnList[i] = new ButtonImageMatrix("button/btn_5.png",this,i);
			}
			
			btnExit = new ButtonImageMatrix(rect.centerX(),rect.bottom-60,(byte)1,(byte)1,"button/btn_7.png",this,-1);

			bitSell = ResourcesModel.getInstance().loadBitmap("gameequip/bitsell.png");
			
			tileW = 240;
			tileH = 180;
			
			// Buckets are filled only here. Later changes to the role's list are not picked up,
			// but a sold bucket is cleared.
			initEquipList();
			return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	
	@Override
	public boolean onTouch(float x, float y, int action) {
		// The exit button gets the touch first, and the scan stops at the first tile button that
		// takes it.
		if(!btnExit.onTouchEvent(x, y, action)){
			for(int i=0;i<btnList.length;i++){
				if(btnList[i].onTouchEvent(x, y, action)){
					break;
				}
			}
		}
		return true;
	}
	
	//初始化可出售物品列表
	private void initEquipList(){
		try {
			Vector<ItemEquip> listEquip = RoleModel.getInstance().getEquipList();
			ItemEquip equip;
			// Walking backwards leaves each bucket in the reverse of the role list's order.
			for(int i=listEquip.size()-1;i>=0;i--){
				equip = listEquip.elementAt(i);
				if(equip.isCanSell()){
					list[equip.getQuality()].addElement(equip);
				}
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	//背景
	private void onDrawBG(Drawer drawer, Paint paint){
		try {
			CommonUI.getInstance().onDrawFrameBG2(drawer, paint, Tool.string(R.string.btn_batch_sell), rect);
			CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectTop,8,8);
			CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectBody,8,8);
			btnExit.onDrawStr(drawer, paint, Tool.getResString(R.string.close), 24, 22, ColorConstant.btn_str_red);
		} catch (Exception e) {e.printStackTrace();}
	}
	//按钮绘制
	private void onDrawRect(Drawer drawer, Paint paint){
		try {
			// Tiles form a 2×2 grid with column i%2 and row i/2. For example, i=3 starts at
			// left+12+252 and top+10+180, and its far corner is 240 right and 180 down from there.
			for(int i=0;i<4;i++){
				onDrawRect(drawer, paint,btnList[i],list[i], rectBody.left+12+i%2*(tileW+12), rectBody.top+10+i/2*tileH,
						rectBody.left+12+i%2*(tileW+12)+tileW,rectBody.top+10+i/2*tileH+tileH,i);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	private void onDrawRect(Drawer drawer, Paint paint,ButtonImageMatrix button,Vector<ItemEquip> subList,int x,int y,int orx,int ory,int i){
		try {
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitSell, x, y,orx,30,30);
			// The sell button is centred on the tile 82 below its top, under the quality title and
			// count drawn at y+50.
			button.setRect(x+tileW/2, y+82, (byte)1, (byte)0);
			button.onDrawStr(drawer, paint, Tool.string(R.string.iteminfobtnstr7), 24, 22, ColorConstant.btn_str_blue);
			paint.setColor(EquipButton.colorList[i]);
			paint.setTextSize(20);
			drawer.drawTextAlign(titles[i]+subList.size(), x+tileW/2, y+50, paint);
		} catch (Exception e) {e.printStackTrace();}
	}

	//出售
	private void sell(Vector<ItemEquip> subList){
		try {
			// An empty bucket does nothing, so pressing a tile again after a sale changes nothing.
			if(subList.size()>0){
				ItemEquip[] items = new ItemEquip[subList.size()];
				int money=0;
				int qhjh = 0;
				// Each item is removed from the role as it is copied into items, while its price
				// and getQHJHAll value are summed. Both totals are credited only after the loop
				// completes.
				for(int i=0;i<items.length;i++){
					items[i] = subList.elementAt(i);
					//移除列表
					RoleModel.getInstance().removeItemEquip(items[i],false);
					money+=items[i].getPriceMoney();
					qhjh += items[i].getQHJHAll();
				}
				//金币增加
				RoleModel.getInstance().offectValueQH(qhjh, false);
				RoleModel.getInstance().offectMoney(money, true);
				// Clearing the bucket makes the tile show 0 and stops the same items from being
				// sold twice.
				subList.removeAllElements();
				//同步移除物品
				DataUpdata.getInstance().removeStrItem(items);
			}
		} catch (Exception e) {e.printStackTrace();}
	}

	
	@Override
	public void onRelease() {
		// After release the fields are null, so no draw, touch or button callback may follow.
		super.onRelease();
		rect = null;
		rectTop = null;
		rectBody = null;
		btnExit = null;
		btnList = null;
		titles = null;
		list = null;
		bitSell = null;
	}
}
