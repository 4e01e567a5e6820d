/*
 * Shows a scrollable list of the maps unlocked so far, one row per map with a boss button and a
 * map button, followed by a marker row and a button that buys extra boss challenges. onInit loads
 * the bitmaps and builds one boss button and one map button for every entry in MapModel's list.
 * onDraws draws the frame, then draws the rows clipped to rectbg and shifted by offPoint's
 * vertical offset, which onLogic advances. onTouch checks drag-scrolling first, then the buy
 * button, then the row buttons. callButtonEvent decodes the button id: -1 opens the buy dialog,
 * 0..999 fights that map's boss, and 1000 and up selects that map and fights there.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

@SuppressLint("WrongCall") 
public class GameMap extends BaseUI implements ButtonOwnerLisener
{
	private Bitmap bitBG0;
	private Bitmap bitBG1;
	private Bitmap bitName;
	private Bitmap bitLine;
	private Bitmap bitIcon0;

	private Bitmap bitFontGJ;
	private Bitmap bitFontNew;
	/**
	 * Row pitch: the height of the row background plus a 10 px gap.
	 */
	private int lineH;
	
	private UITitle uiTitle;
	private Rect rectbg;
	private ButtonImageMatrix[] btnListBoss;
	private ButtonImageMatrix[] btnListMap;
	/**
	 * Button pressed by the last touch, so a drag that turns into scrolling can release it.
	 */
	private ButtonImageMatrix currBtn;
	private Vector<MapDto> mapList;
	private OffPoint offPoint;
	private MapModel mapModel;
	private ButtonImageMatrix btnCount;
	
	private String alert1;
	private String alert2;
	/**
	 * Set by onInit and cleared after the first list draw, so that draw's one-off scroll step
	 * happens only once.
	 */
	private boolean isInit;
	public GameMap(UIOwnerListener parent)
	{
		super(parent);
	}
	@Override
	public boolean onInit()
	{
		try
		{
			mapModel=MapModel.getInstance();
			uiTitle=new UITitle(5);
			// The list panel is inset 28 px at each side and 112 px from the top, and leaves 198
			// px at the bottom for the challenge count and buy button.
			rectbg=new Rect(28, 112, 
					AppData.VIEW_WIDTH-28, 
					AppData.VIEW_HEIGHT-198);
			bitBG0 = ResourcesModel.getInstance().loadBitmap("gamemap/bg0.png");
			bitBG1 = ResourcesModel.getInstance().loadBitmap("gamemap/bg1.png");
			bitName = ResourcesModel.getInstance().loadBitmap("gamemap/bitname.png");
			bitLine = ResourcesModel.getInstance().loadBitmap("gamemap/bgline.png");
			bitIcon0 = ResourcesModel.getInstance().loadBitmap("gamemap/icon0.png");
			bitFontGJ = ResourcesModel.getInstance().loadBitmap("gamemap/font0.png");
			bitFontNew = ResourcesModel.getInstance().loadBitmap("gamemap/font1.png");
			lineH=bitBG0.getHeight()+10;
			mapList=mapModel.getMapList();
			// Both arrays cover the whole map list, but only the unlocked rows are ever placed and
			// drawn.
			btnListBoss=new ButtonImageMatrix[mapList.size()];
			btnListMap=new ButtonImageMatrix[mapList.size()];
			for(int i=0;i<btnListBoss.length;i++)
			{
				btnListBoss[i]=new ButtonImageMatrix("gamemap/btn_boss.png",
						this, i);
				// Map button ids are offset by 1000 so callButtonEvent can tell them from boss ids
				// 0..n-1; this holds only while there are fewer than 1000 maps.
				btnListMap[i]=new ButtonImageMatrix("map/"+mapList.elementAt(i).getIcon()+".jpg",
						this, i+1000);
				// Real positions are set each frame by the row drawing.
				btnListBoss[i].setRect(-1,-1,-1,-1);
				btnListMap[i].setRect(-1,-1,-1,-1);
				btnListMap[i].setScaleDown(1.02F);
			}
			offPoint=new OffPoint();
			
			// Id -1 routes this button to the buy-challenge dialog in callButtonEvent.
			btnCount=new ButtonImageMatrix(rectbg.centerX()+20, 
					rectbg.bottom+36,(byte)0,(byte)1,
					"button/btn_6.png", this, -1);
			btnCount.setScaleNone(0.7F);
			btnCount.setScaleDown(0.6F);
			// Chosen once at init: bossalert3 when the map limit is reached, else bossalert1;
			// shown on the marker row.
			alert1=Tool.string(
					MapModel.getInstance().isMapMax()?R.string.bossalert3:R.string.bossalert1);
			alert2=Tool.string(R.string.bossalert2);
			isInit=true;
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onLogic()
	{
		super.onLogic();
		offPoint.onLogic();
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint)
	{
		onDrawBG(drawer, paint);
		// Passes the number of unlocked rows: currIndex 2 gives rows 0, 1 and 2.
		onDrawMap(drawer, paint, 
				rectbg, btnListBoss, btnListMap,
				mapModel.getMapList(), 
				mapModel.getCurrMap(),
				mapModel.getCurrIndex()+1, 
				offPoint.getOffY());
	}
	private void onDrawBG(Drawer drawer, Paint paint)
	{
		try
		{
			uiTitle.onDraw(drawer, paint);
			CommonUI.getInstance().fillRoundUI(drawer, paint, rectbg);
			paint.setTextSize(20);
			paint.setColor(Color.WHITE);
			// Example: with 10 maps and currIndex 3, the text reports 4 opened and appends 6
			// unopened; when the last map is open, nothing is appended.
			String mapOpenText=Tool.string(R.string.map_open)
					.replaceAll("#", String.valueOf(mapModel.getCurrIndex()+1));
			if(mapModel.getCurrIndex()<(mapList.size()-1))
			{
				mapOpenText+=","+(mapList.size()-1-mapModel.getCurrIndex())
			+Tool.string(R.string.map_unopen);
			}
			drawer.drawTextAlign(mapOpenText, AppData.VIEW_WIDTH/2, rectbg.top-6, paint);
			paint.setColor(Color.BLACK);
			// Appends the player's remaining boss-challenge count to the label.
			drawer.drawText(alert2+RoleModel.getInstance().getCountBoss(), 
				rectbg.left+10,rectbg.bottom+44, paint);
			btnCount.onDrawStr(drawer, paint, 
					Tool.string(R.string.buycount), 16, 14, Color.BLACK);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Marker row drawn just below the last unlocked map, with the icon 84 px in and alert1 beside
	 * it.
	 */
	private void onDrawLine(Drawer drawer, Paint paint, int x, int y)
	{
		try
		{
			drawer.drawBitmap(bitLine, x, y, paint);
			drawer.drawBitmap(bitIcon0, x+84, y, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(22);
			drawer.drawText(alert1, x+84+40, y+40, paint);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawMap(Drawer drawer, Paint paint, Rect rect, 
			ButtonImageMatrix[] listBoss, ButtonImageMatrix[] listMap,
			Vector<MapDto> list, MapDto currDto,
			int currIndex, int offY)
	{
		try
		{
			// Clipped 6 px inside the panel's top and bottom; row i sits at top+6+offY+lineH*i.
			drawer.clipRect(rect.left, rect.top+6, rect.right, rect.bottom-6, Region.Op.REPLACE);
			// Here currIndex is the row count, so only the last drawn row is flagged as new.
			for(int i=0;i<currIndex;i++)
			{
				onDrawMap(drawer, paint, listBoss[i], listMap[i], rect.left+16, rect.top+6+offY+lineH*i, rect.right-10, list.elementAt(i), 
						currDto,i==currIndex-1);
			}
			onDrawLine(drawer, paint, rect.left+16, rect.top+6+offY+lineH*currIndex);
			// Lowest scroll offset, so all rows plus the marker fit; e.g. a height of 500 with
			// lineH 150 and 4 rows gives 500-12-600-64 = -176.
			offPoint.setOffMin(rect.height()-12-lineH*currIndex-64);
			if(isInit)
			{
				// On the first frame only, the no-argument setOffMin is called after the bound
				// above is set.
				offPoint.setOffMin();
				isInit=false;
			}
		}catch(Exception w)
		{
			w.printStackTrace();
		}
		// Outside the try block, so the clip is reset even when drawing throws.
		Tool.resetClip(drawer);
	}
	/**
	 * Draws one row: the highlighted background for the current map, the boss button 80 px in, the
	 * map button 165 px in, then the name and enemy level centred 277 px right of the map button.
	 */
	private void onDrawMap(Drawer drawer, Paint paint, 
			ButtonImageMatrix btn, ButtonImageMatrix btnMap,
			int left, int top,int right,MapDto mapDto,MapDto currDto,boolean isNew)
	{
		try
		{
			drawer.drawBitmap(mapDto==currDto?bitBG1:bitBG0, left, top, paint);
			btn.setRect(80+left, top, (byte)1,(byte)0);
			btn.onDraw(drawer, paint);
			btnMap.setRect(165+left, top+14, (byte)0,(byte)0);
			btnMap.onDraw(drawer, paint);
			drawer.drawBitmap(bitName, btnMap.rect.left+170, btnMap.rect.top, paint);
			// The current-map label wins over the new label when the newest row is also the
			// current map.
			if(mapDto==currDto)
			{
				drawer.drawBitmap(bitFontGJ, btnMap.rect.left+4, btnMap.rect.bottom-36, paint);
			}
			else if(isNew)
			{
				drawer.drawBitmap(bitFontNew, btnMap.rect.left+4, btnMap.rect.bottom-40, paint);
			}
			paint.setColor(Color.WHITE);
			paint.setTextSize(28);
			drawer.drawTextAlign(mapDto.getName(), btnMap.rect.left+170+107, btnMap.rect.top+35, paint);
			paint.setColor(Color.rgb(193, 170, 107));
			paint.setTextSize(20);
			drawer.drawTextAlign(Tool.string(R.string.enemylevel)+" Lv."+mapDto.getEnemyLevel(), btnMap.rect.left+170+107, btnMap.rect.top+66, paint);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public boolean onTouch(float x, float y, int type)
	{
		// Scrolling takes priority, and the pressed button is released so a drag never fires it.
		if(offPoint.onTouchMoveV((int)x, (int)y, type, 
				rectbg.left, rectbg.top, rectbg.right, rectbg.bottom))
		{
			if(currBtn!=null)
			{
				currBtn.setDown(false);
				currBtn=null;
			}
			return true;
		}
		if(btnCount.onTouchEvent(x, y, type))
		{
			return true;
		}
		// Row buttons are tested only inside the panel, because rows scrolled past the clip keep
		// their last drawn rects.
		if(rectbg.contains((int)x, (int)y))
		{
			for(int i=0;i<btnListBoss.length;i++)
			{
				if(btnListBoss[i].onTouchEvent(x, y, type))
				{
					currBtn=btnListBoss[i];
					return true;
				}
			}
			for(int i=0;i<btnListMap.length;i++)
			{
				if(btnListMap[i].onTouchEvent(x, y, type))
				{
					currBtn=btnListMap[i];
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public void callButtonEvent(int index)
	{
		if(index==-1)
		{
			// The right button confirms the purchase; the left one does nothing.
			AlertButtonTwo.getInstance().addText(
					Tool.string(R.string.buytiaozhancount),
					Tool.getResString(R.string.tiaozhanxh1).replaceAll("#", getBuyNum()+GameData.resYB),
					Tool.getResString(R.string.cancel),
					Tool.getResString(R.string.ok),
					new DialogButtonListener()
					{
						@Override
						public void callBackLeft()
						{}
						@Override
						public void callBackRight()
						{
							dealBuyNum();
						}
					});
		}
		else if(index>=1000)
		{
			// Strips the offset: id 1003 selects map 3.
			mapModel.setCurrMap(index-1000);
			GameInfo.getInstance().gotoMenuUI(GameMenu.MENU_FIGHT);
		}
		else if(index>=0 && index<1000)
		{
			FightModel.getInstance().setFightBoss(mapList.elementAt(index));
			GameInfo.getInstance().gotoMenuUI(GameMenu.MENU_FIGHT);
		}
	}
	/**
	 * Fixed price, used both in the dialog text and for the charge.
	 */
	private int getBuyNum()
	{
		return 50;
	}
	private void dealBuyNum()
	{
		try
		{
			// Deducts the gems and adds one challenge only when affordable; otherwise it opens the
			// pay screen.
			if(RoleModel.getInstance().isYBGou(getBuyNum()))
			{
				RoleModel.getInstance().offectGEM(-getBuyNum());
				RoleModel.getInstance().offectCountBoss(1);
				AlertGame.getInstance().addText(Tool.string(R.string.buysucceed));
			}
			else
			{
				GameInfo.getInstance().checkPayUI();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
