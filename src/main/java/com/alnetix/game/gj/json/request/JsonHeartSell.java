/*
 * Builds a mid 1010 request with the login key and a long id.
 */
package com.alnetix.game.gj.json.request;

//发送心跳，id为最后一条数据的id
public class JsonHeartSell extends RequestBase{
	//构造函数
	public JsonHeartSell(String loginKey,long id){
		mid="1010";
		put("loginKey", loginKey);
		put("id", id);
	}
}
