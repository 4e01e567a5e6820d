/*
 * Base stats of a fighter. attribute holds the raw values, and attGods holds fractional bonuses by
 * EquipGodBody index. Most combat getters return the raw value times (1 + bonus), truncated to
 * int, while the primary stats and MP are returned raw. resetData recomputes every stored stat
 * from four primary values, a combat type and equipment, with equipment summed by attribute-type
 * code. Subclasses supply the name, level, flags, skills and drops.
 */
package com.alnetix.game.gj.module.role;

import android.graphics.Bitmap;

import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;

public abstract class RoleData{
	protected SkillDto			skillNone;
	protected Bitmap			bitHead;
	public AttributeInfo		attribute	=	new AttributeInfo();
	
	
	/**
	 * The same array is returned by getAttGods, so bonuses that callers write into it show up in
	 * the scaled getters.
	 */
	protected float[]			attGods	=	new float[20];
	public int getLL(){
		return attribute.getPropData(AttributeInfo.LL);
	}
	public int getMJ(){
		return attribute.getPropData(AttributeInfo.MJ);
	}
	public int getZL(){
		return attribute.getPropData(AttributeInfo.ZL);
	}
	public int getNL(){
		return attribute.getPropData(AttributeInfo.NL);
	}
	public int getHPMax(){
		// Example: raw HP 200 with a 0.25 bonus gives 250.
		return (int) (attribute.getPropData(AttributeInfo.HP)*(1.0f+attGods[EquipGodBody.ATT_VALUE_HP]));
	}
	public int getRX(){
		return (int) (attribute.getPropData(AttributeInfo.RX)*(1.0f+attGods[EquipGodBody.ATT_VALUE_RX]));
	}
	public int getWK(){
		return (int) (attribute.getPropData(AttributeInfo.WK)*(1.0f+attGods[EquipGodBody.ATT_VALUE_WK]));
	}
	public int getMK(){
		return (int) (attribute.getPropData(AttributeInfo.MK)*(1.0f+attGods[EquipGodBody.ATT_VALUE_MK]));
	}
	
	public int getHJ(){
		return (int) (attribute.getPropData(AttributeInfo.HJ)*(1.0f+attGods[EquipGodBody.ATT_VALUE_HJ]));
	}
	public int getBJ(){
		return (int) (attribute.getPropData(AttributeInfo.BJ)*(1.0f+attGods[EquipGodBody.ATT_VALUE_BJ]));
	}
	public int getSB(){
		return (int) (attribute.getPropData(AttributeInfo.SB)*(1.0f+attGods[EquipGodBody.ATT_VALUE_SB]));
	}
	public int getMZ(){
		return (int) (attribute.getPropData(AttributeInfo.MZ)*(1.0f+attGods[EquipGodBody.ATT_VALUE_MZ]));
	}
	public int getMPMax(){
		return attribute.getPropData(AttributeInfo.MP);
	}
	public int getAttMin(){
		// Minimum and maximum attack share the ATT_ATT bonus.
		return (int) (attribute.getPropData(AttributeInfo.ATTMIN)*(1.0f+attGods[EquipGodBody.ATT_ATT]));
	}
	public int getAttMax(){
		return (int) (attribute.getPropData(AttributeInfo.ATTMAX)*(1.0f+attGods[EquipGodBody.ATT_ATT]));
	}
	
	public int getPropData(int type){
		return attribute.getPropData(type);
	}
	public void setPropData(int type, int data){
		attribute.setPropData(type, data);
	}
	
	public Bitmap createHeadFight(){
		if(bitHead==null){
			return null;
		}
		// Half the width is passed as the corner radius.
		return ToolDrawer.getRoundedCornerBitmap(bitHead, bitHead.getWidth()/2);
	}
	
