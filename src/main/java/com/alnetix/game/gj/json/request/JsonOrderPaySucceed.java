/*
 * Builds a mid 1012 request with the login key, orderId and an int type.
 */
package com.alnetix.game.gj.json.request;

//充值订单支付结果
public class JsonOrderPaySucceed extends RequestBase{
	//构造函数
	public JsonOrderPaySucceed(String loginKey,String orderId,int type){
		mid="1012";
		put("loginKey", loginKey);
		put("orderId", orderId);
		put("type", type);
	}
}
