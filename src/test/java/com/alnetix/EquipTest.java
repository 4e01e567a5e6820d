/*
 * Equips, replaces and unequips items on the hero's main-hand slot and on a partner's shield slot.
 * It checks which item is worn, whether the bag holds each item, the attack change, persistence
 * across a relaunch, and that a full bag refuses unequipping but still allows a replace. It also
 * reaches the attribute details screen.
 */
package com.alnetix;

import static org.junit.Assert.*;

import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.AttributeInfo;
import com.alnetix.game.gj.ui.item.EquipSelect;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;

import org.junit.Test;

/** Job 8: equipment of the hero (Equip tab) and of a partner (Partner tab). */
public class EquipTest extends ItemTestBase {
	/** Centre of the hero's main-hand slot (part 0) on the Equip tab. */
	static final int SX = 237, SY = 842;

	@Test
	public void heroEquipsReplacesUnequipsAndShowsDetails() {
		ItemEquip sword = equip("100", 0, false), better = equip("200", 0, false);
		equip("201", 2, false); // a race-1 bow, not offered to the race-0 hero
		RoleDataEquip hero = model.getRoleUser();
		int att = hero.getAttMax();
		menu(EQUIP).tap(SX, SY);
		assertTrue(game.top() instanceof EquipSelect);
		// The first entry of the list is the "200" item, and wearing it must take it out of the
		// bag and raise max attack.
		press("btnEquipList", 0);
		assertSame(better, hero.getEquipList()[0]);
		assertFalse(model.isBagEquip(better));
		assertTrue(hero.getAttMax() > att);

		game.tap(SX, SY);
		assertTrue(game.top() instanceof ItemInfoEquip);
		// Button 3 on the worn item's info opens the picker again. The sword is now first, and the
		// replaced item goes back to the bag.
		press("btnsRight", 3); // replace
		assertTrue(game.top() instanceof EquipSelect);
		press("btnEquipList", 0);
		assertSame(sword, hero.getEquipList()[0]);
		assertTrue(model.isBagEquip(better));

		// the worn item is kept through a relaunch
		game.launch().tap(320, 930).idle(1);
		// A relaunch loads fresh game state, so the model and hero are fetched again and only item
		// ids are compared.
		model = RoleModel.getInstance();
		hero = model.getRoleUser();
		assertEquals(sword.getItemId(), hero.getEquipList()[0].getItemId());
		// The bag holds the replaced item and the bow.
		assertEquals(2, model.getEquipList().size());

		menu(EQUIP).tap(SX, SY);
		press("btnsRight", 2); // unequip
		assertNull(hero.getEquipList()[0]);
		// Unequipping adds the sword back, making three.
		assertEquals(3, model.getEquipList().size());
		game.tap(602, 182); // "more": attribute details
		assertTrue(game.top() instanceof AttributeInfo);
	}

	@Test
	public void partnerEquipsAndUnequipsOnThePartnerTab() {
		model.addExp(3150); // level 15 opens the partner tab
		ItemEquip shield = equip("103", 0, false);
		RoleDataEquip partner = model.getRoleList().elementAt(0);
		menu(PARTNER);
		// Index 1 is the empty shield slot, and the shield is the only choice offered.
		press("btnEquipList", 1); // empty shield slot
		press("btnEquipList", 0);
		assertSame(shield, partner.getEquipList()[1]);
		assertFalse(model.isBagEquip(shield));
		press("btnEquipList", 1);
		assertTrue(game.top() instanceof ItemInfoEquip);
		press("btnsRight", 2);
		assertNull(partner.getEquipList()[1]);
		assertTrue(model.isBagEquip(shield));
	}

	@Test
	public void fullBagRefusesUnequipButAllowsReplace() {
		ItemEquip sword = equip("100", 0, false);
		RoleDataEquip hero = model.getRoleUser();
		hero.wearEquip(sword);
		ItemEquip other = equip("200", 0, false);
		// Fills the bag with more items until isBagMax reports full.
		while (!model.isBagMax()) {
			equip("105", 0, false);
		}
		menu(EQUIP).tap(SX, SY);
		// Unequipping would need a free bag place, so the sword stays on and the bagmax alert
		// appears.
		press("btnsRight", 2);
		assertSame(sword, hero.getEquipList()[0]);
		assertTrue(alerts().contains(str(R.string.bagmax)));

		game.tap(SX, SY);
		// Replacing swaps one item for another, so the full bag still accepts the sword back.
		press("btnsRight", 3);
		press("btnEquipList", 0);
		assertSame(other, hero.getEquipList()[0]);
		assertTrue(model.isBagEquip(sword));
	}
}
