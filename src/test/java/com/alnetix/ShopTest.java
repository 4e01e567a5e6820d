/*
 * Drives the shop by screen taps in a Robolectric-run game and checks the role's money, gems, bag
 * and shop list after each step. Each test starts a new hero and opens the shop with the same two
 * taps. It then reads RoleModel's singleton state and relies on the shop Vector being the list the
 * screen changes, so a reference taken once sees every buy and refresh. Some tests overwrite that
 * state directly (money, gems, discount, shop contents) before tapping. Alert texts come from
 * AlertScale's private queues by reflection and are cleared on each read, so a test drains them
 * once before the taps it checks.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.GameShop;
import com.alnetix.game.gj.ui.GameShopBuyMoney;
import com.alnetix.game.gj.ui.body.ShopItem;
import com.alnetix.game.gj.view.alert.AlertScale;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 19: the shop (main screen → shop). Fights pay nothing in the first seconds, so money only moves by the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	/**
	 * Tap points of the six shop cells, three per row in two rows, on the 640×1024 dp screen set
	 * by the class's qualifiers; index 0 is the top-left cell.
	 */
	static final int[][] CELLS = {{135, 443}, {317, 443}, {499, 443}, {135, 671}, {317, 671}, {499, 671}};

	@Test
	public void buysACellBuysAllAndRefreshes() {
		// The first tap leaves the main screen and the second opens the shop, as the next
		// assertion checks.
		GameDriver game = newGame().tap(53, 975).tap(320, 395);
		assertTrue(game.top() instanceof GameShop);
		RoleModel role = RoleModel.getInstance();
		Vector<ShopItem> list = role.getShopList();
		assertEquals(6, list.size());
		// A copy, because the live list changes under the taps that follow.
		List<ShopItem> old = new ArrayList<ShopItem>(list);
		long money = role.getMoney(), gems = role.getGEM();
		// Works out what buying all six costs: price type 0 is charged in money and type 1 in
		// gems, so a type-1 item priced 240 lowers only the gem total, by 240.
		for (ShopItem s : old) {
			money -= s.getPriceType() == 0 ? s.getPrice() : 0;
			gems -= s.getPriceType() == 1 ? s.getPrice() : 0;
		}
		int bag = role.getEquipList().size();
		// Buying the first cell must remove that item and grow the bag by one only if the item is
		// equipment.
		game.tap(CELLS[0][0], CELLS[0][1]);
		assertEquals(5, list.size());
		assertFalse(list.contains(old.get(0)));
		assertEquals(bag + (old.get(0).isEquip() ? 1 : 0), role.getEquipList().size());
		// This button buys the five items left at once; the shop then refills with six new ones,
		// and both totals must equal the sums worked out above.
		game.tap(320, 884);
		assertEquals(6, list.size());
		for (ShopItem s : old) {
			assertFalse(list.contains(s));
		}
		assertEquals(money, role.getMoney());
		assertEquals(gems, role.getGEM());
		old = new ArrayList<ShopItem>(list);
		// A paid refresh and its confirmation: it costs 100 gems and replaces all six items.
		game.tap(514, 884).tap(425, 614);
		assertEquals(gems - 100, role.getGEM());
		assertEquals(6, list.size());
		for (ShopItem s : old) {
			assertFalse(list.contains(s));
		}
		// After relaunching and pressing start, the same items must be back in the same order,
		// compared by their data strings.
		String saved = saved(list);
		game.launch().tap(320, 930);
		assertEquals(saved, saved(RoleModel.getInstance().getShopList()));
	}

	@Test
	public void goldPricedItemsArePricedByTheirOwnLevel() {
		GameDriver game = newGame().tap(53, 975).tap(320, 395);
		RoleModel role = RoleModel.getInstance();
		// offectShopJV adds a delta, so adding the negative of the current value brings it to
		// zero.
		role.offectShopJV(-role.getShopJV()); // no discounts
		Set<Integer> levels = new HashSet<Integer>();
		// Refreshes up to 40 times until gold-priced items of two levels have been seen; each must
		// cost 3000 per level, e.g. 6000 at level 2. If only one level turns up, the final check
		// fails.
		for (int i = 0; i < 40 && levels.size() < 2; i++) {
			game.tap(514, 884).tap(425, 614); // refresh
			for (ShopItem s : role.getShopList()) {
				if (s.getPriceType() == 0) {
					levels.add(s.getDto().getLevel());
					assertEquals(3000 * s.getDto().getLevel(), s.getPrice());
				}
			}
		}
		assertEquals(2, levels.size());
	}

	@Test
	public void notEnoughMoneyOrGemsOrBagSpaceIsRefusedWithTheAlert() throws Exception {
		GameDriver game = newGame().tap(53, 975).tap(320, 395);
		RoleModel role = RoleModel.getInstance();
		Vector<ShopItem> list = role.getShopList();
		// The live list is emptied and given two chosen items, so the first two cells hold exactly
		// these.
		list.clear();
		list.add(new ShopItem("103,-1,0"));
		list.add(new ShopItem("2,0,0"));
		ShopItem equip = list.get(0), frag = list.get(1);
		// offectMoney and offectGEM add a delta, so target minus current sets the value: money to
		// half the equipment's price and gems to 50.
		role.offectMoney(equip.getPrice() / 2 - role.getMoney(), false);
		role.offectGEM(50 - role.getGEM(), false);
		// Drains earlier alerts so that only those raised by the next taps are read.
		alerts();
		// Tries to buy each item and then to refresh; all three must be refused: money is short
		// for the equipment, gems are short of the fragment's 240, and gems are short for the
		// refresh.
		game.tap(CELLS[0][0], CELLS[0][1]).tap(CELLS[1][0], CELLS[1][1]).tap(514, 884).tap(425, 614).idle(0.2);
		String alerts = alerts();
		assertTrue(alerts, alerts.contains(GameData.resMoney + Tool.string(R.string.unit_bugou) + equip.getPrice()));
		assertTrue(alerts, alerts.contains(GameData.resYB + Tool.string(R.string.unit_bugou) + 240));
		assertTrue(alerts, alerts.contains(GameData.resYB + Tool.string(R.string.buzu)));
		// The refusals leave both balances unchanged and the same two item objects in place.
		assertEquals(equip.getPrice() / 2, role.getMoney());
		assertEquals(50, role.getGEM());
		assertSame(equip, list.get(0));
		assertSame(frag, list.get(1));
		// A full bag refuses equipment only.
		role.offectMoney(1000000, false);
		role.offectGEM(1000, false);
		// Fills the bag with the plainest equipment until isBagMax reports it full.
		while (!role.isBagMax()) {
			role.addItemEquip(ItemManager.getInstance().getItemEquip(0, 0));
		}
		game.tap(CELLS[0][0], CELLS[0][1]).idle(0.1);
		assertTrue(alerts().contains(Tool.string(R.string.bagmax)));
		assertEquals(2, list.size());
		// The fragment still sells with a full bag: 50 + 1000 gems less its 240 leaves 810, and it
		// lands in the other-items stack with a count of 1.
		game.tap(CELLS[1][0], CELLS[1][1]);
		assertEquals(1, list.size());
		assertEquals(810, role.getGEM());
		assertEquals(1, role.getItemOther(DataManager.getInstance().getItemDto("2")).getNum());
	}

	@Test
	public void goldIsBoughtWithGemsWithinTheVipCount() throws Exception {
		// The third tap, made from the shop, opens the gold screen.
		GameDriver game = newGame().tap(53, 975).tap(320, 395).tap(126, 884);
		assertTrue(game.top() instanceof GameShopBuyMoney);
		RoleModel role = RoleModel.getInstance();
		long money = role.getMoney(), gems = role.getGEM();
		// A new hero has one purchase; it gives 6000 money per hero level (6000 at level 1) for 20
		// gems.
		assertEquals(1, role.getValueMoneyCount());
		game.tap(320, 797);
		assertEquals(money + 6000 * role.getLevel(), role.getMoney());
		assertEquals(gems - 20, role.getGEM());
		assertEquals(0, role.getValueMoneyCount());
		alerts();
		// With the count at 0 the buy is refused with the count alert. Later, with 10 gems, it is
		// refused with the gem alert, and neither refusal changes money or gems.
		game.tap(320, 797).idle(0.1);
		assertTrue(alerts().contains(Tool.string(R.string.unit_count) + Tool.string(R.string.buzu)));
		role.offectGEM(10 - role.getGEM(), false);
		game.tap(320, 797).idle(0.1);
		assertTrue(alerts().contains(GameData.resYB + Tool.string(R.string.buzu)));
		assertEquals(money + 6000 * role.getLevel(), role.getMoney());
		assertEquals(10, role.getGEM());
		// This tap closes the gold screen and returns to the shop.
		game.tap(600, 167);
		assertTrue(game.top() instanceof GameShop);
	}

	/**
	 * Joins each item's data string with a trailing space, so two lists match only with the same
	 * items in the same order.
	 */
	private static String saved(List<ShopItem> list) {
		StringBuilder sb = new StringBuilder();
		for (ShopItem s : list) {
			sb.append(s.getDataStr()).append(' ');
		}
		return sb.toString();
	}

	/** Starts the game and creates a hero. */
	static GameDriver newGame() {
		return new GameDriver().launch().newGame(0, "Hero");
	}

	/** Takes every alert text queued or showing (they are then cleared). */
	static String alerts() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Reads AlertScale's private text queue and its list of showing alerts; queued entries are
		// written with toString, showing ones by their private text field, each followed by '|'.
		Vector<?> queued = (Vector<?>) field(AlertScale.getInstance(), "textList");
		Vector<?> shown = (Vector<?>) field(AlertScale.getInstance(), "alertList");
		for (Object o : queued) {
			sb.append(o).append('|');
		}
		for (Object o : shown) {
			sb.append(field(o, "text")).append('|');
		}
		// Clearing both vectors makes the next call return only alerts raised after this one.
		queued.clear();
		shown.clear();
		return sb.toString();
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own runtime class, not its superclasses, and
		// throws NoSuchFieldException if the name is absent; setAccessible opens private fields.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
