/*
 * Loads one background and three title-style bitmaps once, then draws the background and the
 * chosen style at the same point, centred horizontally on x and raised 4 pixels above y.
 */
package com.alnetix.game.gj.ui.fight;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 游戏战斗的标题
 */
public class FightTitle {
	private Bitmap[] bits;//标题样式
	private Bitmap bitBG;//背景
	private int offW;
	
	public FightTitle(){
		bitBG = ResourcesModel.getInstance().loadBitmap("gamefight/title_bg.png");
		bits = new Bitmap[3];
		for(int i=0;i<bits.length;i++){
			bits[i] = ResourcesModel.getInstance().loadBitmap("gamefight/title_"+i+".png");
		}
		offW = bitBG.getWidth()/2;
	}
	
	public void onDraw(Drawer g,Paint p,int index,int x,int y){
		try{
			g.drawBitmap(bitBG,x-offW, y-4, p);
			// index must be 0 to 2; any other value throws here and is caught, so only the
			// background shows.
			g.drawBitmap(bits[index],x-offW, y-4, p);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
