/*
 * A lazily created singleton confirm dialog with a left and a right button. addText and
 * addTextColor store the title, the body, both button labels and a DialogButtonListener, then show
 * the dialog. The two differ only in how onDrawDesc renders the body. A button press hides the
 * dialog and then calls the listener's left or right callback, chosen by the button id. While the
 * dialog is open, onTouch reports every touch as consumed. onRelease clears all state and the
 * static instance.
 */
package com.alnetix.game.gj.view.alert;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/**
 * 提示框，两个按键
 * 
 * 
 */
public class AlertButtonTwo implements ObjectRelease,ButtonOwnerLisener
{
	private static AlertButtonTwo instance = null;
	public static AlertButtonTwo getInstance()
	{
		if (instance == null)
		{
			instance = new AlertButtonTwo();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	private AlertButtonTwo()
	{
	}
	
	/**
	 * When isColor is true, the body is rendered through ColorFont instead of as plain white
	 * wrapped text.
	 */
	private boolean isShow,isColor;		//是否显示
	private String title;						//标题
	private String text;						//文本
	private DialogButtonListener listener;//监听器
	//按钮内容
	private String btnStrLeft,btnStrRight;
	
	private Rect rectBG = new Rect(//背景
			CommonUI.getInstance().frame2Left,
			(AppData.VIEW_HEIGHT - 320) / 2,
			CommonUI.getInstance().frame2Right, 
			(AppData.VIEW_HEIGHT + 320) / 2);
	private Rect rectList = new Rect(//绘制矩阵
			rectBG.left + 24,
			rectBG.top + 54,
			rectBG.right - 24,
			rectBG.bottom - 116);
	
	//按钮
	private ButtonImageMatrix btnLeft = new ButtonImageMatrix(
			rectBG.centerX() - 30, 
			rectBG.bottom - 58,
			(byte) 2,
			(byte) 1,
			"button/btn_7.png",
			this,
			-1);
	private ButtonImageMatrix btnRight = new ButtonImageMatrix(
			rectBG.centerX() + 30,
			rectBG.bottom - 58,
			(byte) 0,
			(byte) 1,
			"button/btn_5.png",
			this,
			0);
		
	/** 添加文本 */
	public void addText(String title,String str,String btnLeft,String btnRight,
			DialogButtonListener listener)
	{
		this.title = title;
		this.text = str;
		this.btnStrLeft = btnLeft;
		this.btnStrRight = btnRight;
		this.listener = listener;
		// The flag is reset on every call, so the colour mode from an earlier addTextColor does
		// not carry over.
		isColor = false;
		isShow = true;
	}
	
	public void addTextColor(String title,String str,String btnLeft,String btnRight,
			DialogButtonListener listener)
	{
		this.title = title;
		this.text = str;
		this.btnStrLeft = btnLeft;
		this.btnStrRight = btnRight;
		this.listener = listener;
		isColor = true;
		isShow = true;
	}
	@Override
	public void callButtonEvent(int id)
	{
		// The dialog is hidden before the listener runs. A listener that opens another dialog
		// through addText therefore stays visible afterwards.
		isShow = false;
		// With no listener, a press only closes the dialog.
		if (listener == null)
		{
			return;
		}
		switch (id)
		{
			case -1:
				listener.callBackLeft();
				break;
			case 0:
				listener.callBackRight();
				break;
		}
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
				btnLeft.onDrawStr(d, p, btnStrLeft,
						24, 22, ColorConstant.btn_str_red);
				btnRight.onDrawStr(d, p, btnStrRight,
						24, 22, ColorConstant.btn_str_blue);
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
		listener = null;
		btnLeft = null;
		btnRight = null;
		rectBG = null;
		rectList = null;
		title = null;
		text = null;
		btnStrLeft = null;
		btnStrRight = null;
	}
	/** 触屏 */
	public boolean onTouch(float tx, float ty, int action)
	{
		if (isShow)
		{
			// Because || short-circuits, the right button does not see an event that the left
			// button has already consumed.
			if (btnLeft.onTouchEvent(tx, ty, action)
					|| btnRight.onTouchEvent(tx, ty, action))
			{
				return true;
			}
		}
		// When neither button handles the touch, the result is still true while the dialog is
		// open, which blocks touches to the views underneath.
		return isShow;
	}
	//--------------------------function-------------------------------
	/** 描述 */
	private void onDrawDesc(Drawer d,Paint p)
	{
		try
		{
			if(isColor)
			{
				// This ColorFont call gets no bottom bound, unlike the RectTextInfo call, which is
				// clipped at rectList.bottom - 4.
				ColorFont.getInstance().onDraw(d, p, text,  28,
						rectList.left + 10,
						rectList.top + 10, 
						rectList.right - 10, 4);
			}
			else
			{
				p.setTextSize(28);
				p.setColor(Color.WHITE);
				RectTextInfo.getInstance().onDraw(text, d, p, 
						rectList.left + 10,
						rectList.top + 10, 
						rectList.right - 10,
						rectList.bottom - 4, 0, 4);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
