/*
 * Routes game events to two optional static listeners, set separately: an SDKBase for channel
 * login, pay and exit hooks, and a TJListener for tracking calls such as login, role creation,
 * payment and lifecycle. Each method checks its listener for null and forwards to it, or falls
 * back to a built-in default. Because the listeners are static, setListener and setTJListener work
 * before getInstance. The singleton is registered with HunterMain when it is first created, and
 * onRelease clears it and both listeners, so they must be set again afterwards.
 */
package com.alnetix.game.gj.module.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.AppView;
import com.alnetix.game.gj.view.ViewUnit;
import com.alnetix.game.gj.view.viewlist.View_Main;

public class SDKModel implements ObjectRelease{
	//存储的支付码
	public static final String[] payNames={
		"\u00a52","\u00a56","\u00a58","\u00a515","\u00a520","\u00a530",
	};
	//存储的支付金额
	public static final int[] payNums={
		20,60,80,150,200,300
	};
	private static SDKBase sdkListener;//sdk的回调类
	private static TJListener tjListener;
	private static SDKModel instance=null;
	
	private SDKModel(){
	}
	
	public static SDKModel getInstance(){
		if(instance==null){
			instance=new SDKModel();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	public static SDKBase getListener(){
		return sdkListener;
	}
	public static TJListener getTJListener(){
		return tjListener;
	}

	/**
	 * A new listener takes effect on the next forwarded call, and passing null restores every
	 * default below.
	 */
	public static void setListener(SDKBase sdkListener){
		SDKModel.sdkListener = sdkListener;
	}
	public static void setTJListener(TJListener tjListener){
		SDKModel.tjListener = tjListener;
	}
	
	public String getBatchId(){
		if(sdkListener!=null){
			return sdkListener.getBatchId();
		}
		return "1";
	}
	/**
	 * 获取渠道ID
	 * @return
	 */
	public String getChannelID(){
		if(sdkListener!=null){
			return sdkListener.getChannelID();
		}
		return "N1000";
	}
	
	/**
	 * 是否是debug模式
	 * @return
	 */
	public boolean isDebug(){
		if(sdkListener!=null){
			return sdkListener.isDebug();
		}
		return false;
	}
	
	/**
	 * 初始化界面
	 * @param savedInstanceState
	 */
	public void initView(Bundle savedInstanceState){
		// The SDK hook runs before tracking init, and the tracker receives the channel ID resolved
		// through getChannelID. If the SDK hook throws, tracking init is skipped and the exception
		// is only printed.
		try {
			if(sdkListener!=null){
				sdkListener.initView(savedInstanceState);
			}
			if(tjListener!=null){
				tjListener.init(getChannelID());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 返回业务界面
	 * @return
	 */
	public ViewUnit getMainView(){
		if(sdkListener!=null){
			return sdkListener.getSceneMain();
		}
		return new View_Main();
	}
	public void onCreate(Bundle savedInstanceState){
		if(sdkListener!=null){
			sdkListener.onCreate(savedInstanceState);
		}
	}
	public boolean onActivityResult(int requestCode, int resultCode, Intent data){
		if(sdkListener!=null){
			return sdkListener.onActivityResult(requestCode, resultCode, data);
		}
		return true;
	}

	public String getGameName(){
		if(sdkListener!=null){
			return sdkListener.getGameName();
		}
		return Tool.getResString(R.string.app_name);
	}
	public String[] getPayNames(){
		// The listener's getPayNames is called twice, once to test for null and once to return the
		// result. A null result falls back to the built-in table, and getPayNum follows the same
		// pattern.
		if(sdkListener!=null&&sdkListener.getPayNames()!=null){
			return sdkListener.getPayNames();
		}
		return payNames;
	}
	public int[] getPayNum(){
		if(sdkListener!=null&&sdkListener.getPayNum()!=null){
			return sdkListener.getPayNum();
		}
		return payNums;
	}

	/**
	 * 用户登录游戏
	 */
	public void tjlogin(String name,boolean isKey){
		if(tjListener!=null){
			tjListener.login(name,isKey);
		}
	}
	/**
	 * 注销用户
	 */
	public void logoutUser(){
	    try {
	    	// Any exception from the listener is caught and dropped without logging.
	    	if(sdkListener!=null){
				sdkListener.logoutUser();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 注销角色
	 */
	public void logoutRole(){
		if(sdkListener!=null){
			sdkListener.logoutRole();
		}else{
			// Without an SDK listener, the role logout is handled in-game by AppView.
			AppView.getInstance().logoutGame();
		}
	}

	/**
	 * 用户创建角色
	 * @param roleId
	 * @param name
	 */
	public void setCreateRole(String roleId,String name){
		if(tjListener!=null){
			tjListener.createRole(roleId,name);
		}
	}
	
	/**
	 * 服务器变更
	 * @param serverId
	 * @param name
	 */
	public void setServerId(String serverId,String name){
		if(tjListener!=null){
			tjListener.setServerId(serverId,name);
		}
	}
	
	/**
	 * 开始付款
	 * @param code
	 * @param orderId
	 * @param money
	 */
	
	public void gotoPay(int code,String orderId,int money){
		// Tracking records the order before the SDK handles it, and only the SDK callback receives
		// the code.
		if(tjListener!=null){
			tjListener.paySend(orderId,money);
		}
		if(sdkListener!=null){
			sdkListener.dealPayCallBack(code,orderId,money);
		}
	}
	
	/**
	 * 点击按钮事件
	 */
	public void tjClick(String btnName){
		if(tjListener!=null){
			tjListener.tjBtnClick(btnName);
		}
	}

	/**
	 * 游戏退出
	 */
	public void sdkExit(){
		// Tracking is told of the exit before the SDK exit hook runs.
		if(tjListener!=null){
			tjListener.exitGame();
		}
		if(sdkListener!=null){
			sdkListener.sdkExit();
		}
	}
	
	/**
	 * 是否使用sdk的退出界面
	 * @return
	 */
	public boolean isSDKExit(){
		if(sdkListener!=null){
			return sdkListener.isSDKExitUI();
		}
		return false;
	}
	
	
	
	/**
	 * The lifecycle methods below reach only the tracking listener; the SDK listener gets only
	 * onCreate, through the method above.
	 */
	public void onResume(){
		if(tjListener!=null){
			tjListener.onResume();
		}
	}
	public void onPause(){
		if(tjListener!=null){
			tjListener.onPause();
		}
	}
	
	public void onDestroy(){
		if(tjListener!=null){
			tjListener.onDestroy();
		}
	}
	
	public void onStart(){
		if(tjListener!=null){
			tjListener.onStart();
		}
	}
	public void onStop(){
		if(tjListener!=null){
			tjListener.onStop();
		}
	}

	@Override
	public void onRelease() {
		instance=null;
		sdkListener=null;
		tjListener=null;
	}
	
	public void intoGameFinish() {
		if(sdkListener!=null){
			sdkListener.intoGameFinish();
		}
	}


}
