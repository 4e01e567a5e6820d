/*
 * Arena home screen. onInit loads the images, lays out the tab row, the player's rank panel, the
 * opponent list and the bottom bar, and reads the player and the opponent list from RoleModel.
 * onDraws paints these parts back to front each frame. The player's panel and each opponent row
 * both use onDrawTopInfo, with rewards looked up in GameData by rank. Touches go through onTouch
 * to the buttons, which call back into callButtonEvent, where the id range decides between
 * starting a fight, viewing a role, buying challenges and opening the rank list or shop. onInit
 * must run before any drawing or touching, since it sets every field.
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
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.RoleDataArena;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageChoose;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/**
 * 竞技场首页
 * */
@SuppressLint("WrongCall")
public class GameArena extends BaseUI implements ButtonOwnerLisener
{
	/**
	 * The three tabs share one row and use button ids -10, -11 and -12; onInit marks this tab as
	 * pressed because this screen is the arena tab.
	 */
	private ButtonImageChoose btnArena;//默认按钮
	private ButtonImageChoose btnRank;//排行榜
	private ButtonImageChoose btnShop;//声望商店
	private Rect rectTop;//上部
	private Rect rectBody;// 中间操作区域
	/**
	 * These use ids -13 and -14. btnBuy is placed from btnRef's left and bottom edges, so btnRef
	 * must be created first.
	 */
	private ButtonImageMatrix btnRef, btnBuy;//刷新/购买次数
	private RoleDataHero hero;
	/**
	 * Entry i is drawn with btnListHead[i] and btnListFight[i] and tapped through them, so the
	 * list must not hold more than ROLE_COUNT entries.
	 */
	private RoleDataArena[] list;

	// 列表
	private Bitmap bitLine;// 横条
	private int lineW,// 横条宽度
			lineH;// 横条高度
	/**
	 * Head buttons take ids 0 to 2 and fight buttons 10 to 12; callButtonEvent relies on these
	 * ranges to tell them apart.
	 */
	private ButtonBase[] btnListHead;// 头像按钮
	private ButtonImageMatrix[] btnListFight;// 挑战按钮
	/**
	 * 职业图标
	 */
	private Bitmap[] bitJob;
	// 职业背景ICON
	private Bitmap bitJobBG;
	/**
	 * 顶部
	 */
	private Bitmap bitTop;
	//title
	private UITitle uiTitle;
	
	// 最大数量
	private final static byte ROLE_COUNT = 3;
	/**
	 * 底部按钮
	 * */
	private int topBut;
	
	
	public GameArena(UIOwnerListener owner)
	{
		super(owner);
	}

	/**
	 * 获得当前的排名
	 * */
	private int getRankIndex()
	{
		// A smaller rank number is a better place. The three reward getters below all look up this
		// value.
		return RoleModel.getInstance().getRankArena();
	}

	/**
	 * 获得排名奖励声望
	 * */
	private int getRewardSW()
	{
		return GameData.getRewardSW(getRankIndex());
	}

	/**
	 * 获得排名奖励荣耀
	 * */
	private int getRewardRY()
	{
		return GameData.getRewardRY(getRankIndex());
	}

	/**
	 * 获得排名奖励银币
	 * */
	private int getRewardYB()
	{
		return GameData.getRewardYB(getRankIndex());
	}

