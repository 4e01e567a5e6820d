/*
 * Shows a given hero in a framed panel with its attributes, body image, ten equipment slots, and
 * name and fight-value strips. onInit fixes the slot rects once, shrinking slots 4 and up to 0.8
 * scale. onDraws draws each slot into those same rects, so drawing and hit testing share them.
 * Touches go to the exit button first and then to the slots. Tapping a filled slot opens
 * ItemInfoEquip, and the exit button closes the view.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 查看玩家
 */
public class RoleLookUI extends BaseUI implements ButtonOwnerLisener
{
	// 装备
	private RoleDataHero hero;
	private Rect rectbg;
	private Bitmap bitLift;
	private Bitmap bitRight;
	// 装备栏位
	private ItemEquip[] equipList;
	private ButtonBase[] btnList;
	
	private AttributeBaseUI attUI;			//属性
	private ButtonImageMatrix btnExit;
	
	public RoleLookUI(UIOwnerListener listener, RoleDataHero hero)
	{
		super(listener);
		this.hero = hero;
	}
	private String getName()
	{
		return "Lv."+hero.getLevel()+" "+hero.getName();
	}
	
	/**
	 * Slots with an id above 3 are drawn and hit-tested at the smaller 0.8 scale.
	 */
	private boolean isLittle(int id)
	{
		return id>3;
	}

