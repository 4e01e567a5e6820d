/*
 * Builds a mid 1201 request for role oRoleId with the requested types as a JSON array; exceptions
 * are printed, leaving it partly built.
 */
package com.alnetix.game.gj.json.request;

import org.json.JSONArray;

//得到指定id的角色的相关信息
public class JsonRoleData extends RequestBase{
	//构造函数
	public JsonRoleData(String loginKey,int oRoleId,int[] types){
		try {
			mid="1201";
			put("loginKey", loginKey);
			put("oRoleId", oRoleId);
			JSONArray jsonArray=new JSONArray();
			for(int i=0;i<types.length;i++){
				jsonArray.put(types[i]);
			}
			put("typeList", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
