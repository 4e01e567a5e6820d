/*
 * Robolectric tests that start a new game through GameDriver and check fights, rewards, levelling
 * and the auto-sell settings on the RoleModel singleton. Fights advance either by idling the
 * driver until the fight log shows the win text, or by building a FightLogicInfo and calling
 * onLogic directly. The log is read by reflection from FightModel's current text body, so these
 * tests rely on its private field names. Settings are changed by tapping fixed screen points that
 * only match the 640x1024 mdpi qualifier.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.BuffDto;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.json.DataServer;
import com.alnetix.game.gj.module.buff.BuffInfo;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.role.FightLogicInfo;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.MapModel;
import com.alnetix.game.gj.module.role.RoleFighter;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GameSet;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 4: fights pay and level the hero; job 7: fight settings (auto-sell). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FightTest {
	@Test
	public void fightsRunByThemselvesAndPayMoneyExpAndDrops() throws Exception {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		RoleModel role = RoleModel.getInstance();
		long money = role.getMoney();
		String log = winLog(game);
		// The (?s) flag lets the dot cross line breaks, so some log line must hold a bracketed
		// number directly followed by the hero's name.
		assertTrue(log, log.matches("(?s).*\\[\\d+\\]Hero.*"));
		assertTrue(log, log.contains(Tool.getResString(R.string.drop_money)));
		assertTrue(role.getMoney() > money);
		assertTrue(role.getLevel() > 1 || role.getExp() > 0);
		// below level 4 every win drops an item, and nothing is sold by default
		assertTrue(log, log.contains(Tool.getResString(R.string.drop_equip)));
		assertEquals(1, role.getEquipList().size());
	}

	@Test
	public void aFightEndedByPoisonOrByReflectedDamagePaysTheWinToo() throws Exception {
		new GameDriver().launch().newGame(0, "Hero");
		RoleModel role = RoleModel.getInstance();
		// the stunned hero never attacks: the enemies die from poison, then from their own hits
		for (int poison = 1; poison >= 0; poison--) {
			long money = role.getMoney();
			FightLogicInfo fight = new FightLogicInfo();
			fight.onStart(role.getRoleBodys((byte) 0), MapModel.getInstance().getEnemyBodys(), null);
			buff(fight.getFightLeft()[0], 1, 0);
			role.getRoleUser().getAttGods()[EquipGodBody.ATT_ATT_FIGHTER] = 1000;
			for (RoleFighter enemy : fight.getFightRight()) {
				buff(enemy, 0, -100 * poison);
			}
			// The loop stops as soon as the win pays money; after 300 rounds without pay, the
			// assertion below fails.
			for (int i = 0; i < 300 && role.getMoney() == money; i++) {
				fight.onLogic();
			}
			assertTrue(role.getMoney() > money);
		}
		// A split with limit -1 keeps trailing empty pieces, so 3 pieces means the win text
		// appears exactly twice, once per pass.
		assertEquals(3, log().split(Tool.getResString(R.string.fight_win), -1).length);
	}

	/**
	 * 100 rounds keeps the buff alive for the whole fight loop; the target is both caster and
	 * holder.
	 */
	private static void buff(RoleFighter target, int status, int hpMaxPercentage) {
		BuffDto dto = new BuffDto();
		dto.setName("buff");
		dto.setStatus((byte) status);
		dto.setHpMaxPercentage(hpMaxPercentage);
		dto.setRoundNum((byte) 100);
		new BuffInfo(dto, target, target).put();
	}

	@Test
	public void aSilencedFighterPassesOverAnAffordableSkillToItsBasicAttack() throws Exception {
		new GameDriver().launch().newGame(0, "Hero");
		RoleFighter hero = new RoleFighter(RoleModel.getInstance().getRoleUser(), 0);
		SkillDto basic = null, skill = null;
		// The last matching skill wins each slot: basic is any skill with zero MP cost, and skill
		// is a costed non-zero type the hero can pay for now.
		for (SkillDto s : DataManager.getInstance().getAllSkillDto().values()) {
			if (s.getCostMp() == 0) {
				basic = s;
			} else if (s.getSkillType() != 0 && s.getCostMp() <= hero.getMp()) {
				skill = s;
			}
		}
		BuffDto silence = new BuffDto();
		silence.setStatus((byte) 2);
		// The private skillList is replaced so the affordable skill comes first; getSkill must
		// still return the basic one under status 2.
		Field skills = RoleFighter.class.getDeclaredField("skillList");
		skills.setAccessible(true);
		skills.set(hero, new SkillDto[] {skill, basic});
		hero.addBuffTarget(new BuffInfo(silence, hero, hero));
		assertSame(basic, hero.getSkill());
	}

	@Test
	public void experienceRaisesSeveralLevelsAtOnceUpToTheCap() {
		new GameDriver().launch().newGame(2, "Hero");
		RoleModel role = RoleModel.getInstance();
		// From level 1, 95 exp is expected to reach level 3 with 5 left, so the first two level
		// costs must add up to 90.
		role.addExp(30 + 60 + 5);
		assertEquals(3, role.getLevel());
		assertEquals(5, role.getExp());
		role.addExp(100000);
		role.addExp(100000);
		assertEquals(GameData.LEVEL_MAX, role.getLevel());
		int exp = role.getExp();
		// At LEVEL_MAX further exp is not added.
		role.addExp(1000);
		assertEquals(exp, role.getExp());
	}

	@Test
	public void savedSellThresholdSellsTheDropsBelowIt() throws Exception {
		GameDriver game = new GameDriver().launch().newGame(0, "Hero");
		// Opens the GameSet screen; the next taps pick a threshold row and confirm, returning to
		// GameFight.
		game.tap(400, 882);
		assertTrue(game.top() instanceof GameSet);
		game.tap(534, 499).tap(460, 805);
		assertTrue(game.top() instanceof GameFight);
		assertEquals(4, RoleModel.getInstance().getSellAuto());
		// The setting is stored under key "12" as comma-separated values, the first being the
		// threshold 4.
		assertEquals("4,0,0", DataServer.getInstance().getDataStr("12"));
		String log = winLog(game);
		Vector<ItemEquip> bag = RoleModel.getInstance().getEquipList();
		// Either a drop was sold, which writes the auto-sell text to the log, or the single drop
		// was kept.
		assertTrue(log, log.contains(Tool.string(R.string.zidongmaichu)) || bag.size() == 1);
		for (ItemEquip e : bag) {
			assertEquals(4, e.getQuality());
		}
	}

	@Test
	public void settingRowsRaiseOrLowerTheThresholdCancelDiscardsAndRaceRuleSells() {
		GameDriver game = new GameDriver().launch().newGame(3, "Hero");
		RoleModel role = RoleModel.getInstance();
		// Confirming with 180,805 cancels, so both settings stay 0 despite the row taps.
		game.tap(400, 882).tap(534, 441).tap(534, 325).tap(534, 557).tap(180, 805);
		assertEquals(0, role.getSellAuto());
		assertEquals(0, role.getSellAutoRole());
		// row 2 sells qualities 0-2, tapping the lit row 0 then lowers that to none, row 1 gives 0-1
		game.tap(400, 882).tap(534, 441);
		game.tap(534, 325).tap(534, 383).tap(534, 557).tap(460, 805);
		assertEquals(2, role.getSellAuto());
		assertEquals(1, role.getSellAutoRole());
		for (int q = 0; q < 5; q++) {
			// Threshold 2 sells qualities 0 and 1 only.
			assertEquals(q < 2, role.isSellAuto(equip("103", q)));
		}
		// a race-1 main hand is sold for this race-0 hero whatever its quality; a race-0 one is not
		assertTrue(role.isSellAuto(equip("101", 3)));
		assertFalse(role.isSellAuto(equip("100", 3)));
	}

	private static ItemEquip equip(String id, int quality) {
		ItemEquip e = new ItemEquip(DataManager.getInstance().getItemDto(id));
		e.initData(quality);
		return e;
	}

	/** Runs the game until a fight is won; returns the fight log. */
	static String winLog(GameDriver game) throws Exception {
		String win = Tool.getResString(R.string.fight_win);
		for (int i = 0; i < 60 && !log().contains(win); i++) {
			game.idle(1);
		}
		assertTrue(log(), log().contains(win));
		return log();
	}

	static String log() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each line is inserted at the front, so the result lists strList in reverse order.
		for (Object line : (Vector<?>) CreateRoleTest.get(FightModel.getInstance().getCurrTextBody(), "strList")) {
			// a line keeps its text until drawn, then only its laid-out parts
			Object text = CreateRoleTest.get(line, "str");
			if (text == null) {
				text = "";
				for (Object part : (Vector<?>) CreateRoleTest.get(line, "strList")) {
					text = text + (String) CreateRoleTest.get(part, "str");
				}
			}
			sb.insert(0, text + "\n");
		}
		// Removes a slash followed by one capital letter, so checks match the plain text.
		return sb.toString().replaceAll("/[A-Z]", "");
	}
}
