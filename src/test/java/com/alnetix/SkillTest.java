/*
 * Checks hero skill choice by taps. The skill tab leads to the skill screen only from level 5, and
 * the picks kept are capped by the slots open at the hero's level. The order can be changed,
 * cancel keeps the last save, and the saved loadout survives a relaunch. Each test starts a new
 * hero and compares loadout(), the hero's skill slots as ids, with ids from the role's
 * comma-separated skill list held in all.
 */
package com.alnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GameSkill;
import com.alnetix.game.gj.ui.skill.SkillListUIHero;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: hero skills from level 5 (Skill tab, SkillListUIHero): loadout within the open slots, reorder, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTest {
	private GameDriver game;
	private RoleModel role;
	private String[] all;

	@Before
	public void start() {
		game = new GameDriver().launch().newGame(0, "Hero");
		role = RoleModel.getInstance();
		all = role.getRoleUser().getRoleDto().getSkill().split(",");
	}

	/** Taps the pick button of a row of SkillListUIHero. */
	private void pick(int row) {
		// Rows are 134 apart starting at 237, so row 0 is tapped at y 237 and row 2 at y 505.
		game.tap(535, 237 + 134 * row);
	}

	private String[] loadout() {
		SkillDto[] list = RoleModel.getInstance().getRoleUser().getSkillList();
		String[] ids = new String[list.length];
		for (int i = 0; i < ids.length; i++) {
			// Empty slots become null, so the four-slot arrays in the assertions show unused slots
			// as null.
			ids[i] = list[i] == null ? null : list[i].getId();
		}
		return ids;
	}

	@Test
	public void fromLevelFiveTheHeroChoosesASkillAndItStays() {
		// Below level 5 the same tab tap opens the fight screen instead of skills.
		game.level(4);
		game.tap(480, 975);
		assertTrue(game.top() instanceof GameFight);
		game.level(5);
		game.tap(480, 975);
		assertTrue(game.top() instanceof GameSkill);
		game.tap(320, 887); // 更换技能
		assertTrue(game.top() instanceof SkillListUIHero);
		pick(0);
		game.tap(480, 890); // save
		assertArrayEquals(new String[] {all[0], null, null, null}, loadout());
		// Relaunch, then the start button; after idling, the saved loadout must be back.
		game.launch().tap(320, 930).idle(1);
		assertArrayEquals(new String[] {all[0], null, null, null}, loadout());
	}

	@Test
	public void openSlotsLimitTheLoadoutWhichReordersAndCancelLeavesIt() {
		game.level(10); // rows 1 and 2 open, one slot
		game.tap(480, 975).tap(320, 887);
		pick(0);
		// With one slot open, the second pick is not kept.
		pick(1);
		game.tap(480, 890);
		assertArrayEquals(new String[] {all[0], null, null, null}, loadout());

		game.level(15); // two slots
		game.tap(320, 887);
		pick(1);
		pick(2);
		game.tap(480, 890);
		assertArrayEquals(new String[] {all[0], all[1], null, null}, loadout());

		game.tap(555, 373); // move the second skill up
		String[] moved = {all[1], all[0], null, null};
		assertArrayEquals(moved, loadout());
		game.tap(320, 887);
		pick(0);
		game.tap(160, 890); // cancel
		assertArrayEquals(moved, loadout());
		game.launch().tap(320, 930).idle(1);
		assertArrayEquals(moved, loadout());
	}
}
