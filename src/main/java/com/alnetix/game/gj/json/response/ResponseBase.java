/*
 * Parses a reply string into JSON, reads messageId and result, and calls the subclass initData
 * hook only when result is 1. Parse errors are printed, not thrown, so a reply lacking result
 * leaves isSucceed false.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 回应基类
 */
public class ResponseBase {
	//具体数据
	private JSONObject json;
	//消息id
	private String messageId;
	//结果,1 成功
	private int result;
	//构造参数，json 字符串
	public ResponseBase(String data){
		// Runs during super(), before subclass field initializers; subclasses here declare fields
		// without initializers, so the values initData sets survive.
		createJson(data);
	}
	//解析json字符串，成功时初始化数据
	private void createJson(String data){
		if(data==null){
			return;
		}
		try {
			json=new JSONObject(data);
			messageId=json.getString("messageId");
			result=json.getInt("result");
			if(result==1){
				initData(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 得到json 数据
	 * @return
	 */
	public JSONObject getJson() {
		return json;
	}
	//本次消息的id
	public String getMessageId() {
		return messageId;
	}
	//本次消息的结果
	public int getResult() {
		return result;
	}
	//初始化数据
	public void initData(){
		// Reruns subclass parsing on the stored json; a null json makes it throw, and the
		// exception is printed.
		try {
			initData(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void initData(JSONObject json)throws Exception{
		
	}
	//本次操作是否成功
	public boolean isSucceed(){
		return result==1;
	}
}
