/*
 * Builds a mid 1101 request with the login key and a long id.
 */
package com.alnetix.game.gj.json.request;

//得到聊天列表，id为上一次的聊天位置
public class JsonChatList extends RequestBase{
	//构造函数
	public JsonChatList(String loginKey,long id){
		mid="1101";
		put("loginKey", loginKey);
		put("id", id);
	}
}
