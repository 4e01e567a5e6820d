/*
 * Lists the player's items whose type is 41, 42, 43 or 44 in a bag grid, and passes the
 * OtherSelectListener given at construction straight to BagInfoOhter. onInit must run before
 * drawing or touch: it lays out the frame, hint strip and list area, filters RoleModel's item list
 * into itemList and hands it to the grid. onLogic forwards to the grid each tick. onRelease clears
 * every field, so the UI cannot be drawn, ticked or touched after release.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.ui.bag.BagInfoOhter;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 物品使用--其他物品选择
 */

public class OtherSelect extends BaseUI implements ButtonOwnerLisener{
	//范围
	private Rect rect;
	//关闭按钮
	private ButtonImageMatrix btnExit;
	//顶部
	private Rect rectTop;
	
	//使用范围
	private Rect rectBody;
	//背包
	private BagInfoOhter bagInfo;
	
	/**
	 * Holds the same item objects as RoleModel's list, built once in onInit, so items added to
	 * that list later do not appear.
	 */
	private Vector<ItemOther> itemList;
	
	/**
	 * Handed to BagInfoOhter in onInit; this class never calls it itself.
	 */
	private OtherSelectListener listener;
	
	public OtherSelect(UIOwnerListener owner,OtherSelectListener listener) {
		super(owner);
		this.listener=listener;
	}
	
	//绘制顶部提示
	private void onDrawAlert(Drawer g,Paint paint){
		try {
			paint.setTextSize(22);
			paint.setColor(Color.rgb(33, 227, 8));
			g.drawTextAlign(Tool.string(R.string.xqalert1), 
					rectTop.centerX(), rectTop.top+28, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//绘制背景
	private void onDrawBG(Drawer g, Paint paint) {
		try {
			//底框
			CommonUI.getInstance().onDrawFrameBG2(g, paint, Tool.string(R.string.bssx), rect);		
			
			//顶部影响的范围
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectTop,8,8);
			
			//下面物品列表
			CommonUI.getInstance().fillRoundUIFull(g,paint, rectBody,8,8);

			//关闭按钮
			btnExit.onDraw(g, paint);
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
		}
	}
	
	

	@Override
	public void onDraws(Drawer g, Paint paint) {
		// The hint is drawn last, so it sits above the background and grid.
		onDrawBG(g, paint);
		//其他物品
		bagInfo.onDraw(g, paint);
		//说明文字
		onDrawAlert(g, paint);
	}
	

	@Override
	public boolean onInit() {
		try {
			//底框
			this.rect=Tool.rectBG(560, 690);
			// 关闭按钮
			btnExit = new ButtonImageMatrix(
					rect.right, rect.top, 
					(byte) 1, (byte) 1,
					"button/btn_exit.png",
					this, -1);
			
			//影响的范围
			this.rectTop=new Rect(this.rect.left+30, this.rect.top+46,
					this.rect.right-30, this.rect.top+46+40);
			
			//使用的范围
			this.rectBody=new Rect(this.rect.left+30, this.rectTop.bottom+24,
					this.rect.right-30, this.rect.bottom-56);
			
			//其他物品
			itemList=new Vector<ItemOther>();
			Vector<ItemOther> list=RoleModel.getInstance().getItemList();
			int size1=list.size();
			ItemOther other;
			// The filter keeps items in list order; if none match, the grid is still built with an
			// empty list.
			for(int i=0;i<size1;i++){
				other=list.elementAt(i);
				//只保留类型41~44的物品
				if(other.getType()==41||other.getType()==42||
						other.getType()==43||other.getType()==44){
					this.itemList.addElement(other);
				}
			}
			// This local rect shadows the field; it insets the grid 8 px left and right and 4 px
			// top and bottom inside rectBody.
			Rect rect=new Rect(rectBody.left+8,rectBody.top+4,
					rectBody.right-8,rectBody.bottom-4);
			//其他物品
			bagInfo=new BagInfoOhter(listener,rect,
					rect.left,rect.top,5,4,24);
			bagInfo.setItemList(itemList, (byte) 1);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onLogic() {
		bagInfo.onLogic();
	}

	@Override
	public void onRelease() {
		// super runs first, then every field is nulled, so onDraws, onLogic or onTouch after this
		// would hit nulls.
		super.onRelease();
		
		listener=null;
		
		rect=null;
		//顶部
		rectTop=null;

		//使用范围
		rectBody=null;
		//关闭
		btnExit=null;
		
		itemList=null;	
		//背包
		bagInfo=null;
	}
	
	@Override
	public boolean onTouch(float x, float y, int action) {
		if(btnExit.onTouchEvent(x, y, action))return true;
		// Passes the touch to the grid as ints; either result leads to true, as does the final
		// return.
		if(!bagInfo.isTouch((int)x, (int)y, action))return true;
		return true;
	}
}
