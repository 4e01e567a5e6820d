/*
 * A lazily created singleton dialog with one close button. addText stores the title and text and
 * marks the dialog as shown. While it is shown, onDraws draws the dim layer, the frame, a rounded
 * text area, the wrapped text and the button. onTouch passes touches to the button, and the
 * button's callback hides the dialog. onRelease clears the fields and the static instance, so the
 * next getInstance builds a new dialog.
 */
package com.alnetix.game.gj.view.alert;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 提示框
 * 
 */
public class AlertButton implements ObjectRelease,ButtonOwnerLisener
{
	private static AlertButton instance = null;
	public static AlertButton getInstance()
	{
		if (instance == null)
		{
			instance = new AlertButton();
			// Registered through HunterMain.addRelease so that onRelease can later reset this
			// instance along with the other registered objects.
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	private AlertButton()
	{
	}
	
	private boolean isShow;						//是否显示
	private String title = Tool.string(R.string.alert);	//标题
	private String text;						//文本
	/**
	 * The box is 320 px tall and centred vertically, between the horizontal frame limits that
	 * CommonUI provides.
	 */
	private Rect rectBG = new Rect(//背景
			CommonUI.getInstance().frame2Left,
			(AppData.VIEW_HEIGHT - 320) / 2,
			CommonUI.getInstance().frame2Right, 
			(AppData.VIEW_HEIGHT + 320) / 2);
	/**
	 * The text area is inset 24 px from each side and 54 px below the top edge, leaving room for
	 * the title. It ends 116 px above the bottom, leaving room for the button.
	 */
	private Rect rectList = new Rect(
			rectBG.left + 24,
			rectBG.top + 54,
			rectBG.right - 24,
			rectBG.bottom - 116);
	
	//按钮
	private ButtonImageMatrix btnExit = new ButtonImageMatrix(
			rectBG.centerX(), 
			rectBG.bottom - 58,
			(byte) 1,
			(byte) 1,
			"button/btn_7.png",
			this,
			-1);
		
	/** 添加文本 */
	public void addText(String str)
	{
		this.text = str;
		// The default title is restored here because an earlier two-argument call may have left a
		// custom one.
		this.title = Tool.string(R.string.alert);
		isShow = true;
	}
	public void addText(String title,String str)
	{
		this.text = str;
		this.title = title;
		isShow = true;
	}
	@Override
	public void callButtonEvent(int id)
	{
		// Any button id closes the dialog; nothing is reported to the caller.
		isShow = false;
	}
	public void onDraws(Drawer d,Paint p)
	{
		if (isShow)
		{
			try
			{
				CommonUI.getInstance().onDrawRect(d, p);
				CommonUI.getInstance().onDrawFrameBG2(d, p, title, rectBG);
				CommonUI.getInstance().fillRoundUI(d, p,
						rectList.left, rectList.top,
						rectList.right, rectList.bottom);
				onDrawDesc(d, p);
				btnExit.onDrawStr(d, p, Tool.getResString(R.string.close),24,22,ColorConstant.btn_str_red);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onRelease()
	{
		isShow = false;
		instance = null;
		btnExit = null;
		rectBG = null;
		rectList = null;
		title = null;
		text = null;
	}
	/** 触屏 */
	public boolean onTouch(float tx, float ty, int action)
	{
		if (isShow)
		{
			btnExit.onTouchEvent(tx, ty, action);
		}
		// Returns true while the dialog is open, so the caller can treat every touch as consumed
		// and keep input from reaching the views underneath.
		return isShow;
	}
	//--------------------------function-------------------------------
	/** 描述 */
	private void onDrawDesc(Drawer d,Paint p)
	{
		try
		{
			p.setTextSize(28);
			p.setColor(Color.WHITE);
			RectTextInfo.getInstance().onDraw(text, d, p, 
					rectList.left + 10,
					rectList.top + 10, 
					rectList.right - 10,
					rectList.bottom - 4, 0, 4);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
