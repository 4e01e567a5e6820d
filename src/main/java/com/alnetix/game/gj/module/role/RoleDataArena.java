/*
 * Arena opponent built on RoleDataHero with a null argument. It exposes its id, arena number and
 * fight value, and the fight value overrides the hero's.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.game.gj.module.item.ItemEquip;

public class RoleDataArena extends RoleDataHero{
	private String qm;
	private int	roleId;
	private int	arenaNum;
	private int	fightValue;
	
	public RoleDataArena(){
		super(null);
	}
	
	public int getRoleId(){
		return roleId;
	}
	public String getQm(){
		return qm;
	}
	public int getArenaNum() {
		return arenaNum;
	}
	@Override
	public int getFightValue() {
		return fightValue;
	}
	


	@Override
	public void wearEquip(ItemEquip itemEquip){
		try{
			// Puts the item in the first slot whose type matches its parts, replacing any item
			// already there; with no match, the slots are left unchanged.
			for(int i=0;i<equipTypeList.length;i++){
				if(equipTypeList[i]==itemEquip.getParts()){
					equipList[i]=itemEquip;
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
