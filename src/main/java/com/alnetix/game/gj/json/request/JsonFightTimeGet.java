/*
 * Builds a mid 1009 request with the login key and a type.
 */
package com.alnetix.game.gj.json.request;

//得到时间差
public class JsonFightTimeGet extends RequestBase{
	//构造函数
	public JsonFightTimeGet(String loginKey,int type){
		mid="1009";
		put("loginKey", loginKey);
		put("type", type);
	}
}
