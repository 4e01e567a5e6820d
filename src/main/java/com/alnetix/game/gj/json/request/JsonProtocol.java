/*
 * Routes game, time and equipment data reads and writes through the DataServer singleton instead
 * of building requests. One lazily created instance is registered with HunterMain for release;
 * onRelease drops it so the next getInstance builds and registers a fresh one. getFightTime(1)
 * stores the current millisecond time under the fight-time key, and a later call with any other
 * type reads that value back. Time data shares the game-data string store under key "16".
 */
package com.alnetix.game.gj.json.request;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.json.DataServer;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.ItemBase;

import java.util.Vector;

//服务器交互
public class JsonProtocol implements ObjectRelease{
	//单例
	private static JsonProtocol instance=null;
	private JsonProtocol(){
		
	}
	public static JsonProtocol getInstance(){
		if(instance==null){
			instance=new JsonProtocol();
			// Registration happens only when a new instance is made, so each instance is
			// registered once.
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	
	/**
	 * 得到战斗时间
 	 * @param type 1开始时，其他为结束时
 	 * @return 开始时返回null，结束时返回开始时保存的时间
	 */
	public String getFightTime(int type){
		if(type==1){
			//开始时设置开始时的时间
			saveGameData(DataUpdata.INT_DATA_FIGHT_TIME, String.valueOf(System.currentTimeMillis()));
			return null;
		}
		//结束时返回开始时保存的时间
		return this.getGameData(DataUpdata.INT_DATA_FIGHT_TIME);
	}
	/**
	 * 得到游戏相关的数据
	 * @param key
	 * @return
	 */
	public String getGameData(String key){
		return DataServer.getInstance().getDataStr(key);
	}
	/**
	 * 得到时间数据
	 * @return
	 */
	public String getTimeData(){
		// Reads the same key that setTimeData writes.
		return DataServer.getInstance().getDataStr("16");
	}

	@Override
	public void onRelease() {
		instance=null;
	}
	
	/**
	 * 保存装备相关的数据 
	 * @param type 0 删除，其他为添加
	 * @param equips
	 */
	public void saveEquipData(int type,Vector<ItemBase> equips){
		// Type 0 removes each item by id; any other type stores each item's data string under its
		// id.
		if(type==0){
			for(int i=equips.size()-1;i>=0;i--){
				ItemBase ib=equips.elementAt(i);
				DataServer.getInstance().removeDataEquip(ib.getItemId());
			}
			return;
		}
		for(int i=equips.size()-1;i>=0;i--){
			DataServer.getInstance().saveDataEquip(equips.elementAt(i).getItemId(), equips.elementAt(i).getDataStr());
		}
	}
	
	/**
	 * 保存装备相关的数据 
	 * @param type 0 删除，其他为添加
	 * @param equips
	 */
	public void saveEquipData(int type,ItemBase[] equips){
		if(type==0){
			for(int i=0;i<equips.length;i++){
				// Null array slots are skipped in both branches.
				if(equips[i]!=null){
					DataServer.getInstance().removeDataEquip(equips[i].getItemId());
				}
			}
			return;
		}
		for(int i=0;i<equips.length;i++){
			if(equips[i]!=null){
				DataServer.getInstance().saveDataEquip(equips[i].getItemId(), equips[i].getDataStr());
			}
		}
	}
	/**
	 * 保存游戏相关的数据
	 * @param key
	 * @param data
	 */
	public void saveGameData(String key,String data){
		DataServer.getInstance().saveDataStr(key, data);
	}
	/**
	 * 设置时间数据
	 * @param timeData
	 */
	public void setTimeData(String timeData){
		this.saveGameData("16", timeData);
	}
}