	/**
	 * Sums getValue of the items whose attribute type equals type; a null list or null slots add
	 * nothing.
	 */
	public int getEquipListValue(ItemEquip[] equips,int type){
		int value	=	0;
		if(equips!=null){
			for(int i=0;i<equips.length;i++){
				if(equips[i]!=null && equips[i].getAttType()==type){
					value	+=	equips[i].getValue();
				}
			}
		}
		return value;
	}
	/**
	 * Every item getter works from the parameters rather than the stored primary stats, so the
	 * order of these calls does not matter; only the MP getter also uses getLevel().
	 */
	public void resetData(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		this.setPropData(AttributeInfo.LL, ll);
		this.setPropData(AttributeInfo.MJ, mj);
		this.setPropData(AttributeInfo.ZL, zl);
		this.setPropData(AttributeInfo.NL, nl);
		this.setPropData(AttributeInfo.HP, 		getItemHp(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.MP, 		getItemMp(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.ATTMIN, 		getItemAttMin(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.ATTMAX, 		getItemAttMax(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.HJ, 		getItemHJ(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.WK, 		getItemWK(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.MK, 		getItemMK(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.BJ, 		getItemBJ(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.MZ, 		getItemMZ(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.SB, 		getItemSB(list, ll, mj, zl, nl, type));
		this.setPropData(AttributeInfo.RX, 		getItemRX(list, ll, mj, zl, nl, type));
	}
	public int getItemHp(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		// Equipment code 4 adds HP; for example, nl 30 with 50 from items gives 350.
		int hp	=	10*nl+getEquipListValue(list, 4);	
		return hp;
	}
	public int getItemMp(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int mp	=	getLevel()*20+getEquipListValue(list, 6);	
		return mp;
	}
	public int getItemAttMin(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int att	=	0;
		// type picks the attack stat: 0 uses ll, 1 uses mj, 2 uses zl, and any other value uses
		// none. The minimum is half of that stat, truncated, so ll 25 gives 12 before items.
		if(type==0){
			att	=	ll/2;
		}else if(type==1){
			att	=	mj/2;
		}else if(type==2){
			att	=	zl/2;
		}
		att	+=	getEquipListValue(list, 1);
		return att;
	}
	public int getItemAttMax(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int att	=	0;
		if(type==0){
			att	=	ll;
		}else if(type==1){
			att	=	mj;
		}else if(type==2){
			att	=	zl;
		}
		// Items of code 1 add getValueMax here, rather than getValue as in the minimum.
		if(list!=null){
			for(int i=0;i<list.length;i++){
				if(list[i]!=null && list[i].getAttType()==1){
					att	+=	list[i].getValueMax();
				}
			}
		}
		return att;
	}
	public int getItemHJ(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int hj	=	0;
		hj	+=	getEquipListValue(list, 3);
		return hj;
	}
	public int getItemWK(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int wk	=	ll;	
		wk	+=	getEquipListValue(list, 7);	
		return wk;
	}
	public int getItemMK(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int mk	=	zl;
		mk	+=	getEquipListValue(list, 8);	
		return mk;
	}
	public int getItemBJ(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int bj	=	mj;
		bj	+=	getEquipListValue(list, 2);
		return bj;
	}
	public int getItemMZ(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		// Takes integer 60 percent of ll, so ll 25 gives 15.
		int mz	=	60*ll/100;
		mz	+=	getEquipListValue(list, 9);
		return mz;
	}
	public int getItemSB(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		// Integer fifth of mj, so mj 24 gives 4 before items.
		int sb	=	mj/5;	
		sb	+=	getEquipListValue(list, 5);
		return sb;
	}
	public int getItemRX(ItemEquip[] list, int ll, int mj, int zl, int nl,
			byte type){
		int rx	=	nl;	
		rx	+=	getEquipListValue(list, 10);	
		return rx;
	}
	

	public abstract String getName();
	public abstract int getLevel();
	public abstract boolean isHero();
	public abstract boolean isBoss();
	public abstract void resetData();
	public abstract SkillDto[] getFightSkillList();
	
	public abstract Bitmap getHeadFight();
	public Bitmap getHead(){
		return bitHead;
	}
	/**
	 * Default drops are none; subclasses override these methods.
	 */
	public ItemEquip getDropItem(float doubleRate){
		return null;
	}
	public int getDropStrong(){
		return 0;
	}
	public int getDropExp(){
		return 0;
	}
	public int getDropMoney(){
		return 0;
	}
	public float[] getAttGods(){
		return attGods;
	}
}
