/*
 * Launches the game and checks the application class, the opening scene, and that the start button
 * leads to role creation.
 */
package com.alnetix;

import static org.junit.Assert.assertTrue;

import com.alnetix.game.gj.view.viewlist.View_CreateRole;
import com.alnetix.game.gj.view.viewlist.View_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs on a simulated 640×1024 dp mdpi screen with native graphics, the space the tap coordinates
 * are measured in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void startsOnTheLoginScreenWhoseStartButtonOpensRoleCreation() {
		GameDriver game = new GameDriver().launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppGJApplication);
		assertTrue(game.scene() instanceof View_Main);
		game.tap(320, 930).idle(1);
		assertTrue(game.scene() instanceof View_CreateRole);
	}
}