	@Override
	public boolean onInit()
	{
		try
		{
			// Panel rect from Tool.rectBG for a 640 by 900 frame; the exit button is placed from
			// its top-right corner.
			rectbg = Tool.rectBG(640, 900);
			btnExit = new ButtonImageMatrix(rectbg.right,rectbg.top,
					(byte) 2, (byte) 1,
					"button/btn_exit.png",this,-1);
			bitLift = ResourcesModel.getInstance().loadBitmap(
					"gameequip/bit_left.png");			
			bitRight = ResourcesModel.getInstance().loadBitmap(
					"gameequip/bit_right.png");
			attUI = new AttributeBaseUI(this, hero);
			attUI.setIsMore(false);
			attUI.setIsBG(false);
			equipList = hero.getEquipList();
			// Slot positions below are hard-coded for ids 0 to 9, so the equipment list must have
			// at least ten entries.
			btnList = new ButtonBase[equipList.length];
			for(int i=0;i<btnList.length;i++)
			{
				btnList[i] = new ButtonBase(this, i);
			}
			// 对齐换装备的方式
			int csx = AppData.VIEW_WIDTH / 2 - 30 - 105;
			int csy = AppData.VIEW_HEIGHT - 170 - 53;
			csy -= 12;
			btnList[0].setRect(csx, csy, csx + 105, csy + 106);
			csx = AppData.VIEW_WIDTH / 2 + 30;
			btnList[1].setRect(csx, csy, csx + 105, csy + 106);
			// Slots 2 to 9 are each built from an earlier slot's rect, so these calls must stay in
			// this order after slots 0 and 1.
			btnList[2].setRect(btnList[0].rect, -165, -33);
			btnList[3].setRect(btnList[1].rect, 165, -33);
			btnList[4].setRect(btnList[2].rect, 0, -126);
			btnList[5].setRect(btnList[3].rect, 0, -126);
			btnList[6].setRect(btnList[4].rect, 0, -102);
			btnList[7].setRect(btnList[5].rect, 0, -102);
			btnList[8].setRect(btnList[6].rect, 0, -102);
			btnList[9].setRect(btnList[7].rect, 0, -102);
			//缩小
			int cx,cy;
			for(int i=0;i<btnList.length;i++)
			{
				cx = btnList[i].rect.centerX();
				cy = btnList[i].rect.centerY();
				if(isLittle(i))
				{
					// Shrinks around the centre to 0.8 of a 104x106 box. For example, a centre of
					// (200,300) gives (158,257)-(241,342) after truncation.
					btnList[i].rect.set(
						(int)(cx-52.0F*0.8F),
						(int)(cy-53.0F*0.8F),
						(int)(cx+52.0F*0.8F),
						(int)(cy+53.0F*0.8F));
				}
			}
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onRelease()
	{	
		super.onRelease();
		// Drops this view's references to the hero, bitmaps, buttons and attribute panel.
		hero = null;
		rectbg = null;
		attUI = null;
		equipList = null;
		btnList = null;
		btnExit = null;
		bitLift = null;
		bitRight = null;
	}
	private void onDrawBG(Drawer drawer, Paint paint)
	{
		try
		{
			CommonUI.getInstance().onDrawFrameBG1(drawer, paint, getName(), rectbg);
			attUI.onDraw(drawer, paint, 20, 30);
			btnExit.onDraw(drawer, paint);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawEquipList(Drawer drawer, Paint paint,
			Rect showRect, ItemEquip equip, boolean isNew, boolean isLittle)
	{
		try
		{
			if (equip == null)
			{
				// 此处为空，无装备
				EquipButton.getInstance()
						.onDrawEquipNull(drawer, paint, showRect,
								isLittle ? 0.8F : 1.0F);
			}
			else
			{
				EquipButton.getInstance().onDrawEquip(drawer, paint, equip,
						showRect, isLittle ? 0.8F : 1.0F);
			}
			if (isNew)
			{
				CommonUI.getInstance().onDrawSprNewFullCenter(drawer, paint,
						showRect.centerX(), showRect.centerY(), 0);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawEquipList(Drawer drawer, Paint paint,
			ItemEquip[] showEquip, boolean[] showisNew)
	{
		try
		{
			// 渲染人物装备栏
			for (int i = 0; i < showEquip.length; i++)
			{
				onDrawEquipList(drawer, paint, 
						btnList[i].rect, showEquip[i], showisNew[i], isLittle(i));
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**渲染信息条*/
	private void onDrawLine(Drawer drawer, Paint paint, Bitmap bit,
			int x, int y, String str, boolean isright)
	{
		try
		{
			paint.setTextSize(26);
			paint.setColor(Color.WHITE);
			// For a right strip, x is the right end: the bitmap starts 275 pixels left of x and
			// the text is right-aligned 10 pixels inside x. A left strip starts at x, with its
			// text 10 pixels in.
			drawer.drawBitmap(bit, x-(isright?275:0), y, paint);
			if (isright)
			{
				drawer.drawTextRight(str, x - 10, y + 34, paint);
			}
			else
			{
				drawer.drawText(str, x + 10, y + 34, paint);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint)
	{
		try
		{
			onDrawBG(drawer,paint);
			// The body image is drawn at the left edge, level with the top of slot 9.
			drawer.drawBitmap(hero.getBitBodyIcon(), 0, btnList[9].rect.top, paint);
			// hero.isNewList() is indexed by slot alongside equipList, so it needs at least as
			// many entries as equipList.
			onDrawEquipList(drawer, paint, equipList, hero.isNewList());
			onDrawLine(drawer, paint, bitLift, 0, 316,
					"Lv." + hero.getLevel() + " " + hero.getName(), false);
			onDrawLine(drawer, paint, bitRight, AppData.VIEW_WIDTH, 316,
					Tool.getResString(R.string.fight_value)+":" + hero.getFightValue(), true);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(float x, float y, int type)
	{
		// Slots are tested only when the exit button does not take the touch, and the first slot
		// that handles it ends the loop.
		if(!btnExit.onTouchEvent(x, y, type))
		{
			for (int i = 0; i < btnList.length; i++)
			{
				if (btnList[i].onTouchEvent(x, y, type))
				{
					break;
				}
			}
		}
		// Returns true for every touch, whether or not any button took it.
		return true;
	}
	
	@Override
	public void callButtonEvent(int id)
	{
		if(id == -1)
		{
			exit();
		}
		else
		{
			// Tapping an empty slot does nothing; a filled slot opens its details with this view
			// as the owner.
			if(equipList[id] != null)
			{
				setUI(new ItemInfoEquip(this, hero, equipList[id]));
			}
		}
	}
}
