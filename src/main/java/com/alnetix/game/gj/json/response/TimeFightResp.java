/*
 * Keeps the difference field of a successful reply as timeData; it stays null when the reply fails
 * or lacks it.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONObject;

/*
 * 战斗时间差的回应
 */
public class TimeFightResp extends ResponseBase{
	//时间差
	private String timeData;
	//构造参数，json 字符串
	public TimeFightResp(String data){
		super(data);
	}
	public String getTimeData() {
		return timeData;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		timeData=json.getString("difference");
	}
}
