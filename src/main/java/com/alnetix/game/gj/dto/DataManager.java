/*
 * Holds the game's static tables of buffs, enemies, bosses, experience, items, maps, roles and
 * skills, loaded from binary resource files under /assets/res/data/ and shared through one lazily
 * created instance. Each file holds an int count followed by that many strings read with readUTF,
 * and each string is a '#'-separated record parsed by the matching DTO's build. initData must run
 * before the getters return data: it runs init, then initEnemyList, then passes the item and map
 * tables to ItemManager and MapModel. onRelease drops the instance and every table, so the next
 * getInstance call builds a new, empty manager.
 */
package com.alnetix.game.gj.dto;

import android.annotation.SuppressLint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.role.MapModel;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 管理存储一些Dto
 */
@SuppressLint("UseSparseArrays")
public class DataManager implements ObjectRelease{
	/**
	 * Set by getInstance and cleared by onRelease.
	 */
	private static DataManager instance=null;
	private Map<String,BuffDto> buffDtoMap;//buff列表
	private Map<String,EnemyDto> enemyDtoMap;//怪物列表
	/**
	 * Keyed by level, with the experience value from the matching ExpDto row as the value.
	 */
	private Map<Integer,Integer> expDtoMap;//经验列表，也就是等级对应的经验要求
	private Map<String,ItemDto> itemDtoMap;//道具列表
	private Map<String,MapDto> mapDtoList;//地图列表
	private Map<String,RoleDto> roleDtoMap;//主角列表
	private Map<String,SkillDto> skillDtoMap;//技能列表
	private Map<String,EnemyDto> bossDtoMap;//boss列表
	
