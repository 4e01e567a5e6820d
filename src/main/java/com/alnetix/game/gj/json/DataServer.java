/*
 * Reads and writes two per-user SharedPreferences stores, one for game text data and one for
 * equipment data. The stores are opened once, in the private constructor, using the userId that
 * UserModel holds at that moment. After onRelease clears the singleton, the next getInstance opens
 * them again for whatever user is current. Writes go through commit and print any exception
 * instead of throwing.
 */
package com.alnetix.game.gj.json;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.module.db.DBTool;
import com.alnetix.game.gj.module.user.UserModel;

import java.util.HashMap;

/**
 * 处理本地数据库写数据
 */
@SuppressLint("UseSparseArrays")
public class DataServer implements ObjectRelease {
	private static DataServer instance = null;
	/**
	 * Lazily creates the single instance and registers it with HunterMain.addRelease; creation is
	 * not synchronized.
	 */
	public static DataServer getInstance() {
		if (instance == null) {
			instance = new DataServer();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	private static final String KEY_DB_STR ="DATA_STR";//游戏文本数据表
	private static final String KEY_DB_EQUIP ="DATA_EQUIP";//游戏装备数据表
	
	SharedPreferences dbDataStr;
	SharedPreferences dbDataEquip;
	
	private DataServer(){
		String userId = UserModel.getInstance().userId;
		// The store name is userId followed by the table key, so each user gets separate stores.
		dbDataStr =DBTool.getInstance().getSharedPreferences(userId+KEY_DB_STR);
		dbDataEquip =DBTool.getInstance().getSharedPreferences(userId+KEY_DB_EQUIP);
	}
	/**
	 * Returns null when the key has never been saved.
	 */
	public String getDataStr(String key){
		return dbDataStr.getString(key, null);
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, String> getMapDataEquip(){
		// Gives the whole equipment store as a key to value map; the cast assumes each stored
		// value is a String.
		return (HashMap<String, String>) dbDataEquip.getAll();
	}
	@SuppressWarnings("unchecked")
	public HashMap<String, String> getMapDataStr(){
		return (HashMap<String, String>) dbDataStr.getAll();
	}
	@Override
	public void onRelease() {
		instance = null;
	}
	public void removeDataEquip(String key){
		try {
			SharedPreferences.Editor edit =dbDataEquip.edit();
			if(edit!=null){
				edit.remove(key);
				// commit writes synchronously; its boolean result is ignored, so a failed write
				// goes unreported.
				edit.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void saveDataEquip(String key,String value){
		try {
			SharedPreferences.Editor edit =dbDataEquip.edit();
			if(edit!=null){
				edit.putString(key, value);
				edit.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Same write path as saveDataEquip, but into the text store.
	 */
	public void saveDataStr(String key,String value){
		try {
			SharedPreferences.Editor edit =dbDataStr.edit();
			if(edit!=null){
				edit.putString(key, value);
				edit.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
