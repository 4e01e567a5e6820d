/*
 * Parses a successful heartbeat reply: the chat flag says whether chat data should be fetched, and
 * payList becomes PayBody objects in order.
 */
package com.alnetix.game.gj.json.response;

import android.annotation.SuppressLint;

import com.alnetix.game.gj.json.response.body.PayBody;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 心跳的回应
 */
@SuppressLint("UseSparseArrays") 
public class HeartDataResp extends ResponseBase{
	//是否需要聊天
	private boolean isChat;
	//充值通知列表
	private PayBody[] dataList;
	//构造参数，json 字符串
	public HeartDataResp(String data){
		super(data);
	}
	//得到充值数据
	public PayBody[] getDataList() {
		return dataList;
	}
	//是否需要聊天数据
	public boolean isChat(){
		return isChat;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		// chat is read first, so it is set even when payList is missing or empty.
		isChat=json.getBoolean("chat");
		JSONArray jsonArray=json.getJSONArray("payList");
		// An empty payList leaves dataList null rather than empty.
		if(jsonArray==null || jsonArray.length()<=0){
			return;
		}
		dataList=new PayBody[jsonArray.length()];
		JSONObject temp;
		for(int i=0;i<dataList.length;i++){
			temp=new JSONObject(jsonArray.getString(i));
			dataList[i]=new PayBody(temp);
		}
	}
}
