/*
 * Builds a request with mid 1204 whose only field is loginKey.
 */
package com.alnetix.game.gj.json.request;

//手动刷新竞技场仇人列表
public class JsonArenaListRank extends RequestBase{
	//构造函数
	public JsonArenaListRank(String loginKey){
		mid="1204";
		put("loginKey", loginKey);
	}
}
