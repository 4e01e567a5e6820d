/*
 * Runs the fight loop as a singleton driven by repeated onLogic calls: while waiting it checks
 * every 200 ms whether the next fight time has come, then fightStart takes the queued fight type,
 * hands role, enemy and map data to fightLogicInfo and switches to fighting, where the fight logic
 * is stepped every 600 ms. setFightBoss and setFightUser queue a boss or arena fight for the next
 * start. fightEnd saves the result, schedules the next wait from the map's fight time, and may
 * show a result screen when more than three map fight times have passed since the stored fight
 * time. Fight and chat text go to two lists, and the UI state chooses which one is shown.
 */
package com.alnetix.game.gj.module.role;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.dto.EnemyDto;
import com.alnetix.game.gj.dto.MapDto;
import com.alnetix.game.gj.json.request.JsonProtocol;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.FightResultLX;
import com.alnetix.game.gj.ui.FightResultLogic;
import com.alnetix.game.gj.ui.body.TextBody;

public class FightModel implements ObjectRelease{
	private static FightModel instance = null;
	
	public final static byte	UISTATE_FIGHT	=	0;
	public final static byte	UISTATE_CHAT	=	1;
	private byte				uiState;
	/**
	 * Time of the next logic tick; neither state does anything until the clock reaches it.
	 */
	private long				timeLogicNext;
	private FightLogicInfo		fightLogicInfo	=	new FightLogicInfo();
	private TextBody			textListFight	=	new TextBody();
	private TextBody			textListChat	=	new TextBody();

	// fightState: 0 = fighting, 1 = waiting for the next fight
	private byte				fightState;
	private long				timeFightNext;
	/**
	 * Queued by setFightBoss or setFightUser and consumed by fightStart, which resets it to 0 so
	 * later fights fall back to map enemies.
	 */
	private byte				nextFightType;
	private byte				fightType;
	/**
	 * Used by checkTimeWait to size the wait before the next fight.
	 */
	private long				timeFightStart;
	
	
	private RoleDataEnemy[]		boss;
	private MapDto				bossMap;
	private RoleDataArena[]		fightTarget;
	/**
	 * Base tick in ms; fight ticks come every timeDis + 100 = 600 ms.
	 */
	private final static int	timeDis	=	500;
	
