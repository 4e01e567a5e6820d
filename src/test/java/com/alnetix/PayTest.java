/*
 * Taps the six pay tiers of GamePayUI and browses the VIP screen of a new game.
 * MySDK.setPaid(true) makes a tier tap count as paid, and resetting it in finally keeps it from
 * staying on if the tap throws. Unpaid taps must change neither gems, pay total nor VIP. The VIP
 * screen's vipLevel field is read through ShopTest.field to check where browsing stops.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.sdk.MySDK;
import com.alnetix.game.gj.ui.GameMain;
import com.alnetix.game.gj.ui.pay.GamePayUI;
import com.alnetix.game.gj.ui.pay.VIPInfoUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 20: pay tiers through the MySDK stand-in, and the VIP screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {
	/**
	 * Tap centres of the six tiers: three columns on two rows.
	 */
	static final int[][] TIERS = {{147, 527}, {317, 527}, {487, 527}, {147, 753}, {317, 753}, {487, 753}};

	@Test
	public void unpaidTiersAddNothingAndTheVipScreenBrowsesLevels() throws Exception {
		GameDriver game = ShopTest.newGame().tap(53, 975).tap(467, 859);
		assertTrue(game.top() instanceof GamePayUI);
		RoleModel role = RoleModel.getInstance();
		long gems = role.getGEM();
		for (int[] t : TIERS) {
			game.tap(t[0], t[1]);
		}
		assertEquals(gems, role.getGEM());
		assertEquals(0, role.getPayRmbNum());
		assertEquals(0, role.getVip());
		game.tap(320, 837);
		assertTrue(game.top() instanceof VIPInfoUI);
		// Right twice and left once from level 0 leaves level 1.
		game.tap(551, 555).tap(551, 555).tap(85, 555);
		assertEquals(1, ShopTest.field(game.top(), "vipLevel"));
		game.tap(320, 837);
		assertTrue(game.top() instanceof GamePayUI);
		game.tap(600, 117);
		assertTrue(game.top() instanceof GameMain);
	}

	@Test
	public void vipBrowsingStopsAtZeroAndTheTopLevel() throws Exception {
		GameDriver game = ShopTest.newGame().tap(53, 975).tap(467, 859).tap(320, 837);
		game.tap(85, 555);
		assertEquals(0, ShopTest.field(game.top(), "vipLevel"));
		// Sixteen right taps from 0 would pass 15, so ending at 15 shows the top level holds.
		for (int i = 0; i < 16; i++) {
			game.tap(551, 555);
		}
		assertEquals(15, ShopTest.field(game.top(), "vipLevel"));
	}

	@Test
	public void aPaidTierAddsGemsAndVipWhichSurviveARelaunch() {
		GameDriver game = ShopTest.newGame().tap(53, 975).tap(467, 859);
		RoleModel role = RoleModel.getInstance();
		long gems = role.getGEM();
		MySDK.setPaid(true);
		try {
			// The fourth tier, the first of the second row.
			game.tap(TIERS[3][0], TIERS[3][1]);
		} finally {
			MySDK.setPaid(false);
		}
		// That tier is expected to give 150 gems and 150 paid, which makes VIP 3, and a
		// getValueMoneyCount of 7.
		assertEquals(gems + 150, role.getGEM());
		assertEquals(3, role.getVip());
		assertEquals(7, role.getValueMoneyCount());
		game.launch().tap(320, 930);
		role = RoleModel.getInstance();
		assertEquals(gems + 150, role.getGEM());
		assertEquals(150, role.getPayRmbNum());
		assertEquals(3, role.getVip());
	}
}
