/*
 * Shows and hides the activity's loading indicator with a timeout. onStart records the start time
 * and shows it, and checkEnd, run from onDraw each frame, hides it once the elapsed time passes
 * checkTime.
 */
package com.alnetix.game.gj.view;

import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;

//loading动画
public class Loading implements ObjectRelease
{
	private static Loading instance = null;
	private static final int LOADTIME = 6000;//等6秒自动关闭
	public static boolean isShow = false;// 加载显示
	private long timeStart;
	public boolean isCheckTime;
	private int checkTime;
	private Loading()
	{}
	public static Loading getInstance()
	{
		if (instance == null)
		{
			instance = new Loading();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	//长时间loading问题处理
	public void checkEnd()
	{
		if (isCheckTime && AppContext.getTime() - timeStart > checkTime)
		{
			isShow = false;
			AppContext.getActivity().hideLoading();
		}
	}
	public void onDraw(Drawer grap, Paint paint)
	{
		if (isShow)
		{
			checkEnd();
		}
	}
	/**
	 * Restarts the timer with a 1 ms limit, so the next frame's checkEnd hides it.
	 */
	public void onEnd()
	{
		if (isShow)
			onStart(1);
	}

	@Override
	public void onRelease()
	{
		isShow = false;
		instance = null;
	}

	public void onStart()
	{
		onStart(true);
	}
	public void onStart(int checkTime)
	{
		onStart();
		// onStart() resets checkTime to LOADTIME, so the given limit must be assigned after that
		// call.
		this.checkTime = checkTime;
	}
	public void onStart(boolean isCheckTime)
	{
		this.isCheckTime = isCheckTime;
		checkTime = LOADTIME;
		timeStart = AppContext.getTime();
		AppContext.getActivity().showLoad();
		isShow = true;
	}
}
