/*
 * Checks that functions not yet open refuse with a notice instead of opening. A new hero's taps on
 * a locked main-screen button and on the skill and partner menus leave GameMain on top, with
 * alerts that name levels 5 and 15. Raising the level with levelup opens each menu exactly at its
 * level. ShopTest.alerts is read once first to drop texts from earlier steps.
 */
package com.alnetix;

import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.GameMain;
import com.alnetix.game.gj.ui.GamePartner;
import com.alnetix.game.gj.ui.GameSkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 24: locked functions say so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockTest {
	@Test
	public void theUnopenedButtonAndTheSkillAndPartnerMenusOfANewHeroSaySo() throws Exception {
		GameDriver game = ShopTest.newGame().tap(53, 975);
		ShopTest.alerts();
		game.tap(120, 395).tap(480, 975).tap(586, 975).idle(0.2);
		assertTrue(game.top() instanceof GameMain);
		String alerts = ShopTest.alerts();
		assertTrue(alerts, alerts.contains(Tool.string(R.string.unopen)));
		// The # in each notice text stands for the opening level, so it is replaced before the
		// search.
		assertTrue(alerts, alerts.contains(Tool.string(R.string.skillopen).replaceAll("#", "5")));
		assertTrue(alerts, alerts.contains(Tool.string(R.string.partneropen).replaceAll("#", "15")));
	}

	@Test
	public void skillsOpenAtLevelFiveAndPartnersAtFifteen() {
		GameDriver game = ShopTest.newGame().tap(53, 975);
		levelTo(4);
		assertTrue(game.tap(480, 975).top() instanceof GameMain);
		levelTo(5);
		assertTrue(game.tap(480, 975).top() instanceof GameSkill);
		levelTo(14);
		// At 14 the partner button still stays on the skill screen opened just before.
		assertTrue(game.tap(586, 975).top() instanceof GameSkill);
		levelTo(15);
		assertTrue(game.tap(586, 975).top() instanceof GamePartner);
	}

	/**
	 * levelup is called only while below the level, so a hero already there is left as is.
	 */
	private static void levelTo(int level) {
		while (RoleModel.getInstance().getLevel() < level) {
			RoleModel.getInstance().levelup();
		}
	}
}
