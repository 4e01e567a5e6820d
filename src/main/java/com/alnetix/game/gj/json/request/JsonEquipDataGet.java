/*
 * Builds a mid 1005 request with the login key and a typeId.
 */
package com.alnetix.game.gj.json.request;

//得到装备相关的数据
public class JsonEquipDataGet extends RequestBase{
	//构造函数
	public JsonEquipDataGet(String loginKey,int typeId){
		mid="1005";
		put("loginKey", loginKey);
		put("typeId", typeId);
	}
}
