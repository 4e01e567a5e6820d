/*
 * Names the type codes for saved game data and forwards save and remove requests to JsonProtocol.
 * Text data goes through saveGameData with one of these codes as its type. Equipment goes through
 * saveEquipData, where the first argument is 1 to save items and 0 to remove them, with an array
 * overload and a raw Vector overload. The single instance is created lazily and registered with
 * HunterMain.addRelease; onRelease drops it so the next getInstance makes a new one.
 */
package com.alnetix.game.gj.json;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.json.request.JsonProtocol;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.role.RoleModel;

import java.util.Vector;

/**数据保存 */
public class DataUpdata implements ObjectRelease {
	/** 游戏数据 */
	public static final String INT_GAME_DATA = "1";
	/** 用户属性 */
	public static final String INT_ROLE_DATA = "2";
	/** 英雄数据 */
	public static final String INT_HERO_DATA = "3";
	/** 队员1 */
	public static final String INT_PARTNER_1 = "4";
	/** 队员2 */
	public static final String INT_PARTNER_2 = "5";
	/** 队员3 */
	public static final String INT_PARTNER_3 = "6";
	/** 角色装备 */
	public static final String INT_EQUIP_RL = "7";
	/** 地图数据 */
	public static final String INT_MAP_DATA = "8";
	/** 伙伴数据 */
	public static final String INT_PARTNER_DATA = "9";
	/** 战斗胜利 */
	public static final String INT_FIGHT_WIN = "10";
	/** 战斗失败 */
	public static final String INT_FIGHT_LOST = "11";
	/** 设置 */
	public static final String INT_SET = "12";
	/** 商店 */
	public static final String INT_SHOP = "13";
	/** 商店  正在打折的英雄*/
	public static final String INT_SHOP_AREAN = "15";
	/** 签到  判定是否签到*/
	public static final String INT_SIGN = "14";
	/** 战斗数据 字数据*/
	public static final String INT_DATA_COUNT= "16";
	/** 战斗次数 福利获得*/
	public static final String INT_DATA_FIGHT_TIME= "17";
	/** 战斗上次时间 福利获得*/
	public static final String INT_DATA_LAST_TIME= "18";
	
	private static DataUpdata instance = null;
	/**
	 * Creation is not synchronized, so it assumes calls from one thread.
	 */
	public static DataUpdata getInstance() {
		if (instance == null) {
			instance = new DataUpdata();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	@Override
	public void onRelease() {
		instance = null;
	}

	private DataUpdata() {
		
	}
	// 移除装备
	public void removeStrItem(ItemBase[] items) {
		// Flag 0 asks JsonProtocol to remove these items; the save methods below pass 1.
		JsonProtocol.getInstance().saveEquipData(0, items);
	}
	// 移除装备
	public void removeStrItem(Vector vecItems) {
		JsonProtocol.getInstance().saveEquipData(0, vecItems);
	}
	
	// 保存游戏字符串
	public void updataStrData(String type, String data) {
		JsonProtocol.getInstance().saveGameData(type, data);
	}
	
	// 保存游戏数据
	public void updataStrDataGameData() {
		// Takes the current game data text from RoleModel and stores it under code "1".
		String data = RoleModel.getInstance().getGameData();
		updataStrData(INT_GAME_DATA, data);
	}
	// 保存用户的关键字段
	public void updataStrDataUserData(String userName, String userNum,
			int userLevel) {
		// String.valueOf and append turn null values into "null". The inputs ("hero", "A1", 12)
		// give "hero,A1,12". A comma inside userName is not escaped, so the text would then split
		// into more than three parts.
		StringBuilder build = new StringBuilder(String.valueOf(userName));
		build.append(",").append(userNum).append(",").append(userLevel);
		updataStrData(INT_ROLE_DATA, build.toString());
	}
	
	// 保存物品 
	public void updataStrItem(ItemBase[] datas) {
		JsonProtocol.getInstance().saveEquipData(1, datas);
	}

	/**
	 * Raw Vector overload; the element type is not checked here and is left to JsonProtocol.
	 */
	public void updataStrItem(Vector vecDatas) {
		JsonProtocol.getInstance().saveEquipData(1, vecDatas);
	}
}
