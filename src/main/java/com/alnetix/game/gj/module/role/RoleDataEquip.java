/*
 * Base for roles that wear equipment and carry skills. The constructor calls createData, which
 * loads the RoleDto, head bitmap and basic attack, then calls the subclass hooks initEquip and
 * initSkill; these must size equipTypeList, equipList, isEquipNew and skillList before anything
 * reads them. Wearing or removing gear swaps items with RoleModel's bag and then calls resetData.
 * resetData recomputes the whole-body strengthen level, then the four attributes from base, free
 * points and gear, and then the god attributes, which scale with that level. Skill ids and free
 * points are serialised by getDataStr, restored by initData and uploaded by updataStr only when
 * they change.
 */
package com.alnetix.game.gj.module.role;

import android.graphics.Bitmap;

import com.alnetix.R;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.RoleDto;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.view.alert.AlertScale;

import java.util.Vector;

public abstract class RoleDataEquip extends RoleData {
	protected RoleDto roleDto;
	protected int[] equipTypeList;// 装备位置
	protected ItemEquip[] equipList;// 装备
	protected boolean[] isEquipNew;
	
	protected SkillDto[] skillList;// 技能
	protected int addll, addnl, addmj, addzl;
	private int strongLevelAll;// 全身强化等级
	
	private String updataId, dataStr;// 上传数据
	
	private RoleDataHero hero;// 主角
	private boolean isAlert;// 是否弹出提示
	
	// 全身强化等级
	private void checkStrongAll(ItemEquip[] equip) {
		// Starts high so the loop keeps the minimum. Any empty slot, or any item at strengthen
		// level 0, makes the whole-body level 0. For example, levels 5, 3, 7 give 3, while 5,
		// null, 7 give 0. An empty array leaves the value at 10000.
		strongLevelAll = 10000;
		for (int i = 0; i < equip.length; i++) {
			if (equip[i] == null || equip[i].getLevelStrong() == 0) {
				strongLevelAll = 0;
				break;
			} else if (equip[i].getLevelStrong() < strongLevelAll) {
				strongLevelAll = equip[i].getLevelStrong();
			}
		}
	}
	
	// 装备划痕系统
	private void checkEquipGod(ItemEquip[] equip) {
		// Sums each god attribute over every worn god item into a fresh array. Values are scaled
		// by strongLevelAll, so checkStrongAll must run first, as resetData does.
		float[] gods = new float[attGods.length];
		for (int i = 0; i < gods.length; i++) {
			gods[i] = 0;
		}
		for (int i = 0; i < equip.length; i++) {
			if (equip[i] != null && equip[i].isGod()) {
				EquipGodBody b = equip[i].getGodBody();
				for (int j = 0; j < b.getAttType().length; j++) {
					gods[b.getAttType()[j]] += b.getAttValue(b.getAttType()[j], strongLevelAll);
				}
			}
		}
		for (int i = 0; i < gods.length; i++) {
			// The alert compares against the old attGods value, so it has to run before the next
			// line overwrites that value.
			if (isAlert) {
				checkGodAttAlert(i, attGods[i], gods[i]);
			}
			attGods[i] = gods[i];
		}
	}
	
	// 划痕提醒
	private void checkGodAttAlert(int att, float aValue, float newValue) {
		boolean change = false;
		if (aValue != newValue) {
			change = true;
		}
		if (change) {
			boolean jian = false;
			if (newValue < aValue) {
				jian = true;
			}
			String value = "";
			if (EquipGodBody.isBFB(att)) {
				// Percentage attributes show the difference multiplied by 100 with a percent sign.
				// Other attributes are cast to int. A decrease already carries its own minus sign,
				// so it only gets a space in front.
				value = "" + ((newValue - aValue) * 100) + "%";
			} else {
				value = "" + ((int) (newValue - aValue));
			}
			TextUI.alert(TextData.getAttGodName(att), (jian ? " " : " +") + value, jian);
		}
	}
	
	private String getAddAtts() {
		// The fields are written in the order ll, mj, zl, nl, then strongLevelAll. initDataAddAtts
		// reads them back in the same order.
		return "" + addll + "," + addmj + "," + addzl + "," + addnl + "," + strongLevelAll;
	}
	
