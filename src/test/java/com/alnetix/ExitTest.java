/*
 * Starts a game and presses back, then checks that the dialog shows the isexit text. The negative
 * button closes the dialog and stays on View_Game without exiting. Pressing back again and
 * choosing positive must run the game's exit, which sets GameDriver.exited and clears
 * HunterMain.instance.
 */
package com.alnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.viewlist.View_Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 23: the back key asks to exit; no stays, yes ends the game through its own exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest {
	@Test
	public void backAsksNoStaysYesExits() {
		GameDriver game = ShopTest.newGame().back();
		assertEquals(Tool.getResString(R.string.isexit),
				((TextView) game.dialog().findViewById(android.R.id.message)).getText().toString());
		// Half a second of ticks lets the dialog close before the checks.
		game.dialogButton(DialogInterface.BUTTON_NEGATIVE).idle(0.5);
		assertNull(game.dialog());
		assertFalse(GameDriver.exited);
		assertTrue(game.scene() instanceof View_Game);
		game.back().dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(GameDriver.exited);
		assertNull(HunterMain.instance);
	}
}