	/**
	 * Starts in the waiting state with the first fight 3 s away.
	 */
	private FightModel(){	
		timeLogicNext	=	AppContext.getTime();
		
		timeLogicNext	+=	timeDis;
		resetTimeWaitFight(3);
	}
	public static FightModel getInstance(){
		if(instance==null){
			instance	=	new FightModel();
			// Registered so that onRelease clears the singleton and a later getInstance builds a
			// fresh one.
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	public void onLogic() {
		onLogicDeal();
	}
	
	private void onLogicDeal(){
		switch(fightState){
		case 0:
			if(AppContext.getTime()>=timeLogicNext){
				resetTimeFight();
				onLogicFight();
			}
			break;
		case 1:
			if(AppContext.getTime()>=timeLogicNext){
				resetTimeWait();
				onLogicWait();
			}
			break;
		}
	}
	private void onLogicFight(){
		fightLogicInfo.onLogic();
	}
	private void onLogicWait(){
		if(AppContext.getTime()>=timeFightNext){
			fightStart();
		}
	}
	public void fightStart(){
		this.timeFightStart	=	AppContext.getTime();
		this.resetTimeFight();
		this.fightType		=	nextFightType;
		nextFightType		=	0;
		// fightType: 0 = map enemies, 1 = boss, 2 = arena
		switch(fightType){
		case 0:
			fightLogicInfo.onStart(
					RoleModel.getInstance().getRoleBodys(fightType),
					MapModel.getInstance().getEnemyBodys(),
					MapModel.getInstance().getCurrMap());
			this.fightState	=	0;
			break;
		case 1:
			if(RoleModel.getInstance().getCountBoss()>0){
				fightLogicInfo.onStart(
						RoleModel.getInstance().getRoleBodys(fightType),
						this.boss,
						this.bossMap);
				this.fightState	=	0;
			}else{
				this.resetTimeWaitFight(10);
			}
			break;
		case 2:
			if(RoleModel.getInstance().getCountArean()>0){
				fightLogicInfo.onStart(
						RoleModel.getInstance().getRoleBodys(fightType),
						this.fightTarget,
						null);
				this.fightState	=	0;
			}else{
				this.resetTimeWaitFight(10);
			}
			break;
		}	
	}
	public void addTextFight(String text){
		textListFight.addStr(text);
	}
	public void addTextChat(String text){
		textListChat.addStr(text);
	}
	/**
	 * Any uiState other than UISTATE_CHAT shows the fight list.
	 */
	public TextBody getCurrTextBody(){
		switch(uiState){
		case UISTATE_CHAT:
			return textListChat;
		default:
			return textListFight;
		}
	}
	public boolean isChatState(){
		return uiState==UISTATE_CHAT;
	}
	public byte getUIState(){
		return uiState;
	}
	public void setUIState(byte uiState){
		this.uiState	=	uiState;
	}
	public boolean isStateFight(){
		return fightState==0;
	}
	public boolean isStateWait(){
		return fightState==1;
	}
	public int getFightType(){
		return fightType;
	}
	public RoleFighter[] getFightLeft(){
		return fightLogicInfo.getFightLeft();
	}
	public RoleFighter[] getFightRight(){
		return fightLogicInfo.getFightRight();
	}
	public String getMapName(){
		return MapModel.getInstance().getMapName();
	}
	/**
	 * Converts seconds to ms, so s = 3 puts the next fight 3000 ms from now; it also puts the
	 * model into the waiting state.
	 */
	private void resetTimeWaitFight(long s){
		timeFightNext	=	AppContext.getTime()+s*1000;
		fightState		=	1;
	}
	public long getWaitTime(){
		// Goes negative once the start time has passed but the next wait tick has not fired yet.
		return timeFightNext-AppContext.getTime();
	}
	private void resetTimeFight(){
		timeLogicNext	=	AppContext.getTime()+timeDis+100;
	}
	private void resetTimeWait(){
		timeLogicNext	=	AppContext.getTime()+200;
	}
	
	/**
	 * Map and boss fights (types 0 and 1) count as PvE; only arena does not.
	 */
	public boolean isPve(){
		if(fightType!=2){
			return true;
		}
		return false;
	}
	
	

	public void setFightBoss(MapDto mapDto){
		try{
			// bossMap is stored even when no boss is found, but the boss fight is only queued when
			// one is found.
			this.bossMap	=	mapDto;
			EnemyDto boss	=	MapModel.getInstance().getBoss(mapDto);
			if(boss!=null){
				this.boss			=	new RoleDataEnemy[1];
				this.boss[0]		=	new RoleDataEnemy(boss);
				this.nextFightType	=	1;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void setFightUser(RoleDataArena u){
		fightTarget			=	new RoleDataArena[1];
		this.fightTarget[0]	=	u;
		this.nextFightType	=	2;
	}
	public String getAlertStr(){
		String result	=	null;
		// Returns null when no boss or arena fight is queued.
		switch(nextFightType){
		case 2:
			result	=	Tool.string(R.string.tiaozhan)+this.fightTarget[0].getName();
			break;
		case 1:
			result	=	Tool.string(R.string.tiaozhanboss);
			result	=	result.replaceAll("#", this.bossMap.getName());
			break;
		}
		return result;
	}
	
	
	
	/**
	 * Rolls the tiers in order with a fresh roll for each, comparing it with the enemy's rate for
	 * that tier. The first hit gives quality index 4 for dropEquip0 down to 0 for dropEquip4, so a
	 * later tier is only tried after every earlier one misses.
	 */
	public ItemEquip getDropItem(EnemyDto enemyDto,float doubleRate){
		int dropLv	=	RoleModel.getInstance().getItemLevel(enemyDto.getLevel());
		int i		=	-1;
		if(ToolGame.getInstance().getRandomNum(0, 10000)<enemyDto.getDropEquip0()){
			i	=	4;
		}else if(ToolGame.getInstance().getRandomNum(0, 10000)<enemyDto.getDropEquip1()){
			i	=	3;
		}else if(ToolGame.getInstance().getRandomNum(0, 10000)<enemyDto.getDropEquip2()){
			i	=	2;
		}else if(ToolGame.getInstance().getRandomNum(0, 10000)<enemyDto.getDropEquip3()){
			i	=	1;
		}else if(ToolGame.getInstance().getRandomNum(0, 10000)<enemyDto.getDropEquip4()){
			i	=	0;
		}
		if(i!=-1){
			// doubleRate is a percent chance of raising quality by one, capped at 4; for example,
			// tier index 3 with doubleRate 20 and a roll of 12 becomes 4.
			if(ToolGame.getInstance().getRandomNum(0, 100)<doubleRate){
				i++;
				if(i > 4){
					i	=	4;
				}
			}
			ItemEquip item	=	ItemManager.getInstance().getItemEquip(dropLv, i);
			if(enemyDto.getType()==2){
				item.initDataBoss();
			}
			return item;
		}
		// When nothing dropped, low-level roles still get an item: level 1 always, and other
		// levels below 4 on a 60 percent roll.
		if(RoleModel.getInstance().getLevel()<4){
			if(RoleModel.getInstance().getLevel()==1 ||
					ToolGame.getInstance().getRandomNum(0, 100)<60){
				return ItemManager.getInstance().getItemEquip(
						 1,	2);
			}
		}
		return null;
	}

	
	@Override
	public void onRelease(){
		instance		=	null;		
		fightLogicInfo	=	null;
		textListFight	=	null;
		textListChat	=	null;
		
		boss			=	null;
		bossMap			=	null;
		fightTarget		=	null;
	}
	
	
	
	/**
	 * Returns the ms elapsed since the stored fight time, or 0 when none is stored.
	 */
	private long getFightTime(){
		long time		=	0;
		String timeString	=	JsonProtocol.getInstance().getFightTime(0);
		if(timeString!=null && timeString.length()!=0){
			time		=	System.currentTimeMillis()-Long.parseLong(timeString);
		}
		return time;
	}
	public void saveFightTime(){
		JsonProtocol.getInstance().getFightTime(1);
	}
	public void fightEnd(byte type,MapDto bossMap){
		RoleModel.getInstance().saveFightResult(type);
		// Only a result type of 0 in a boss fight marks the boss map finished.
		if(type==0){
			switch(fightType){
			case 1:
				MapModel.getInstance().setFightBossFinish(bossMap);
				break;
			}
		}
		
		checkTimeWait();
		
		// checkLX returns false for map fights and when too little time has passed, so the fight
		// time is saved here; when it returns true it has already saved it.
		if(!checkLX(true)){
			saveFightTime();
		}
	}
	public boolean checkLX(boolean checkFight){
		if(checkFight && fightType==0)return false;
		long timeLX	=	getFightTime();
		// No stored time yet: it stores one and reports the case as handled, with no result
		// screen.
		if(timeLX==0){
			saveFightTime();
			return true;
		}
		// The threshold is three map fight times; with a 20 s map, more than 60000 ms since the
		// stored time brings up the result screen.
		if(isLXTime(timeLX)){
			saveFightTime();
			FightResultLogic fightResultLX	=	new FightResultLogic(
					timeLX,
					MapModel.getInstance().getCurrMap(),
					RoleModel.getInstance().getFightResult());
			if(fightResultLX.onInit()){
				GameInfo.getInstance().addUI(new FightResultLX(fightResultLX));
			}
			return true;
		}
		return false;
	}
	private boolean isLXTime(long timeLX){
		if(timeLX>MapModel.getInstance().getFightTime()*3){
			return true;
		}
		return false;
	}
	
	private void checkTimeWait(){
		try{
			// Elapsed time is in ms, with 3 added. A 20000 ms map fight that lasted 12000 ms waits
			// (20000 - 12000) / 1000 = 8 s. One lasting 19500 ms waits 0 s because of integer
			// division, and one at or past the map time waits 3 s.
			long time	=	AppContext.getTime()-timeFightStart;
			time		+=	3;
			if(time<MapModel.getInstance().getFightTime()){
				time	=	(MapModel.getInstance().getFightTime()-
						(AppContext.getTime()-timeFightStart))/1000;
				resetTimeWaitFight(time);
			}else{
				resetTimeWaitFight(3);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
