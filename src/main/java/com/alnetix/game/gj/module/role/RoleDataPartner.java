/*
 * A companion whose level always follows the hero passed in. It has four slots, parts 0 to 3. The
 * hero is assigned only after super(id) has already run createData, so getLevel must not be
 * reached during construction.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.item.ItemEquip;

public class RoleDataPartner extends RoleDataEquip {
	private RoleDataHero hero;
	
	public RoleDataPartner(RoleDataHero hero, String id) {
		super(id);
		this.hero = hero;
	}
	
	public int getLevel() {
		return hero.getLevel();
	}
	
	public void initEquip() {
		equipTypeList = new int[] { 0, 1, 2, 3 };
		equipList = new ItemEquip[equipTypeList.length];
		isEquipNew = new boolean[equipTypeList.length];
	}
	
	@Override
	public void initSkill() {
		skillList = new SkillDto[GameData.partnerSkillCount];
		// Takes the second comma-separated entry of the dto's skill string and puts it in skill
		// slot 0. The string must have at least two entries.
		String[] ss = roleDto.getSkill().split(",");
		skillList[0] = DataManager.getInstance().getSkillDto(ss[1]);
	}
	
	public boolean isBoss() {
		return false;
	}
	
	public boolean isHero() {
		return false;
	}
	
}