	/**
	 * Highest level among type-3 enemies. It sets the length of enemyList and stays 0 when no such
	 * enemy was loaded.
	 */
	private int enemyLevelMax=0;
	/**
	 * Enemies of level L sit at index L-1, so level 3 goes to enemyList[2]. Indexes for levels
	 * with no enemy stay null.
	 */
	private Vector<EnemyDto>[] enemyList;//等级对应的怪物
	
	
	/**
	 * Every table starts empty and is filled only by initData.
	 */
	private DataManager(){
		buffDtoMap = new HashMap<String, BuffDto>();
		enemyDtoMap = new HashMap<String, EnemyDto>();
		expDtoMap = new HashMap<Integer, Integer>();
		itemDtoMap = new HashMap<String, ItemDto>();
		mapDtoList = new HashMap<String, MapDto>();
		roleDtoMap = new HashMap<String, RoleDto>();
		skillDtoMap = new HashMap<String, SkillDto>();
		bossDtoMap = new HashMap<String, EnemyDto>();
	}
	/**
	 * The first call registers the new instance through HunterMain.addRelease, which is how
	 * onRelease, the ObjectRelease callback, gets reached.
	 */
	public static DataManager getInstance(){
		if(instance==null){
			instance = new DataManager();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**
	 * 初始化文件
	 * @throws Exception
	 */
	private void init() throws Exception{
		{
			/******读取buffDto*****/
			InputStream in=null;
			DataInputStream dis=null;
			// A missing resource makes readInt throw NullPointerException, and a short or
			// malformed file throws during reading or build. Either is caught and printed, so the
			// table keeps the rows read so far and the next block still runs. An exception from
			// close is not caught and leaves init.
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"BuffDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					BuffDto dto = new BuffDto();
					dto.build(value);
					// Keyed by the dto's own id, so a repeated id replaces the earlier row.
					buffDtoMap.put(dto.getId(), dto);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取enemyDto*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"EnemyDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					EnemyDto dto = new EnemyDto();
					dto.build(value);
					// The key is the first '#' field, the same field that EnemyDto.build stores as
					// id.
					String[] sp = value.split("#");
					String id = sp[0];
					// Type 2 goes to the boss table and type 3 to the normal table. A row of any
					// other type is read but not stored.
					if(dto.getType()==2){
						//boss怪物
						bossDtoMap.put(id, dto);
					}else if(dto.getType()==3){
						//普通怪物
						enemyDtoMap.put(id, dto);
						// Only normal enemies raise the maximum, so boss levels never change the
						// size of enemyList.
						if(dto.getLevel()>enemyLevelMax){
							enemyLevelMax = dto.getLevel();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取经验Dto*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"ExpDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				// One ExpDto is reused for every row. This works because only its two int values
				// are copied into the map before the next build overwrites them.
				ExpDto dto = new ExpDto();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					dto.build(value);
					expDtoMap.put(dto.getId(), dto.getExp());
					
					// GameData.LEVEL_MAX is only raised here, to the highest level found. For rows
					// 1 to 60 it ends at 60, unless it was already higher.
					if(GameData.LEVEL_MAX<dto.getId()){
						GameData.LEVEL_MAX=dto.getId();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取itemDto*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"ItemDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					ItemDto dto = new ItemDto();
					dto.build(value);
					String[] sp = value.split("#");
					// Keyed by the first '#' field of the row, not by a getter on the dto.
					String id = sp[0];
					itemDtoMap.put(id, dto);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取地图列表*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"MapDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				MapDto dto ;
				
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					// A new MapDto is made for each row because the map stores the object itself.
					dto = new MapDto();
					dto.build(value);
					mapDtoList.put(dto.getId(), dto);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取主角列表*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"RoleDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					RoleDto dto = new RoleDto();
					dto.build(value);
					String[] sp = value.split("#");
					String id = sp[0];
					roleDtoMap.put(id, dto);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
		{
			/******读取技能列表*****/
			InputStream in=null;
			DataInputStream dis=null;
			try{
				in= getClass().getResourceAsStream("/assets/res/data/"+"SkillDto.txt");
				dis = new DataInputStream(in);
				int size = dis.readInt();
				for(int i=0;i<size;i++){
					String value = dis.readUTF();
					SkillDto dto = new SkillDto();
					dto.build(value);
					String[] sp = value.split("#");
					String id = sp[0];
					skillDtoMap.put(id, dto);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(in!=null){
					in.close();
				}
				if(dis!=null){
					dis.close();
				}
			}
		}
	}
	/**初始化怪物列表*/
	private void initEnemyList(){
		// Every normal enemy level must be between 1 and enemyLevelMax. A level below 1 gives
		// index -1 and throws, and initData's catch then skips the item and map setup.
		enemyList=new Vector[enemyLevelMax];
		// HashMap gives no fixed iteration order, so the order of enemies inside a level's Vector
		// is not fixed either.
		for(String id:enemyDtoMap.keySet()){
			EnemyDto dto = enemyDtoMap.get(id);
			int index=dto.getLevel()-1;
			if(enemyList[index]==null){
				enemyList[index] = new Vector<EnemyDto>();
			}
			enemyList[index].addElement(dto);
		}
	}
	
	/***获得所有Buff****/
	public Map<String,BuffDto> getAllBuffDto(){
		// Returns the live table, so changes made by callers affect every other user.
		return buffDtoMap;
	}
	/***获得所有Enemy****/
	public Map<String,EnemyDto> getAllEnemyDto(){
		return enemyDtoMap;
	}
	/***获得所有Item****/
	public Map<String,ItemDto> getAllItemDto(){
		return itemDtoMap;
	}
	/***获得所有Role****/
	public Map<String,RoleDto> getAllRoleDto(){
		return roleDtoMap;
	}
	/***获得所有Skill****/
	public Map<String,SkillDto> getAllSkillDto(){
		return skillDtoMap;
	}
	/***获得BossDto****/
	public EnemyDto getBossDto(String id){
		return bossDtoMap.get(id);
	}
	/***获得BuffDto****/
	public BuffDto getBuffDto(String id){
		return buffDtoMap.get(id);
	}
	/***获得EnemyDto****/
	public EnemyDto getEnemy(int slot){
		// Out-of-range slots are clamped to the ends of the array. With enemyLevelMax 5, slot -2
		// becomes 0 and slot 9 becomes 4. A random element of that level's Vector is then
		// returned.
		if(slot<0){
			slot=0;
		}
		try{
			// An empty enemyList makes slot -1, and a level with no enemies leaves its Vector
			// null. Both throw, and the catch below returns null, so callers must handle a null
			// result.
			if(slot>=enemyList.length){
				slot=enemyList.length-1;
			}
			return enemyList[slot].elementAt(ToolGame.getInstance().getRandomNum(0, enemyList[slot].size()));
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	public EnemyDto getEnemy(int slotMin,int slotMax){
		// The random value is passed on as a slot index, so slotMin and slotMax are zero-based
		// and clamped by getEnemy.
		return getEnemy(ToolGame.getInstance().getRandomNum(slotMin, slotMax));
	}
	/***获得EnemyDto****/
	public EnemyDto getEnemyDto(String id){
		return enemyDtoMap.get(id);
	}
	/***获得ExpDto****/
	public Map<Integer,Integer> getExpDtoMap(){
		return expDtoMap;
	}
	/***获得ItemDto****/
	public ItemDto getItemDto(String id){
		return itemDtoMap.get(id);
	}
	/***获得MapDto****/
	public Map<String,MapDto> getMapDtoList(){
		return mapDtoList;
	}
	/***获得RoleDto****/
	public RoleDto getRoleDto(String id){
		return roleDtoMap.get(id);
	}
	/***获得SkillDto****/
	public SkillDto getSkillDto(String id){
		return skillDtoMap.get(id);
	}
	
	
	
	/***初始化数据****/
	public void initData(){
		try{
			//读取基础数据
			init();
			//初始化怪物等级列表
			initEnemyList();
			//初始化道具
			ItemManager.getInstance().initEquip(itemDtoMap);
			//初始化地图内的怪物组等信息
			MapModel.getInstance().initMapList(mapDtoList);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/****
	 * 脏对象接口
	 ***/
	@Override
	public void onRelease(){
		// After this call the released object's getters fail on null tables. Code must fetch
		// getInstance again and run initData.
		instance=null;
		buffDtoMap=null;//buff列表
		enemyDtoMap=null;//怪物列表
		expDtoMap=null;//经验列表，也就是等级对应的经验要求
		itemDtoMap=null;//道具列表
		mapDtoList=null;//地图列表
		roleDtoMap=null;//主角列表
		skillDtoMap=null;//技能列表
		bossDtoMap=null;
		enemyList=null;
	}

}
