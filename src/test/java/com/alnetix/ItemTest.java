/*
 * Drives the bag screens of a new game through ItemTestBase. Each test puts equipment or items in
 * the bag, opens their info screen with a menu tap and a bag slot, and presses buttons found by
 * field name. It then checks the role model, the screen on top and the floating alert texts. Money
 * is set exactly before each paid step, so that one unit short is refused and the exact price
 * leaves zero. After a relaunch the tests read RoleModel.getInstance() again instead of keeping
 * the old reference.
 */
package com.alnetix;

import static org.junit.Assert.*;

import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.item.EquipSelectParts;
import com.alnetix.game.gj.ui.item.ItemBSLevelup;
import com.alnetix.game.gj.ui.item.ItemBSXQ;
import com.alnetix.game.gj.ui.item.ItemGodCC;
import com.alnetix.game.gj.ui.item.ItemGodTS;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;
import com.alnetix.game.gj.ui.item.ItemInfoOther;
import com.alnetix.game.gj.ui.item.ItemStrong;
import com.alnetix.game.gj.ui.item.ItemXLUI;
import com.alnetix.game.gj.ui.item.OtherSelect;

import org.junit.Test;

/** Jobs 10-14: strengthen, reroll, gems, god items, using items. */
public class ItemTest extends ItemTestBase {
	/** Opens the info of a bag item (equipment tab). */
	private void info(ItemEquip e) {
		menu(BAG);
		// The slot index is the item's position in the equipment list, so the item must already be
		// in the bag; indexOf gives -1 otherwise and the slot lookup then fails.
		slot(model.getEquipList().indexOf(e));
		assertTrue(game.top() instanceof ItemInfoEquip);
	}

	/** Opens the info of an item on the items tab. */
	private void info(ItemOther o) {
		// The tap at (250, 115) switches the bag to its items tab before the slot is looked up in
		// the item list.
		menu(BAG).tap(250, 115);
		slot(model.getItemList().indexOf(o));
		assertTrue(game.top() instanceof ItemInfoOther);
	}

	private void money(long m) {
		// offectMoney takes a change, so adding the difference sets money to exactly m; with 5000
		// held, money(19999) adds 14999.
		model.offectMoney(m - model.getMoney(), false);
	}

	/**
	 * The sum of the four attributes, which a reroll is expected to keep unchanged.
	 */
	private int points(ItemEquip e) {
		return e.getLL() + e.getMJ() + e.getZL() + e.getNL();
	}

	@Test
	public void strengthensAndRefusesWithoutEssenceOrMoney() {
		ItemEquip e = equip("200", 2, false);
		// Essence and price are read before any change, so the later checks can require both to be
		// spent down to exactly zero.
		int jh = e.getQHJH(), cost = e.getQHMoney(), value = e.getValue();
		info(e);
		press("btnsRight", 0);
		assertTrue(game.top() instanceof ItemStrong);
		// With no essence, the refusal names the essence.
		press("btnXL");
		assertTrue(alerts().contains(str(R.string.strong_jh) + str(R.string.unit_bugou)));
		model.offectValueQH(jh, false);
		// Essence is now enough and money is one short, so the refusal moves on to money and the
		// level stays 0.
		money(cost - 1);
		press("btnXL");
		assertTrue(alerts().contains(GameData.resMoney + str(R.string.unit_bugou)));
		assertEquals(0, e.getLevelStrong());
		// At the exact price one strengthen goes through: level 0 to 1, value up by one, and money
		// and essence both left at 0.
		money(cost);
		press("btnXL");
		assertEquals(1, e.getLevelStrong());
		assertEquals(value + 1, e.getValue());
		assertEquals(0, model.getMoney());
		assertEquals(0, model.getValueQH());
	}

	@Test
	public void rerollsAndRefusesLowQualityOrNoMoney() {
		// Quality 1 equipment gets no reroll screen, while quality 3 does.
		ItemEquip low = equip("203", 1, false), e = equip("200", 3, false);
		int sum = points(e);
		info(low);
		press("btnsRight", 1);
		assertTrue(game.top() instanceof ItemInfoEquip); // no reroll below quality 2
		press("btnExit");
		info(e);
		press("btnsRight", 1);
		assertTrue(game.top() instanceof ItemXLUI);
		money(2499);
		press("btnXL");
		assertTrue(alerts().contains(GameData.resMoney + str(R.string.buzu)));
		assertEquals(2499, model.getMoney());
		// 10000 pays for exactly four rerolls and ends at 0, so each costs 2500, one more than the
		// refused 2499.
		money(10000);
		for (int i = 0; i < 4; i++) {
			press("btnXL");
		}
		assertEquals(0, model.getMoney());
		// The rerolls move points between the attributes but keep their total.
		assertEquals(sum, points(e));
	}

