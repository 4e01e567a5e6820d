/*
 * Drives the map screen of a new game by tap coordinates. The boss button on the first row fights
 * the open map's boss, a map entry picks a map, and the buy button with its OK buys boss attempts
 * with gems. Fights run in idle steps until MapModel's current index or the boss count changes, or
 * 60 seconds pass. The last test samples enemies from MapModel directly, without any screen.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GameMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: map and boss. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	/**
	 * Coordinates on the 640 by 1024 layout: the boss button, the map column, the first row's y,
	 * the attempt buy button and the OK of its confirmation.
	 */
	private static final int BOSS = 124, MAP = 289, ROW0 = 160, BUY_X = 415, BUY_Y = 862, OK_X = 425, OK_Y = 614;

	@Test
	public void beatingTheOpenMapsBossOpensTheNextAndAnOpenMapCanBePicked() throws Exception {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		RoleModel.getInstance().addExp(1350); // level 10, as after some hours of play
		MapModel maps = MapModel.getInstance();
		game.tap(100, 882);
		assertTrue(game.top() instanceof GameMap);
		game.tap(BOSS, ROW0);
		assertTrue(game.top() instanceof GameFight);
		assertTrue(FightModel.getInstance().getAlertStr().contains(maps.getCurrMap().getName()));
		// Waits up to 60 idle seconds for the boss fight; a win moves the current index from 0 to
		// 1 and makes M002 current.
		for (int i = 0; i < 60 && maps.getCurrIndex() == 0; i++) {
			game.idle(1);
		}
		assertEquals("M002", maps.getCurrMap().getId());
		// Picking the entry below the first row fights on M001, while the current index stays 1.
		game.tap(100, 882).tap(MAP, ROW0 + 20);
		assertTrue(game.top() instanceof GameFight);
		assertEquals("M001", maps.getCurrMap().getId());
		assertEquals(1, maps.getCurrIndex());
	}

	@Test
	public void bossAttemptsAreNeededAndBoughtWithGems() throws Exception {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		RoleModel role = RoleModel.getInstance();
		role.addExp(1350);
		// Adds minus the current count, so boss attempts become zero.
		role.offectCountBoss(-role.getCountBoss());
		MapModel maps = MapModel.getInstance();
		// With no attempts the boss tap starts no boss fight: after 15 seconds the index is still
		// 0 and the first of getFightRight is not a hero.
		game.tap(100, 882).tap(BOSS, ROW0).idle(15);
		assertEquals(0, maps.getCurrIndex());
		assertFalse(FightModel.getInstance().getFightRight()[0].isHero());
		long gems = role.getGEM();
		game.tap(100, 882).tap(BUY_X, BUY_Y).tap(OK_X, OK_Y);
		// One attempt costs 50 gems.
		assertEquals(gems - 50, role.getGEM());
		assertEquals(1, role.getCountBoss());
		// 49 gems is one short, so the second buy takes nothing.
		role.offectGEM(49 - role.getGEM(), false);
		game.tap(BUY_X, BUY_Y).tap(OK_X, OK_Y);
		assertEquals(49, role.getGEM());
		assertEquals(1, role.getCountBoss());
		// the bought attempt is enough for the boss; beating an earlier map's boss again costs one
		game.tap(BOSS, ROW0);
		for (int i = 0; i < 60 && maps.getCurrIndex() == 0; i++) {
			game.idle(1);
		}
		assertEquals(1, maps.getCurrIndex());
		assertEquals(1, role.getCountBoss());
		game.tap(100, 882).tap(BOSS, ROW0);
		// Waits until the count drops from 1, which only beating the earlier boss again does here.
		for (int i = 0; i < 60 && role.getCountBoss() == 1; i++) {
			game.idle(1);
		}
		assertEquals(0, role.getCountBoss());
		assertEquals(1, maps.getCurrIndex());
	}

	@Test
	public void eachMapGivesEnemiesWithinTwoLevelsOfItsLevel() {
		new GameDriver().launch().newGame(0, "Hero");
		for (MapDto map : MapModel.getInstance().getMapList()) {
			int min = 99, max = 0;
			// 300 samples per map are expected to reach both ends of getEnemyLevel() minus 2 to
			// plus 2; min starts at 99 and max at 0, so the first sample sets both.
			for (int i = 0; i < 300; i++) {
				int level = MapModel.getInstance().getEnemy(map).getLevel();
				min = Math.min(min, level);
				max = Math.max(max, level);
			}
			assertEquals(map.getId(), map.getEnemyLevel() - 2, min);
			assertEquals(map.getId(), map.getEnemyLevel() + 2, max);
		}
	}
}
