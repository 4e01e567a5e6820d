/*
 * Lazily creates one wrapper around the platform vibrator service, registers it with HunterMain
 * for release, and plays or cancels vibration patterns through it. Every call checks for a null
 * vibrator, so a failed lookup or a stop turns later playback into a no-op.
 */
package com.alnetix.game.gj.module.music;

import android.content.Context;
import android.os.Vibrator;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.app.AppContext;

/**震动播放类*/
public class VibratorPlayer implements ObjectRelease
{
	
	/**单一实例*/
	static VibratorPlayer instance=null;
	
	/**震动接口*/
	Vibrator vibrator=null;
	
	public VibratorPlayer()
	{
		try
		{
			vibrator=null;
			// If the lookup throws, the field keeps the null set just above.
			vibrator=(Vibrator)AppContext.getActivity().getSystemService(Context.VIBRATOR_SERVICE);  
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**单一实例*/
	public static VibratorPlayer getInstance()
	{
		if(instance == null)
		{
			instance = new VibratorPlayer();
			//加入待释放列表
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	
	@Override
	public void onRelease() 
	{
		vibrator=null;
		instance = null;
	}
	
	/**<p>震2次，停5次，各震1秒钟的例子：</p>
	 * <p>arraysPattern={0,1000,5000,1000}</p>
	 * <p>repeat用来 指定pattern数组中从哪里开始重复这个模式，如果为-1则表示不重复，模式只作一次</p>*/
	public void playVibrator(long[] arraysPattern,int repeat)
	{
		try
		{
			if(vibrator!=null)
			{
				vibrator.vibrate(arraysPattern, repeat); 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**停止震动*/
	public void stopVibrator()
	{
		try
		{
			if(vibrator!=null)
			{
				vibrator.cancel(); 
				// Dropping the instance as well means the next getInstance builds a fresh player
				// and registers it for release again.
				vibrator=null;
			}
			if(instance != null)
			{
				instance = null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