	@Test
	public void opensSocketsInlaysAndUnloadsGemsThatStayUnloadedAfterRelaunch() {
		model.addExp(5700); // level 20 shows the gem button
		ItemEquip e = equip("200", 0, false);
		other("4101", 1);
		other("4201", 1);
		other("9", 1);
		info(e);
		press("btnsLeft", 0);
		assertTrue(game.top() instanceof ItemBSXQ);
		// 19999 is refused after the confirmation and no socket opens, while 20000 opens one and
		// leaves 0.
		money(19999);
		press("btnList", 0);
		ok();
		assertEquals(0, e.getKongCount());
		money(20000);
		press("btnList", 0);
		ok();
		assertEquals(1, e.getKongCount());
		assertEquals(0, model.getMoney());
		press("btnList", 1); // a small hammer opens the second
		ok();
		assertEquals(2, e.getKongCount());
		// The hammer item "9" is used up by opening the second socket.
		assertEquals(0, num("9"));
		press("btnList", 2); // no middle hammer
		ok();
		assertTrue(alerts().contains(str(R.string.dkcbz)));
		press("btnList", 3); // locked: only a notice
		ok();
		assertEquals(2, e.getKongCount());

		// Tapping an open, empty socket lists the gems to choose from; slot 0 picks the first one.
		press("btnList", 0);
		assertTrue(game.top() instanceof OtherSelect);
		slot(0);
		// The inlaid gem reports type 41 and leaves the bag, so no 4101 is left.
		assertEquals(41, e.getKongs()[0].getType());
		assertEquals(0, num("4101"));
		// A second 4101 is added to try the same kind in the other socket.
		other("4101", 1);
		press("btnList", 1);
		slot(0); // a second gem of one kind is refused
		assertTrue(alerts().contains(str(R.string.hasbs)));
		assertNull(e.getKongs()[1]);
		press("btnList", 1);
		// Slot 1 of the list is the 4201 gem, a different kind, which is accepted as type 42.
		slot(1);
		assertEquals(42, e.getKongs()[1].getType());

		press("btnOk"); // unload
		assertNull(e.getKongs()[0]);
		// The unloaded gem returns to the bag, so there are two 4101 again.
		assertEquals(2, num("4101"));
		assertEquals(1, num("4201"));
		// Relaunch and continue; the equipment is expected first in the bag, with two sockets and
		// isHasBZ false, so the unloaded gem is not restored from the save.
		game.launch().tap(320, 930).idle(1);
		model = RoleModel.getInstance();
		ItemEquip back = model.getEquipList().elementAt(0);
		assertEquals(e.getItemId(), back.getItemId());
		assertFalse(back.isHasBZ());
		assertEquals(2, back.getKongCount());
		assertEquals(2, num("4101"));
		assertEquals(1, num("4201"));
	}

	@Test
	public void levelsAGemUpAndRefusesWithoutMoney() {
		ItemOther gem = other("4101", 1);
		info(gem);
		press("btnOk", 0);
		assertTrue(game.top() instanceof ItemBSLevelup);
		// 29999 is one short of the 30000 price, so the gem stays as it is.
		money(29999);
		press("btnOk");
		assertTrue(alerts().contains(GameData.resMoney + str(R.string.buzu)));
		assertEquals(1, num("4101"));
		// Enough money for six tries, the most the loop below makes.
		money(30000 * 6);
		// each failure raises the chance; at the latest the sixth try succeeds
		for (int i = 0; i < 6 && num("4102") == 0; i++) {
			press("btnOk");
		}
		assertEquals(1, num("4102"));
		assertEquals(0, num("4101"));
		// The value read by getValueBSXY is expected back at 0 once the upgrade succeeds.
		assertEquals(0, model.getValueBSXY());
	}

