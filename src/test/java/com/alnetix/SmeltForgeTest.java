/*
 * Checks the smelt and forge screens by tapping them and reading the role's smelt value
 * (getValueRL), gems, bag and other-item counts. Each test starts a new hero on the smelt screen.
 * Equipment is added through bag(), and the forge offer is set directly on RoleModel with
 * initEquipRL before the forge screen is tapped. Smelting adds level × (quality + 1) × 10 per item
 * to the value, and forging the offer spends its price. Refresh uses free counts and then 20 gems,
 * and god forge adds a god item fitting the hero's level band and race; forging needs enough value
 * and a free bag slot.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.item.EquipSelectRL;
import com.alnetix.game.gj.ui.item.ItemDZUI;
import com.alnetix.game.gj.ui.item.ItemDZUIGod;
import com.alnetix.game.gj.ui.item.ItemRLUI;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 15: main screen → RL: smelt chosen equipment, forge the offer (ItemDZUI), god forge (ItemDZUIGod). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmeltForgeTest {
	private GameDriver game;
	private RoleModel role;

	@Before
	public void start() {
		game = new GameDriver().launch().newGame(0, "Hero");
		role = RoleModel.getInstance();
		// main screen → RL
		game.tap(53, 975).tap(520, 395);
		assertTrue(game.top() instanceof ItemRLUI);
	}

	/**
	 * Makes equipment of the given tier and quality and puts it in the bag, returning it for later
	 * checks.
	 */
	private ItemEquip bag(int tier, int quality) {
		ItemEquip e = ItemManager.getInstance().getItemEquip(tier, quality);
		role.addItemEquip(e);
		return e;
	}

	private int count(ItemBase item) {
		ItemOther o = role.getItemOther(item.getDto());
		// No stack means none is held, so the count is 0.
		return o == null ? 0 : o.getNum();
	}

	@Test
	public void smeltsChosenEquipmentAndForgesTheOfferWithTheValue() {
		ItemEquip e = bag(2, 4); // Lv10, quality 4: 10 × 5 × 10 = 500
		long rl = role.getValueRL();
		game.tap(170, 347).tap(300, 150).tap(135, 930); // slot → first row → OK
		// Smelting must remove the item and add its 500 to the value.
		game.tap(320, 667).tap(425, 614); // smelt → confirm
		assertFalse(role.getEquipList().contains(e));
		assertEquals(rl + 500, role.getValueRL());

		role.initEquipRL("9#1"); // offer: a type-31 hammer, 500
		ItemBase offer = role.getEquipRL();
		int had = count(offer);
		game.tap(210, 787);
		assertTrue(game.top() instanceof ItemDZUI);
		// Forging spends the offer's 500, bringing the value back to its level before smelting,
		// adds one to the held count and replaces the offer.
		game.tap(425, 797); // forge
		assertEquals(rl, role.getValueRL());
		assertEquals(had + 1, count(offer));
		assertNotSame(offer, role.getEquipRL());
	}

	@Test
	public void pickerFillsAtMostSixSlotsAndCancelKeepsThem() {
		// Seven items, with qualities 0 to 4 and then 0 and 1.
		for (int i = 0; i < 7; i++) {
			bag(1, i % 5);
		}
		List<ItemEquip> before = new ArrayList<>(role.getEquipList());
		long rl = role.getValueRL();
		game.tap(170, 347);
		EquipSelectRL picker = (EquipSelectRL) game.top();
		// Ticks all seven rows; the picker keeps at most six, so one stays in the bag after
		// smelting.
		for (int i = 0; i < 7; i++) {
			picker.callButtonEvent(i); // tick every row
		}
		game.tap(135, 930);
		game.tap(320, 667).tap(215, 614); // smelt → cancel
		// Cancel leaves the bag as it was, with the same items in the same order.
		assertEquals(before, role.getEquipList());
		game.tap(320, 667).tap(425, 614); // smelt → confirm
		assertEquals(before.size() - 6, role.getEquipList().size());
		long value = 0; // level × (quality + 1) × 10 for each smelted item
		for (ItemEquip e : before) {
			value += role.getEquipList().contains(e) ? 0 : e.getLevel() * (e.getQuality() + 1) * 10;
		}
		assertEquals(rl + value, role.getValueRL());
	}

	@Test
	public void refreshUsesTheFreeCountThenTwentyGems() {
		game.tap(210, 787);
		ItemBase offer = role.getEquipRL();
		long gems = role.getGEM();
		// Each free refresh must replace the offer without spending gems, until the free count
		// runs out.
		for (int free = role.getCountDZ(); free > 0; free--) {
			game.tap(215, 797);
			// The first argument is read before the assignment, so this compares the old offer
			// with the new one and keeps the new one for the next round.
			assertNotSame(offer, offer = role.getEquipRL());
		}
		assertEquals(0, role.getCountDZ());
		assertEquals(gems, role.getGEM());
		game.tap(215, 797).tap(215, 614); // asks; cancel
		assertSame(offer, role.getEquipRL());
		game.tap(215, 797).tap(425, 614); // asks; pay
		assertEquals(gems - 20, role.getGEM());
		assertNotSame(offer, offer = role.getEquipRL());
		// Sets gems to 19, one short of the price, so the paid refresh is refused and the offer
		// stays.
		role.offectGEM(19 - role.getGEM(), false);
		game.tap(215, 797).tap(425, 614); // 19 gems: refused
		assertEquals(19, role.getGEM());
		assertSame(offer, role.getEquipRL());
	}

	@Test
	public void forgeNeedsTheOffersPriceAndABagSlot() {
		game.tap(210, 787);
		role.initEquipRL("11#1"); // type-33 hammer: 5000
		// Sets the value to 4999, one short of the 5000 price, so the forge is refused.
		role.offectValueRL(4999 - role.getValueRL());
		ItemBase offer = role.getEquipRL();
		int had = count(offer);
		game.tap(425, 797);
		assertEquals(4999, role.getValueRL());
		assertEquals(had, count(offer));

		role.initEquipRL(ItemManager.getInstance().getItemEquip(1, 4).getDataStr()); // quality 4: 1500
		offer = role.getEquipRL();
		while (!role.isBagMax()) {
			bag(0, 0);
		}
		// With the bag full the forge is refused even though 4999 covers 1500. Freeing one slot
		// lets it through, leaving 4999 − 1500 = 3499 and the bag full again with the forged item.
		game.tap(425, 797);
		assertEquals(4999, role.getValueRL());
		role.removeItemEquip(role.getEquipList().lastElement());
		game.tap(425, 797);
		assertEquals(3499, role.getValueRL());
		assertTrue(role.getEquipList().contains(offer));
		assertTrue(role.isBagMax());
	}

	@Test
	public void godForgeGivesAGodItemOfTheLevelBandAndRaceWhenTheBagHasRoom() {
		game.level(12);
		game.tap(430, 787);
		assertTrue(game.top() instanceof ItemDZUIGod);
		int size = role.getEquipList().size();
		game.tap(514, 290).tap(425, 614); // first row (main hand) → forge
		assertEquals(size + 1, role.getEquipList().size());
		ItemEquip god = null;
		// Keeps the last god item found in the bag.
		for (ItemEquip e : role.getEquipList()) {
			god = e.isGod() ? e : god;
		}
		// A hero at level 12 gets a level-10 item, with parts 0 for the first row.
		assertEquals(10, god.getLevel());
		assertEquals(0, god.getParts());
		assertTrue(god.isCanEquip(role.getRoleUser().getRace()));

		// With the bag full, god forge must add nothing.
		while (!role.isBagMax()) {
			bag(0, 0);
		}
		size = role.getEquipList().size();
		game.tap(514, 290).tap(425, 614);
		assertEquals(size, role.getEquipList().size());
	}
}
