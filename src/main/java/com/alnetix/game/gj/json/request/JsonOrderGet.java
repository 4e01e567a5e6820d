/*
 * Builds a mid 1011 request carrying the login key, batchId and money amount.
 */
package com.alnetix.game.gj.json.request;

//充值订单号
public class JsonOrderGet extends RequestBase{
	//构造函数
	public JsonOrderGet(String loginKey,String batchId,int money){
		mid="1011";
		put("loginKey", loginKey);
		put("batchId", batchId);
		put("money", money);
	}
}
