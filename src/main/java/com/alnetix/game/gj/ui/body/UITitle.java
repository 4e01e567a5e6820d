/*
 * Draws a screen title bar chosen by type. Types 3 and 6 use titlebg1 as background and all others
 * titlebg. Types 0 to 5 and 7 also load a title image, while type 6 and unlisted types have none.
 * onDraw places the image 11 pixels below the bar top and 39 pixels left of the screen center.
 * onDraw1 places it 37 pixels down instead, or, when there is no image, draws the given name
 * centered as text.
 */
package com.alnetix.game.gj.ui.body;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/** 界面标题 **/
@SuppressLint("WrongCall")
public class UITitle 
{
	//title的背景img
	private Bitmap bitBG;
	//标题图片
	private Bitmap bitTitle;
	
	/** 构造 **/
	public UITitle(int type)
	{
		switch(type)
		{
			case 3:
			case 6:
				
				bitBG = ResourcesModel.getInstance().loadBitmap("common/titlebg1.png");
				break;
			default:
				bitBG = ResourcesModel.getInstance().loadBitmap("common/titlebg.png");
				break;
		}
	
		String bName = getBitName(type);
		// getBitName returns null for type 6 and unlisted types, leaving bitTitle null, which both
		// draw methods check.
		if(bName!=null)
			bitTitle = ResourcesModel.getInstance().loadBitmap("common/"+bName+".png");
	}
	
	private String getBitName(int type)
	{
		String result = null;
		switch(type)
		{
			case 0:
				result = "font_bag";
				break;
			case 1:
				result = "font_skill";
				break;
			case 2:
				result = "font_soldier";
				break;
			case 3:
				result = "font_equip";
				break;
			case 4:
				result = "font_fight";
				break;
			case 5:
				result = "font_map";
				break;
			case 7:
				result = "font_arena";
				break;
		}
		return result;
	}
	
	/** 获取标题高度 **/
	public int getHeight()
	{
		// The height is a fixed 88 for every type, regardless of the loaded bitmaps.
		return 88;
	}
	/** 绘制方法 **/
	public void onDraw(Drawer drawer, Paint paint)
	{
		// Draws the bar at the top of the screen.
		onDraw(drawer, paint, 0);
	}
	/** 绘制方法 **/
	public void onDraw(Drawer drawer, Paint paint, int top)
	{
		try
		{
			drawer.drawBitmap(bitBG, 0, top, paint);
			if(bitTitle!=null)
				drawer.drawBitmap(bitTitle, AppData.VIEW_WIDTH/2-39, top+11, paint);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** 绘制方法 **/
	public void onDraw1(Drawer drawer, Paint paint,String name, int top)
	{
		try
		{
			drawer.drawBitmap(bitBG, 0, top, paint);
			if(bitTitle!=null)
				drawer.drawBitmap(bitTitle, AppData.VIEW_WIDTH/2-39, top+37, paint);
			else if(name != null){
				// Sets size 26 and the text colour on the caller's paint, and these settings stay
				// on that paint after the call.
				paint.setTextSize(26);
				paint.setColor(Color.rgb(255, 235, 144));
				drawer.drawTextAlign(name, AppData.VIEW_WIDTH/2, top+64, paint);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
