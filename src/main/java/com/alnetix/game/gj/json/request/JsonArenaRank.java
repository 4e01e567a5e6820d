/*
 * Builds a request with mid 1203 carrying the login key and newRank.
 */
package com.alnetix.game.gj.json.request;

//提交竞技场的新排名
public class JsonArenaRank extends RequestBase{
	//构造函数
	public JsonArenaRank(String loginKey,int newRank){
		mid="1203";
		put("loginKey", loginKey);
		put("newRank", newRank);
	}
}
