package com.alnetix;

import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonBase;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Shared steps of the equipment and item tests: a new game with race-0 hero R001, taps on buttons found in the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ItemTestBase {
	/**
	 * Indexes for menu().
	 */
	static final int EQUIP = 2, BAG = 3, PARTNER = 5;
	GameDriver game;
	RoleModel model;

	@Before
	public void start() {
		// Every test starts a new game with race 0.
		game = new GameDriver().launch().newGame(0, "Hero");
		model = RoleModel.getInstance();
	}

	/** Bottom menu button (0 main .. 5 partner). */
	GameDriver menu(int i) {
		// Six buttons 106 px wide across the 640 px width, tapped at their centres, e.g. BAG 3
		// gives x 371.
		return game.tap(106 * i + 53, 975);
	}

	/** New equipment built as drops are (ItemManager.getItemEquipRL), optionally god, put in the bag. */
	ItemEquip equip(String id, int quality, boolean god) {
		ItemEquip e = new ItemEquip(DataManager.getInstance().getItemDto(id));
		e.initData(quality);
		if (god) {
			e.initAttGod(0);
		}
		model.addItemEquip(e);
		return e;
	}

	ItemOther other(String id, int n) {
		// Returns the stack after the last add, or null when n is 0.
		ItemOther o = null;
		for (int i = 0; i < n; i++) {
			o = model.addItemOther(DataManager.getInstance().getItemDto(id), true);
		}
		return o;
	}

	int num(String id) {
		ItemOther o = model.getItemOther(DataManager.getInstance().getItemDto(id));
		// An item not in the bag counts as 0.
		return o == null ? 0 : o.getNum();
	}

	/** Taps the centre of a button held in a field of the screen on top (array fields take indexes). */
	void press(String field, int... at) {
		press(game.top(), field, at);
	}

	void press(Object owner, String field, int... at) {
		Object o = get(owner, field);
		// Each index steps one level into a nested array field.
		for (int i : at) {
			o = Array.get(o, i);
		}
		// Fails with a ClassCastException if the path does not end on a ButtonBase.
		game.tap(((ButtonBase) o).rect.centerX(), ((ButtonBase) o).rect.centerY());
	}

	/** The right (OK) button of the two-button alert. */
	void ok() {
		press(AlertButtonTwo.getInstance(), "btnRight");
	}

	/** Bag slot i of the bag screen (equipment or items tab). */
	void slot(int i) {
		// The slot buttons are held by the screen's bagInfo field, not by the screen.
		press(get(game.top(), "bagInfo"), "btnList", i);
	}

	static Object get(Object o, String name) {
		// getDeclaredField sees only a class's own fields, so inherited fields are looked up
		// through the superclasses.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		// No class in the chain declares the field.
		throw new IllegalArgumentException(name);
	}

	/** The texts the floating alert has been given since the last call (then cleared). */
	String alerts() {
		StringBuilder sb = new StringBuilder();
		Object a = AlertScale.getInstance();
		// Collects both the queued texts and the texts of shown alerts; '|' keeps neighbouring
		// texts apart.
		for (Object s : (Vector<?>) get(a, "textList")) {
			sb.append(s).append('|');
		}
		for (Object body : (Vector<?>) get(a, "alertList")) {
			sb.append(get(body, "text")).append('|');
		}
		((Vector<?>) get(a, "textList")).clear();
		((Vector<?>) get(a, "alertList")).clear();
		// The lists were cleared, so the next call returns only texts raised after this one.
		return sb.toString();
	}

	static String str(int id) {
		return Tool.string(id);
	}
}
