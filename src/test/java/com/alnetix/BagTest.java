/*
 * Drives the bag screens through taps and named button presses, then checks RoleModel money, gems,
 * bag size and equipment list, and also the server-side equipment map. It covers selling one item
 * from its info screen, filtering by part and quality on ItemPLSX, and batch selling one quality
 * on ItemPLSell. It also covers buying bag space, refusing to sell god-flagged or socketed items,
 * refusing space when gems are short, and the bag-size cap.
 */
package com.alnetix;

import static org.junit.Assert.*;

import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.json.DataServer;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.ui.item.ItemPLSX;
import com.alnetix.game.gj.ui.item.ItemPLSell;

import java.util.Vector;

import org.junit.Test;

/** Job 9: the bag (sell one, batch sell by quality, screening, bag space). */
public class BagTest extends ItemTestBase {
	@Test
	public void sellsOneItemFromItsInfo() {
		ItemEquip e = equip("200", 1, false);
		long money = model.getMoney();
		menu(BAG);
		slot(0);
		press("btnsRight", 3); // sell
		// Besides paying out, the sold item has to leave both the role's equipment list and the
		// server map.
		assertEquals(money + 5 * 200, model.getMoney());
		assertEquals(0, model.getEquipList().size());
		assertNull(DataServer.getInstance().getMapDataEquip().get(e.getItemId()));
	}

	@Test
	public void batchSellsAQualityAndScreensByPartAndQuality() {
		equip("100", 0, false);
		equip("203", 0, false);
		ItemEquip blue = equip("104", 1, false), shield = equip("103", 1, false);
		equip("205", 4, false);
		long money = model.getMoney();
		// The tap at (267, 220) opens the filter screen, and the test taps there again before each
		// new filter choice.
		menu(BAG).tap(267, 220);
		assertTrue(game.top() instanceof ItemPLSX);
		press("btnLists", 0, 1); // part 1
		// Part 1 leaves two of the five items, and the quality 1 filter below also leaves two.
		assertEquals(2, screened().size());
		assertTrue(screened().contains(shield));
		game.tap(267, 220);
		press("btnLists", 1, 1); // quality 1
		assertEquals(2, screened().size());
		assertTrue(screened().contains(blue));
		game.tap(267, 220);
		press("btnLists", 2, 0); // all
		assertEquals(5, screened().size());

		game.tap(107, 220);
		assertTrue(game.top() instanceof ItemPLSell);
		// Only quality 0 items go, leaving three of five. Pressing again sells nothing because
		// none of that quality remain.
		press("btnList", 0); // every sellable item of quality 0
		assertEquals(money + 100 + 500, model.getMoney());
		assertEquals(3, model.getEquipList().size());
		press("btnList", 0);
		assertEquals(money + 100 + 500, model.getMoney());
	}

	/**
	 * Reads by reflection the list the bag info currently shows, after filtering.
	 */
	private Vector<?> screened() {
		return (Vector<?>) get(get(game.top(), "bagInfo"), "currEquipList");
	}

	@Test
	public void buysBagSpaceWithGems() {
		long gems = model.getGEM();
		// One purchase raises the bag from 50 to 60 for 100 gems.
		menu(BAG).tap(592, 252);
		ok();
		assertEquals(60, model.getBagMax());
		assertEquals(gems - 100, model.getGEM());
	}

	@Test
	public void refusesSellingGodOrSocketedItemsAndSpaceWithoutGems() {
		ItemEquip god = equip("200", 2, true), gem = equip("203", 2, false);
		gem.setKongOpen(1);
		gem.getKongs()[0] = new ItemOther(DataManager.getInstance().getItemDto("4101"));
		long money = model.getMoney();
		menu(BAG);
		slot(model.getEquipList().indexOf(god));
		press("btnsRight", 3);
		assertTrue(alerts().contains(str(R.string.sellalert1)));
		slot(model.getEquipList().indexOf(gem));
		press("btnsRight", 3);
		assertTrue(alerts().contains(str(R.string.sellalert2)));
		game.tap(107, 220);
		// A quality 2 batch sale leaves both items, the god-flagged one and the socketed one, and
		// money stays unchanged.
		press("btnList", 2);
		assertEquals(money, model.getMoney());
		assertEquals(2, model.getEquipList().size());
		press("btnExit");

		long gems = model.getGEM();
		// Leaves exactly 99 gems, one short of the 100 needed, so the bag stays at 50.
		model.offectGEM(99 - gems, false);
		game.tap(592, 252);
		ok();
		assertEquals(50, model.getBagMax());
		assertTrue(alerts().contains(GameData.resYB + str(R.string.buzu)));
		model.offectGEM(gems, false);
		// Buys until the cap of 200. The extra purchase after the loop must cost nothing and give
		// the max alert.
		while (model.getBagMax() < 200) {
			game.tap(592, 252);
			ok();
		}
		gems = model.getGEM();
		game.tap(592, 252);
		ok();
		assertEquals(200, model.getBagMax());
		assertEquals(gems, model.getGEM());
		assertTrue(alerts().contains(str(R.string.bagopenmax)));
	}
}