	private String getSkillStr() {
		// Every slot writes one entry, with empty slots written as "0", and each entry is followed
		// by a comma. This keeps slot positions through a round trip. For example, skill id "a"
		// followed by an empty slot gives "a,0,".
		String s = "";
		for (int i = 0; i < skillList.length; i++) {
			if (skillList[i] != null) {
				s = s + skillList[i].getId() + ",";
			} else {
				s = s + "0,";
			}
		}
		return s;
	}
	
	// 初始化自定义属性
	private void initDataAddAtts(String s) {
		try {
			String[] ss = s.split(",");
			// Fewer than four fields throws inside the try. The fields assigned before the failure
			// keep their new values and the rest keep their old ones. The fifth field is optional.
			addll = Integer.valueOf(ss[0]);
			addmj = Integer.valueOf(ss[1]);
			addzl = Integer.valueOf(ss[2]);
			addnl = Integer.valueOf(ss[3]);
			if (ss.length > 4) {
				strongLevelAll = Integer.valueOf(ss[4]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 获取技能
	private void initDataSkills(String s) {
		try {
			String[] ss = s.split(",");
			for (int i = 0; i < ss.length; i++) {
				// Entry i goes into skill slot i. A "0" leaves that slot as it was rather than
				// clearing it. If there are more entries than slots, an exception stops the loop,
				// and the earlier slots stay filled.
				if (!"0".equals(ss[i])) {
					skillList[i] = DataManager.getInstance().getSkillDto(ss[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Per-level growth, indexed by race and then by column: ll, mj, zl, nl, as the base getters
	 * use them. getRace must therefore be 0 to 2.
	 */
	private static final int[][] attUpBase// 角色基础属性成长
	= new int[][]
	{
	{ 3, 1, 1, 2 }, { 1, 3, 1, 2 }, { 1, 1, 3, 2 }
	};
	
	public RoleDataEquip(String roleId) {
		createData(roleId);
	}
	
	// 判断装备是否为新装备
	public boolean checkEquipNew(ItemEquip equip) {
		// Only the first slot whose part matches is compared. That slot is flagged when it is
		// empty or the new item scores higher. The flag is never cleared here.
		if (equip == null || !equip.isCanEquip(getRace())) {
			return false;
		}
		for (int i = 0; i < equipTypeList.length; i++) {
			if (equipTypeList[i] == equip.getParts()) {
				if (equipList[i] == null || equip.getScore() > equipList[i].getScore()) {
					isEquipNew[i] = true;
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
	
	public void createData(String roleId) {
		// A null id leaves the dto, the arrays and the skills unset.
		if (roleId != null) {
			this.roleDto = DataManager.getInstance().getRoleDto(roleId);
			this.bitHead = ResourcesModel.getInstance().loadBitmap("head/" + roleDto.getHead() + ".png");
			this.skillNone = DataManager.getInstance().getSkillDto(roleDto.getAttack());
			
			// Keeps the initial setup free of stat-change alerts.
			isAlert = false;
			initEquip();
			initSkill();
		}
	}
	
	// 卸下装备
	public void equipDown(ItemEquip item) {
		// The full-bag check runs before the search, so the message appears even when the item is
		// not worn. Slots are matched by reference.
		if (RoleModel.getInstance().isBagMax()) {
			AlertScale.getInstance().addText(Tool.string(R.string.bagmax));
			return;
		}
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] == item) {
				equipList[i] = null;
				RoleModel.getInstance().addItemEquip(item);
				resetData(true);
				break;
			}
		}
	}
	
	public int getAddll() {
		return addll;
	}
	
	public int getAddmj() {
		return addmj;
	}
	
	public int getAddnl() {
		return addnl;
	}
	
	public int getAddzl() {
		return addzl;
	}
	
	public String getAttGodStr() {
		String s = EquipButton.getItemColorStrGod();
		// Only god attributes with a positive value are listed. Each line ends with the "/n"
		// separator as written.
		for (int i = 0; i < attGods.length; i++) {
			if (attGods[i] > 0) {
				s = s + TextData.getAttGodName(i) + " +" + EquipGodBody.getAttGodValueStr(i, attGods[i]) + "/n";
			}
		}
		return s;
	}
	
	public String getAttStr() {
		return GameData.ATT_STR[getRace()];
	}
	
	public String getAttStr(int property) {
		// Returns null for any property that has no case below.
		String s = null;
		switch (property) {
		case AttributeInfo.LL:
			s = TextData.getAttStrBase(0);
			break;
		case AttributeInfo.MJ:
			s = TextData.getAttStrBase(1);
			break;
		case AttributeInfo.ZL:
			s = TextData.getAttStrBase(2);
			break;
		case AttributeInfo.NL:
			s = TextData.getAttStrBase(3);
			break;
		case AttributeInfo.HP:
			s = TextData.getAttStrFight(4);
			break;
		case AttributeInfo.ATTMIN:
			s = Tool.string(R.string.att_attmin);
			break;
		case AttributeInfo.ATTMAX:
			s = Tool.string(R.string.att_attmax);
			break;
		case AttributeInfo.HJ:
			s = TextData.getAttStrFight(3);
			break;
		case AttributeInfo.BJ:
			s = TextData.getAttStrFight(2);
			break;
		case AttributeInfo.MZ:
			s = TextData.getAttStrFight(9);
			break;
		case AttributeInfo.SB:
			s = TextData.getAttStrFight(5);
			break;
		case AttributeInfo.RX:
			s = TextData.getAttStrFight(10);
			break;
		case AttributeInfo.WK:
			s = TextData.getAttStrFight(7);
			break;
		case AttributeInfo.MK:
			s = TextData.getAttStrFight(8);
			break;
		case AttributeInfo.MP:
			s = TextData.getAttStrFight(6);
			break;
		default:
			break;
		}
		return s;
	}
	
	public String getDataStr() {
		// Skills first, then "#", then the attribute fields. initData splits on "#" in that order.
		return getSkillStr() + "#" + getAddAtts();
	}
	
	public ItemEquip[] getEquipList() {
		return equipList;
	}
	
	public int[] getEquipParstList() {
		return equipTypeList;
	}
	
	public SkillDto[] getFightSkillList() {
		Vector<SkillDto> data = new Vector<SkillDto>();
		for (int i = 0; i < skillList.length; i++) {
			if (skillList[i] != null) {
				data.addElement(skillList[i]);
			}
		}
		// Two copies of the basic attack follow the learned skills. For example, two learned
		// skills give four entries.
		data.addElement(skillNone);
		data.addElement(skillNone);
		
		SkillDto[] allSkill = new SkillDto[data.size()];
		for (int i = 0; i < allSkill.length; i++) {
			allSkill[i] = data.elementAt(i);
		}
		return allSkill;
	}
	
	public int getFightValue() {
		// Fight score. It is computed in float and truncated at the end. Each level attribute x
		// adds x*10000/(x+100), so x = 100 adds 5000, and a positive x always stays below 10000.
		return (int) ((getLL() + getMJ() + getZL() + getNL()) * 2 + getHPMax() / 10 + getMPMax() + (getAttMin() + getAttMax() + getBJ()) * 2
				+ getHJ() + getWK() + getMK() + getMZ() + getSB() + getRX() + (getAttGods()[EquipGodBody.ATT_ATT_BJ] + getAttGods()[EquipGodBody.ATT_XX] + getAttGods()[EquipGodBody.ATT_ATT_FIGHTER]) * 10000
				+ getAttGods()[EquipGodBody.ATT_LEVEL_MK] * 10000 / (getAttGods()[EquipGodBody.ATT_LEVEL_MK] + 100) + getAttGods()[EquipGodBody.ATT_LEVEL_HJ] * 10000 / (getAttGods()[EquipGodBody.ATT_LEVEL_HJ] + 100)
				+ getAttGods()[EquipGodBody.ATT_LEVEL_WK] * 10000 / (getAttGods()[EquipGodBody.ATT_LEVEL_WK] + 100) + getAttGods()[EquipGodBody.ATT_HP_COME] * 100000);
	}
	
	@Override
	public Bitmap getHeadFight() {
		// Cached on roleDto, so all roles built from the same dto share one bitmap.
		if (roleDto.bitHeadFight == null) {
			roleDto.bitHeadFight = createHeadFight();
		}
		return roleDto.bitHeadFight;
	}
	
	public RoleDataHero getHero() {
		return hero;
	}
	
	public String getId() {
		return roleDto.getId();
	}
	
	public int getLLAll() {
		// The total is the base value plus free points plus each worn item's value. The other
		// three totals below follow the same pattern.
		int ll = getLLBase() + addll;
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] != null) {
				ll += equipList[i].getLL();
			}
		}
		return ll;
	}
	
	public int getLLBase() {
		// The dto value plus growth for each level above 1. For example, race 0 at level 5 with a
		// dto ll of 10 gives 10 + 4*3 = 22. getLevel comes from the subclass.
		return roleDto.getLl() + (getLevel() - 1) * attUpBase[getRace()][0];
	}
	
	public int getMJAll() {
		int a = getMJBase() + addmj;
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] != null) {
				a += equipList[i].getMJ();
			}
		}
		return a;
	}
	
	public int getMJBase() {
		return roleDto.getMj() + (getLevel() - 1) * attUpBase[getRace()][1];
	}
	
	public int getNLAll() {
		int nl = getNLBase() + addnl;
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] != null) {
				nl += equipList[i].getNL();
			}
		}
		return nl;
	}
	
	public int getNLBase() {
		return roleDto.getNl() + (getLevel() - 1) * attUpBase[getRace()][3];
	}
	
	public String getName() {
		return roleDto.getName();
	}
	
	public byte getRace() {
		return roleDto.getRace();
	}
	
	public String getRaceStr() {
		return GameData.RACE_STR[getRace()];
	}
	
	public RoleDto getRoleDto() {
		return roleDto;
	}
	
	public SkillDto[] getSkillList() {
		return skillList;
	}
	
	public int getStrongLevelAll() {
		return strongLevelAll;
	}
	
	public int getZLAll() {
		int zl = getZLBase() + addzl;
		for (int i = 0; i < equipList.length; i++) {
			if (equipList[i] != null) {
				zl += equipList[i].getZL();
			}
		}
		return zl;
	}
	
	public int getZLBase() {
		return roleDto.getZl() + (getLevel() - 1) * attUpBase[getRace()][2];
	}
	
	public void initData(String id, String str) {
		try {
			updataId = id;
			dataStr = str;
			// A null or empty string keeps the defaults. The id and string are stored first so
			// that updataStr can compare against them later.
			if (str != null && str.length() > 0) {
				String[] ss = str.split("#");
				if (ss.length > 0) {
					initDataSkills(ss[0]);
				}
				if (ss.length > 1) {
					initDataAddAtts(ss[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public abstract void initEquip();
	
	public abstract void initSkill();
	
	public boolean isFS() {
		return getRace() == GameData.RACE_FS;
	}
	
	public boolean isLR() {
		return getRace() == GameData.RACE_LR;
	}
	
	public boolean[] isNewList() {
		return isEquipNew;
	}
	
	public boolean isZS() {
		return getRace() == GameData.RACE_ZS;
	}
	
	public void offectValueAlert(int property, int offect) {
		TextUI.alert(getAttStr(property), offect);
	}
	
	@Override
	public void resetData() {
		// The strengthen level is computed first and the god attributes last, because
		// checkEquipGod scales by strongLevelAll.
		checkStrongAll(equipList);
		int ll = getLLAll();
		int mj = getMJAll();
		int zl = getZLAll();
		int nl = getNLAll();
		super.resetData(equipList, ll, mj, zl, nl, getRace());
		checkEquipGod(equipList);
	}
	
	public void resetData(boolean isAlert) {
		// The flag is true only during this call, so setPropData and the god alerts fire only for
		// this recalculation. It is then reset to false.
		this.isAlert = isAlert;
		resetData();
		this.isAlert = false;
	}
	
	public void setAddll(int addll) {
		this.addll = addll;
	}
	
	public void setAddmj(int addmj) {
		this.addmj = addmj;
	}
	
	public void setAddnl(int addnl) {
		this.addnl = addnl;
	}
	
	public void setAddzl(int addzl) {
		this.addzl = addzl;
	}
	
	public void setHero(RoleDataHero hero) {
		this.hero = hero;
	}
	
	public void setPropData(int type, int value) {
		if (isAlert) {
			// The offset is taken before the superclass stores the new value.
			int offect = value - getPropData(type);
			offectValueAlert(type, offect);
		}
		super.setPropData(type, value);
	}
	
	public void updataStr() {
		String s = getDataStr();
		// Uploads only when the string differs from the one last restored or uploaded.
		if (!s.equals(dataStr)) {
			dataStr = s;
			DataUpdata.getInstance().updataStrData(updataId, s);
		}
	}
	
	// 穿上装备
	public void wearEquip(ItemEquip item) {
		wearEquip(item, true);
	}
	
	public void wearEquip(ItemEquip item, boolean isAlert) {
		try {
			// Uses the first slot whose part matches. The new item leaves the bag, and any
			// previously worn item goes back into it. If no slot matches, nothing changes.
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
