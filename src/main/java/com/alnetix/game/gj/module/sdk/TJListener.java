/*
 * Declares twelve statistics callbacks: init with a channel id, login, role creation, server
 * choice, payment, button clicks and exit, plus the activity lifecycle events resume, pause,
 * destroy, start and stop.
 */
package com.alnetix.game.gj.module.sdk;

/**
 * Statistics hooks that SDKModel reports to when one is installed.
 */
public interface TJListener {
	public void init(String channelId);
	public void login(String name,boolean isKey);
	public void createRole(String roleId,String name);
	public void setServerId(String serverId,String name);
	public void paySend(String orderId,int money);
	public void tjBtnClick(String btnName);
	public void exitGame();
	public void onResume();
	public void onPause();
	public void onDestroy();
	public void onStart();
	public void onStop();
}
