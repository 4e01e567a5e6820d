/*
 * Caches XmlSprite objects by the concatenation of their XML and image names, creating the table
 * lazily so it can be rebuilt after ReleaseAll. getXmlSprite builds and stores a sprite on first
 * request. ReleaseAll lets every cached sprite free its frames before emptying the table.
 */
package com.alnetix.game.gj.module.resources;

import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSprite;

import java.util.Enumeration;
import java.util.Hashtable;

/**动画管理类*/
public class SpriteManager
{
	/**图片哈希表*/
	Hashtable<String, XmlSprite> hashTable=null;
	
	private Hashtable<String, XmlSprite> getHashTable()
	{
		if(hashTable == null)
		{
			hashTable = new Hashtable<String, XmlSprite>();
		}
		return hashTable;
	}
	/**释放所有动画*/
	public void ReleaseAll()
	{
		if(hashTable != null)
		{
			Enumeration<String> enumeration = hashTable.keys();
			String key;
			while (enumeration.hasMoreElements()) 
			{
				key = enumeration.nextElement();
				// Each value here is non-null, since only successfully built sprites are put in
				// the table.
				hashTable.get(key).ReleaseActcion();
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
			// Removal does not call ReleaseActcion on the sprite.
			getHashTable().remove(fileName);
		}
	}	
	/**锁定动画*/
	protected XmlSprite getXmlSprite(String xmlStr,String image) 
	{
		if (!getHashTable().containsKey(xmlStr+image)) 
		{		
			try 
			{
				getHashTable().put(xmlStr+image, new XmlSprite(xmlStr,image));	
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// Returns null when building the sprite threw; nothing is stored then, so the next call
		// tries again.
		return getHashTable().get(xmlStr+image);
	}
}
