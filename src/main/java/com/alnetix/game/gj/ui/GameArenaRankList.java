/*
 * Scrollable ranking window opened from the arena tab. onInit lays out a 640 by 800 frame with a
 * header and a list area, loads the job and rank-badge images, and sets the scroll limit from the
 * row count. Each frame, onDraws paints the frame, then draws the rows shifted by the OffPoint
 * offset inside a clip, then advances the scroll. onTouch lets OffPoint claim drags first, then
 * the exit button, then the row buttons, whose ids are row indexes that callButtonEvent uses to
 * open a role view.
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
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataArena;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

/**
 * 竞技场排名
 */
@SuppressLint("WrongCall")
public class GameArenaRankList extends BaseUI implements ButtonOwnerLisener
{
	private RoleDataArena[] roleList;
	private Rect rectbg;// 整个界面框
	private Rect rectTop;// 顶部
	private Rect rectList;// 滚动列表
	/**
	 * Holds the list's current vertical scroll offset; onInit sets its minimum from the content
	 * height.
	 */
	private OffPoint offPoint;// 列表偏移
	private int disH;//列表间距
	private int disT;//上下边距
	private ButtonBase[] btnList;
	private ButtonImageMatrix btnExit;
	/**
	 * Holds the row button that is currently pressed, so that a scroll can release it.
	 */
	private ButtonBase btnCurr;
	private Bitmap bitLine;// 横条
	private int lineW,// 横条宽度
		lineH;// 横条高度
	/**
	 * 职业图标
	 */
	private Bitmap[] bitJob;
	// 职业背景ICON
	private Bitmap bitJobBG;
	/**
	 * 排名图标
	 * */
	private Bitmap[] bitRank;
	/**
	 * 排名背景图标
	 * */
	private Bitmap bitRankBG;
	
	
	public GameArenaRankList(UIOwnerListener owner)
	{
		super(owner);
	}
	
	private void loadingData()
	{
	}
	
