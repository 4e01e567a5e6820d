/*
 * A singleton entry point for floating messages. addText drops empty strings and, within time_add,
 * a repeat of the newest listed entry, then passes the text with its colour to AlertScale. It also
 * keeps its own AlertBody list: onDraw draws the entries stacked upward from mid-screen, and
 * onLogic removes the ones whose lifetime has ended.
 */
package com.alnetix.game.gj.view.alert;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;

import java.util.Vector;

/**
 * 提示框
 * 
 * 
 */
public class AlertGame implements ObjectRelease
{
	private static AlertGame instance = null;
	public static AlertGame getInstance()
	{
		if (instance == null)
		{
			instance = new AlertGame();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	private AlertGame()
	{
	}

	/**
	 * AlertBody uses these two constants: an entry lives time_visbel plus time_add ms, which is
	 * 5000 ms.
	 */
	public static final int time_add = 0;// 出现时间
	public static final int time_visbel = 5000;// 一直可见时间
	private int top = AppData.VIEW_HEIGHT / 2;// 展示y位置
	private Vector<AlertBody> alertList = new Vector<AlertBody>();// 显示列表

	/** 添加文本 */
	public void addText(int strId)
	{
		addText(Tool.getResString(strId));
	}

	/** 添加文本 */
	public void addText(String str)
	{
		// Single-argument calls use the default alert colour.
		if (isCanAdd(str))
		{
			AlertScale.getInstance().addText(str, ColorConstant.colorAlert);
		}
	}
	public void addText(String str,int color)
	{
		if (isCanAdd(str))
		{
			AlertScale.getInstance().addText(str, color);
		}
	}

	/** 绘制 */
	public void onDraw(Drawer d, Paint p)
	{
		p.setTextSize(22);
		for (int i = 0; i < alertList.size(); i++)
		{
			// Entry i is drawn horizontally centred, 22 px higher than entry i - 1, with its own
			// fading alpha and a black outline colour.
			ToolDrawer.getInstance().drawTextAlign(alertList.elementAt(i).text,
					d, p,
					AppData.VIEW_WIDTH >> 1,
					top - 22 * i,
					alertList.elementAt(i).getAlpha(),
					alertList.elementAt(i).color,
					Color.BLACK);
		}
	}

	/** 逻辑 */
	public void onLogic()
	{
		// The loop walks backwards so that removing an element does not shift unvisited indexes.
		for (int i = alertList.size() - 1; i >= 0; i--)
		{
			if (alertList.elementAt(i).isFinish())
			{
				alertList.removeElementAt(i);
			}
		}
	}

	@Override
	public void onRelease()
	{
		instance = null;
	}

	/** 移除所有的提示 */
	public void removeAlert()
	{
		alertList.removeAllElements();
	}

	/** 判断是否可以添加 */
	private boolean isCanAdd(String str)
	{
		if (str == null || str.length() == 0)
		{
			return false;
		}
		if (alertList.size() == 0)
		{
			return true;
		}
		// Only the entry at index 0 is compared. With time_add at 0, the elapsed time is never
		// below it, so repeats are accepted.
		if (str.equals(alertList.elementAt(0).text))
		{
			if (AppContext.getTime() - alertList.elementAt(0).timeStart < time_add)
			{
				return false;
			}
		}
		return true;
	}
}
