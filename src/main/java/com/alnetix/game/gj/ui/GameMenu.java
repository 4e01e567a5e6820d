/*
 * Draws the bottom menu bar over a full-screen background and routes each button press to a menu
 * switch in GameInfo. Each entry of MENU_TYPES becomes one button whose id and image suffix are
 * its menu type. After the buttons are drawn, badges are added on the bag button when the bag is
 * full and on the equip button when new equipment exists.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

public class GameMenu extends BaseUI implements ButtonOwnerLisener
{
	/**
	 * Menu ids passed to GameInfo.gotoMenuUI; only the first six appear in the bar.
	 */
	public static final byte MENU_MAIN=0;
	public static final byte MENU_FIGHT=1;
	public static final byte MENU_EQUIP=2;
	public static final byte MENU_BAG=3;
	public static final byte MENU_SKILL=4;
	public static final byte MENU_SOLDIER=5;
	public static final byte MENU_MAP=6;
	public static final byte MENU_SHOP=7;
	public static final byte MENU_ARENA=8;
	public static final byte MENU_MAX=9;
	/**
	 * Order sets the left-to-right position of the buttons in the bar.
	 */
	private static final byte[] MENU_TYPES={
		MENU_MAIN,MENU_FIGHT,MENU_EQUIP,MENU_BAG,MENU_SKILL,MENU_SOLDIER
	};
	private Bitmap bitBG;
	private Bitmap bitBtnBG;
	private ButtonImageMatrix[] btnList;
	private int bgH;
	@Override
	public boolean onInit()
	{
		try
		{
			bitBG=ResourcesModel.getInstance().loadBitmap("public/back.jpg");
			bitBtnBG=ResourcesModel.getInstance().loadBitmap("gamemenu/menu_btn_bg.jpg");
			bgH=bitBtnBG.getHeight();
			// The width is split into equal slots, and each button is centred in its slot; for
			// example, 640/6 = 106 gives centres 53, 159, and so on.
			int offX=AppData.VIEW_WIDTH/MENU_TYPES.length;
			// Vertical centre of the bottom strip.
			int offY=AppData.VIEW_HEIGHT-bitBtnBG.getHeight()/2;
			btnList=new ButtonImageMatrix[MENU_TYPES.length];
			for(int i=0;i<btnList.length;i++)
			{
				btnList[i]=new ButtonImageMatrix(
						offX*i+offX/2, 
						offY, 
						(byte)1, 
						(byte)1, 
						"gamemenu/menu_btn_"+MENU_TYPES[i]+".png", 
						this, MENU_TYPES[i]);
				btnList[i].setScaleDown();
			}
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public int getHeight()
	{
		return bgH;
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint)
	{
		try
		{
			if(bitBG!=null)
			{
				drawer.drawBitmapCenter(bitBG, AppData.VIEW_WIDTH/2, AppData.VIEW_HEIGHT/2, paint);
			}
			drawer.drawBitmap(bitBtnBG, 0.0F, AppData.VIEW_HEIGHT-bgH, paint);
			for(int i=0;i<btnList.length;i++)
			{
				btnList[i].onDraw(drawer, paint);
			}
			// Drawn in a second pass so the badges sit on top of every button.
			for(int i=0;i<btnList.length;i++)
			{
				onDrawOther(drawer, paint,btnList[i].rect,btnList[i].type);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Only bag and equip get a badge; the last argument selects which badge is drawn.
	 */
	private void onDrawOther(Drawer drawer, Paint paint,Rect rect,int type)
	{
		switch(type)
		{
			case MENU_BAG:
				if(RoleModel.getInstance().isBagMax())
				{
					CommonUI.getInstance().onDrawSprNewFullRightTop(drawer, paint, rect.right, rect.top,1);
				}
				break;
			case MENU_EQUIP:
				if(RoleModel.getInstance().isNewEquip)
					CommonUI.getInstance().onDrawSprNewFullRightTop(drawer, paint, rect.right, rect.top,0);
				break;
		}
	}
	@Override
	public boolean onTouch(float x, float y, int type)
	{
		// The first button that consumes the touch ends the search.
		for(int i=0;i<btnList.length;i++)
		{
			if(btnList[i].onTouchEvent(x, y, type))
			{
				return true;
			}
		}
		return false;
	}
	@Override
	public void callButtonEvent(int index)
	{
		// The button id is the menu type itself, so it is passed straight through.
		GameInfo.getInstance().gotoMenuUI(index);
	}
	public GameMenu(UIOwnerListener parent)
	{
		super(parent);
	}
}
