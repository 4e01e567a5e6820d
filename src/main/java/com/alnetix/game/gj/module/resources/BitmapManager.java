/*
 * Decodes images from the SD card or APK assets into RGB_565 bitmaps and caches successful results
 * by file name. The cache is a WeakHashMap, so an entry can vanish once its key string is no
 * longer strongly referenced. The next load for that name then decodes the file again.
 */
package com.alnetix.game.gj.module.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.gj.app.AppContext;

import java.io.InputStream;
import java.util.WeakHashMap;

/**位图资源管理类*/
public class BitmapManager 
{
	/**位图列表*/
	private WeakHashMap<String, Bitmap> hashMap = null;
	private String image = "";
	protected BitmapManager()
	{
		hashMap = new WeakHashMap<String, Bitmap>();
	}
	/**
	 * 加载位图资源,有缓存机制
	 * @param resType 文件保存类型，0SDCARD:1APK
	 * @return 位图资源*/
	protected Bitmap loadBitmap(String fileName,int resType)
	{
		Bitmap bit = null;
		if(fileName == null)return bit;
		
		//从缓存中获取
		bit = hashMap.get(fileName);
		if(bit != null)return bit;
		
		//从文件中获取
		InputStream in = null;
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and no alpha channel, half the memory of
			// ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			// Any resType other than 0 or 1 leaves the stream null.
			switch(resType)
			{
				case 0://SDCARD
					in = ToolSystem.getInstance().getInputBySDCard(fileName+image);
					break;
				case 1://APK
					in = ToolSystem.getInstance().getInputByAssets(AppContext.getActivity(), fileName+image);				
					break;
			}
			bit = BitmapFactory.decodeStream(in ,null,options);
			// Only successful decodes are cached, so a missing file or an out-of-memory failure is
			// retried on the next call, which again returns null if it still fails.
			if(bit != null)
			{
				hashMap.put(fileName,bit);
			}
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The stream is closed on every path, including decode errors.
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				in = null;
			}
		}
		return bit;
	}
	protected void onRelease()
	{
		image = null;
		if(hashMap != null)
		{
			hashMap.clear();
			hashMap = null;		
		}
	}
}
