/*
 * Draws a VIP badge followed by the VIP level in digit bitmaps. It uses a lazily created singleton
 * that registers itself with HunterMain for release.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;

/**
 * 绘制Vip等级标志
 */
public class VipUI implements ObjectRelease
{
	private static VipUI instance = null;
	
	private Bitmap bitVip;
	private Bitmap[] bitNum;
	private int[] bitW;
	private int bgW;
	
	private VipUI()
	{
		//设置资源
		bitVip = ResourcesModel.getInstance().loadBitmap("vip/vip.png");
		bgW = bitVip.getWidth();
		// Digit bitmaps vip0 to vip9 are loaded along with their widths, so two-digit levels can
		// be placed side by side.
		bitNum = new Bitmap[10];
		bitW = new int[10];
		for(int i=0;i<bitNum.length;i++)
		{
			bitNum[i] = ResourcesModel.getInstance().loadBitmap("vip/vip"+i+".png");
			bitW[i] = bitNum[i].getWidth();
		}
	}
	
	public static VipUI getInstance()
	{
		if(instance == null)
		{
			instance = new VipUI();
			// Registering for release lets onRelease clear instance, so the next getInstance call
			// reloads the bitmaps.
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	
	public void onDraw(Drawer drawer, Paint paint, int drawX, int drawY)
	{
		onDraw(drawer, paint, drawX, drawY, RoleModel.getInstance().getVip());
	}
	public void onDraw(Drawer drawer, Paint paint, int drawX, int drawY, int vip)
	{
		try
		{
			drawer.drawBitmap(bitVip, drawX, drawY, paint);
			// Levels below 10 draw one digit after the badge. Levels 10 to 99 draw two, the second
			// shifted by the first digit's width, e.g. 27 puts the 7 at bgW+drawX+bitW[2]. Levels
			// of 100 or more draw the badge alone.
			if(vip<10)
			{
				drawer.drawBitmap(bitNum[vip], bgW+drawX, drawY, paint);
			}
			else if(vip<100)
			{
				drawer.drawBitmap(bitNum[vip/10], bgW+drawX, drawY, paint);
				drawer.drawBitmap(bitNum[vip%10], bgW+drawX+bitW[vip/10], drawY, paint);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease()
	{
		bitNum = null;
		bitVip = null;
		bitW = null;
		instance = null;
	}
}