	@Test
	public void combinesTenFragmentsAndRefusesNineOrAFullBag() {
		// Nine fragments of item "2" are one short of ten.
		ItemOther frag = other("2", 9);
		info(frag);
		press("btnOk", 0);
		assertTrue(alerts().contains(frag.getName() + str(R.string.num) + str(R.string.buzu)));
		other("2", 1);
		// Fills the bag with plain equipment so that the combination has no room for its result.
		while (!model.isBagMax()) {
			equip("105", 0, false);
		}
		press("btnOk", 0);
		assertTrue(alerts().contains(str(R.string.bagmax)));
		assertEquals(10, num("2"));
		// Freeing one slot lets the combination through: all ten fragments are spent, and a god
		// item is expected at index 0 of the equipment list.
		model.removeItemEquip(model.getEquipList().elementAt(0));
		press("btnOk", 0);
		assertEquals(0, num("2"));
		assertTrue(model.getEquipList().elementAt(0).isGod());
	}

	@Test
	public void upgradesAndInheritsGodItems() {
		// Two god items: the second is eaten as food by the upgrade.
		ItemEquip god = equip("200", 4, true), food = equip("203", 4, true);
		long money = model.getMoney();
		info(god);
		press("btnsLeft", 1);
		assertTrue(game.top() instanceof ItemGodTS);
		press("btnSX"); // picks the other god item
		press("btnOk");
		assertFalse(model.isBagEquip(food));
		assertEquals(2, god.getGodBody().getLevel());
		// One upgrade costs 2500 and brings the god level to 2.
		assertEquals(money - 2500, model.getMoney());
		press("btnExit");

		// A plain item as the target of the inheritance.
		ItemEquip plain = equip("100", 0, false);
		info(god);
		press("btnsLeft", 2);
		assertTrue(game.top() instanceof ItemGodCC);
		// btnRight opens the part picker, and the first listed equipment is chosen and confirmed.
		press("btnRight");
		assertTrue(game.top() instanceof EquipSelectParts);
		press("btnEquipList", 0);
		press("btnOk");
		// Inheritance costs 10000: 9999 is refused and the source keeps its god status.
		money(9999);
		press("btnOk");
		assertTrue(alerts().contains(GameData.resMoney + str(R.string.buzu)));
		assertTrue(god.isGod());
		money(10000);
		press("btnOk");
		// The god body, still at level 2, moves to the plain item and the source is no longer god.
		assertTrue(plain.isGod());
		assertFalse(god.isGod());
		assertEquals(2, plain.getGodBody().getLevel());
		assertEquals(0, model.getMoney());
	}

	@Test
	public void aGodItemTakesSeveralLevelsFromOneLargeUpgrade() {
		ItemEquip god = equip("200", 4, true), food = equip("203", 4, true);
		// With 199 exp added, the feed brings the 200 that the level check below works from.
		food.getGodBody().addExp(199);
		info(god);
		press("btnsLeft", 1);
		press("btnSX");
		press("btnOk");
		assertEquals(15, god.getGodBody().getLevel()); // 200 = 1 + 3 + 5 + ... + 27 (196), 4 over
		assertEquals(4, god.getGodBody().getExp());
	}

	@Test
	public void usesABossTicketAndOpensAKeyBoxOnceAndTenTimes() {
		ItemOther ticket = other("4", 1);
		int count = model.getCountBoss();
		info(ticket);
		press("btnOk", 0);
		// The ticket adds one boss attempt and is used up.
		assertEquals(count + 1, model.getCountBoss());
		assertEquals(0, num("4"));
		press("btnExit");

		ItemOther box = other("6", 9); // boxes open without keys; the key box gives keys
		info(box);
		// btnOk index 1 opens ten boxes at once; with nine there is nothing to open and the count
		// stays.
		press("btnOk", 1);
		assertEquals(9, num("6"));
		other("6", 2);
		// Index 0 opens one box: 11 become 10 and one key appears.
		press("btnOk", 0);
		assertEquals(10, num("6"));
		assertEquals(1, keys());
		info(box);
		// Ten at once empties the stack and gives ten more keys, 11 in all.
		press("btnOk", 1);
		assertEquals(0, num("6"));
		assertEquals(11, keys());
	}

	/**
	 * Keys are counted over items 3, 7 and 8 together, so the checks hold whichever of them a box
	 * gives.
	 */
	private int keys() {
		return num("3") + num("7") + num("8");
	}
}
