/*
 * Lazily created singleton holding ten equipment-part icons, loaded once from "common/parts_0.png"
 * to "common/parts_9.png".
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;

import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/** 通用界面 */
public class CommonEquipUI {
	private static CommonEquipUI instance = null;
	/** 部位图标 */
	private Bitmap[] bitParts = new Bitmap[10];

	public static CommonEquipUI getInstance() {
		if (instance == null) {
			instance = new CommonEquipUI();
		}
		return instance;
	}

	private CommonEquipUI() {
		for (int a = 0; a < bitParts.length; a++) {
			bitParts[a] = ResourcesModel.getInstance().loadBitmap("common/parts_" + a + ".png");
		}
	}

	/**
	 * partsType indexes the array directly, so it must be between 0 and 9.
	 */
	public Bitmap getBitParts(ItemEquip item) {
		return bitParts[item.getDto().getPartsType()];
	}

	public Bitmap[] getBitParts() {
		return bitParts;
	}
}
