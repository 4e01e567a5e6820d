/*
 * Holds a string type id and a data string, parsed from or written to a JSON object with keys
 * "typeId" and "data". Unlike DataInt, getJson builds its JSON only once, so later field changes
 * show up only after a resetJson call.
 */
package com.alnetix.game.gj.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据str属性类
 */
public class DataStr{
	private String type;// 类型
	private String data;//数据字符串
	private JSONObject json;//json数据
	
	/**
	 * 解析封包
	 */
	public DataStr(String str) {
		try {
			JSONObject jobject = new JSONObject(str);
			type = jobject.getString("typeId");
			data = jobject.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public DataStr(String type, String data) {
		this.type = type;
		this.data = data;
	}
	public String getData() {
		return data;
	}

	public JSONObject getJson() {
		if(json==null){
			resetJson();
		}
		return json;
	}

	public String getType() {
		return type;
	}

	public void resetJson() {
		if (json == null) {
			json = new JSONObject();
		}
		try {
			json.put("typeId", type);
			json.put("data", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces both fields and rewrites the cached JSON, which is the way to refresh what getJson
	 * returns.
	 */
	public void resetJson(String type, String data) {
		this.type = type;
		this.data = data;
		resetJson();
	}

}
