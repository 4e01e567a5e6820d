/*
 * A singleton marquee that scrolls one yellow line right to left at y = 200, three times. addText
 * resets the position and the pass count. Each onLogic call moves the text 2 px. onDraw measures
 * the text width once, and onLogic needs that width to know when a pass has left the screen.
 */
package com.alnetix.game.gj.view.alert;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;

/**
 * 提示
 * 
 * 
 */
public class AlertLine implements ObjectRelease
{
	private static AlertLine instance = null;

	public static AlertLine getInstance()
	{
		if (instance == null)
		{
			instance = new AlertLine();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	private final static int top = 200;
	private final int color = Color.YELLOW;
	private boolean isShow;
	private String text;
	private int x;
	private float lineW;
	private byte count;

	private AlertLine()
	{
	}

	/** 添加文本 */
	public void addText(String str)
	{
		if (str != null && str.length() > 0)
		{
			text = str;
			count = 3;
			lineW = 0;
			// Each pass starts 30 px past the right edge of the view.
			x = AppData.VIEW_WIDTH + 30;
			isShow = true;
		}
	}

	/** 绘制 */
	public void onDraw(Drawer d, Paint p)
	{
		if (!isShow)
		{
			return;
		}
		try
		{
			p.setTextSize(24);
			ToolDrawer.getInstance().drawText(text, d, p, x, top, color);
			// The width is measured on the first draw, after the text size is set on the Paint.
			// Until then lineW is 0, and the wrap check uses -30 alone.
			if (lineW == 0)
			{
				lineW = p.measureText(text);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 逻辑 */
	public void onLogic()
	{
		if (isShow)
		{
			x -= 2;
			// A pass ends when the right end of the text is 30 px beyond the left edge. Starting
			// from count 3, the text crosses the screen three times and then hides.
			if (x < -30 - lineW)
			{
				x = AppData.VIEW_WIDTH + 30;
				count--;
				if (count <= 0)
				{
					isShow = false;
				}
			}
		}
	}

	@Override
	public void onRelease()
	{
		instance = null;
	}
}
