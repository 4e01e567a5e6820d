/*
 * Loads and draws a character's frame images. The constructor fills a [folder][direction][frame]
 * array with 8 directions of 6 frames each through ResourcesModel. onDraw picks one image and
 * draws it centred on a point, mirrored when asked.
 */
package com.alnetix.game.gj.module.resources.sprite;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;

/**动画显示类*/
public class Sprite
{
	/**动作文件夹*/
	private static final String[] fils={"/daiji/","/zou/","/gongji/","/jineng1/"};
	/**每个动作的帧序号*/
	public static final byte[] actionFrame={0,1,2,3,4,5};
	/**动画资源，[类型][动作类型][帧数]*/
	private Bitmap[][][] bitList;
	
	protected Sprite(String imgName)
	{
		LogInfo.println("new Sprite："+imgName);
		//名称不以h开头时不加载技能1动画
		int min=0;
		// e.g. "h1" loads all four folders, while "m1" gets three and skips the last one.
		if(imgName.charAt(0)!='h')
		{
			min=1;
		}

		//初始化资源
		bitList=new Bitmap[fils.length-min][8][actionFrame.length];
		for(int i=0;i<bitList.length;i++)
		{
			for(int j=0;j<bitList[i].length;j++)
			{
				for(int k=0;k<bitList[i][j].length;k++)
				{
					// e.g. folder 1, j 6, k 3 gives imgName+"/zou/2003.png", read from under res/.
					bitList[i][j][k]=ResourcesModel.getInstance().loadBitmap(imgName+fils[i]+getActionIndex(j)+"00"+actionFrame[k]+".png");
				}
			}	
		}
	}
	/**获取资源的动作索引*/
	private final static int getActionIndex(int index)
	{
		// Indices 7, 6 and 5 reuse the images of 1, 2 and 3; the others map to themselves.
		switch(index)
		{
			case 7:return 1;
			case 6:return 2;
			case 5:return 3;
		}
		return index;
	}
	/**释放所有*/
	public void ReleaseActcion()
	{
		bitList=null;
	}
	/**点绘制动画图片*/
	public void onDraw(Drawer drawer, Paint paint,int px,int py,int moveIndex,int actionIndex,int frameIndex,boolean isFlipX)
	{
		try
		{
			if(isFlipX)
			{
				//水平镜像
				ToolDrawer.getInstance().drawRegion(drawer, bitList[moveIndex][actionIndex][frameIndex], 0, 0, 200, 200, 2, px-100, py-100, paint);
				Tool.resetClip(drawer);
			}
			else 
			{
				drawer.drawBitmap(bitList[moveIndex][actionIndex][frameIndex], px-100, py-100, paint);	
			}        
	    } 
		catch (Exception e)
		{	
			e.printStackTrace();
		}				
	}
	
}
