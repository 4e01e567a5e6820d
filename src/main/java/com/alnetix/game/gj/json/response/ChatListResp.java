/*
 * Parses a successful chat reply's chatList array into ChatBody objects, one per element and in
 * order.
 */
package com.alnetix.game.gj.json.response;

import android.annotation.SuppressLint;

import com.alnetix.game.gj.json.response.body.ChatBody;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 聊天消息的回应
 */
@SuppressLint("UseSparseArrays") 
public class ChatListResp extends ResponseBase{
	//消息列表
	private ChatBody[] dataList;
	//构造参数，json 字符串
	public ChatListResp(String data){
		super(data);
	}
	//得到消息列表
	public ChatBody[] getDataList(){
		return dataList;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		JSONArray jsonArray=json.getJSONArray("chatList");
		// An empty array leaves dataList null rather than empty, so callers must check for null.
		if(jsonArray==null || jsonArray.length()<=0){
			return;
		}
		dataList=new ChatBody[jsonArray.length()];
		JSONObject temp;
		for(int i=0;i<dataList.length;i++){
			// Each element is read as a string and parsed into its own JSONObject before ChatBody
			// reads it.
			temp=new JSONObject(jsonArray.getString(i));
			dataList[i]=new ChatBody(temp);
		}
	}
}
