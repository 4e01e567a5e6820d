/*
 * Parses a successful reply's dataList into a map from integer typeId to data string, keeping
 * entries even when data is empty.
 */
package com.alnetix.game.gj.json.response;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 游戏相关的数据
 */
@SuppressLint("UseSparseArrays") 
public class GameDataResp extends ResponseBase{
	//数据列表 key为typeId data是游戏数据
	private Map<Integer, String> dataList;
	//构造参数，json 字符串
	public GameDataResp(String data){
		super(data);
	}
	/**
	 * 得到数据列表 key为typeId data是数据
	 * @return
	 */
	public Map<Integer, String> getDataList() {
		return dataList;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		JSONArray jsonArray=json.getJSONArray("dataList");
		// Created before the check, so a successful reply with an empty array still yields an
		// empty map.
		dataList=new HashMap<Integer, String>();
		if(jsonArray==null || jsonArray.length()<=0){
			return;
		}
		int len=jsonArray.length();
		JSONObject temp;
		for(int i=0;i<len;i++){
			temp=new JSONObject(jsonArray.getString(i));
			// A repeated typeId keeps the last value seen.
			dataList.put(temp.getInt("typeId"), temp.getString("data"));
		}
	}
}
