/*
 * Opens the role info screen of a new game, sets a signature, visits the VIP screen, then cancels
 * and later confirms a log out and continues back in. The role's state and the saved data are
 * recorded before the log out, and both must be unchanged after the return. A second test opens
 * help from the main screen and closes it.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.json.DataServer;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GameHelp;
import com.alnetix.game.gj.ui.GameMain;
import com.alnetix.game.gj.ui.GameRoleInfo;
import com.alnetix.game.gj.ui.pay.VIPInfoUI;
import com.alnetix.game.gj.view.viewlist.View_Game;
import com.alnetix.game.gj.view.viewlist.View_Main;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 21 (role info: signature, VIP info, log out and back in) and job 22 (help). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoleInfoTest {
	@Test
	public void signatureVipInfoAndLogoutAndBackInWithNothingDoubled() throws Exception {
		GameDriver game = ShopTest.newGame().tap(53, 975).tap(369, 859);
		assertTrue(game.top() instanceof GameRoleInfo);
		RoleModel role = RoleModel.getInstance();
		// Two of item "4" and one equipment, so that any doubling on the way back shows in a
		// count.
		role.addItemOther(DataManager.getInstance().getItemDto("4"), true);
		role.addItemOther(DataManager.getInstance().getItemDto("4"), true);
		role.addItemEquip(ItemManager.getInstance().getItemEquip(0, 0));
		game.tap(146, 726).text("我的签名");
		assertEquals("我的签名", role.getSign());
		game.tap(320, 726);
		assertTrue(game.top() instanceof VIPInfoUI);
		game.tap(600, 117);
		assertTrue(game.top() instanceof GameRoleInfo);
		// The first log out is cancelled, leaving the info screen.
		game.tap(494, 726).tap(215, 614);
		assertTrue(game.top() instanceof GameRoleInfo);
		// Recorded after the cancel, so that only the confirmed log out and return are compared.
		String state = state();
		String saved = saved();
		// (425, 614) confirms: the main scene shows, then the continue tap returns to View_Game
		// with a fight on top.
		game.tap(494, 726).tap(425, 614);
		assertTrue(game.scene() instanceof View_Main);
		game.idle(1).tap(320, 930);
		assertTrue(game.scene() instanceof View_Game);
		assertTrue(game.top() instanceof GameFight);
		assertEquals(state, state());
		assertEquals(saved, saved());
	}

	@Test
	public void helpOpensFromTheMainScreenAndCloses() throws Exception {
		GameDriver game = ShopTest.newGame().tap(53, 975).tap(565, 859);
		assertTrue(game.top() instanceof GameHelp);
		// The help screen's text, read by reflection, must contain the first help string.
		assertTrue(((String) ShopTest.field(game.top(), "text")).contains(Tool.string(R.string.help_str1)));
		game.tap(610, 62);
		assertTrue(game.top() instanceof GameMain);
	}

	private static String state() {
		RoleModel role = RoleModel.getInstance();
		// Counts of partners and equipment and each item's id and count, so a load that doubles
		// anything changes the text.
		StringBuilder sb = new StringBuilder(role.getRoleUser().getName() + " lv" + role.getLevel() + " money"
				+ role.getMoney() + " gems" + role.getGEM() + " sign " + role.getSign() + " partners"
				+ role.getRoleList().size() + " equips" + role.getEquipList().size());
		for (ItemOther item : role.getItemList()) {
			sb.append(" item").append(item.getItemId()).append('x').append(item.getNum());
		}
		return sb.toString();
	}

	/** What the game has saved, but the time of the last visit. */
	private static String saved() {
		// Copied into TreeMaps so the text lists entries by key and compares equal whatever order
		// the game's maps use; removing from the copy leaves the game's map alone.
		TreeMap<String, String> data = new TreeMap<String, String>(DataServer.getInstance().getMapDataStr());
		data.remove("18");
		return data + " " + new TreeMap<String, String>(DataServer.getInstance().getMapDataEquip());
	}
}
