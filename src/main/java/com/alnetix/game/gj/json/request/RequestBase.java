package com.alnetix.game.gj.json.request;

import org.json.JSONException;
import org.json.JSONObject;

//请求基类：消息号和参数
public class RequestBase extends JSONObject{
	//消息号
	public String mid;

	/**
	 * Adds one parameter; a failure is only printed, like the callers' own try blocks.
	 */
	@Override
	public JSONObject put(String key, Object value){
		// JSONException is checked, so catching it here lets callers chain put without their own
		// try block.
		try {
			return super.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returning this after a failed put keeps a chained call going.
		return this;
	}

	@Override
	public JSONObject put(String key, int value){
		// Boxed so int and long go through the catching put above, not the base methods that
		// throw.
		return put(key, (Object) value);
	}

	@Override
	public JSONObject put(String key, long value){
		return put(key, (Object) value);
	}
}
