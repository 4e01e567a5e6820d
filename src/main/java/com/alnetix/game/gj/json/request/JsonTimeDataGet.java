/*
 * Builds a mid 1007 request whose only field is the login key.
 */
package com.alnetix.game.gj.json.request;

//得到时间数据
public class JsonTimeDataGet extends RequestBase{
	//构造函数
	public JsonTimeDataGet(String loginKey){
		mid="1007";
		put("loginKey", loginKey);
	}
}
