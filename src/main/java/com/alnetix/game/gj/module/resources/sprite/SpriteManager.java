/*
 * Keeps one lazily created, release-registered cache of Sprite objects keyed by image name, so
 * each character's frames are loaded once and shared by every SpriteInfo that asks for that name.
 * getSprite builds a Sprite on first request. ReleaseAll tells every cached sprite to drop its
 * frames before emptying the table, and onRelease only drops the table and the instance.
 */
package com.alnetix.game.gj.module.resources.sprite;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;

import java.util.Enumeration;
import java.util.Hashtable;

/**动画管理类*/
public class SpriteManager implements ObjectRelease
{
	/**单一实例*/
	static private SpriteManager instance=null;
	/**图片哈希表*/
	private Hashtable<String, Sprite> hashTable=null;
	
	/**单一实例*/
	private SpriteManager()
	{
		
	}	
	/**获取哈希表*/
	private Hashtable<String, Sprite> getHashTable()
	{
		if(hashTable == null)
		{
			hashTable = new Hashtable<String, Sprite>();
		}
		return hashTable;
	}
	/**单一实例*/
	protected static SpriteManager getInstance()
	{
		if(instance==null)
		{
			instance=new SpriteManager();
			//加入待释放列表
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**释放所有动画*/
	protected void ReleaseAll()
	{
		if(hashTable != null)
		{
			Enumeration<String> enumeration = hashTable.keys();
			try
			{
				Sprite sprite;
				while (enumeration.hasMoreElements()) 
				{
					sprite=hashTable.get(enumeration.nextElement());
					sprite.ReleaseActcion();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			hashTable.clear();
			hashTable = null;
		}
	}
	/**移除动画*/
	protected void ReleaseXmlSprite(String fileName)
	{
		if(getHashTable().containsKey(fileName))
		{
			// The removed Sprite keeps its frames until nothing references it.
			getHashTable().remove(fileName);
		}
	}	
	/**锁定动画*/
	protected Sprite getSprite(String imgName) 
	{
		if (!getHashTable().containsKey(imgName)) 
		{		
			try 
			{
				// If construction throws, nothing is stored and the get below returns null, so the
				// next request retries.
				getHashTable().put(imgName, new Sprite(imgName));	
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return getHashTable().get(imgName);
	}
	
	@Override
	public void onRelease()
	{
		hashTable=null;
		instance=null;
	}
}
