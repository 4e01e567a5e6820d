/*
 * Reads a create-role reply: state first, and only when it is 1 the nested roleInfo, which arrives
 * as a JSON string and is parsed separately. Fields stay at their defaults, 0 or null, when state
 * differs or the reply fails.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONObject;

/*
 * 创建角色的回应
 */
public class CreateRoleResp extends ResponseBase{
	private int state;
	private int roleId;
	private int userId;
	private String roleName;
	private String userName;
	private String loginKey;
	private int race;
	private String dtoId;
	private int money;
	private int arena;
	//构造参数，json 字符串
	public CreateRoleResp(String data){
		super(data);
	}
	public int getArena() {
		return arena;
	}
	public String getDtoId() {
		return dtoId;
	}
	public String getLoginKey() {
		return loginKey;
	}

	public int getMoney() {
		return money;
	}

	public int getRace() {
		return race;
	}

	public int getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	/**
	 * 1 成功
	 */
	public int getState() {
		return state;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public void initData(JSONObject json)throws Exception{
		state=json.getInt("state");
		// Any state other than 1 skips the rest, leaving every role field unset.
		if(state!=1){
			return;
		}
		String roleInfo=json.getString("roleInfo");
		JSONObject jsonRoleInfo=new JSONObject(roleInfo);
		roleId=jsonRoleInfo.getInt("roleId");
		userId=jsonRoleInfo.getInt("userId");
		roleName=jsonRoleInfo.getString("roleName");
		userName=jsonRoleInfo.getString("userName");
		loginKey=jsonRoleInfo.getString("loginKey");
		// info holds race and dtoId joined by a comma, as JsonCreateRole sends it; "2,a7" gives
		// race 2 and dtoId "a7".
		String[] info=jsonRoleInfo.getString("info").split(",");
		// A value with no comma makes info[1] throw, which ResponseBase catches after the earlier
		// fields were already set.
		race=Integer.valueOf(info[0]);
		dtoId=info[1];
		money=jsonRoleInfo.getInt("money");
		arena=jsonRoleInfo.getInt("arena");
	}
}
