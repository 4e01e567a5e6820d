/*
 * Combat math for fighters. Hit and critical chances are percentages rolled against ToolGame
 * random numbers. Damage is reduced by armour and then by physical or magic resistance, and the
 * attacker's attGods values can first lower each of these defences.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.module.item.EquipGodBody;

public class FightFormula {
	//获得护甲、物抗、魔抗的减伤比例
	private static float getAttValueOffectMk(int mk,int level){
		// The reduction grows with resistance and shrinks with target level: 100 resistance at
		// level 1 gives 100/200 = 0.5.
		return mk/(mk+50f+level*50);
	}
	private static float getAttValueOffectWk(int wk,int level){
		return wk/(wk+50f+level*50);
	}
	private static float getAttValueOffectHJ(int hj,int level){
		// The armour divisor grows with the square of the level: 100 armour at level 2 gives
		// 100/(100+12+50+6), about 0.6.
		return hj/(hj+level*3*level+50f+level*3);
	}
	//计算暴击率
	public static int getBJ(RoleFighter fighter,RoleFighter target){
		//公式：暴击=（自己本身的暴击-目标韧性）*100/（（自己本身的暴击-目标韧性）+自己等级*3*自己等级+50+自己等级*3）
		return (fighter.getBJ()-target.getRX()>0)?(fighter.getBJ()-target.getRX())*100/((fighter.getBJ()-target.getRX())+50+fighter.getLevel()*3*fighter.getLevel()+fighter.getLevel()*3):0;
	}
	/**
	 * Rolls against getBJ's percentage. For example, crit 100 against toughness 40 at level 1
	 * gives 60*100/116 = 51.
	 */
	public static boolean isBJ(RoleFighter fighter,RoleFighter target){
		return ToolGame.getInstance().getRandomNum(0, 100)<getBJ(fighter, target);
	}
	//计算命中率
	public static int getMZ(RoleFighter fighter,RoleFighter target){
		//公式：命中=自己本身的命中*100/（自己本身的命中+目标闪避）
		return fighter.getMZ()*100/(fighter.getMZ()+target.getSB());
	}
	/**
	 * Hit chance example: 80 hit against 20 dodge gives 80*100/100 = 80.
	 */
	public static boolean isMZ(RoleFighter fighter,RoleFighter target){
		return ToolGame.getInstance().getRandomNum(0, 100)<getMZ(fighter, target);
	}
	//计算减免护甲
	public static int getLevelHJ(RoleFighter fighter,int hj){
		// An attGods value of 100 halves the armour, and 300 leaves a quarter of it.
		return hj-(int)(hj*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_HJ]/(fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_HJ]+100f));
	}
	//计算减免魔抗
	public static int getLevelMK(RoleFighter fighter,int mk){
		return mk-(int)(mk*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_MK]/(fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_MK]+100f));
	}
	//计算减免物抗
	public static int getLevelWK(RoleFighter fighter,int wk){
		return wk-(int)(wk*fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_WK]/(fighter.getRoleData().getAttGods()[EquipGodBody.ATT_LEVEL_WK]+100f));
	}
	//护甲公式：护甲/（护甲+目标等级*3*目标等级+50+3*目标等级）=扣减伤比例
	//魔/物抗公式：魔/物抗/（魔/物抗+50+目标等级*50）=扣减伤比例
	//获得最终计算的值（攻击力，物抗，魔抗）
	public static int getAttValue(int attvalue,RoleFighter fighter,RoleFighter target,int damageType){
		// Armour applies first and resistance then multiplies on top: reductions of 0.5 and 0.25
		// leave 1000 attack at 375. Damage type 0 uses physical resistance and any other type uses
		// magic resistance.
		float value=(1-getAttValueOffectHJ(getLevelHJ(fighter,target.getHJ()),target.getLevel()))*attvalue;
		return (int)((1-(damageType==0?getAttValueOffectWk(getLevelWK(fighter,target.getDefWU()),target.getLevel()):getAttValueOffectMk(getLevelMK(fighter,target.getDefFa()),target.getLevel())))*value);
	}
	
}
