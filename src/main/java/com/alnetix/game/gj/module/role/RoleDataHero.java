/*
 * The player's main character. It keeps its own name and level instead of reading them from the
 * dto. It has ten equipment slots, parts 0 to 9, and a skill array sized by
 * GameData.heroSkillCount. Its attack range gains a flat 5 on the minimum and 10 on the maximum
 * over the inherited values. Equipping and unequipping follow the same bag swap and resetData path
 * as the base class.
 */
package com.alnetix.game.gj.module.role;

import android.graphics.Bitmap;

import com.alnetix.R;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.alert.AlertScale;

public class RoleDataHero extends RoleDataEquip {
	private String name;
	private int level;
	private Bitmap bitBodyIcon;
	
	public RoleDataHero(String id) {
		super(id);
	}
	
	// 卸下装备
	public void equipDown(ItemEquip item) {
		if (RoleModel.getInstance().isBagMax()) {
			AlertScale.getInstance().addText(Tool.string(R.string.bagmax));
			return;
		}
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] == item) {
				equipList[i] = null;
				RoleModel.getInstance().addItemEquip(item);
				resetData(true);
				return;
			}
		}
	}
	
	@Override
	public int getAttMax() {
		return super.getAttMax() + 10;
	}
	
	@Override
	public int getAttMin() {
		return super.getAttMin() + 5;
	}
	
	public Bitmap getBitBodyIcon() {
		if (bitBodyIcon == null) {
			// Loaded on first use from the dto's body head id and kept for later calls.
			bitBodyIcon = ResourcesModel.getInstance().loadBitmap("head/" + roleDto.getHeadBody() + ".png");
		}
		return bitBodyIcon;
	}
	
	public RoleDataHero getHero() {
		// Returns itself, so code that asks any equipped role for its hero reaches the hero
		// directly.
		return this;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public void initEquip() {
		// 装备部位 0-9
		equipTypeList = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		equipList = new ItemEquip[equipTypeList.length];
		isEquipNew = new boolean[equipTypeList.length];
	}
	
	@Override
	public void initSkill() {
		skillList = new SkillDto[GameData.heroSkillCount];
	}
	
	public boolean isBoss() {
		return false;
	}
	
	public boolean isHero() {
		return true;
	}
	
	public void levelup() {
		setLevel(level + 1);
		// Calls resetData without an alert flag, so the level-up recalculation shows no
		// stat-change alerts.
		resetData();
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	// 穿上装备
	@Override
	public void wearEquip(ItemEquip item, boolean isAlert) {
		try {
			for (int i = 0; i < equipTypeList.length; i++) {
				if (equipTypeList[i] == item.getParts()) {
					RoleModel.getInstance().removeItemEquip(item, false);
					if (equipList[i] != null) {
						RoleModel.getInstance().addItemEquip(equipList[i]);
					}
					item.setOwnerId(getId());
					equipList[i] = item;
					resetData(isAlert);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
