/*
 * Wraps an EnemyDto as fight role data. The constructor loads the head bitmap and the single skill
 * named by the dto, and most stat getters read straight from the dto. The fight head bitmap is
 * cached on the dto object itself, so every enemy built from the same dto reuses it. Item drops
 * are handed to FightModel together with the dto.
 */
package com.alnetix.game.gj.module.role;

import android.graphics.Bitmap;

import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.EnemyDto;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * @Description:战斗敌人
 */
public class RoleDataEnemy extends RoleData {
	private EnemyDto dto;
	
	public RoleDataEnemy(EnemyDto dto) {
		this.dto = dto;
		bitHead = ResourcesModel.getInstance().loadBitmap("head/" + dto.getHead() + ".png");
		skillNone = DataManager.getInstance().getSkillDto(dto.getSkill());
	}
	
	public int getAttMax() {
		return dto.getAttMax();
	}
	
	public int getAttMin() {
		return dto.getAttMin();
	}
	
	public int getBJ() {
		return dto.getBJ();
	}
	
	public int getDropExp() {
		return dto.getDropExp();
	}
	
	@Override
	public ItemEquip getDropItem(float dropRate) {
		return FightModel.getInstance().getDropItem(dto, dropRate);
	}
	
	public int getDropMoney() {
		return dto.getDropMoney();
	}
	
	public int getDropStrong() {
		return dto.getDropStrong();
	}
	
	/**
	 * The fight skill list holds only the skill loaded in the constructor, so an enemy always has
	 * exactly one action to choose from.
	 */
	public SkillDto[] getFightSkillList() {
		return new SkillDto[] {skillNone };
	}
	
	public int getHJ() {
		return dto.getHJ();
	}
	
	public int getHPMax() {
		return dto.getHp();
	}
	
	@Override
	public Bitmap getHeadFight() {
		if (dto.bitHeadFight == null) {
			dto.bitHeadFight = createHeadFight();
		}
		return dto.bitHeadFight;
	}
	
	public int getLevel() {
		return dto.getLevel();
	}
	
	public int getMK() {
		return dto.getMK();
	}
	
	public int getMPMax() {
		// Max MP is a fixed 100 and does not come from the dto.
		return 100;
	}
	
	public int getMZ() {
		return dto.getMZ();
	}
	
	@Override
	public String getName() {
		return dto.getName();
	}
	
	public int getRX() {
		return dto.getRX();
	}
	
	public int getSB() {
		return dto.getSB();
	}
	
	public int getWK() {
		return dto.getWK();
	}
	
	// 类型2为BOSS
	public boolean isBoss() {
		// isHero returns this same value, so a boss also counts as a hero wherever isHero is
		// checked.
		return dto.getType() == 2;
	}
	
	public boolean isHero() {
		return isBoss();
	}
	
	@Override
	public void resetData() {
	}
	
}