	@Override
	public boolean onInit()
	{
		try
		{
			// The header is 36 px tall and sits 50 px below the frame top. The list runs from 12
			// px under the header to 56 px above the frame bottom.
			rectbg = Tool.rectBG(640, 800);
			rectTop = new Rect(30, rectbg.top+50, AppData.VIEW_WIDTH - 30,
					rectbg.top+50 +36);
			rectList=new Rect(rectTop.left,rectTop.bottom+12,rectTop.right,rectbg.bottom-56);
			btnExit = new ButtonImageMatrix(rectbg.right, rectbg.top, (byte) 2,
					(byte) 1, "button/btn_exit.png", this, -1);
			bitJobBG=ResourcesModel.getInstance().loadBitmap("common/job_bg.png");
			bitJob=new Bitmap[3];
			for(int i=0;i<bitJob.length;i++)
			{
				bitJob[i] = ResourcesModel.getInstance().loadBitmap("common/job_"+i+".png");
			}
			bitRankBG=ResourcesModel.getInstance().loadBitmap("gamefight/rank_bg.png");
			bitRank=new Bitmap[3];
			for(int i=0;i<bitRank.length;i++)
			{
				bitRank[i] = ResourcesModel.getInstance().loadBitmap("gamefight/rank_"+i+".png");
			}
			loadingData();
			bitLine = ResourcesModel.getInstance().loadBitmap("gamefight/bit_rank_bg.png");
			lineW=bitLine.getWidth();
			lineH=bitLine.getHeight();
			disT=10;
			disH=4;
			offPoint=new OffPoint();
			// The minimum offset is the visible height minus the content height. With a list 600
			// px tall, 20 rows and lineH 150, content is 20*154-4 = 3076, so the minimum is
			// 600-20-3076 = -2496.
			offPoint.setOffMin(rectList.height()-disT*2-(roleList.length*(lineH+disH)-disH));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	@Override
	public void onRelease()
	{
		// super.onRelease runs first, and then every field is cleared so this screen holds no
		// references to the images or data.
		super.onRelease();
		rectbg = null;
		rectTop = null;
		rectList = null;
		btnExit = null;
		roleList = null;
		btnList = null;
		btnCurr = null;
		offPoint = null;
		bitRank = null;
		bitJob = null;
		bitRankBG = null;
		bitJobBG = null;
		bitLine = null;
	}
	
	
	
	@Override
	public void onDraws(Drawer g, Paint p)
	{
		onDrawBG(g, p);
		// Rows start disT below the list top and are shifted by the scroll offset.
		onDrawList(g, p, rectList.left+10, rectList.top+disT, offPoint.getOffY());
	}
	
	//画背景
	private void onDrawBG(Drawer g, Paint p)
	{
		try
		{

			//画框
			CommonUI
					.getInstance().onDrawFrameBG1(g, p,
							Tool.string(R.string.title_arena_rank),
							rectbg);
			//顶部
			CommonUI.getInstance().fillRoundUI(g, p, rectTop);
			//中间列表区域
			CommonUI.getInstance().fillRoundUI(g, p, rectList);
			
			// 画排名标题
			p.setTextSize(22);
			p.setColor(Color.BLACK);
			g.drawTextAlign(Tool.string(R.string.title_arena_rank_top20), rectTop.centerX(),
					rectTop.bottom - 9, p);
			// 退出按钮
			btnExit.onDraw(g, p);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 画表格
	 *
	 */
	private void onDrawList(Drawer g, Paint p, int x, int y, int offy)
	{
		try
		{
			//列表区域剪切
			g.clipRect(rectList.left, y,rectList.right, rectList.bottom-disT, Region.Op.REPLACE);
			RoleDataArena arena;
			for (int i = 0; i < roleList.length; i++)
			{
				arena =roleList[i];
				//画排名item
				onDrawList(g, p, arena,
						btnList[i], x, y+ offy+(lineH+disH)*i);
			}
			// The scroll logic advances once per frame, after the rows have been drawn with the
			// previous offset.
			offPoint.onLogic();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The clip reset sits outside the try, so it runs even if drawing a row throws.
		Tool.resetClip(g);
	}
	/**
	 * 画一个item
	 * */
	private void onDrawList(Drawer g, Paint p,
			RoleDataArena arena,ButtonBase btnL, int x, int y)
	{
		try
		{
			//item
			g.drawBitmap(bitLine, x, y, p);
			//画头像
			CommonUI.getInstance().onDrawHead(g, p, arena.getHead(), x + 14, y + 22);
			//赋值按钮范围，点击后和头像按钮统一的动作
			btnL.setRect(x + 14, y + 22, x + 14 + 102, y + 22 + 102);
			onDrawTopInfo(g,  p,  
					x + 14+ 105+ 16, 
					y + 10,
					x+lineW-114,
					arena.getName(),
					arena.getArenaNum(), //排名
					arena.getFightValue(), 
					arena.getQm());
			// 职业
			g.drawBitmap(bitJob[arena.getRace()],x-8,y+76,p);
			//职业背景
			g.drawBitmap(bitJobBG, x-8, y+76, p);
			// 排名
			if(arena.getArenaNum()>0&&arena.getArenaNum()<4)
			{
				//只给前三名画排名标志
				g.drawBitmap(bitRankBG, x+lineW-96, y+30, p);
				g.drawBitmap(bitRank[arena.getArenaNum()-1], x+lineW-96+11, y+30+11, p);
			}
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
			String name, int index, int value, String qm)
	{
		try
		{
			p.setTextSize(22);
			p.setColor(Color.WHITE);
			g.drawText(name, x, y + 30, p);
			// 排名与战力
			StringBuilder sb = new StringBuilder();
			sb.append(getColorStr("/B",
					Tool.getResString(R.string.title_rank1)));
			sb.append(getColorStr("/G",String.valueOf(index)));			
			sb.append(getColorStr("/B", " "
					+ Tool.getResString(R.string.fight_value)));
			sb.append(getColorStr("/G",String.valueOf(value)));
			int dy = ColorFont.getInstance().onDraw(g, p,
					Tool.string(sb.toString()), 
					22, x, y + 34, 
					width, 4);
			// Without a message, only the name line and the rank line are drawn.
			if(qm==null)
			{
				return;
			}
			//留言
			p.setColor(ColorConstant.colorZi);
			// The message is confined to the box from dy+4 down to dy+60, which is room for about
			// two 30 px lines.
			RectTextInfo.getInstance().onDraw(qm, g, p, 
					x,
					dy+4, 
					width, 
					dy+30*2,
					0, 4);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private String getColorStr(String colorCode,String str)
	{
		return colorCode+str;
	}

	@Override
	public void callButtonEvent(int buttonId)
	{
		if(buttonId==-1)
		{
			// 退出 
			exit();	
		}
		else
		{
			//查看用户信息
			setUI(new RoleLookUI(this, roleList[buttonId]));
		}
	}
	@Override
	public boolean onTouch(float x, float y, int action)
	{
		try
		{
			// 滚动判断按钮
			if (offPoint.onTouchMoveV((int)x, (int)y, action, rectList))
			{
				if(btnCurr!=null)
				{
					// 清空按钮
					btnCurr.setDown(false);
					btnCurr = null;
				}
			}
			else if (!btnExit.onTouchEvent(x, y, action))
			{
				// Rows are hit-tested only while the touch is inside the list, because rows
				// scrolled out of view keep their last rects outside it.
				for (int i = 0; i < btnList.length && rectList.contains((int)x, (int)y); i++)
				{
					if (btnList[i].onTouchEvent(x, y, action))
					{
						btnCurr = btnList[i];
						return true;
					}
				}
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Every path returns true, so this screen consumes all touches, even ones no button
		// handled.
		return true;
	}
	

}
