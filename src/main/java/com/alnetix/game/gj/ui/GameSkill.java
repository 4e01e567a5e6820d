/*
 * Shows the hero's skill slots as a vertically scrollable list. The player can move a skill up one
 * slot or open a skill-replacement screen. onInit loads bitmaps, builds one list button and one
 * row-body button per slot, and sets the scroll range. onLogic advances the scroll offset, onDraws
 * paints the background and then the clipped rows at that offset, and onTouch sends input to
 * scrolling first and to buttons second. Drawing resets the row-body button rects every frame, so
 * hit areas follow what was last drawn, and button presses reach callButtonEvent, which edits
 * skillList in place or hands it to SkillListUIHero.
 */
package com.alnetix.game.gj.ui;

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
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.ui.skill.SkillListUIHero;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

/**
 * 技能界面
 * */
public class GameSkill extends BaseUI implements ButtonOwnerLisener
{
	private UITitle uiTitle;										//标题	
	//底部
	private ButtonImageMatrix btnSkillChange;						//技能设置按钮
	private Bitmap bitBG;
	private Bitmap bitBGT;
	//技能列表
	private RoleDataHero user;
	/**
	 * Array returned by user.getSkillList(). callButtonEvent swaps its entries in place, and a
	 * null entry is drawn as an empty slot.
	 */
	private SkillDto[] skillList;									//技能列表
	private Bitmap bitSkillBG;
	private Bitmap bitSkillSX;
	private Bitmap bitSkillLockBG;
	private Bitmap bitLock;
	//list
	private Rect rectList;
	private ButtonImageMatrix[] btnList;
	private ButtonBase[] btnBodyList;								//身体按钮
	private String[] lockText;
	private int lineW;
	private int lineH;
	private byte lineDis;											//间距
	/**
	 * Holds the list's vertical scroll offset; its minimum is set in onInit and it advances in
	 * onLogic.
	 */
	private OffPoint offPoint;
	private int topBut;
	private byte btnDis;
	private int color;
	private int colorAlertOpen;
	private int colorAlertLock;
	
