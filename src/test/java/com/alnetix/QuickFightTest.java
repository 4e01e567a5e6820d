/*
 * Checks quick fights and the offline result. Quick fights go through the fight screen's button
 * and its OK; the offline result comes from saved game data that JsonProtocol edits before a
 * relaunch. Key "17" is set back by some hours so the next start sees an absence, and key "18" is
 * set back two days so the next start counts as a new day. A relaunch followed by the tap at (320,
 * 930) continues the game and reads them.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.json.request.JsonProtocol;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.FightResultLX;
import com.alnetix.game.gj.ui.GameFight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: quick fight (gems, VIP count) and the offline result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickFightTest {
	/**
	 * One hour in milliseconds.
	 */
	private static final long HOUR = 3600000L;

	@Test
	public void quickFightSpendsGemsAndTheDailyCountForTwoHoursOfResults() {
		GameDriver game = level4();
		RoleModel role = RoleModel.getInstance();
		long gems = role.getGEM(), money = role.getMoney();
		quickFight(game);
		assertTrue(game.top() instanceof FightResultLX);
		// One quick fight costs 30 gems and the single daily count at VIP 0.
		assertEquals(gems - 30, role.getGEM());
		assertEquals(0, role.getCountQuitFight());
		assertTrue(role.getMoney() > money);
		assertTrue(role.getLevel() > 4);
		game.tap(320, 809);
		assertTrue(game.top() instanceof GameFight);
	}

	@Test
	public void quickFightIsRefusedBelowLevel4OrWithoutGemsOrCountAndAVipLevelGivesMore() {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		RoleModel role = RoleModel.getInstance();
		long gems = role.getGEM();
		quickFight(game); // below level 4 there is no result, so nothing is taken
		assertFalse(game.top() instanceof FightResultLX);
		assertEquals(gems, role.getGEM());
		assertEquals(1, role.getCountQuitFight());
		// 30 + 60 + 90 = 180 exp brings the new hero to level 4, as level4 does.
		role.addExp(30 + 60 + 90);
		// 29 gems, one short of 30, refuse the fight and keep the count.
		role.offectGEM(29 - role.getGEM(), false);
		quickFight(game);
		assertEquals(29, role.getGEM());
		assertEquals(1, role.getCountQuitFight());
		role.offectGEM(1000, false);
		// This one goes through, leaving 999 gems and no count.
		quickFight(game).tap(320, 809);
		// the day's one quick fight at VIP 0 is used: the game's box says so and nothing is taken
		quickFight(game);
		assertFalse(game.top() instanceof FightResultLX);
		assertEquals(999, role.getGEM());
		game.tap(215, 614);
		// After 20 paid the hero is VIP 1 and the count reads 2, so another quick fight goes
		// through.
		role.offectPayRmb(20);
		assertEquals(1, role.getVip());
		assertEquals(2, role.getCountQuitFight());
		quickFight(game);
		assertTrue(game.top() instanceof FightResultLX);
	}

	@Test
	public void timeAwayIsPaidAsTheOfflineResultOnTheNextStart() {
		GameDriver game = level4();
		// Key "17" three hours back looks like a three-hour absence to the next start.
		JsonProtocol.getInstance().saveGameData("17", String.valueOf(System.currentTimeMillis() - 3 * HOUR));
		long money = RoleModel.getInstance().getMoney();
		game.launch().tap(320, 930);
		assertTrue(game.top() instanceof FightResultLX);
		assertTrue(RoleModel.getInstance().getMoney() > money);
		assertTrue(RoleModel.getInstance().getLevel() > 4);
		// The start writes a new fight time, less than an hour old.
		assertTrue(System.currentTimeMillis() - Long.parseLong(JsonProtocol.getInstance().getFightTime(0)) < HOUR);
	}

	@Test
	public void noOfflineResultForAShortAbsenceOrBelowLevel4() {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		// At level 1 the same three-hour absence gives no result.
		JsonProtocol.getInstance().saveGameData("17", String.valueOf(System.currentTimeMillis() - 3 * HOUR));
		game.launch().tap(320, 930);
		assertTrue(game.top() instanceof GameFight);
		RoleModel.getInstance().addExp(180);
		// three fight times (3 x 20 s) is the least that counts
		JsonProtocol.getInstance().saveGameData("17", String.valueOf(System.currentTimeMillis() - 30000));
		game.launch().tap(320, 930);
		assertTrue(game.top() instanceof GameFight);
		assertEquals(4, RoleModel.getInstance().getLevel());
	}

	@Test
	public void dailyCountsComeBackOnANewDayAndStayAfterARestart() {
		GameDriver game = level4();
		quickFight(game).tap(320, 809);
		assertEquals(0, RoleModel.getInstance().getCountQuitFight());
		// Two days back makes the next start a new day, which restores the count to 1; the second
		// relaunch is on the same day and keeps it.
		JsonProtocol.getInstance().saveGameData("18", String.valueOf(System.currentTimeMillis() - 48 * HOUR));
		game.launch().tap(320, 930);
		assertEquals(1, RoleModel.getInstance().getCountQuitFight());
		game.launch().tap(320, 930);
		assertEquals(1, RoleModel.getInstance().getCountQuitFight());
	}

	/** A new hero brought to level 4, where fight results begin to pay. */
	private static GameDriver level4() {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		RoleModel.getInstance().addExp(30 + 60 + 90);
		return game;
	}

	/** The fight screen's quick-fight button, then OK in the game's confirmation box. */
	private static GameDriver quickFight(GameDriver game) {
		return game.tap(250, 882).tap(425, 614);
	}
}
