/*
 * Holds an int type id and a data string, built either directly or from a JSON text with keys
 * "typeId" and "data", and writes them back into JSON under the same keys.
 */
package com.alnetix.game.gj.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据int属性类
 */
public class DataInt {
	private int type;// 类型
	private String data;// 数据字符串
	private JSONObject json;//json数据
	
	public DataInt(int type, String data) {
		this.type = type;
		this.data = data;
	}

	/**
	 * 解析封包
	 */
	public DataInt(String str) {
		try {
			JSONObject jobject = new JSONObject(str);
			type = jobject.getInt("typeId");
			data = jobject.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getData() {
		return data;
	}

	/**
	 * Rewrites the same JSONObject from the current fields on every call.
	 */
	public JSONObject getJson() {
		resetJson();
		return json;
	}

	public int getType() {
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

}
