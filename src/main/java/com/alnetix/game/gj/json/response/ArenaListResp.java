/*
 * Turns the arenaList array of a successful reply into strings of the form "roleId,arenaNum".
 */
package com.alnetix.game.gj.json.response;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 得到竞技场排名信息
 */
@SuppressLint("UseSparseArrays") 
public class ArenaListResp extends ResponseBase{
	//竞技场列表，每项为 roleId,arenaNum
	private List<String> dataList;
	//构造参数，json 字符串
	public ArenaListResp(String data){
		super(data);
	}
	//得到竞技场列表
	public List<String> getDataList(){
		return dataList;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		JSONArray jsonArray=json.getJSONArray("arenaList");
		// getJSONArray throws when arenaList is missing, which ResponseBase catches; an empty
		// array leaves dataList null, so callers must check for null.
		if(jsonArray==null || jsonArray.length()<=0){
			return;
		}
		dataList=new ArrayList<String>();
		int len=jsonArray.length();
		JSONObject temp;
		String data;
		for(int i=0;i<len;i++){
			temp=new JSONObject(jsonArray.getString(i));
			// For example roleId 7 and arenaNum "3" give "7,3".
			data=temp.getInt("roleId")+","+temp.getString("arenaNum");
			dataList.add(data);
		}
	}
}
