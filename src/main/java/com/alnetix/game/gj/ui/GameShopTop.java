/*
 * Draws the shop's title strip: a background loaded once in the constructor, then level, gold and
 * gems read from RoleModel and the VIP badge, at fixed x positions offset from the given top.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;

/**
 * 顶部装饰
 */
public class GameShopTop {
	//顶部背景
	private Bitmap bitTopBG;
	public GameShopTop(){
		bitTopBG = ResourcesModel.getInstance().loadBitmap("gameshop/titlebg.png");
	}
	
	public void onDraw(Drawer d,Paint p,int top){
		try {
			d.drawBitmap(bitTopBG, 0, top, p);
			
			// Values are read on every call, so purchases show in the strip on the next frame.
			CommonNum.getInstance().onDrawMoney(d, p, 92,top+22,RoleModel.getInstance().getLevel());
			CommonNum.getInstance().onDrawMoney(d, p, 206,top+22,RoleModel.getInstance().getMoney());
			CommonNum.getInstance().onDrawZi(d, p, 400,top+22,RoleModel.getInstance().getGEM());
			
			VipUI.getInstance().onDraw(d, p, 496, top+15);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
