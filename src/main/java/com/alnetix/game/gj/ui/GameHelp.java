/*
 * Shows the help text in a framed panel with a close button. The text is drawn clipped into an
 * inner rectangle and scrolled vertically by an OffPoint offset fed from touch moves. The lower
 * scroll limit is taken from the drawn text height on the first frame that finds it unset.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.TextHelp;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

public class GameHelp extends BaseUI implements ButtonOwnerLisener
{
	//文字内容
	private String text;
	//底板信息
	private Rect rectbg;
	//长文本
	private Rect rectBody;
	//文字内容
	private Rect rectText;
	//关闭按钮
	private ButtonImageMatrix btnExit;
	//长文本滑动
	private OffPoint offPoint;
	
	public GameHelp(UIOwnerListener owner)
	{
		super(owner);
	}

	@Override
	public boolean onInit()
	{
		try
		{
			//基本信息
			text=TextHelp.getHelpStr();
			// The panel is 640 by 900. The body is inset 18 px at the sides, 44 px at the top and
			// 36 px at the bottom, and the text area a further 4 and 8 px.
			rectbg=Tool.rectBG(640, 900);
			rectBody=new Rect(rectbg.left+18,rectbg.top+44,
					rectbg.right-18,rectbg.bottom-36);
			rectText=new Rect(rectBody.left+4,rectBody.top+8,
					rectBody.right-4,rectBody.bottom-8);
			//按钮
			btnExit=new ButtonImageMatrix(rectbg.right, rectbg.top, (byte)2,(byte)1,
					"button/btn_exit.png", this,-1);
			offPoint=new OffPoint();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void onDraws(Drawer drawer, Paint paint)
	{
		//底板信息
		onDrawBG(drawer, paint);
		onDrawText(drawer, paint,rectText ,offPoint.getOffY());//帮助内容
	}

	@Override
	public boolean onTouch(float x, float y, int id)
	{
		if(offPoint.onTouchMoveV((int)x, (int)y, id, rectText))
		{//长文本滑动	
		}
		else if(btnExit.onTouchEvent(x, y, id))
		{//关闭
		}
		// Every touch is consumed, so nothing behind the panel receives it; a scroll drag is
		// checked before the close button.
		return true;
	}
	
	//底板信息
	private void onDrawBG(Drawer drawer,Paint paint)
	{
		try
		{
			CommonUI.getInstance().onDrawFrameBG1(drawer, paint, 
					Tool.string(R.string.title_game_help), rectbg);
			CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectBody
					, 8, 8);
			//按钮
			btnExit.onDraw(drawer, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawText(Drawer drawer,Paint paint,Rect rect,int offY)
	{
		try
		{
			//长文本
			drawer.clipRect(rect, Region.Op.REPLACE);
			// The returned y marks where the drawn text ended, which gives the text height below.
			int y=ColorFont.getInstance().onDraw(drawer, paint, text,30, rect.left, rect.top+offY, rect.right, 4);
			//滑动限制
			if(offPoint.getOffMin()==0)
			{//设置最小值
				// Set only while still zero: box height minus text height, negative when the text
				// overflows; a 700 px box with 1500 px of text gives -800.
				offPoint.setOffMin(rect.height()-(y-rect.top));
			}
			offPoint.onLogic();
			// Resets the clip so later drawing is not confined to the text box.
			Tool.resetClip(drawer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**监听按钮*/
	@Override
	public void callButtonEvent(int tag)
	{
		// Any tag closes the screen, since the exit button is its only button.
		exit();
	}
}
