/*
 * Declares one callback, onSelect, which takes an array of ItemEquip.
 */
package com.alnetix.game.gj.ui.item;

import com.alnetix.game.gj.module.item.ItemEquip;

public interface EquipSelectListener {
	public void onSelect(ItemEquip[] equips);
}
