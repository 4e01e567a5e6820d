/*
 * Builds a mid 1003 request with the login key and typeId.
 */
package com.alnetix.game.gj.json.request;

//得到游戏相关的数据
public class JsonGameDataGet extends RequestBase{
	//构造函数
	public JsonGameDataGet(String loginKey,int typeId){
		mid="1003";
		put("loginKey", loginKey);
		put("typeId", typeId);
	}
}
