/*
 * Single-method callback interface that signals an operation succeeded.
 */
package com.alnetix.game.gj.sdk;

public interface CallBack {
	/**
	 * 接口操作成功
	 */
	public void callBackOk();
}
