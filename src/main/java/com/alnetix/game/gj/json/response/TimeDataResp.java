/*
 * Keeps the timeData string of a successful reply; it stays null when the reply fails or lacks
 * that field.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONObject;

/*
 * 时间数据的回应
 */
public class TimeDataResp extends ResponseBase{
	//时间数据
	private String timeData;
	//构造参数，json 字符串
	public TimeDataResp(String data){
		super(data);
	}
	public String getTimeData() {
		return timeData;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		timeData=json.getString("timeData");
	}
}
