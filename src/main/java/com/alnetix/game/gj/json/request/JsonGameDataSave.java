/*
 * Builds a mid 1004 request with the login key and a dataList array holding each DataInt's JSON
 * form, in array order.
 */
package com.alnetix.game.gj.json.request;

import com.alnetix.game.gj.json.DataInt;

import org.json.JSONArray;

//保存游戏数据
public class JsonGameDataSave extends RequestBase{
	//构造函数
	public JsonGameDataSave(String loginKey,DataInt[] dataInts){
		mid="1004";
		put("loginKey", loginKey);
		JSONArray jsonArray=new JSONArray();
		DataInt dataInt;
		for(int i=0;i<dataInts.length;i++){
			dataInt=dataInts[i];
			jsonArray.put(dataInt.getJson());
		}
		put("dataList", jsonArray);
	}
}
