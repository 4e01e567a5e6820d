package com.alnetix.game.gj.debug.updata;

import java.io.BufferedReader;

/**
 * http请求的监听器
 */
public interface HttpListener {
	
	/**
	 * 连接的回调
	 */
	public void callBackConnect();
	
	/**
	 * 未连接上的回调
	 */
	public void callBackError();
	
	/**
	 * 连接成功的回调
	 * @param br 读取流
	 */
	public void callBackSucceed(BufferedReader br);
}
