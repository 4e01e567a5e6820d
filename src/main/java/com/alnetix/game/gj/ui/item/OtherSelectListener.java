package com.alnetix.game.gj.ui.item;

import com.alnetix.game.gj.module.item.ItemOther;

/**
 * 物品使用--其他物品选择回调
 */

public interface OtherSelectListener {
	//执行
	public abstract void onSelect(ItemOther other);
}
