/*
 * Single entry point for game resources: a lazily created instance, registered with HunterMain for
 * release, that owns one BitmapManager and one SpriteManager. Plain bitmap and stream requests get
 * the res/ prefix before they are read, and bitmap requests also use the configured
 * ToolSystem.resType. Sprite frames are passed through without the prefix. XML animations are
 * cached in the SpriteManager, while their info objects are created fresh on each call.
 */
package com.alnetix.game.gj.module.resources;

import android.graphics.Bitmap;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSprite;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteInfo;

import java.io.InputStream;

/**资源管理*/
public class ResourcesModel implements ObjectRelease
{
	private final static String url="res/";	
	
	/**单一实例*/
	static private ResourcesModel instance=null;
	
	/**位图管理类*/
	private BitmapManager bitManager=new BitmapManager();
	/**动画管理类*/
	private SpriteManager spriteManager=new SpriteManager();

	/**单一实例*/
	private ResourcesModel()
	{
		
	}	
	/**单一实例*/
	public static ResourcesModel getInstance()
	{
		if(instance==null)
		{
			instance=new ResourcesModel();
			//加入待释放列表
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**根据文件名，获取输入流*/
	public InputStream getInputStream(String fileName)
	{
		// Reads under res/ through the activity, independent of ToolSystem.resType.
		return ToolSystem.getInstance().getInputStream(AppContext.getActivity(),url+fileName);
	}
	/**逻辑入口,加载UI-XML动画*/
	public XmlSprite getXmlSprite(String xmlStr, String image)
	{
	    // Repeated calls with the same xmlStr and image return the same cached XmlSprite.
	    return spriteManager.getXmlSprite(xmlStr,image);
	}
	/**逻辑入口,加载UI-XML动画sprite信息类*/
	public XmlSpriteInfo getXmlspriteInfo(XmlSpriteEvent listener, String xmlStr, String image)
	{
		return new XmlSpriteInfo(listener, xmlStr, image);
	}
	/**逻辑入口,加载UI-XML动画sprite信息类*/
	public XmlSpriteInfo getXmlspriteInfo(String xmlStr, String image)
	{
		return new XmlSpriteInfo(xmlStr,image);
	}
	//---------------------------------------bitmap及resource相关调用------------------------------------------------------
	/**加载位图资源*/
	public Bitmap loadBitmap(String fileName)
	{
		// e.g. "h1/zou/1001.png" becomes "res/h1/zou/1001.png", used both as the file path and as
		// the cache key.
		return bitManager.loadBitmap(url+fileName,ToolSystem.resType);
	}
	/**加载多个位图资源*/
	public Bitmap[] loadBitmap(String[] files)
	{
		try
		{
			if(files!=null&&files.length>0)
			{
				// The result matches files in length and order; a null name or a failed load
				// leaves null at that index, and a null or empty array returns null.
				Bitmap[] bits=new Bitmap[files.length];
				for(int i=0;i<files.length;i++)
				{
					if(files[i]!=null)
					{	
						bits[i]=loadBitmap(files[i]);
					}
				}
				return bits;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**加载动画位图*/
	public Bitmap loadBitmapSprite(String fileName)
	{
		return bitManager.loadBitmap(fileName,ToolSystem.resType);
	}
	/**释放内存*/
	public void removeResAll()
	{
		// Only asks for garbage collection; no cache is cleared here.
		System.gc();
	}
	@Override
	public void onRelease()
	{
		// Drops the references without calling BitmapManager.onRelease, so the bitmap cache itself
		// is not cleared here.
		instance=null;
		bitManager=null;
		spriteManager=null;
	}
}
