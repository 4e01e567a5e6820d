/*
 * Static helpers that queue floating alert messages through AlertScale and draw plain or
 * multi-line text with a shared Paint. The alert overloads combine a label with a signed number or
 * a value string, using red where asked. The draw helpers set size, colour and bold before
 * drawing.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.view.alert.AlertScale;

public class TextUI
{
	public static final String hh = "/n";	//换行符
	public static final String mao = "："; 		//冒号
	/**文字提醒*/
	public static void alert(String str,long value)
	{
		// A null label or a zero value shows nothing. Positive values get an explicit plus sign,
		// and negative values appear in red, e.g. ("Gold", -5) becomes "Gold -5".
		if (str != null)
		{
			if(value>0)
			{
				AlertScale.getInstance().addText(str+" +"+value);
			}
			else if(value<0)
			{
				AlertScale.getInstance().addText(str+" "+value,ColorConstant.alertRed);
			}
		}
	}
	/**文字提醒*/
	public static void alert(String str,long value,boolean isred)
	{
		if (str != null)
		{
			// isred only chooses the colour; the sign handling and the silent zero case match the
			// two-argument overload.
			if(isred)
			{
				if(value>0)
				{
					AlertScale.getInstance().addText(str+" +"+value,ColorConstant.alertRed);
				}
				else if(value<0)
				{
					AlertScale.getInstance().addText(str+" "+value,ColorConstant.alertRed);
				}
			}
			else
			{
				if(value>0)
				{
					AlertScale.getInstance().addText(str+" +"+value);
				}
				else if(value<0)
				{
					AlertScale.getInstance().addText(str+" "+value);
				}
			}
		}
	}
	/**文字提醒*/
	public static void alert(String strName,String strValue,boolean isred)
	{
		if(isred)
		{
			AlertScale.getInstance().addText(strName+" "+strValue,ColorConstant.alertRed);
		}
		else
		{
			AlertScale.getInstance().addText(strName+" "+strValue);
		}
	}
	/**
	 * 渲染多行文字，默认字符间距8
	 * */
	public static int onDrawAttribute(Drawer drawer, Paint paint,
			String str, int x, int y, int w)
	{
		return onDrawAttribute(drawer, paint, str, x, y, w,8);
	}
	/**渲染多行文字，自定义 字符间距
	 * */
	public static int onDrawAttribute(Drawer drawer, Paint paint,
			String str,int x,int y,int w,int dis)
	{
		// Text is always drawn at size 30 through ColorFont, and its return value is passed back
		// unchanged.
		return ColorFont.getInstance().onDraw(drawer, paint, str, 30, x, y, w, dis);
	}
	
	/**渲染一般文字到屏幕
	 * 默认不加粗
	 * */
	public static void onDrawText(Drawer drawer, Paint paint,
			String str, int x, int y, int size,int rgb)
	{
		onDrawText(drawer, paint, str, x, y, size, rgb, false);
	}
	/**渲染一般文字到屏幕*/
	public static void onDrawText(Drawer drawer, Paint paint,
			String str,int x,int y,int size,int rgb,boolean isJB)
	{
		try
		{
			paint.setTextSize(size);
			paint.setColor(rgb);
			paint.setFakeBoldText(isJB);
			drawer.drawText(str, x, y, paint);
			// Bold is switched off after drawing, so the shared Paint does not carry it into later
			// text.
			paint.setFakeBoldText(false);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
