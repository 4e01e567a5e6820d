/*
 * Plays a script taken from the steps system property and sends each step to GameDriver. Steps are
 * split on semicolons; a step's name is the text before its first colon and its argument is the
 * rest. After the launch and after each step, report prints the scene and the top screen and saves
 * a numbered screenshot, unless the game has exited. Empty steps are skipped, and an unknown name
 * throws.
 */
package com.alnetix;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher: starts the game and plays -Dsteps, e.g. "tap:320,944;wait:3;text:Hero;back;no;away:70".
 * Prints each step with the scene and the top screen, and saves target/screens/NN.png after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver().launch().idle(1);
		report(game, 0, "launch");
		// With no property the script is empty and only the launch is reported.
		String steps = System.getProperty("steps", "");
		int n = 0;
		for (String step : steps.split(";")) {
			step = step.trim();
			if (step.isEmpty()) {
				continue;
			}
			// Only the first colon splits, so an argument may itself hold colons.
			String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
			switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
			case "tap":
				String[] xy = arg.split(",");
				game.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
				break;
			case "wait":
				game.idle(Double.parseDouble(arg));
				break;
			case "text":
				game.text(arg);
				break;
			case "back":
				game.back();
				break;
			case "yes":
				game.dialogButton(DialogInterface.BUTTON_POSITIVE);
				break;
			case "no":
				game.dialogButton(DialogInterface.BUTTON_NEGATIVE);
				break;
			case "launch":
				game.launch().idle(1);
				break;
			case "away":
				game.end();
				// The argument is in seconds and the sleep is real time: away:70 sleeps 70000 ms
				// before the new launch.
				Thread.sleep(Math.round(Double.parseDouble(arg) * 1000));
				game.launch().idle(1);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report(game, ++n, step);
		}
	}

	private static void report(GameDriver game, int n, String step) throws Exception {
		// Two-digit names keep the screenshots in step order, 00 for the launch.
		String name = String.format("%02d", n);
		Object scene = game.scene();
		Object top = game.top();
		System.out.println("step " + name + " " + step + " | scene "
				+ (GameDriver.exited ? "(exited)" : scene == null ? "-" : scene.getClass().getSimpleName())
				+ " | top " + (top == null ? "-" : top.getClass().getSimpleName())
				+ (game.dialog() != null ? " | dialog open" : ""));
		// No screenshot is taken once the game has exited.
		if (!GameDriver.exited) {
			game.save(name);
		}
	}
}