	@Override
	public boolean onInit()
	{
		try
		{
			//新建title标题管理
			uiTitle=new UITitle(7);
			bitTop=ResourcesModel.getInstance().loadBitmap("gameequip/topbg.png");
			bitJobBG=ResourcesModel.getInstance().loadBitmap("common/job_bg.png");
			bitJob=new Bitmap[3];
			for(int i=0;i<bitJob.length;i++)
			{
				bitJob[i] = ResourcesModel.getInstance().loadBitmap("common/job_"+i+".png");
			}
			
			/**
			 * 初始化按钮
			 * */
			btnArena = new ButtonImageChoose(16,  uiTitle.getHeight()+32, (byte) 0,
					(byte) 0, "button/btn_9.png","button/btn_8.png", this,
					-10);
			// Each tab is placed 10 px right of the previous one, so the order of creation fixes
			// the layout.
			btnRank = new ButtonImageChoose(btnArena.rect.right + 10,  btnArena.rect.top,
					(byte) 0, (byte) 0,"button/btn_9.png", "button/btn_8.png", this,
					-11);
			btnShop = new ButtonImageChoose(btnRank.rect.right + 10, btnRank.rect.top,
					(byte) 0, (byte) 0, "button/btn_9.png", "button/btn_8.png",
					this, -12);
			btnArena.setDown(true);
			/**
			 * 竞技场信息框
			 * */
			rectTop = new Rect(40, btnArena.rect.bottom + 15,  AppData.VIEW_WIDTH - 40,  btnArena.rect.bottom + 15 + 106);
			rectBody = new Rect(30, btnArena.rect.bottom+106+36,  AppData.VIEW_WIDTH-30, btnArena.rect.bottom+106+36+462);
			/**
			 * 最底部按钮与银币
			 * */
			topBut=GameInfo.getInstance().getMenuTop()-CommonUI.getInstance().getBtnBGH();			
			//刷新/购买次数			
			btnRef = new ButtonImageMatrix(rectBody.right,
					topBut+CommonUI.getInstance().getBtnBGH()/2,(byte) 2,
					(byte) 1,"button/btn_5.png", this, -13);
			btnBuy = new ButtonImageMatrix(btnRef.rect.left - 10,
					btnRef.rect.bottom, (byte) 2, (byte) 2,
					"button/btn_6.png", this, -14);
			/**
			 * 玩家信息
			 * */
			hero = RoleModel.getInstance().getRoleUser();
			
			/**
			 * 竞技场列表
			 * */
			bitLine = ResourcesModel.getInstance().loadBitmap("gamefight/bit_rank_bg.png");
			// The row width leaves 10 px of body padding on each side, matching the x offset of 10
			// that onDraws passes to the list.
			lineW=rectBody.width()-20;
			lineH=bitLine.getHeight();
			/**
			 * 初始化列表
			 * */ 
			btnListHead = new ButtonBase[ROLE_COUNT];
			btnListFight = new ButtonImageMatrix[ROLE_COUNT];
			//赋值按钮
			for (byte i = 0; i < ROLE_COUNT; i++)
			{
				btnListHead[i] = new ButtonBase(this, i);// 头像
				// Fight button ids are offset by 10 so they never collide with head button ids.
				btnListFight[i] = new ButtonImageMatrix("gamefight/btn_rank_fight.png", this, i+10);
			}
			//初始化数据
			list=RoleModel.getInstance().getArenaList();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Returning false reports a failed setup when any resource or model call throws.
			return false;
		}
		return true;
	}

	@Override
	public void onDraws(Drawer g, Paint p)
	{
		//先画背景与按钮
		onDrawBG(g, p);
		//最底部按钮
		onDrawBtnList(g, p, topBut);
		// Later draws paint over earlier ones, so the top panel and the rows appear above the body
		// area filled in onDrawBG.
		onDrawTop(g, p);// 画排名界面
		onDrawList(g, p, rectBody.left+10, rectBody.top+10);		
	}

