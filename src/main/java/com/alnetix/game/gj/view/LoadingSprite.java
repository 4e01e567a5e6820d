/*
 * Delayed spinner drawn at the screen centre. setStart schedules it 100 ms ahead and setEnd keeps
 * it 100 ms more. The state moves through none, start, run and end in onLogic, which runs at the
 * start of each onDraw call, and isShow reports isRun.
 */
package com.alnetix.game.gj.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteInfo;

@SuppressLint("WrongCall")
public class LoadingSprite
{
	private static final byte state_none = 0;
	private static final byte state_start = 1;
	private static final byte state_end = 2;
	private static final byte state_run = 3;
	private byte state;//动画状态
	private long time;//j状态到时间
	private XmlSpriteInfo sprite;//动画
	private boolean isRun;//是否启动
	private static final String[] glmid = { //不显示动画的mid
		"1010"
	};
	public LoadingSprite()
	{
		sprite = new XmlSpriteInfo("loading","loading.dat");
	}
	//验证mid是否需要启动
	private boolean isGL(String mid)
	{
		// Any mid listed in glmid returns false and never starts the spinner.
		for (int i = 0; i < glmid.length; i++)
		{
			if (glmid[i].equals(mid))
			{
				return false;
			}
		}
		return true;
	}
	private void onLogic()
	{
		switch (state)
		{
			case state_none:
				break;
			case state_start:
				if (AppContext.getTime() > time)//时间到了才能运行
				{
					//启动该状态，进入run
					state = state_run;
					isRun = true;
				}
				break;
			case state_end:
				if (AppContext.getTime() > time)//时间到了才能运行
				{
					//结束该状态，进入none
					state = state_none;
					isRun = false;
				}
				break;
			case state_run:
				break;
		}
	}
	public boolean isShow()
	{
		return isRun;
	}
	public void onDraw(Drawer grap, Paint paint)
	{
		try
		{
			onLogic();
			if(sprite!=null && isRun)
			{
				//屏幕中心
				sprite.onDraw(grap, paint,AppData.VIEW_WIDTH/2,AppData.VIEW_HEIGHT/2, 0);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void setEnd()
	{
		if (isRun)
		{
			time = AppContext.getTime() + 100;
			state = state_end;
		}else
		{
			// If the spinner never started running, a pending start is cancelled at once.
			state = state_none;
		}
	}
	//启动动画
	public void setStart(String mid)
	{
		//验证mid
		if (isGL(mid))
		{
			// Starting while already running moves the state back to start; isRun stays true.
			time = AppContext.getTime() + 100;
			state = state_start;
		}
	}
}
