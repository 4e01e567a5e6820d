/*
 * Builds a mid 1002 request from user and role fields; race 2 and dtoId "a7" become info "2,a7".
 */
package com.alnetix.game.gj.json.request;

//创建角色
public class JsonCreateRole extends RequestBase{
	//构造函数
	public JsonCreateRole(int userId,String userName,String roleName,int race,String dtoId){
		mid="1002";
		put("userId", userId);
		put("userName", userName);
		put("roleName", roleName);
		put("info",race+","+dtoId);
	}
}