	public GameSkill(UIOwnerListener listener)
	{
		super(listener);
	}
	@Override
	public boolean onInit()
	{
		try
		{
			uiTitle = new UITitle(1);
			bitBG = ResourcesModel.getInstance().loadBitmap("gameskill/bg.png");
			bitBGT = ResourcesModel.getInstance().loadBitmap("gameskill/bgt.png");
			bitSkillSX = ResourcesModel.getInstance().loadBitmap("gameskill/skillsx.png");
			bitSkillBG = ResourcesModel.getInstance().loadBitmap("gameskill/skillbg1.png");
			bitSkillLockBG = ResourcesModel.getInstance().loadBitmap("gameskill/skillbg0.png");
			bitLock = ResourcesModel.getInstance().loadBitmap("gameskill/lock.png");
			lineW = bitSkillBG.getWidth();
			lineH = bitSkillBG.getHeight();
			color = Color.rgb(0, 218, 255);
			colorAlertOpen = Color.GREEN;
			colorAlertLock = Color.rgb(65, 180, 212);
			//数据
			user = RoleModel.getInstance().getRoleUser();
			skillList = user.getSkillList();
			lockText = new String[skillList.length];
			for(int i=0;i<lockText.length;i++)
			{
				// Each message puts the slot's opening level in place of "#", so
				// GameData.skillOpenLevel needs at least as many entries as skillList.
				lockText[i] = Tool.getResString(R.string.alert_skill_lock).replace("#", String.valueOf(GameData.skillOpenLevel[i]));
			}
			//按钮设置
			topBut = GameInfo.getInstance().getMenuTop()-CommonUI.getInstance().getBtnBGH();
			btnDis = 8;
			btnSkillChange = new ButtonImageMatrix(
					AppData.VIEW_WIDTH/2,GameInfo.getInstance().getMenuTop()-btnDis,
					(byte) 1,(byte) 2,"button/btn_5.png",this,100);
			btnList = new ButtonImageMatrix[skillList.length];
			btnBodyList = new ButtonBase[skillList.length];
			for(int i=0;i<btnList.length;i++)
			{
				// List buttons start just outside the view, so they cannot be hit until
				// onDrawListBody places one beside a drawn skill. Slot 0 uses a different image
				// from the others.
				btnList[i] = new ButtonImageMatrix(
						AppData.VIEW_WIDTH+10,AppData.VIEW_HEIGHT+10,
						(byte) 0,(byte) 0,
						i==0?"gameskill/btnList0.png":"gameskill/btnList1.png",this,i);
				// Body button ids start at 10 so callButtonEvent can tell them from list button
				// ids 0..length-1; this needs at most 10 skills.
				btnBodyList[i] = new ButtonBase(this,i+10);
			}
			lineDis = 14;
			// The box is the row bitmap width plus lineDis on each side, centred, and runs from y
			// 200 to 20 pixels above the gap over the change button, so btnSkillChange must be
			// built first.
			rectList = new Rect((AppData.VIEW_WIDTH - lineW)/2-lineDis,
					200,
					(AppData.VIEW_WIDTH + lineW)/2+lineDis,
					btnSkillChange.rect.top-btnDis-20);
			offPoint = new OffPoint();
			// Minimum offset is the visible height (box minus lineDis top and bottom) minus the
			// content height (n rows of lineH with lineDis between them). For example, a 600-pixel
			// box with lineDis 14, lineH 150 and 5 rows gives 600-28-820+14 = -234, letting the
			// list scroll up 234 pixels.
			offPoint.setOffMin(rectList.height()-(lineDis*2)-btnList.length*(lineH+lineDis)+lineDis);
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	private void onDrawBG(Drawer drawer, Paint paint,int uiY)
	{
		try
		{
			uiTitle.onDraw(drawer, paint, 32);	
			drawer.drawBitmap(bitBGT, 0, uiY, paint);
			// The body background is stretched from 25 pixels below uiY down to the same bottom
			// edge that rectList uses.
			drawer.drawBitmap(bitBG, 0, uiY+25, AppData.VIEW_WIDTH, btnSkillChange.rect.top-btnDis-uiY-25, paint);
			paint.setTextSize(34);
			paint.setColor(color);
			drawer.drawTextAlign(Tool.getResString(R.string.title_skill_curr), AppData.VIEW_WIDTH/2, rectList.top-20, paint);
			//按钮在下面
			CommonUI.getInstance().fillRoundUI(drawer, paint, rectList);
			CommonUI.getInstance().onDrawBtnBG(drawer, paint, topBut);
			btnSkillChange.onDraw(drawer, paint, Tool.getResString(R.string.btn_skill_change),24,22);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawList(Drawer drawer,Paint paint,
			Rect showRect,SkillDto[] showSkill,int offY)
	{
		try
		{
			// Rows are clipped to the list box inset by lineDis at top and bottom, so rows
			// scrolled past either edge are cut. resetClip sits outside the try, so the clip is
			// restored even if a row throws.
			drawer.clipRect(rectList.left,rectList.top+lineDis,rectList.right,rectList.bottom-lineDis,Region.Op.REPLACE);
			for(int i=0;i<showSkill.length;i++)
			{
				// Row i starts at top + lineDis + offY + i*(lineH+lineDis). With top 200, lineDis
				// 14, lineH 150 and offY 0, row 2 spans y 542 to 692.
				onDrawListBody(drawer,paint,
						showSkill[i],
						showRect.left+lineDis,
						showRect.top+lineDis+offY+i*(lineH+lineDis),
						showRect.right-lineDis,
						showRect.top+lineDis+offY+i*(lineH+lineDis)+lineH,
						i);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		Tool.resetClip(drawer);
	}
	private void onDrawListBody(Drawer drawer,Paint paint,
			SkillDto skill,
			int minX,
			int minY,
			int maxX,
			int maxY,
			int id)
	{
		try
		{
			// Clearing the body rect first means only an empty, unlocked slot gets a tap area this
			// frame; filled and locked rows keep it at zero size.
			btnBodyList[id].setRect(0, 0, 0, 0);
			if(skill != null)
			{
				//背景
				drawer.drawBitmap(bitSkillBG, minX, minY, paint);
				//技能信息
				drawer.drawBitmap(skill.getIcon(), minX+17, minY+20, paint);
				//基本信息
				paint.setColor(Color.WHITE);
				paint.setTextSize(20);
				drawer.drawText(skill.getName(), minX+112, minY+42, paint);
				paint.setColor(color);
				drawer.drawTextRight(Tool.getResString(R.string.alert_skill_cost_mp)+skill.getCostMp(), maxX-108, minY+42, paint);
				//技能描述
				RectTextInfo.getInstance().onDraw(
						skill.getDesc(),drawer, paint, 
						minX+112, minY+62, 
						maxX-108, maxY-20, 0, 4);
				//序号
				drawer.drawBitmap(bitSkillSX, minX-10, minY-10, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(20);
				drawer.drawTextAlign(String.valueOf(id+1), minX+12, minY+18, paint);
				
				// The move-up button is re-anchored at the row's right edge every frame, so its
				// hit area scrolls with the row.
				btnList[id].setRect(maxX, minY,
						(byte) 2, (byte) 0);
				btnList[id].onDraw(drawer, paint);
			}
			else
			{
				//技能为空
				onDrawListBodyNull(drawer,paint,
						skill,minX,minY,maxX,maxY,id);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawListBodyNull(Drawer drawer,Paint paint,
			SkillDto skill,int minX,int minY,int maxX,int maxY,int id)
	{
		try
		{
			//技能为空
			drawer.drawBitmap(bitSkillLockBG, minX, minY, paint);
			// The slot is locked while the hero's level is below its opening level. At or above
			// that level, the row shows the open prompt and becomes tappable.
			if(user.getLevel()<GameData.skillOpenLevel[id])
			{
				//未达到开启等级
				drawer.drawBitmap(bitLock, minX, minY, paint);
				paint.setTextSize(20);
				paint.setColor(colorAlertLock);
				drawer.drawTextAlign(lockText[id], 
						minX+(maxX-minX)/2, 
						minY+lineH/2+10, paint);
			}
			else
			{
				//可以开启技能网格
				paint.setTextSize(20);
				paint.setColor(colorAlertOpen);
				drawer.drawTextAlign(Tool.getResString(R.string.alert_skill_open), 
						minX+(maxX-minX)/2, 
						minY+lineH/2+10, paint);
				// Giving the body button the row's bounds is what lets a tap on an open empty slot
				// reach callButtonEvent with an id of 10 or more.
				btnBodyList[id].setRect(minX, minY, maxX, maxY);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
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
		onDrawBG(drawer,paint,130);
		onDrawList(drawer,paint,rectList,skillList,offPoint.getOffY());
	}
	@Override
	public boolean onTouch(float x, float y, int type)
	{
		try
		{
			// Scroll handling runs first. When it reports a drag, every button's pressed state is
			// cleared, so lifting the finger after a drag does not fire a button.
			if(offPoint.onTouchMoveV((int)x, (int)y, type, rectList.top, rectList.bottom))
			{
				//拖动，取消按钮
				for(int i=0;i<btnList.length;i++)
				{
					btnList[i].setDown(false);
				}
				for(int i=0;i<btnBodyList.length;i++)
				{
					btnBodyList[i].setDown(false);
				}
				return true;
			}
			if(btnSkillChange.onTouchEvent(x, y, type))
			{
				return true;
			}
			// List and body buttons are tested only when the touch lies inside the list box, so
			// parts of rows scrolled under the clip cannot be pressed.
			for(int i=0;i<btnList.length && rectList.contains((int)x, (int)y);i++)
			{
				if(btnList[i].onTouchEvent(x, y, type))
				{
					return true;
				}
			}
			for(int i=0;i<btnBodyList.length && rectList.contains((int)x, (int)y);i++)
			{
				if(btnBodyList[i].onTouchEvent(x, y, type))
				{
					return true;
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void callButtonEvent(int id)
	{
		try
		{
			// Ids below skillList.length come from move-up buttons. Every other id, meaning the
			// body buttons and btnSkillChange with id 100, opens the replacement screen.
			if(id<skillList.length)
			{
				if(skillList[id] != null)
				{
					//与上一个技能交换位置
					SkillDto skill = skillList[id];
					// Swaps the pressed skill with the one in the slot above it, then calls
					// user.updataStr() after the change.
					skillList[id] = skillList[id-1];
					skillList[id-1] = skill;
					user.updataStr();
				}
			}
			else
			{
				//技能替换
				setUI(new SkillListUIHero(this,user,skillList));
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
