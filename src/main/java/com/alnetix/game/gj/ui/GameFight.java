/*
 * Shows a fight screen driven by the shared FightModel. Each frame it stacks three background
 * strips, then draws the fight title, the two fighter columns and a wait countdown, then the map
 * name or chat title with the fight text, and finally the bottom button row and any alert. The
 * model's UI state (0 normal, 1 chat) indexes the button rows, their labels and the text
 * rectangles, so that one value switches the whole layout. Button taps come back through
 * callButtonEvent by tag, which changes that state or opens settings, chat input, the map menu or
 * the paid quick-quit flow.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleFighter;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.DialogEditListener;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.TextBody;
import com.alnetix.game.gj.ui.fight.FightTitle;
import com.alnetix.game.gj.ui.pay.VIPTool;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

@SuppressLint("WrongCall")
public class GameFight extends BaseUI implements ButtonOwnerLisener
{
	//聊天展示内容区域
	private static final int HEIGHT_CHAT = 68;
	
	//当前需要展示的数据
	private FightModel fightBody;

	//聊天背景
	private Bitmap bitChat;
	/**
	 * Top, centre and bottom background strips, in that order; top holds their y positions at the
	 * same indexes.
	 */
	private Bitmap[] bitBG;
	
	//BG的top坐标
	private int[] top;
	//战斗title
	private FightTitle fightTitle;
	
	//按钮 对不同固定文字进行分组
	private String[][] btnTexts;
	/**
	 * Two rows matching btnTexts: row 0 for the normal state with tags 0 to 3, row 1 for the chat
	 * state with tags 10 and 11.
	 */
	private ButtonImageMatrix[][] btnList;
	//文字区域
	private Rect[] rectText;
	//聊天标题
	private String chatTitle;
	//聊天按钮
	private ButtonImageMatrix btnSend;
	//聊天文字内容
	private String chatText;
	//聊天编辑
	private ButtonBase btnIn;
	
	public GameFight(UIOwnerListener lis)
	{
		super(lis);
	}

	@Override
	public boolean onInit()
	{
		try
		{
			fightBody = FightModel.getInstance();
			bitBG = ResourcesModel.getInstance().loadBitmap(
				 new String[]{"gamefight/uibackt.jpg","gamefight/uibackc.jpg","gamefight/uibackb.jpg"});
			bitChat=ResourcesModel.getInstance().loadBitmap("gamefight/chat_bg.png");
			
			//UI检查以menu为基准
			int top3=GameInfo.getInstance().getMenuTop();
			// The top strip sits at 0 and the centre strip directly under it. The bottom strip is
			// placed so its lower edge meets the menu top; a menu top of 1200 and a 150 px strip
			// give 1050.
			top = new int[]{0, bitBG[0].getHeight(),top3-bitBG[2].getHeight()};
			//战斗title
			fightTitle=new FightTitle();
			//按钮文字
			btnTexts=new String[][]{{Tool.getResString(R.string.btn_fight_chat),
			Tool.getResString(R.string.btn_fight_set),Tool.getResString(R.string.btn_fight_ks),
			Tool.getResString(R.string.btn_fight_switch)},{Tool.getResString(R.string.btn_chat_fight),
			Tool.getResString(R.string.btn_chat_set)}};
			chatTitle=Tool.getResString(R.string.title_chat);
			
			Bitmap bitBtn = ResourcesModel.getInstance().loadBitmap("button/btn_1.png");
			Bitmap bitBtn1 = ResourcesModel.getInstance().loadBitmap("button/btn_2.png");
			int w = bitBtn.getWidth();
			// Buttons are placed right to left from this x, each one w+10 further left; with a 100
			// px wide image, button 1 sits at VIEW_WIDTH-130.
			int x = AppData.VIEW_WIDTH - 20;
			int y = top3 - 14;
			//底部按钮
			//创建按钮设置按钮区域
			btnList = new ButtonImageMatrix[btnTexts.length][];
			btnList[0]=new ButtonImageMatrix[btnTexts[0].length];
			for (int i = 0; i < btnList[0].length; i++)
			{
				//第一个按钮用另一张图
				btnList[0][i] = new ButtonImageMatrix(x - (w + 10) * i, y, 
					(byte) 2, (byte) 2, (i == 0 ? bitBtn1 : bitBtn), this, i);
			}
			// The chat row adds 10 to its tags so callButtonEvent can tell it apart from the
			// normal row.
			btnList[1]=new ButtonImageMatrix[btnTexts[1].length];
			for (int i = 0; i < btnList[1].length; i++)
			{
				//第一个按钮用另一张图
				btnList[1][i] = new ButtonImageMatrix(x - (w + 10) * i, y, (byte) 2, 
					(byte) 2, (i == 0 ? bitBtn1 : bitBtn), this, i + 10);
			}
			//内容文字框
			rectText=new Rect[2];
			int right=AppData.VIEW_WIDTH-36;
			int t=top[0] + 318;
			int bottom=top3 - 90;
			rectText[0] = new Rect(36,t , right,
				bottom);
			// The chat text area is HEIGHT_CHAT+12 shorter and onDrawChat puts the bar 12 px under
			// it. With bottom = top3-90 the text ends at top3-170 and the 68 px bar fills top3-158
			// to top3-90.
			rectText[1] = new Rect(36, t, right,
				bottom-HEIGHT_CHAT-12);
			//聊天按钮
			btnSend=new ButtonImageMatrix("button/btn_5.png", this, -2);
			btnSend.setScaleNone(0.64f);
			btnSend.setScaleDown(0.6f);
			//编辑框 假按钮情况
			btnIn=new ButtonBase(this, -3);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure while loading images or building widgets reports the init as failed.
			return false;
		}
		return true;
	}
	
	@Override
	public void onDraws(Drawer drawer, Paint paint)
	{
		//按上中下顺序绘制
		drawer.drawBitmap(bitBG[0], 0, top[0], paint);
		drawer.drawBitmap(bitBG[1], 0, top[1], paint);
		drawer.drawBitmap(bitBG[2], 0, top[2], paint);
		//顶部绘制
		onDrawTop(drawer, paint);
		//中间绘制
		onDrawCenter(drawer, paint);
		//底部绘制
		onDrawBottom(getCurrBtnList(), getCurrBtnText(), drawer, paint);
		//警告
		onDrawFightAlert(drawer, paint,FightModel.getInstance().getAlertStr()
				,AppData.VIEW_WIDTH/2,btnList[0][0].rect.top-18);
	}

	/**顶部绘制*/
	private void onDrawTop(Drawer drawer, Paint paint)
	{
		//绘制战斗标题
		fightTitle.onDraw(drawer, paint, fightBody.getFightType(), AppData.VIEW_WIDTH/2, top[0]);
		//绘制英雄、怪物
		onDrawFighter(drawer, paint, fightBody.getFightLeft(), fightBody.getFightRight());
		//绘制倒计时
		if(fightBody.isStateWait())
		{//待机状态
			onDrawTime(drawer, paint,fightBody.getWaitTime());
		}
	}
	
	/**中间绘制*/
	private void onDrawCenter(Drawer drawer, Paint paint)
	{
		//地图名称
		onDrawMapName(drawer, paint);
		//战斗具体内容
		onDrawText(drawer, paint, getRectText(), fightBody.getCurrTextBody());
	}
	
	/**底部绘制*/
	private void onDrawBottom(ButtonImageMatrix[] btns, 
			String[] btnss, Drawer drawer, Paint paint)
	{
		// Nothing is drawn when the current row or its labels are null.
		if(btns==null||btnss==null)
		{
			return;
		}
		try
		{
			// Starts at index 1, so the first button of the row (tag 0 or 10) is neither drawn
			// here nor tested in onTouchBtnList.
			for (int i = 1; i < btns.length; i++)
			{
				btns[i].onDraw(drawer, paint, btnss[i],20,18);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**绘制战斗提示*/
	private void onDrawFightAlert(Drawer drawer,Paint paint,String str,
			int x,int y)
	{
		// No alert text from the model means nothing is drawn; otherwise the text is centred 18 px
		// above the first bottom button.
		if(str==null)
		{
			return;
		}
		paint.setTextSize(24);
		ToolDrawer.getInstance().drawTextAlign(str
				, drawer, paint, x,y,Color.rgb(187, 52, 49),Color.BLACK);
	}
	
	/**绘制地图*/
	private void onDrawMapName(Drawer drawer, Paint paint)
	{
		try
		{
			paint.setTextSize(22);
			paint.setColor(Color.WHITE);
			// Shows the map name in the normal state or the chat title in the chat state, 295 px
			// below the top strip.
			drawer.drawTextAlign(getMapName(), AppData.VIEW_WIDTH / 2, top[0]+295,
					paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//text
	/**默认或聊天内容 body区域*/
	private void onDrawText(Drawer drawer, Paint paint, Rect body, TextBody texts)
	{
		if(texts!=null)
		{
			texts.onDraw(drawer, body);
		}
		// The chat bar is drawn only in the chat state, 12 px below the shortened chat text area.
		if(fightBody.isChatState())
		{
			onDrawChat(drawer, paint, 18,body.bottom+12);
		}
	}
	/**聊天内容 x,y左上角坐标*/
	private void onDrawChat(Drawer drawer, Paint paint, int x,int y)
	{
		try
		{
			drawer.drawBitmap(bitChat, x, y, paint);
			paint.setTextSize(24);
			paint.setColor(Color.WHITE);
			// Without entered text, a placeholder string is shown instead.
			if (chatText != null)
			{
				drawer.drawText(chatText, x + 30, y + 50, paint);
			}
			else
			{
				drawer.drawText(Tool.string(R.string.chat_alert3), x + 30, y + 50, paint);
			}
			//编辑框
			btnIn.setRect(x+21, y+21, x+21+422, y+21+40);
			//聊天按钮
			btnSend.setRect(x+526, y+21+21, (byte)1, (byte)1);
			btnSend.onDrawStr(drawer, paint,Tool.string(R.string.chat_send),20,18,ColorConstant.btn_str_blue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//fighter
	/**绘制战斗者*/
	private void onDrawFighter(Drawer drawer, Paint paint, RoleFighter[] body, RoleFighter[] gk)
	{
		//绘制界面，左右各一列
		int left = 0;
		int right = AppData.VIEW_WIDTH;
		int x = 0;
		int x1 = 0;
		// Left fighters step 106 px down and right fighters 68 px, both starting 30 px below the
		// top strip; the third left fighter starts at y 242.
		int startY = 0;
		//绘制第一列
		if(body!=null)
		{
			x = left + 20;
			int space1 = 106;
			startY = top[0] + 30;
			for (int i = 0; i < body.length; i++)
			{
				onDrawFighterListLeft(drawer, paint, body[i], x, startY + i * space1);
			}
		}
		//绘制第二列
		if(gk!=null)
		{
			x1 = right - 20;
			startY = top[0] + 30;
			int space = 68;
			for (int i = 0; i < gk.length; i++)
			{
				onDrawFighterListRight(drawer, paint, gk[i], x1, startY + i * space);
			}
		}
	}
	/**绘制战斗者列表中左侧 x,y为头像左上角坐标*/
	private void onDrawFighterListLeft(Drawer drawer, Paint paint, RoleFighter role, int x, int y)
	{
		// Heroes get the larger head layout and offsets, other roles a compact one; an exception
		// only skips this fighter for the frame.
		try
		{
			//顺序从左到右绘制 头像、名称、血条、魔力条  
			if (role.isHero())
			{
				//头像
				CommonFight.getInstance().onDrawFightHeadLeft1(drawer, paint, role.getName(),
						role.getLevel(), role.getRoleData().getHeadFight(), role.getHp(),
						role.getHpMax(), role.getMp(), role.getMpMax(), x, y);
				//buff绘制  头像右下角绘制
				role.onDrawBuff(drawer, paint, x + 75, y + 63, true, true);
				//血条
				role.onDraw(drawer, paint, x + 154, y + 38, x + 44, y + 34,x + 120, y + 26,
					y + 50);
			}
			else
			{
				//头像
				CommonFight.getInstance().onDrawFightHeadLeft2(drawer, paint, role.getName(),
						role.getLevel(), role.getRoleData().getHeadFight(), role.getHp(),
						role.getHpMax(), role.getMp(), role.getMpMax(), x, y);
				//buff绘制  头像右下角绘制
				role.onDrawBuff(drawer, paint, x + 58, y + 38, true, false);
				// 血条
				role.onDraw(drawer, paint, x + 121, y + 29, x + 34, y + 25,x + 92, y + 19,
					y + 37);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**绘制战斗者列表中右侧 x,y为头像右上角坐标*/
	private void onDrawFighterListRight(Drawer drawer, Paint paint, RoleFighter role, int x1, int y)
	{
		// Mirrors the left layout, measuring leftward from x1 at the right edge.
		try
		{
			//顺序从右到左绘制 名称、血条、魔力条、头像
			if (role.isHero())
			{
				//头像
				CommonFight.getInstance().onDrawFightHeadRight1(drawer, paint, role.getName(), role.getLevel(),
						role.getRoleData().getHeadFight(), role.getHp(), role.getHpMax(), role.getMp(),
						role.getMpMax(), x1, y);
				//buff绘制  头像左下角绘制
				role.onDrawBuff(drawer, paint, x1 - 80, y + 50, false, true);
				// 血条
				role.onDraw(drawer, paint, x1 - 154, y + 38, x1 - 44, y + 37,x1 - 272 + 32, y + 26,
					y + 50);
			}
			else
			{
				//头像
				CommonFight.getInstance().onDrawFightHeadRight2(drawer, paint, role.getName(), role.getLevel(),
					role.getRoleData().getHeadFight(), role.getHp(), role.getHpMax(), role.getMp(),
					role.getMpMax(), x1, y);
				//buff绘制  头像左下角绘制
				role.onDrawBuff(drawer, paint, x1 - 58, y + 38, false, false);
				// 血条
				role.onDraw(drawer, paint, x1 - 121, y + 29, x1 - 34, y + 27, x1 - 198 + 22, y + 19,
					y + 37);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**绘制等待时间*/
	private void onDrawTime(Drawer drawer,Paint paint,long time)
	{
		// A zero or negative time draws nothing.
		if(time>0)
		{
			CommonNum.getInstance().onDrawFightWaitTime(drawer, paint, AppData.VIEW_WIDTH/2, top[0]+180, time);
		}
	}

	/**战斗操作逻辑*/
	private void onLogic(RoleFighter[] fs)
	{
		if (fs != null)
		{
			// Walks the array from the end and skips null slots.
			for (int i = fs.length - 1; i >= 0; i--)
			{
				if (fs[i] != null)
				{
					fs[i].onLogic();
				}
			}
		}
	}
	
	/**
	 * In the chat state the send button and input field are checked before the bottom row, so they
	 * take the tap first. Returns false when nothing handled it.
	 */
	@Override
	public boolean onTouch(float x, float y, int id)
	{
		//首先检查聊天状态触摸是否位于聊天区域
		if(fightBody.isChatState())
		{
			//btnIn   btnSend
			if(btnSend.onTouchEvent(x, y, id))
			{
				return true;
			}
			if(btnIn.onTouchEvent(x, y, id))
			{
				return true;
			}
		}
		//按钮区域检测
		if (onTouchBtnList(getCurrBtnList(), x, y, id))
		{
			return true;
		}
		return false;
	}

	/**检查按钮状态*/
	private boolean onTouchBtnList(ButtonImageMatrix[] btns, float x, float y, int id)
	{
		if (btns != null)
		{
			for (int i = 1; i < btns.length; i++)
			{
				if (btns[i].onTouchEvent(x, y, id))
					return true;
			}
		}
		return false;
	}

	@Override
	public void callButtonEvent(int tag)
	{
		// Tags 0 and 10 switch the model between the normal and chat states, 1 and 11 open
		// settings, and 2 confirms a quick quit. Tag 3 goes to the map menu and -3 edits the chat
		// text; other tags do nothing.
		switch (tag)
		{
		case 0:
			fightBody.setUIState((byte) 1);
			break;
		case 10:
			fightBody.setUIState((byte) 0);
			break;
		case -3:
			Tool.dialogEditText(AppContext.getActivity(), new DialogEditListener(){
				@Override
				public void callBackEvent(String str)
				{
					// Empty or null input clears chatText, so the placeholder shows again.
					if(str!=null&&str.length()>0)
					{
						chatText=str;
					}
					else
					{
						chatText=null;
					}
				}}, Tool.string(R.string.shuru),null, null, 
				Tool.string(R.string.ok), Tool.string(R.string.cancel));
			break;
		case 1:
		case 11:
			setUI(new GameSet(this, Tool.string(R.string.title_game_set)));
			break;
		case 2:
			// The dialog shows the price from getYB, the VIP level and the quick quits left; only
			// its right button goes on to dealQuitFight.
			AlertButtonTwo.getInstance().addTextColor(Tool.string(R.string.btn_fight_ks),
			Tool.string(Tool.getResString(R.string.fightks2xs)+"/B"+getYB()+" "+"/W"+GameData.resYB
					+","+Tool.getResString(R.string.isgoon)+"？/s020"+"/V"+
					"（"+Tool.getResString(R.string.youarevip)+
					RoleModel.getInstance().getVip()+"，"+Tool.getResString(R.string.todaysy)+
					RoleModel.getInstance().getCountQuitFight()+Tool.getResString(R.string.todaysy1)+")")
					, Tool.string(R.string.cancel),Tool.string(R.string.ok)
			,new DialogButtonListener()
			{

				@Override
				public void callBackLeft()
				{
				}

				@Override
				public void callBackRight()
				{
					dealQuitFight();
				}});
			break;
		case 3:
			GameInfo.getInstance().gotoMenuUI(GameMenu.MENU_MAP);
			break;
		}
	}

	/**处理快速逃跑*/
	private void dealQuitFight()
	{
		// With quick quits left, too few gems opens the payment check; otherwise a result is built
		// and charged. With none left, a VIP upgrade offer is shown unless the VIP level is
		// already at its top.
		if (RoleModel.getInstance().getCountQuitFight() > 0)
		{//用户可以快速
			if (RoleModel.getInstance().getGEM() < getYB())
			{
				GameInfo.getInstance().checkPayUI();
			}
			else
			{
				FightResultLogic body= new FightResultLogic(7200000L
						,MapModel.getInstance().getCurrMap(),
					RoleModel.getInstance().getFightResult());
				if(body.onInit())
				{
					// The gems and the quick-quit count are charged only once the result is built.
					RoleModel.getInstance().offectGEM(-getYB(), false);
					RoleModel.getInstance().offectCountQuitFight(1);
					GameInfo.getInstance().addUI(new FightResultLX(body,Tool.string(R.string.fightksbg)));
				}
			}
		}
		else
		{//用户不能快速
			// The text compares quick quits at the current VIP level with the next level, and
			// marks the count as used up when none remain.
			if(!VIPTool.isLevelMax())
			{
				String str="/s024"+Tool.getResString(R.string.youare)+
					"/G"+"VIP"+RoleModel.getInstance().getVip()+"/W"+"，"
					+Tool.getResString(R.string.canfightks)+" "+
					"/G"+VIPTool.getfightQuickCount(RoleModel.getInstance().getVip())
					+"/W"+" "+Tool.getResString(R.string.ci)
					+(RoleModel.getInstance().getCountQuitFight()<=0?("/R("
							+Tool.getResString(R.string.isover)+")"):"")+
					"/n"+"/W"+Tool.getResString(R.string.nextlevel)+
					"/G"+"VIP"+(RoleModel.getInstance().getVip()+1)
					+"/W"+"，"+Tool.getResString(R.string.canfightks)
					+" "+"/G"+VIPTool.getfightQuickCount(RoleModel.getInstance().getVip()+1)+
					"/W"+" "+Tool.getResString(R.string.ci);
				AlertButtonTwo.getInstance().addTextColor(Tool.string(R.string.fightkscountbz)
				, Tool.string(str),
				Tool.string(R.string.cancel),Tool.string(R.string.ok)
				, new DialogButtonListener(){
					@Override
					public void callBackLeft()
					{
					}

					@Override
					public void callBackRight()
					{
						// The right button opens payment with this screen as owner.
						GameInfo.getInstance().openPayUI(GameFight.this);
					}});
			}
			else
			{
				AlertGame.getInstance().addText(Tool.string(R.string.fightksfinish));
			}
		}
	}
	/**快速逃跑价格*/
	private int getYB()
	{
		// A fixed price used in the confirm dialog, the gem check and the charge, so the shown and
		// charged amounts stay equal.
		return 30;
	}
	@Override
	public void onLogic()
	{
		try
		{
			// Base logic runs first, then the left fighters, then the right ones; an exception
			// stops the rest of this tick.
			super.onLogic();
			onLogic(fightBody.getFightLeft());
			onLogic(fightBody.getFightRight());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRelease()
	{
		super.onRelease();
	}
	//当前按钮
	private ButtonImageMatrix[] getCurrBtnList()
	{
		// Each accessor here indexes a two-entry array by UI state, so that state must stay 0 or
		// 1.
		return btnList[fightBody.getUIState()];
	}
	//当前按钮文字
	private String[] getCurrBtnText()
	{
		return btnTexts[fightBody.getUIState()];
	}
	//当前地图名称/聊天
	private String getMapName()
	{
		return fightBody.getUIState()==0?fightBody.getMapName():chatTitle;
	}
	//当前内容区域
	private Rect getRectText()
	{
		return rectText[fightBody.getUIState()];
	}
}
