/*
 * Parses a successful reply's dataList into a map from typeId string to data string, dropping
 * entries whose data is empty.
 */
package com.alnetix.game.gj.json.response;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 保存的装备相关数据
 */
@SuppressLint("UseSparseArrays") 
public class EquipDataResp extends ResponseBase{
	//数据列表 key为typeId data是游戏数据
	private Map<String, String> dataList;
	//构造参数，json 字符串
	public EquipDataResp(String data){
		super(data);
	}
	/**
	 * 得到数据列表 key为typeId,data是数据
	 */
	public Map<String, String> getDataList() {
		return dataList;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		JSONArray jsonArray=json.getJSONArray("dataList");
		// The map is created before the emptiness check, so an empty array gives an empty map
		// rather than null.
		dataList=new HashMap<String, String>();
		if(jsonArray==null || jsonArray.length()<=0){
			return;
		}
		int len=jsonArray.length();
		JSONObject temp;
		for(int i=0;i<len;i++){
			temp=new JSONObject(jsonArray.getString(i));
			String data=temp.getString("data");
			if(data==null || data.length()<=0){
				//没有数据的不要
				continue;
			}
			//key为typeId
			dataList.put(temp.getString("typeId"), data);
		}
	}
}
