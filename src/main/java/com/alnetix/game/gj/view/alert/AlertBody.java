/*
 * Holds one floating message: its text, the clock time it appeared and its colour. Its fade and
 * end are worked out from that time and the lifetime constants in AlertGame.
 */
package com.alnetix.game.gj.view.alert;

import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.tool.ColorConstant;

/**
 * 飘字数据
 * 
 * 
 */
public class AlertBody
{
	public String text;//文本
	public long timeStart;//开始出现时间
	public int color;//颜色

	public AlertBody(String text)
	{
		this.text = text;
		this.timeStart = AppContext.getTime();
		color = ColorConstant.colorAlert;
	}
	public AlertBody(String text, int color)
	{
		this(text);
		this.color = color;
	}

	/** 获取透明度 */
	public int getAlpha()
	{
		if (isFinish())
		{
			return 0;
		}
		// Alpha is the remaining milliseconds divided by 10, capped at 255. With 1000 ms left it
		// gives 100, so the text stays opaque until its last 2550 ms.
		return (int) Math.min((timeStart
				+ (AlertGame.time_visbel + AlertGame.time_add) - AppContext
					.getTime()) / 10, 255);
	}

	/** 数据是否播放完毕了 */
	public boolean isFinish()
	{
		return AppContext.getTime() >= timeStart
				+ (AlertGame.time_visbel + AlertGame.time_add);
	}
}
