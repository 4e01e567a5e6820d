/*
 * Covers the create-role screen. Tapping each of the six hero buttons must select the listed role
 * id and a race that matches that role's data row. The named hero then enters the game at level 1.
 * Empty names, names with filtered words, long names and names with spaces are refused with the
 * matching alerts. The test reads private screen and alert fields through the reflective get
 * helper.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.viewlist.View_CreateRole;
import com.alnetix.game.gj.view.viewlist.View_Game;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 2: create a role. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateRoleTest {
	@Test
	public void eachHeroIsSelectableAndTheNamedOneEntersTheGame() throws Exception {
		GameDriver game = new GameDriver().launch().tap(320, 930).idle(1);
		View_CreateRole screen = (View_CreateRole) game.scene();
		String[] ids = new String[6];
		byte[] races = new byte[6];
		for (int i = 0; i < 6; i++) {
			game.tap(GameDriver.HEROES[i][0], GameDriver.HEROES[i][1]);
			// The selected id is dtoIds at the screen's current index, both read from private
			// fields.
			ids[i] = ((String[]) get(screen, "dtoIds"))[(Integer) get(screen, "index")];
			races[i] = (Byte) get(screen, "race");
		}
		// The expected order differs from id order because buttons go row by row while ids
		// alternate between rows.
		assertEquals("R001 R003 R005 R002 R004 R006", String.join(" ", ids));
		// Button 4 is R004, as the line above shows.
		game.tap(GameDriver.HEROES[4][0], GameDriver.HEROES[4][1]).tap(245, 820).text("Hero").tap(320, 940).idle(1);
		assertTrue(game.scene() instanceof View_Game);
		assertTrue(game.top() instanceof GameFight);
		RoleDataHero hero = RoleModel.getInstance().getRoleUser();
		assertEquals("R004", hero.getId());
		assertEquals("Hero", hero.getName());
		assertEquals(1, hero.getLevel());
		// the race the screen showed for each hero is the race its role row gives
		for (int i = 0; i < 6; i++) {
			// The id is the failure message, so a mismatch names the hero.
			assertEquals(ids[i], races[i], DataManager.getInstance().getRoleDto(ids[i]).getRace());
		}
	}

	@Test
	public void emptyTooLongOrOddNamesAreRefusedAndFilteredWordsRemoved() throws Exception {
		GameDriver game = new GameDriver().launch().tap(320, 930).idle(1);
		// Creating before any name is typed gives the rolename alert.
		game.tap(320, 940);
		assertEquals(Tool.string(R.string.rolename), lastAlert());
		game.tap(245, 820).text("sex");
		// A name that is only a filtered word is removed entirely, so name stays null and creating
		// gives the same alert again; that is the second of the two counted below.
		assertEquals(null, get(game.scene(), "name"));
		game.tap(320, 940);
		assertEquals(Tool.string(R.string.rolename), lastAlert());
		assertEquals(2, count(Tool.string(R.string.rolename)));
		// Each refusal leaves the screen on View_CreateRole: alert2 for the long name, alert1 for
		// the name with a space.
		game.tap(245, 820).text("名字长过十二个字").tap(320, 940);
		assertEquals(Tool.string(R.string.alert2), lastAlert());
		game.tap(245, 820).text("A B").tap(320, 940);
		assertEquals(Tool.string(R.string.alert1), lastAlert());
		assertTrue(game.scene() instanceof View_CreateRole);
		// The filtered word is removed from "sexHero", and the rest, "Hero", is accepted.
		game.tap(245, 820).text("sexHero").tap(320, 940).idle(1);
		assertTrue(game.scene() instanceof View_Game);
		assertEquals("Hero", RoleModel.getInstance().getRoleUser().getName());
	}

	/**
	 * Walks up from the object's class until some class declares the field, and rethrows
	 * NoSuchFieldException once the top of the hierarchy is reached.
	 */
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/** All alert texts, newest first. */
	private static Vector<String> alerts() throws Exception {
		// Inserting each textList entry at index 0 reverses that list. Only the part after the
		// first ';' is kept; with no ';', indexOf gives −1 and the whole string is kept. The
		// alertList texts are appended after those.
		Vector<String> texts = new Vector<String>();
		for (Object s : (Vector<?>) get(AlertScale.getInstance(), "textList")) {
			texts.insertElementAt(s.toString().substring(s.toString().indexOf(';') + 1), 0);
		}
		for (Object item : (Vector<?>) get(AlertScale.getInstance(), "alertList")) {
			texts.add((String) get(item, "text"));
		}
		return texts;
	}

	private static String lastAlert() throws Exception {
		return alerts().firstElement();
	}

	/**
	 * Counts exact matches across both alert lists.
	 */
	private static int count(String text) throws Exception {
		int n = 0;
		for (String s : alerts()) {
			n += s.equals(text) ? 1 : 0;
		}
		return n;
	}
}
