/*
 * Keeps the current player's name and generated ID in a singleton and persists them through
 * DBTool, under a fixed store name that does not depend on any settings store. createUserRole
 * assigns a new random UUID and saves at once. readUserData restores both fields, and isHasUser
 * reports whether a non-empty name is present.
 */
package com.alnetix.game.gj.module.user;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.db.DBTool;

import java.util.UUID;

public class UserModel implements ObjectRelease{
	private static UserModel instance=null;
	//DB的路径
	private static final String dbUrl="com.alnetix.game.gj.user";
	//DB的key
	private static final String keyUserName="userName";
	//DB的key
	private static final String keyUserId="userId";
	public String userName;
	public String loginKey;
	public String userId;
	
	private UserModel(){
		
	}
	public static UserModel getInstance(){
		if(instance==null){
			instance=new UserModel();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**
	 * 用户是否建档了
	 * @return
	 */
	public boolean isHasUser(){
		//是否有用户数据
		if(userName!=null&&userName.length()>0){
			return true;
		}
		return false;
	}
	
	/**
	 * 逻辑退出，清除用户数据
	 */
	public void resetLogicState(){
		// Clears only the in-memory fields; the stored values stay until saveUserData runs again.
		userName=null;
		userId=null;
	}
	
	@Override
	public void onRelease() {
		instance=null;
		userName=null;
	}
	
	/**
	 * 创建用户角色
	 */
	public void createUserRole(String name,byte versionType,String versionName){
		userName=name;
		//playerId
		userId=UUID.randomUUID().toString();
		LogInfo.println("createUser: name = "+userName+", userId = "+userId);
		saveUserData();
	}
	public void saveUserData(){
		DBTool.getInstance().saveData(dbUrl, keyUserName, userName);
		DBTool.getInstance().saveData(dbUrl, keyUserId, userId);
	}
	public void readUserData(){
		userName=DBTool.getInstance().readData(dbUrl, keyUserName, null);
		// Both keys default to null, so with no saved profile isHasUser returns false.
		userId=DBTool.getInstance().readData(dbUrl, keyUserId, null);
		LogInfo.println("readUserData: userName = "+userName+", userId = "+userId);
	}

}
