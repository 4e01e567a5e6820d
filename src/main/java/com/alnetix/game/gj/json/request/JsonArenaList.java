/*
 * Builds a request carrying only the login key, with mid 1202.
 */
package com.alnetix.game.gj.json.request;

//得到竞技场的数据列表
public class JsonArenaList extends RequestBase{
	//构造函数
	public JsonArenaList(String loginKey){
		mid="1202";
		put("loginKey", loginKey);
	}
}
