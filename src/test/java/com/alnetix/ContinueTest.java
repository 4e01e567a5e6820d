/*
 * Starts a new game and lets it run until money changes. It then adds an item, sets auto-sell and
 * marks the current map's boss as done, and records the state as one string. The test relaunches,
 * which first ends the running game through its own exit, and taps start. It expects the fight
 * screen with the identical state string.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.view.viewlist.View_Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 3: continue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueTest {
	@Test
	public void aSecondLaunchGoesStraightIntoTheSavedGame() {
		GameDriver game = new GameDriver().launch().newGame(5, "Hero");
		RoleModel role = RoleModel.getInstance();
		long money = role.getMoney();
		// Waits at most 60 seconds of game time and stops as soon as money moves, so the saved
		// game holds real progress.
		for (int i = 0; i < 60 && role.getMoney() == money; i++) {
			game.idle(1);
		}
		role.addItemOther(DataManager.getInstance().getItemDto("4"), true);
		role.setSellAuto((byte) 2, (byte) 1, true);
		MapModel.getInstance().setFightBossFinish(MapModel.getInstance().getCurrMap());
		assertTrue((role.getLevel() > 1 || role.getExp() > 0) && role.getEquipList().size() > 0);
		String saved = state();
		// launch() ends the old game before starting the new one, so whatever that exit writes is
		// what the second launch loads.
		game.launch().tap(320, 930);
		assertTrue(game.scene() instanceof View_Game);
		assertTrue(game.top() instanceof GameFight);
		assertEquals(saved, state());
	}

	/**
	 * Joins the id, name, level, exp, money, gems, equipment count, auto-sell settings, map, and
	 * each item with its count into one line, so a failed assertEquals shows the exact field that
	 * differs.
	 */
	private static String state() {
		RoleModel role = RoleModel.getInstance();
		StringBuilder sb = new StringBuilder(role.getRoleUser().getId() + " " + role.getRoleUser().getName()
				+ " lv" + role.getLevel() + " exp" + role.getExp() + " money" + role.getMoney() + " gems" + role.getGEM()
				+ " equips" + role.getEquipList().size() + " sell" + role.getSellAuto() + "," + role.getSellAutoRole()
				+ " map" + MapModel.getInstance().getCurrIndex() + MapModel.getInstance().getCurrMap().getId());
		for (ItemOther item : role.getItemList()) {
			sb.append(" item").append(item.getItemId()).append('x').append(item.getNum());
		}
		return sb.toString();
	}
}
