/*
 * Progress bar shown while scenes switch. onStar empties it, setLoad sets a target width,
 * gameLogic grows the drawn width toward it each tick, and onDraw shows that much of the fill
 * image. It clears isShow once full.
 */
package com.alnetix.game.gj.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;

//切换界面时的bar
public class LoadingChangeView extends BaseView
{
	public boolean isShow;// 是否显示
	// 资源
	private Bitmap bitBG, bitLineBG, bitLine;// 背景图片
	private float runW, nextW, tempW;
	private int centerY, jianX, jianY, left, top, right, bottom;
	// 初始资源
	@Override
	public void onInit()
	{
		isShow = false;
		bitLineBG = ResourcesModel.getInstance().loadBitmap(
				"loading/linebg.png");
		bitLine = ResourcesModel.getInstance().loadBitmap("loading/line.png");
		// The background is centred horizontally 100 px above the bottom; right minus left is the
		// full fill width.
		centerY = AppData.VIEW_HEIGHT - 100;
		jianX = (AppData.VIEW_WIDTH - bitLineBG.getWidth()) / 2;
		jianY = centerY - bitLineBG.getHeight() / 2;
		left = jianX + 149;
		top = jianY + 40;
		right = left + bitLine.getWidth();
		bottom = top + bitLine.getHeight();
	}
	@Override
	public void onRelease()
	{}

	@Override
	public void gameLogic()
	{
		if (runW < nextW)
		{
			// Steps a quarter of the gap, at least 20 px. For example, a 300 px target from 0
			// steps 75, then 56.25, until runW is clamped to nextW.
			tempW = (nextW - runW) / 4 < 20 ? 20 : (nextW - runW) / 4;
			runW += tempW;
			if (runW > nextW)
			{
				runW = nextW;
			}
		} else
		{
			// isShow stays true if stopped short of full width.
			isShow = runW != right - left;
		}
	}
	@Override
	public void onDraw(Drawer grap, Paint paint)
	{
		try
		{
			onDrawBG(grap, paint);
			onDrawLine(grap, paint);
			Tool.resetClip(grap);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void onEnd()
	{
		setLoad(100);
	}
	@Override
	public void onStar()
	{
		runW = 0;
		nextW = 0;
		isShow = true;
	}

	private void onDrawBG(Drawer grap, Paint paint)
	{
		try
		{
			grap.drawColor(Color.rgb(13, 9, 2));
			if (bitBG != null)
				grap.drawBitmap(bitBG, 0, 0, paint);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawLine(Drawer grap, Paint paint)
	{
		try
		{
			grap.drawBitmap(bitLineBG, jianX, jianY, paint);
			// The REPLACE clip limits the fill image to its first runW pixels; onDraw then calls
			// Tool.resetClip.
			grap.clipRect(left, top, left + runW, bottom, Region.Op.REPLACE);
			grap.drawBitmap(bitLine, left, top, paint);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void setLoad(int jindu)
	{
		// Values above 100 clamp to 100; 50 on a 300 px bar gives 150.
		if (jindu > 100)
			jindu = 100;
		nextW = ((right - left) * jindu) / 100.0f;
	}
}
