package com.alnetix.game.gj.sdk;

import android.app.Activity;

import com.alnetix.HunterMain;

/**
 * Stand-in for the channel SDK's entry (billing and the exit screen), which can't be had here.
 * Exit goes to the game's own confirmation; pay answers unpaid unless a test has called setPaid.
 */
public class MySDK {
	private static MySDK instance = null;
	private static boolean paid = false;
	private Activity activity;

	public static MySDK getInstance() {
		if (instance == null) {
			instance = new MySDK();
		}
		return instance;
	}

	/** For tests only: makes later pay calls succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void exitGame() {
		HunterMain.instance.frameView.dialogShowExit(activity);
	}

	public void pay(int payId, CallBack callBack) {
		if (paid) {
			callBack.callBackOk();
		}
	}
}
