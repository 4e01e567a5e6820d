/*
 * Builds a mid 1008 request with the login key and a timeData string.
 */
package com.alnetix.game.gj.json.request;

//保存时间的
public class JsonTimeDataSet extends RequestBase{
	//构造函数
	public JsonTimeDataSet(String loginKey,String timeData){
		mid="1008";
		put("loginKey", loginKey);
		put("timeData", timeData);
	}
}
