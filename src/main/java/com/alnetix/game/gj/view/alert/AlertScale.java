/*
 * Shows floating messages that start large, shrink, stay opaque and then fade. addText puts
 * strings on a pending queue. On each onLogic call, next() moves at most one string to the front
 * of alertList, no sooner than 50 ms after the previous one, and then expired items are removed. A
 * colour travels in the queued string as "colour;text", and ItemBody parses it back out. The
 * stack's top y is recalculated whenever an item is added.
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

import java.util.Vector;

/**
 * 飘字提示，漂亮
 * 
 * 
 */
public class AlertScale implements ObjectRelease
{
	private static AlertScale instance = null;

	public static AlertScale getInstance()
	{
		if (instance == null)
		{
			instance = new AlertScale();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	private AlertScale()
	{
	}
	
	private final static float fontMax = 100;//字体最大
	private final static float fontMin = 32;//字体最小
	private final static float fontSp = 16;//字体每次度-速度
	/**
	 * The total lifetime of an item is 5000 ms.
	 */
	private final static int showTime = 3000+1000+1000;//展现时间
	private final static int alphaStartTime = 2000;//透明度变化时间
	private final static byte disH = 4;//每个文本，占用大小
	/**
	 * Separates the colour number from the text in queued strings.
	 */
	public final static String fen = ";";
	
	private int top = AppData.VIEW_HEIGHT / 2;// 展示y位置
	private Vector<ItemBody> alertList = new Vector<ItemBody>();//内容
	private Vector<String> textList = new Vector<String>();//准备展示列表
	private boolean isShow;
	private long nextTime;
	
	/** 添加文本 */
	public void addText(String str)
	{
		textList.addElement(str);
		isShow = true;
	}
	public void addText(String str,int color)
	{
		// For example, colour -256 with the text "Hi" is queued as "-256;Hi".
		textList.addElement(color+fen+str);
		isShow = true;
	}

	/** 绘制 */
	public void onDraw(Drawer d, Paint p)
	{
		// Fake bold applies to every item and is switched off afterwards, so later drawing with
		// the same Paint is not affected.
		p.setFakeBoldText(true);
		// Index 0 is the newest item and is drawn at top; each older item is drawn 36 px higher.
		for (int i = alertList.size() - 1; i >= 0; i--)
		{
			onDrawItem(d, p, alertList.elementAt(i), 
					AppData.VIEW_WIDTH >> 1,
					top - 36 * i);
		}
		p.setFakeBoldText(false);
	}
	/** 逻辑*/
	public void onLogic()
	{
		next();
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
		alertList = null;
		textList = null;
	}
	/** 移除所有的提示 */
	public void removeAlert()
	{
		alertList.removeAllElements();
	}

	private void next()
	{
		if(isShow)
		{
			try
			{
				// The 50 ms gate spaces out the arrival of messages that were queued in the same
				// frame.
				if(nextTime < AppContext.getTime())
				{
					nextTime = AppContext.getTime() + 50;
					if(textList.size() > 0)
					{
						setText(textList.elementAt(0));
						textList.removeElementAt(0);
					}
					// isShow stays true while strings remain queued; addText sets it again when
					// more arrive.
					isShow = textList.size() > 0;
				}
			}
			catch (Exception e)
			{
				// After any exception, the whole pending queue is discarded.
				e.printStackTrace();
				textList.removeAllElements();
				isShow = false;
			}
		}
	}
	/** 添加数据 */
	private void setText(String str)
	{
		if (str != null && str.length() > 0)
		{
			// Inserting at index 0 makes the newest item the lowest line on screen.
			alertList.insertElementAt(new ItemBody(str), 0);
			// With 3 items and height H, top = (H + 3*4*9/2)/2 = H/2 + 27. It is capped at H - 100
			// on the next line.
			top = (int)((AppData.VIEW_HEIGHT + ((float)alertList.size() * disH * 9) / 2.0f) / 2.0f);
			top = top > AppData.VIEW_HEIGHT - 100 ? AppData.VIEW_HEIGHT - 100 : top;
		}
	}
	/** 绘制一行 */
	private void onDrawItem(Drawer d, Paint p, ItemBody item,int x,int y)
	{
		p.setTextSize(item.fontSize);
		ToolDrawer.getInstance().drawTextAlign(item.text,
				d, p,
				x,
				y + (item.fontSize - fontMin),
				item.getAlpha(),
				item.color,
				Color.BLACK);
		p.setTextScaleX(1);
	}
	
	/** 文本数据 */
	class ItemBody
	{
		String text;
		int color;
		long timeStart;//创建时间
		float fontSize;//当前字体大小

		public ItemBody(String str)
		{
			// Text without the separator is shown in green. With the separator, the part before it
			// is read as an integer colour, and only the segment after the first separator becomes
			// the text.
			if(str.contains(fen))
			{
				String[] ss = str.split(fen);
				color = Integer.valueOf(ss[0]);
				text = ss[1];
			}
			else
			{
				text = str;
				color = Color.GREEN;
			}
			fontSize = fontMax;
			timeStart = AppContext.getTime();
		}

		/** 获取透明度 */
		private int getAlpha()
		{
			if (isFinish())
			{
				return 0;
			}
			// The item is fully opaque for its first 2000 ms.
			if(AppContext.getTime() - timeStart < alphaStartTime)
			{
				return 255;
			}
			// The alpha then falls linearly over 3000 ms. At 3500 ms elapsed it is 255 -
			// (255*1500)/3000 = 255 - 127 = 128.
			return (int) (255 - (255 * (AppContext.getTime() - timeStart - alphaStartTime))
							/ (showTime - alphaStartTime));
		}

		/** 数据是否播放完毕了 */
		private boolean isFinish()
		{
			if (AppContext.getTime() >= timeStart + showTime)
			{
				return true;
			}
			// Every call shrinks the font by 16, down to 32: 100, 84, 68, 52, 36, 32. Both onLogic
			// and getAlpha call this, so drawing also advances the shrink.
			if (fontSize > fontMin)
			{
				fontSize = (fontSize - fontSp) < fontMin ? fontMin : fontSize-fontSp;
			}
			return false;
		}
	}
}
