/*
 * Builds a mid 1102 request carrying the login key and memo text.
 */
package com.alnetix.game.gj.json.request;

//发送广播
public class JsonChatSell extends RequestBase{
	//构造函数
	public JsonChatSell(String loginKey,String memo){
		mid="1102";
		put("loginKey", loginKey);
		put("memo", memo);
	}
}
