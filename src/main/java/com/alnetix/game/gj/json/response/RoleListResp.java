/*
 * Reads a successful login reply's nested roleInfo, which arrives as a JSON string and is parsed
 * separately. The role name and login_cha are read only when roleId is nonzero; with roleId 0 they
 * stay null and 0.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONObject;

/*
 * 角色登陆的回应
 */
public class RoleListResp extends ResponseBase{
	private int roleId;
	private int userId;
	private String roleName;
	private String loginKey;
	private int money;
	private int arena;
	private int loginCah;
	//构造参数，json 字符串
	public RoleListResp(String data){
		super(data);
	}
	public int getArena() {
		return arena;
	}
	public int getLoginCah() {
		return loginCah;
	}
	public String getLoginKey() {
		return loginKey;
	}
	public int getMoney() {
		return money;
	}
	public int getRoleId() {
		return roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public int getUserId() {
		return userId;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		// Without roleInfo every field keeps its default value.
		if(json.has("roleInfo")){
			String roleInfo=json.getString("roleInfo");
			JSONObject jsonRoleInfo=new JSONObject(roleInfo);
			roleId=jsonRoleInfo.getInt("roleId");
			userId=jsonRoleInfo.getInt("userId");
			loginKey=jsonRoleInfo.getString("loginKey");
			money=jsonRoleInfo.getInt("money");
			arena=jsonRoleInfo.getInt("arena");
			if(roleId!=0){
				roleName=jsonRoleInfo.getString("roleName");
				// The server key login_cha is stored in loginCah.
				loginCah=jsonRoleInfo.getInt("login_cha");
			}
		}
	}
}
