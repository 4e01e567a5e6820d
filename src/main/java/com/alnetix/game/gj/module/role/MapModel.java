/*
 * Holds the ordered chain of maps and the player's progress through it, as a singleton.
 * initMapList builds the list by following next-map ids from "M001" and must run before initDatas
 * or any index-based call. currIndex advances each time the boss of the map at that index is
 * beaten, while currMap is the map being fought. Both are saved as "currIndex,mapIndex" whenever
 * they change. It also builds random enemy groups for the current map.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.EnemyDto;
import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.json.DataUpdata;

import java.util.Map;
import java.util.Vector;

public class MapModel implements ObjectRelease{
	private static MapModel instance = null;
	private Vector<MapDto>	mapList;
	
	private MapDto			currMap;
	private int				currIndex;
	
	
	
	
	private MapModel() {
		
	}

	public static MapModel getInstance() {
		if(instance==null){
			instance	=	new MapModel();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	public void initMapList(Map<String,MapDto> map){
		currIndex	=	0;
		currMap	=	map.get("M001");
		mapList	=	new Vector<MapDto>();
		MapDto nextMap	=	currMap;
		// Stops at the first next id that is missing from the input; a missing "M001" gives an
		// empty list and a null current map.
		while(nextMap!=null){
			mapList.addElement(nextMap);
			nextMap	=	map.get(nextMap.getNextMapId());
		};
	}
	public Vector<MapDto>	getMapList(){
		return mapList;
	}
	public MapDto getCurrMap(){
		return currMap;
	}
	public void setCurrMap(int i){
		MapDto map= mapList.elementAt(i);
		if(currMap!=map){
			currMap	=	map;
			saveMapDatas();
		}
	}
	public String getMapName(){
		return currMap.getName();
	}
	public int getCurrIndex(){
		// currIndex reaches size() after the last boss, so with 5 maps an index of 5 is clamped to
		// 4.
		if(currIndex<mapList.size()){
			return currIndex;
		}
		return mapList.size()-1;
	}
	
	public void setFightBossFinish(MapDto map){
		// Beating the boss of an earlier map does not advance progress; instead it lowers the boss
		// count by one.
		if(mapList.indexOf(map)==currIndex){
			currIndex++;
			// Past the last map, currMap stays on the final map.
			if(currIndex<mapList.size()){
				currMap	=	mapList.elementAt(currIndex);
			}
			saveMapDatas();
		}else{
			RoleModel.getInstance().offectCountBoss(-1);
		}
	}
	
	public boolean isMapMax(){
		if(currIndex>=mapList.size()){
			return true;
		}
		return false;
	}
	public EnemyDto getBoss(MapDto map){
		return DataManager.getInstance().getBossDto(map.getBoss());
	}
	
	public EnemyDto getEnemy(){
		return getEnemy(currMap);
	}
	/**
	 * Picks an enemy within two levels either side of the map's enemy level (slot = level - 1,
	 * upper bound exclusive).
	 */
	public EnemyDto getEnemy(MapDto map){
		return DataManager.getInstance().getEnemy(
				map.getEnemyLevel()-3,
				map.getEnemyLevel()+2);
	}
	
	public RoleData[] getEnemyBodys(){
		int num	=	ToolGame.getInstance().getRandomNum(
				currMap.getEnemyCountMin(),
				currMap.getEnemyCountMax()+1);
		if(num>3){
			num	=	3;
		}
		RoleData[] data	=	new RoleData[num];
		for(int i=0;i<num;i++){
			data[i]	=	new RoleDataEnemy(getEnemy());
			data[i].resetData();
		}
		return data;
	}
	public int getFightTime(){
		// Map fight time is stored in seconds and converted to ms here.
		return currMap.getFightTime()*1000;
	}
	
	
	
	
	
	
	public void initDatas(String strDatas){
		try{
			// Empty input keeps the defaults set by initMapList.
			if(strDatas==null || strDatas.length()<=0)return;
			String[] datas	=	strDatas.split(",");
			// currIndex is taken as it is, while an out-of-range map index leaves currMap
			// unchanged.
			currIndex	=	Integer.valueOf(datas[0]);
			int i		=	Integer.valueOf(datas[1]);
			if(i>=0 && i<mapList.size()){
				currMap	=	mapList.elementAt(i);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void saveMapDatas(){
		DataUpdata.getInstance().updataStrData(
				"8",getDatas());
	}	
	private String getDatas(){
		StringBuffer sb = new StringBuffer();
		sb.append(currIndex);
		sb.append(",");
		sb.append(mapList.indexOf(currMap));
		return sb.toString();
	}
	@Override
	public void onRelease() {
		instance	=	null;
		mapList		=	null;
		currMap		=	null;
	}
}
