package com.alnetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.view.AppView;
import com.alnetix.game.gj.view.FrameView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the draw thread's part under Robolectric: starts HunterMain, ticks the game clock, feeds
 * taps, dialog text and the back key, and draws the screen into a bitmap.
 */
public class GameDriver {
	/**
	 * 50 ms per tick; idle(1) runs 20 ticks.
	 */
	public static final int TICK = 50;
	public HunterMain activity;
	/** Set when the game's own exit reached System.exit. */
	public static volatile boolean exited;
	private static volatile boolean trapExit;

	static {
		// The game's exit ends with System.exit(0); while a step runs, that call is turned into an
		// exception (which the exit code catches) so the run goes on.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Outside run, exit is not trapped and ends the JVM.
				if (trapExit) {
					exited = true;
					throw new SecurityException("exit " + status);
				}
			}
		});
	}

	/**
	 * Starts the game, as a player does; a game still running (this driver's, or one an earlier
	 * test left, whose singletons would carry over) is first ended by its own exit.
	 */
	public GameDriver launch() {
		end();
		// Reset after end, whose exit sets it.
		exited = false;
		activity = Robolectric.buildActivity(HunterMain.class).setup().get();
		return idle(1);
	}

	/** Ends a game still running by its own exit, as a player leaves it. */
	public GameDriver end() {
		// Skipped when an exit has already run.
		if (HunterMain.instance != null && !exited) {
			run(() -> HunterMain.instance.Exit_Game());
		}
		if (dialog() != null) {
			dialog().dismiss(); // it went with the process that showed it
		}
		return this;
	}

	/** Hero buttons of the create screen, in the order the screen shows them (R001 R003 R005 / R002 R004 R006). */
	public static final int[][] HEROES = {{120, 245}, {320, 245}, {518, 245}, {120, 458}, {320, 458}, {518, 458}};

	/** From the login screen: start, pick a hero, name it and create; the game opens on the fight screen. */
	public GameDriver newGame(int hero, String name) {
		tap(320, 930).idle(1);
		tap(HEROES[hero][0], HEROES[hero][1]);
		tap(245, 820).text(name);
		return tap(320, 940).idle(1);
	}

	/** Raises the hero to level n through the game's own exp. */
	public GameDriver level(int n) {
		RoleModel role = RoleModel.getInstance();
		while (role.getLevel() < n) {
			// Each pass fills exactly the current level's exp, so the hero rises one level per
			// loop.
			role.addExp(role.getExpMax() - role.getExp());
		}
		return this;
	}

	private FrameView frame() {
		return HunterMain.instance.frameView;
	}

	private void run(Runnable step) {
		trapExit = true;
		try {
			step.run();
			// Posted main-looper work is drained inside the trap, so an exit from a posted task is
			// caught too.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// In finally so trapping is turned off even when the step throws.
			trapExit = false;
		}
	}

	public GameDriver tick(int n) {
		// Stops once the game has exited; there is no frame left to drive.
		for (int i = 0; i < n && !exited; i++) {
			run(() -> {
				// The looper clock moves first so uptimeMillis matches this tick.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK));
				FrameView.mCurrentTickTime = SystemClock.uptimeMillis();
				frame().onGameLogic();
				draw();
			});
		}
		return this;
	}

	public GameDriver idle(double seconds) {
		// Rounded: 0.5 s gives 10 ticks, 1 s gives 20.
		return tick((int) Math.round(seconds * 1000 / TICK));
	}

	public GameDriver tap(int x, int y) {
		run(() -> {
			long t = SystemClock.uptimeMillis();
			// Down then up 1 ms apart at one point, which the game reads as a tap.
			frame().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			frame().onTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, x, y, 0));
		});
		// Two ticks let the game act on the tap and draw.
		return tick(2);
	}

	/** Types into the newest dialog's EditText, then presses its positive button. */
	public GameDriver text(String words) {
		run(() -> {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.editText)).setText(words);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		return tick(2);
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the newest dialog. */
	public GameDriver dialogButton(int which) {
		run(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
		return tick(2);
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as none.
		return d != null && d.isShowing() ? d : null;
	}

	public GameDriver back() {
		run(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return tick(2);
	}

	public Object scene() {
		return HunterMain.instance == null ? null : frame().gameView.currentView;
	}

	/** The screen on top: a stacked screen, else the deepest open child of the current menu. */
	public BaseUI top() {
		// Only the game scene has screens; any other scene, or after exit, gives null.
		if (exited || !(scene() instanceof com.alnetix.game.gj.view.viewlist.View_Game)) {
			return null;
		}
		GameInfo info = GameInfo.getInstance();
		try {
			Field f = GameInfo.class.getDeclaredField("topUIList");
			f.setAccessible(true);
			Vector<?> stack = (Vector<?>) f.get(info);
			if (stack != null && stack.size() > 0) {
				return deepest((BaseUI) stack.lastElement());
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return deepest(info.currUI);
	}

	private static BaseUI deepest(BaseUI ui) {
		// Follows currUI down to the open leaf.
		while (ui != null && ui.currUI != null) {
			ui = ui.currUI;
		}
		return ui;
	}

	private Bitmap bitmap;
	private Drawer drawer;

	/** Draws a frame, as the draw thread does after each tick (text lays itself out there). */
	private void draw() {
		if (bitmap == null) {
			// 640 × 1024 matches the w640dp-h1024dp qualifier at mdpi.
			bitmap = Bitmap.createBitmap(640, 1024, Bitmap.Config.ARGB_8888);
			drawer = new Drawer(new Canvas(bitmap));
		}
		// Drawing matters: text lines lay themselves out only here, which FightTest.log depends
		// on.
		frame().gameView.onDraw(drawer, frame().mPaint);
	}

	public Bitmap screen() {
		draw();
		return bitmap;
	}

	public void save(String name) throws Exception {
		// Relative to the working directory of the run.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
