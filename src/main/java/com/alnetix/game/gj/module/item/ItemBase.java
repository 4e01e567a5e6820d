/*
 * Base for items that wrap an ItemDto: name, type, parts, level, attribute type and the save
 * string are read straight from the dto, while subclasses supply init, getItemId and
 * getPriceMoney. The icon Bitmap is loaded through ResourcesModel from "item/<icon>.png" on first
 * request and kept for later calls.
 */
package com.alnetix.game.gj.module.item;

import android.graphics.Bitmap;

import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.module.resources.ResourcesModel;

public abstract class ItemBase {
	//10：强化道具
	public static final int TYPE_STRONG=10;
	//11：神器碎片
	public static final int TYPE_SQSP=11;
	public static final int TYPE_BOSS=12;
	public static final int TYPE_BS_RED=41;
	public static final int TYPE_BS_GREEN=42;
	public static final int TYPE_BS_BLUE=43;
	public static final int TYPE_BS_YELL=44;
	public static final int TYPE_YS_T=21;
	public static final int TYPE_YS_Y=22;
	public static final int TYPE_YS_J=23;

	public static final int TYPE_CHUI_1=31;
	public static final int TYPE_CHUI_2=32;
	public static final int TYPE_CHUI_3=33;

	//0:身上可装备的装备
	public static final int TYPE_EQUIP=0;
	public static long itemIds=1;
	
	protected ItemDto dto;
	private Bitmap icon;
	public ItemBase(ItemDto dto){
		this.dto=dto;
	}
	public abstract void init(String itemID,String[] datas)throws Exception;
	/** 获取道具得id */
	public abstract String getItemId();
	/** 获取道具的数据dto */
	public ItemDto getDto() {
		return dto;
	}
	/** 获取道具名称 */
	public String getName(){
		return dto.getName();
	}
	/** 获取道具类型 */
	public int getType(){
		return dto.getType();
	}
	/** 获取道具部位 */
	public int getParts(){
		return dto.getPartsType();
	}

	/** 获取道具等级 */
	public int getLevel(){
		return dto.getLevel();
	}
	/** 获取道具属性类型 */
	public byte getAttType(){
		return dto.getAttType();
	}
	
	/** 获取道具售价 */
	public abstract int getPriceMoney();
	/** 获取持久化字符串 */
	public String getDataStr(){
		// The base save string is only the dto id, and subclasses with more state can override it.
		return dto.getId();
	}
	/** 获取道具的icon图标 */
	public Bitmap getIcon(){
		// If loading yields null, icon stays null and the next call tries to load it again.
		if(icon==null){
			icon=ResourcesModel.getInstance().loadBitmap
					("item/"+dto.getIcon()+".png");
		}
		return icon;
	}
}
