/*
 * Starts each test with a fresh game and opens PartnerCultivate for the hero from the Equip tab,
 * or for the first partner from the Partner tab. It rolls with money or gems, then saves or
 * discards. It checks what is spent against RoleModel and compares the four added points, read by
 * reflection before saving, with those stored on the role, including after a relaunch.
 */
package com.alnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.widget.PartnerCultivate;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 16: cultivate the hero (Equip tab) or a partner (Partner tab) with PartnerCultivate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CultivateTest {
	/**
	 * Screen points of the money roll, gem roll, discard and save buttons.
	 */
	private static final int[] MONEY = {205, 722}, GEMS = {435, 722}, DISCARD = {205, 772}, SAVE = {435, 772};
	private GameDriver game;
	private RoleModel role;

	@Before
	public void start() {
		game = new GameDriver().launch().newGame(0, "Hero");
		role = RoleModel.getInstance();
	}

	private void tap(int[] at) {
		game.tap(at[0], at[1]);
	}

	/**
	 * Same order as the field names in rolled(), so the two arrays compare element by element.
	 */
	private static int[] adds(RoleDataEquip r) {
		return new int[] {r.getAddll(), r.getAddmj(), r.getAddzl(), r.getAddnl()};
	}

	/** The points the open screen has rolled and not yet saved. */
	private int[] rolled() throws Exception {
		int[] v = new int[4];
		String[] names = {"addll", "addmj", "addzl", "addnl"};
		for (int i = 0; i < 4; i++) {
			Field f = PartnerCultivate.class.getDeclaredField(names[i]);
			f.setAccessible(true);
			v[i] = f.getInt(game.top());
		}
		return v;
	}

	@Test
	public void cultivatesTheHeroWithMoneyAndTheSavedPointsStay() throws Exception {
		long money = role.getMoney();
		game.tap(266, 975).tap(567, 405); // Equip tab → 主角培养
		assertTrue(game.top() instanceof PartnerCultivate);
		tap(MONEY);
		// A money roll costs level × 1500, for example 1500 at level 1.
		assertEquals(money - role.getLevel() * 1500, role.getMoney());
		int[] rolled = rolled();
		tap(SAVE);
		assertArrayEquals(rolled, adds(role.getRoleUser()));
		// Relaunching and tapping start reloads the game, and the saved points must come back
		// unchanged.
		game.launch().tap(320, 930).idle(1);
		assertArrayEquals(rolled, adds(RoleModel.getInstance().getRoleUser()));
	}

	@Test
	public void refusesShortMoneyOrGemsAndDiscardKeepsThePoints() throws Exception {
		game.tap(266, 975).tap(567, 405);
		int[] before = adds(role.getRoleUser());
		int price = role.getLevel() * 1500;
		// offectMoney and offectGEM take a difference, so these leave money at price − 1 and gems
		// at 19. Both rolls are then refused, and save keeps the old points.
		role.offectMoney(price - 1 - role.getMoney(), false);
		role.offectGEM(19 - role.getGEM(), false);
		tap(MONEY);
		tap(GEMS);
		tap(SAVE);
		assertEquals(price - 1, role.getMoney());
		assertEquals(19, role.getGEM());
		assertArrayEquals(before, adds(role.getRoleUser()));

		// One more of each makes exactly the price and 20 gems. Each roll then spends down to 0,
		// so a gem roll costs 20.
		role.offectMoney(1, false);
		role.offectGEM(1, false);
		tap(MONEY);
		assertEquals(0, role.getMoney());
		// Discarding after the money roll leaves the hero's stored points unchanged.
		tap(DISCARD);
		assertArrayEquals(before, adds(role.getRoleUser()));
		tap(GEMS);
		assertEquals(0, role.getGEM());
		int[] rolled = rolled();
		for (int i = 0; i < 4; i++) { // gem rolls: old-5 (not below 0) up to old+14
			// For example, an old value of 3 allows a roll from 0 to 17.
			assertTrue(rolled[i] >= Math.max(before[i] - 5, 0) && rolled[i] < before[i] + 15);
		}
		tap(SAVE);
		assertArrayEquals(rolled, adds(role.getRoleUser()));
	}

	@Test
	public void cultivatesTheShownPartnerFromThePartnerTab() throws Exception {
		// Level 15 makes the money roll cost 15 × 1500 = 22500.
		game.level(15);
		int[] hero = adds(role.getRoleUser());
		long money = role.getMoney();
		game.tap(586, 975).tap(122, 884); // Partner tab → 培养
		tap(MONEY);
		assertEquals(money - 15 * 1500, role.getMoney());
		int[] rolled = rolled();
		tap(SAVE);
		assertArrayEquals(rolled, adds(role.getRoleList().elementAt(0)));
		// Only partner 0 changes; the hero's points stay as they were.
		assertArrayEquals(hero, adds(role.getRoleUser()));
		game.launch().tap(320, 930).idle(1);
		assertArrayEquals(rolled, adds(RoleModel.getInstance().getRoleList().elementAt(0)));
	}
}
