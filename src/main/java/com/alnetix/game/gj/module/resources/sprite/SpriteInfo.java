/*
 * Holds the playback state of one animation on top of a shared Sprite. updata advances frameIndex
 * at a rate tied to the frame rate, onDraw draws the current frame, and a listener is told each
 * time the 6-frame action wraps. The Sprite is fetched lazily by name from the sprite
 * SpriteManager cache, so instances with the same name share one set of images.
 */
package com.alnetix.game.gj.module.resources.sprite;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;

/**动画播放信息*/
public class SpriteInfo
{
	/**保存事件*/
	private SpriteEvent sender=null;
	/**图片名*/
	public String spriteName=null;
	/**动画对象*/
	private Sprite sprite=null;
	/**延时，越小越快*/
	private static final byte delay=8;
	/**延时计数*/
	public int frameUpValue=0;
	/**获取当前显示索引*/
	public int frameIndex=0;
    /**左右镜像*/
    public boolean isFlipX=false;
    /**是否继续*/
    public boolean isRun=true;
	
	public SpriteInfo(SpriteEvent sender, String spriteName) 
	{
		this(spriteName);
		this.sender=sender;
	}
	public SpriteInfo(String spriteName) 
	{
		sender=null;
		this.spriteName=spriteName;
	}
	/**更新帧*/
	private void updataFrame()
	{		
		// The frame steps only when the counter is 0, and the counter then runs up to
		// FPS_CURRENT/8. At 30 FPS that is 3, so frames change every third call; at or below 7 FPS
		// they change on every call.
		if(frameUpValue==0)
		{
			frameIndex++;
			
			// After frame 5 the index reaches 6, wraps to 0, and the listener is notified once per
			// loop.
			if(isActionFinish())
			{
				frameIndex=0;
				
				if(sender!=null)
				{
					sender.notifyActionFinish();
				}
			}
		}
		frameUpValue++;
		if(frameUpValue>=Math.max(AppData.FPS_CURRENT/delay,1))
		{
			frameUpValue=0;
		}
	}	
	/**释放动画*/
	public void Release(boolean isMainThread)
	{
		sender=null;
		spriteName=null;
		if(sprite!=null)
		{
			sprite=null;
		}
	}
	/**获取资源*/
	public Sprite getSprite()
	{
		// A failed lookup leaves sprite null, so the next call tries again.
		if(sprite==null)
		{
			try
			{
				sprite = SpriteManager.getInstance().getSprite(spriteName);			
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return sprite;
	}
	/**当前动作是否播放完毕*/
	public boolean isActionFinish()
	{
		return frameIndex>=Sprite.actionFrame.length;
	}
	/**绘制动画*/
	public void onDraw(Drawer drawer,Paint paint, int px, int py, int moveIndex,int actionIndex) 
	{	
		try 
		{
			if(getSprite()!=null)
			{
				getSprite().onDraw(drawer, paint, px, py, moveIndex,actionIndex, frameIndex,isFlipX);
			}		
		} 
		catch (Exception e)
		{	
			e.printStackTrace();
		}	
	}	
	public void setFlipX(boolean isFlip)
	{
		this.isFlipX=isFlip;
	}
	public void setIsRun(boolean isRun)
	{
		this.isRun=isRun;
	}
	/**设置侦听*/
	public void setSender(SpriteEvent sender)
	{
		this.sender=sender;
	}
	
	/**动画更新*/
	public void updata()
	{		
		if(isRun)
		{
			updataFrame();	
		}
	}
}
