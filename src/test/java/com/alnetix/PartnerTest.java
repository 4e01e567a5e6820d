package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.role.RoleDataPartner;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GamePartner;
import com.alnetix.game.gj.ui.skill.SkillListUIPartner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 18: partners from level 15 (Partner tab): select, set or clear the fighter, refresh partner skills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerTest {
	private GameDriver game;
	private RoleModel role;

	@Before
	public void start() {
		game = new GameDriver().launch().newGame(0, "Hero");
		role = RoleModel.getInstance();
	}

	private RoleDataPartner partner(int i) {
		return RoleModel.getInstance().getRoleList().elementAt(i);
	}

	/** The 出战/休息 button: sets the shown partner to fight, or clears it when it already fights. */
	private RoleDataPartner fight() {
		// Pressing on the button toggles: it sets the shown partner, or clears it if that partner
		// already fights.
		game.tap(516, 884);
		return role.getCurrPartner();
	}

	@Test
	public void fromLevelFifteenAPartnerIsSetToFightAndCleared() {
		game.level(14);
		// Below level 15 the tap leaves the fight screen in place.
		game.tap(586, 975);
		assertTrue(game.top() instanceof GameFight);
		game.level(15);
		// MP max grows 20 per level: 20 × 15 = 300.
		assertEquals(20 * 15, partner(0).getMPMax()); // partners level with the hero
		game.tap(586, 975);
		assertTrue(game.top() instanceof GamePartner);
		assertSame(partner(0), fight());
		// The fighting partner survives a relaunch and continue.
		game.launch().tap(320, 930).idle(1);
		role = RoleModel.getInstance();
		assertSame(partner(0), role.getCurrPartner());
		game.tap(586, 975);
		assertNull(fight());
	}

	@Test
	public void headsAndArrowsSelectOnlyOpenPartners() {
		game.level(20); // partners 0 and 1 open, 2 opens at 25
		game.tap(586, 975);
		game.tap(198, 172); // head 1
		assertSame(partner(1), fight());
		game.tap(618, 172); // right: past the closed one to 0
		assertSame(partner(0), fight());
		game.tap(22, 172); // left: back past the closed one to 1
		assertSame(partner(1), fight());
		game.tap(302, 172); // closed head: selection stays on 1
		// Partner 1 was already fighting, so this press clears it.
		assertNull(fight());
	}

	@Test
	public void aPartnerOpensOnTheSameRunOnceTheHeroReachesItsLevel() {
		game.level(15);
		game.tap(586, 975).tap(198, 172); // head 1 opens at 20: the selection stays on 0
		assertSame(partner(0), fight());
		game.tap(53, 975).level(20).tap(586, 975).tap(198, 172);
		assertSame(partner(1), fight());
	}

	@Test
	public void refreshKeepsTheChosenSlotFreeThenPricedPerKeptSlot() {
		game.level(20); // skill slots 0 and 1 open
		game.tap(586, 975).tap(320, 884); // Partner tab → 伙伴技能
		assertTrue(game.top() instanceof SkillListUIPartner);
		SkillDto[] skills = partner(0).getSkillList();
		SkillDto kept = skills[0];
		game.tap(535, 257); // keep slot 0
		long gems = role.getGEM();
		// Free refreshes must cost no gems. The kept slot must not change, slot 1 must get another
		// skill from the partner's comma list, and slot 2 must stay empty.
		for (int free = role.getCountRefreshSkill(); free > 0; free--) {
			game.tap(320, 910);
			assertSame(kept, skills[0]);
			assertNotEquals(kept, skills[1]);
			assertTrue(Arrays.asList(partner(0).getRoleDto().getSkill().split(",")).contains(skills[1].getId()));
			assertNull(skills[2]);
			assertEquals(gems, role.getGEM());
		}
		game.tap(320, 910); // 10 + 10 for kept slot 0; slots 2 and 3 are not open yet and cost nothing
		assertEquals(gems - 20, role.getGEM());
		String[] saved = {skills[0].getId(), skills[1].getId()};

		// 19 gems is one short of the 20 needed: nothing changes and the free count stays the
		// same.
		role.offectGEM(19 - role.getGEM(), false);
		int count = role.getCountRefreshSkill();
		game.tap(320, 910);
		assertEquals(19, role.getGEM());
		assertEquals(count, role.getCountRefreshSkill());
		game.tap(535, 391); // keep slot 1 too: nothing left to refresh
		role.offectGEM(100, false);
		// With both open slots kept, the refresh charges nothing.
		game.tap(320, 910);
		assertEquals(119, role.getGEM());

		game.launch().tap(320, 930).idle(1);
		assertEquals(saved[0], partner(0).getSkillList()[0].getId());
		assertEquals(saved[1], partner(0).getSkillList()[1].getId());
	}
}