	/**
	 * 画背景
	 * */
	private void onDrawBG(Drawer g, Paint p)
	{
		try
		{
			uiTitle.onDraw(g, p, 32);
			// 填充区域
			CommonUI.getInstance().fillRoundUI(g, p, rectBody);
			//画排名背景
			g.drawBitmap(bitTop,0,btnArena.rect.bottom,AppData.VIEW_WIDTH,150,p);
			// 画按钮
			btnArena.onDrawStr(g, p, Tool.string(R.string.title_arena), 24, 26,
					Color.BLACK, 0, 7);
			btnRank.onDrawStr(g, p, Tool.string(R.string.title_rank), 24, 26,
					Color.BLACK, 0, 7);
			btnShop.onDrawStr(g, p, Tool.string(R.string.title_ryshop), 24, 26,
					Color.BLACK, 0, 7);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 底部按钮
	 * */
	private void onDrawBtnList(Drawer g, Paint p, int y)
	{
		try
		{
			CommonUI.getInstance().onDrawBtnBG(g, p, y);
			btnRef.onDrawStr(g,p,Tool.string(R.string.changenoe), 24, 22,ColorConstant.btn_str_blue);
			btnBuy.onDrawStr(g,p,Tool.string(R.string.buycount), 24, 22,ColorConstant.btn_str_yellow);
			//挑战次数	
			p.setTextSize(22);
			p.setColor(Color.BLACK);
			// The remaining challenge count is read from RoleModel on every frame, so a purchase
			// shows up without rebuilding this screen.
			g.drawText(Tool.string(R.string.tiaozhancountsy)+"："+RoleModel.getInstance().getCountArean(), rectBody.left, y+50, p);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 画表格
	 * 
	 */
	private void onDrawList(Drawer g, Paint p, int x, int y)
	{
		if(list!=null)
		{
			RoleDataArena arena;
			// Row i is drawn lineH+4 px below row i-1; if lineH were 150, the rows would start at
			// y, y+154 and y+308.
			for (int i = 0; i < list.length; i++)
			{
				arena =list[i];
				// A null entry leaves its slot blank while later rows keep their fixed positions.
				if(arena!=null)
				{
					//画排名item
					onDrawList(g, p, arena,
							btnListHead[i], btnListFight[i], x, y+(lineH+4)*i);
				}
			}
		}
	}
	/**
	 * 画一个item
	 * */
	private void onDrawList(Drawer g, Paint p,
			RoleDataArena arena,ButtonBase btnL,ButtonImageMatrix btnR, int x, int y)
	{
		try
		{
			//item
			g.drawBitmap(bitLine, x, y, p);
			//画头像
			CommonUI.getInstance().onDrawHead(g, p, arena.getHead(), x + 14, y + 22);
			//赋值按钮范围，点击后和头像按钮统一的动作
			btnL.setRect(x + 14, y + 22, x + 14 + 102, y + 22 + 102);
			//设定挑战按钮位置
			btnR.setRect(x+lineW-6,y, (byte) 2, (byte) 0);
			// The paint is grayed only for the fight button and reset right after, so the name and
			// reward text keep their normal colors.
			if(!isCanFight(arena))
			{
				//无法挑战，变灰
				ToolGame.getInstance().setPaintGray(p);
			}
			btnR.onDraw(g, p);
			ToolGame.getInstance().setPaintNone(p);
			// The text starts to the right of the 102 px avatar plus padding. The rewards shown
			// are those for the opponent's rank, not the player's.
			onDrawTopInfo(g,  p,  
					x + 14+ 105+ 16, 
					y + 10,
					x+lineW-114,
					arena.getName(), 
					arena.getArenaNum(), 
					arena.getFightValue(), 
					GameData.getRewardYB(arena.getArenaNum()), 
					GameData.getRewardRY(arena.getArenaNum()), 
					GameData.getRewardSW(arena.getArenaNum()));
			// 职业
			g.drawBitmap(bitJob[arena.getRace()],x-8,y+76,p);
			//职业背景
			g.drawBitmap(bitJobBG, x-8, y+76, p);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}













	/**
	 * 画顶部
	 * */
	private void onDrawTop(Drawer g, Paint p)
	{
		try
		{
			// 填充区域
			CommonUI.getInstance().fillRoundUI(g, p, rectTop.left,
					rectTop.top,
					rectTop.left + 105,
					rectTop.bottom);
			// The info box is split into two rounded fills: a 105 px column for the avatar, then
			// the rest after an 8 px gap for the text.
			CommonUI.getInstance().fillRoundUI(g, p,
					rectTop.left + 105 + 8, rectTop.top, rectTop.right,
					rectTop.bottom);
			// 左边头像
			g.drawBitmap(hero.getHead(), rectTop.left + 10, rectTop.top + 10,
					p);
			// 竞技场信息
			onDrawTopInfo(g,  p, 
					rectTop.left+105+ 16, 
					rectTop.top+4,
					rectTop.right,
					"Lv."+hero.getLevel()+" "+hero.getName(), 
					getRankIndex(), 
					hero.getFightValue(), 
					getRewardYB(), 
					getRewardRY(), 
					getRewardSW());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 头像上的描述信息
	 * */
	private void onDrawTopInfo(Drawer g, Paint p,int x,int y,int width,
		String name, int index, int value, int yb, int ry, int sw)
	{
		try
		{
			p.setTextSize(22);
			p.setColor(Color.WHITE);
			// The name takes the first line; the rank and power line starts below it at y+34.
			g.drawText(name, x, y + 30, p);
			// 排名与战力
			StringBuilder sb = new StringBuilder();
			sb.append(getColorStr("/B", Tool.getResString(R.string.title_rank1)));
			sb.append(getColorStr("/G",
					String.valueOf(index)));
			sb.append(getColorStr("/B"," " + Tool.getResString(R.string.fight_value)));
			sb.append(getColorStr("/G",String.valueOf(value)));
			// Each segment carries a tag prefix that ColorFont renders. Its return value becomes
			// the y of the reward line, so that line is placed wherever this one ends.
			int dy = ColorFont.getInstance().onDraw(g, p,
					Tool.string(sb.toString()), 22, x,
					y + 34, width, 4);
			// 画下一行的文字
			StringBuilder rewardStr = new StringBuilder();
			rewardStr.append(getRewardStr(yb, ry, sw));
			// The reward label is put in front by wrapping it in a new builder, so the label comes
			// first and then the amounts.
			rewardStr = new StringBuilder(
					getColorStr("/P", Tool.getResString(R.string.title_rank_ward) + "："))
					.append(rewardStr);
			ColorFont.getInstance().onDraw(g, p,
				Tool.string(rewardStr.toString()), 22, x, dy + 4, width, 4);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 是否可挑战
	 */
	private boolean isCanFight(RoleDataArena item)
	{
		// An opponent can be challenged only if ranked above the player: at rank 50, an opponent
		// at 30 gives true, and one at 50 or 60 gives false.
		return getRankIndex() > item.getArenaNum();
	}
	
	/**
	 * 获得奖励文字
	 * 
	 */
	public static String getRewardStr(int yb, int ry, int sw)
	{
		StringBuilder rewardStr = new StringBuilder();
		rewardStr.append(getColorStr("/B",  GameData.resYB));
		rewardStr.append(getColorStr("/T",  "*" + yb));
		rewardStr.append(getColorStr("/B",  " " +Tool.string(R.string.value_ry)));
		rewardStr.append(getColorStr("/T",  "*" + ry));
		rewardStr.append(getColorStr("/B",  " " +Tool.string(R.string.value_sw)));
		rewardStr.append(getColorStr("/T", "*" + sw));
		return rewardStr.toString();
	}

	private static String getColorStr(String colorCode, String str)
	{
		// The tag is placed directly before the text, with no separator.
		return colorCode + str;
	}
	
	@Override
	public void callButtonEvent(int buttonId)
	{
		// Ids of 10 and up are fight buttons, 0 to 9 are head buttons, and negative ids are the
		// tabs and bottom buttons.
		if(buttonId>=10)
		{
			//挑战
			int index=buttonId-10;
			// index is 0 to 2 here, and list must have an entry at that index.
			RoleDataArena item=list[index];
			if(isCanFight(item))
			{
				// The chosen opponent is stored in FightModel before the switch to the fight menu.
				FightModel.getInstance().setFightUser(item);
				GameInfo.getInstance().gotoMenuUI(GameMenu.MENU_FIGHT);
			}
			else
			{
				AlertGame.getInstance().addText(Tool.string(R.string.buketiaozhan));
			}		
		}
		else if(buttonId>=0)
		{
			setUI(new RoleLookUI(this,list[buttonId]));
		}
		else
		{
			switch (buttonId)
			{
				case -14:
					// 购买挑战次数消耗50
					AlertButtonTwo.getInstance().addText(
							Tool.string(R.string.buytiaozhancount),
							Tool.string(R.string.tiaozhanxh)+50+GameData.resYB,
							Tool.string(R.string.cancel), Tool.string(R.string.ok), new DialogButtonListener()
							{
								
								@Override
								public void callBackRight()
								{
									// The check and the deduction both use 50, the same cost shown
									// in the dialog text.
									if (RoleModel.getInstance().isYBGou(50))
									{
										// A challenge is added only after the check passes;
										// otherwise the pay screen opens and the counts stay as
										// they are.
										RoleModel.getInstance().offectCountArean(1);
										RoleModel.getInstance().offectGEM(-50, true);
									}
									else
									{
										// 购买宝石
										GameInfo.getInstance().checkPayUI();
									}
								}
								
								@Override
								public void callBackLeft()
								{
								}
							});
					break;
				case -12:
					//竞技场商店
					btnShop.setDown(false);
					setUI(new GameArenaShop(this));
					break;
				case -11:
					//竞技场排行榜
					btnRank.setDown(false);
					setUI(new GameArenaRankList(this));
					break;
			}
			
		}
	}

	@Override
	public boolean onTouch(float x, float y, int action)
	{
		// Each button is offered the touch in a fixed order, and the first that handles it ends
		// the search, so the tabs take priority over the bottom buttons and the rows.
		if(btnArena.onTouchEvent(x, y, action))
		{
			return true;
		}
		else if(btnRank.onTouchEvent(x, y, action))
		{
			return true;
		}
		else if(btnShop.onTouchEvent(x, y, action))
		{
			return true;
		}
		else if(btnRef.onTouchEvent(x, y, action))
		{
			return true;
		}
		else if(btnBuy.onTouchEvent(x, y, action))
		{
			return true;
		}
		else
		{
			for(int i=0;i<btnListHead.length;i++)
			{
				if(btnListHead[i].onTouchEvent(x, y, action))
				{
					return true;
				}
			}
			for(int i=0;i<btnListFight.length;i++)
			{
				if(btnListFight[i].onTouchEvent(x, y, action))
				{
					return true;
				}
			}
		}
		
		// false tells the caller that no control on this screen used the touch.
		return false;
	}
	
	
}
