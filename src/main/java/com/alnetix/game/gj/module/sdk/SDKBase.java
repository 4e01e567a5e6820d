/*
 * Supplies a do-nothing default for every SDK hook: lifecycle and UI methods are empty, and
 * queries return fixed values or null. SDKModel forwards to the installed instance and uses its
 * own tables when getPayNames or getPayNum return null, so a subclass overrides only the hooks a
 * channel needs.
 */
package com.alnetix.game.gj.module.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.alnetix.R;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.ViewUnit;
import com.alnetix.game.gj.view.viewlist.View_Main;

public class SDKBase extends SDKListener{
	public int payType;
	//是否debug模式
	protected boolean isDebug=false;
	
	public void onCreate(Bundle savedInstanceState) {
	}
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns true, the same value SDKModel.onActivityResult gives when no listener is
		// installed.
		return true;
	}
	@Override
	public void initView(Bundle savedInstanceState) {
	}
	public void login() {
	}
	public void logoutUser() {
	}
	public void logoutRole() {
	}
	public boolean isDebug(){
		return isDebug;
	}
	/**
	 * 如果要替换主界面，返回界面的对象即可
	 * @return
	 */
	@Override
	public ViewUnit getSceneMain(){
		// Builds a new View_Main on every call rather than reusing one.
		return new View_Main();
	}

	public String getBatchId() {
		// Matches the "1" SDKModel returns when no listener is set.
		return "1";
	}
	@Override
	public int getIcon(){
		return 0;
	}
	@Override
	public Bitmap[] getLogo() {
		return null;
	}

	/**
	 * 获取app名字
	 * @return
	 */
	public String getGameName(){
		return Tool.getResString(R.string.app_name);
	}
	public String[] getPayNames(){
		// Null tells SDKModel.getPayNames to use its built-in payNames table; getPayNum below
		// works the same way with payNums.
		return null;
	}
	public int[] getPayNum(){
		return null;
	}
	
	@Override
	public String getLoaclUrl(){
		return null;
	}
	@Override
	public String getPackageName(){
		return null;
	}
	public String getPayChannel(){
		return "none";
	}
	//渠道id
	@Override
	public String getChannelID(){
		// Same as SDKModel's fallback channel ID, so installing this base class leaves the
		// reported ID unchanged.
		return "N1000";
	}
	@Override
	public void setParameter(String data) {
	}
	public void sdkExit(){
	}
	@Override
	public boolean isSDKExitUI(){
		return false;
	}
	@Override
	public void dealPayCallBack(int code, String orderId, int money) {
	}
	public boolean openPayUI(){
		return false;
	}
	@Override
	public void showDialogPay(String orderId,int money){
	}
	@Override
	public boolean showDialogSet(EditText et,AlertDialog.Builder bd,int intKey){
		return false;
	}
	
	public void intoGameFinish() {
	}
	
	//滚动到某个按钮
	@Override
	public void scrollMenuCallButton(int index){
	}
	
	@Override
	public int[] initMenu(){
		return null;
	}
	
}
