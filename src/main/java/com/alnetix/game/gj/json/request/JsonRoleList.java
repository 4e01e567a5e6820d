/*
 * Builds the mid 1001 request from userId, userName and loginCode, with no login key.
 */
package com.alnetix.game.gj.json.request;

//玩家登陆发送用户参数
public class JsonRoleList extends RequestBase{
	//构造函数
	public JsonRoleList(int userId,String userName,String loginCode){
		mid="1001";
		put("userId", userId);
		put("userName", userName);
		put("loginCode", loginCode);
	}
}
