/*
 * Abstract methods only, with no fields or bodies, so a subclass must implement all fifteen:
 * activity results, view setup and the main scene, icon and logo bitmaps, a local URL, package and
 * channel ids, parameters, whether the SDK shows its own exit UI, the payment dialog and payment
 * callback, a settings dialog and a scrolling menu.
 */
package com.alnetix.game.gj.module.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.alnetix.game.gj.view.ViewUnit;

/**
 * The hooks a channel SDK answers; SDKBase gives the defaults.
 */
public abstract class SDKListener {
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void initView(Bundle savedInstanceState);
	public abstract ViewUnit getSceneMain();
	public abstract int getIcon();
	public abstract Bitmap[] getLogo();
	public abstract String getLoaclUrl();
	public abstract String getPackageName();
	public abstract String getChannelID();
	public abstract void setParameter(String data);
	public abstract boolean isSDKExitUI();
	public abstract void dealPayCallBack(int code, String orderId, int money);
	public abstract void showDialogPay(String orderId,int money);
	public abstract boolean showDialogSet(EditText et,AlertDialog.Builder bd,int intKey);
	public abstract void scrollMenuCallButton(int index);
	public abstract int[] initMenu();
}
