/*
 * Holds the player's persistent state as one process-wide singleton: currencies, daily counters,
 * the hero and partners, the equipment bag, stacked items, the shop and settings. initGameDataAll
 * parses the server's string map (keys "1" to "18") into fields, then initEquipDataAll places each
 * stored item either on a role or in the bag. Mutators change a field and then push the new value
 * through DataUpdata or JsonProtocol, which also raises text alerts where asked. Lists are kept
 * sorted on insert: equipment by score, descending, and items by numeric id, ascending. onRelease
 * drops the singleton so the next getInstance builds a fresh one.
 */
package com.alnetix.game.gj.module.role;

import android.graphics.Bitmap;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.json.DataServer;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.json.request.JsonProtocol;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.sdk.SDKModel;
import com.alnetix.game.gj.tool.TimeInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.body.ShopItem;
import com.alnetix.game.gj.ui.pay.VIPTool;
import com.alnetix.game.gj.view.alert.AlertGame;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class RoleModel implements ObjectRelease{
	public static int payType=0;
	private static RoleModel instance=null;
	/**
	 * Built lazily on first use and registered with HunterMain so onRelease can clear it; after
	 * release, the next call creates and registers a new instance.
	 */
	public static RoleModel getInstance(){
		if(instance==null){
			instance=new RoleModel();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	
	private Vector<String> mailList;
	
	private Bitmap bitRaceIcon;	//职业头像
	private Bitmap bitRaceName;	//职业名称
	public boolean isItemChange;	//物品是否有变化，布娃娃的时候要用
	public boolean isNewEquip;
	public boolean isNewMail;	//是否有新邮件
	public long chatId;//聊天的id
	/**
	 * Required experience per level, keyed by level; read by getExpMax.
	 */
	private Map<Integer,Integer> expList;	//各等级经验
	//添加各种返回的数据，角色、伙伴，其他的数据还有后期需要添加计算的数据
	private RoleDataHero roleUser;	//主角
	private Vector<RoleDataPartner> roleList;	//所有人物
	private RoleDataPartner currPartner;	//当前上场的人物
	private Vector<ItemEquip> equipList;	//装备列表
	private Vector<ItemOther> itemList;	//物品列表
	private Vector<ShopItem> shopList;	//商城商品
	/**
	 * Overwritten by the first field of key "1" when initGameData parses it.
	 */
	private long money=3636363636L;	//角色的游戏币	
	private long GEM = 3636363636L;		//用户RMB
	private long valueRL=0;		//融炼值
	private long valueSW=0;		//声望
	private long valueRY=0;		//荣誉
	private long valueQH=0;		//强化精华
	private int valueBSXY=0;	//boss讨伐的豹子血液值
	private long fightWin=0;	//挑战胜利的次数
	private long fightLost=0;	//挑战失败的次数
	private int countBoss=3;	//地图BOSS挑战次数
	private int countDZ = 2;	//地图矿井挑战次数
	private int countRefreshSkill=3;	//技能刷新次数
	private int countBuyMoney=0;	//买钻石买游戏币的次数
	private int countBuyBoss=2;	//买钻石凌晨买BOSS进攻的次数
	private int shopJV=100;	//商城剑魂赠送
	private String sign;		//伙伴签名
	private int exp=0;		// 当前角色的经验
	/**
	 * Starts at GameData.bagTileCount and is replaced by the fourth field of the game-data string;
	 * grown in steps of 10 by bagMaxUp.
	 */
	private int bagMax;	//背包的最大数
	private byte sellAuto;	//自动贩卖的限定0普通、1良好、2优质、3精良、4史诗、5神器
	private byte sellAutoRole;	//自动贩卖是否当前上阵角色，0所有角色、1当前未穿角色、2当前上阵角色
	private byte chatType=0;//聊天模式，0聊天开启，-1聊天关闭
	private String arenaShopStr;	//竞技场商店购买奖励的记录
	private int rankArena;	//竞技场排名，加载竞技场的时候赋值，增加排行榜的时候判断是否高于当前排行榜
	private int vipLevel;
	/**
	 * Like countBuyMoney, quitFightCount and countBuyBoss, the getters for these counters subtract
	 * from a VIP allowance or are reset daily.
	 */
	private int countArean;//竞技场挑战次数
	private int payRmbNum;//充值数量
	private int quitFightCount;//挑战快速扫荡的次数
	private int shopType;//商店类型，用于限时折扣商店：0白天可购买，1晚上：可购买
	/**
	 * Fixed three slots, returned as-is by getArenaList; nothing here fills them.
	 */
	private RoleDataArena[] roleArenaList=new RoleDataArena[3];
	private ItemBase equipRL;	//装备轮替
	private RoleModel(){
		// DataManager must be initialised before the experience table is read on the next line.
		DataManager.getInstance().initData();	//首先初始化最基本的东西
		expList=DataManager.getInstance().getExpDtoMap();
		roleList=new Vector<RoleDataPartner>();
		equipList=new Vector<ItemEquip>();
		itemList=new Vector<ItemOther>();
		shopList=new Vector<ShopItem>();
		bagMax=GameData.bagTileCount;
	}
	
	//初始化时次数相关字段
	private void initCountData(String str){
		// The ten comma fields follow the order written by getTimeData: boss, mine, skill refresh,
		// shopJV, blood, buy-money, quick sweep, buy-boss, shop type, arena. A shorter string
		// leaves the trailing fields at their current values; a non-number stops parsing, and the
		// fields parsed before it are kept.
		try {
			if(str!=null&&str.length()>0){
				String[] strs=str.split(",");
				int index=0;
				if(strs.length>index){
					countBoss=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					countDZ=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					countRefreshSkill=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					shopJV=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					valueBSXY=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					countBuyMoney=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					quitFightCount=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					countBuyBoss=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					shopType=Integer.valueOf(strs[index]);
				}
				index++;
				if(strs.length>index){
					countArean=Integer.valueOf(strs[index]);
				}
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//重置次数
	private void initCountDataReset(){
		try {
			// Math.max keeps any surplus above the daily default: with a default of 3, a stored 1
			// becomes 3 but a stored 5 stays 5. shopJV, countBuyMoney and quitFightCount are set
			// back to their defaults outright, and shopType and countArean are zeroed.
			countBoss=Math.max(GameData.counts[0], countBoss);
			countDZ=Math.max(GameData.counts[1], countDZ);
			countRefreshSkill=Math.max(GameData.counts[2], countRefreshSkill);
			shopJV=GameData.counts[3];
			valueBSXY=Math.max(GameData.counts[4], valueBSXY);
			countBuyMoney=GameData.counts[5];
			quitFightCount=GameData.counts[6];
			countBuyBoss=Math.max(GameData.counts[7], countBuyBoss);
			shopType=0;
			countArean=0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//addExp添加经验值，经验足够时连续升级
	public void addExp(long exp){
		// Each pass spends getExpMax for the current level and levels up, so one large gain can
		// cross several levels. Example: at 50 of 100 exp, adding 180 gives 230; after subtracting
		// 100 and levelling up, 130 is left, and the loop stops if the next level needs 150.
		if(getLevel()<GameData.LEVEL_MAX){	//还没有满级，可以添加经验
			this.exp+=exp;	//先增加经验值
			while(getLevel()<GameData.LEVEL_MAX){	//根据经验值判断升级
				if(this.exp>=getExpMax()){	//经验足够，减少经验、升级
					this.exp-=getExpMax();
					levelup();
					if(getLevel()==GameData.LEVEL_MAX-1){
						this.exp=0;	//刚升级到满级的时候不够升级经验的，经验清零
					}
				}else{
					break;
				}
			}
		}
	}
	
	/**
	 * Adds every non-null entry without checking bag space. The per-item save is suppressed with
	 * false so that one batch updataStrItem covers the whole array.
	 */
	public void addItemEquip(ItemEquip[] equips){
		boolean isok=false;
		for(int i=0;i<equips.length;i++){
			if(equips[i]!=null){
				checkEquipNew(equips[i]);//先判断新装备的情况
				insterEquip(equips[i],false);//再加装备
				isItemChange=true;
				isok=true;
			}
		}
		if(isok){
			DataUpdata.getInstance().updataStrItem(equips);
		}
	}
	//增加装备，外部统一调用，可能会没有背包空间
	public boolean addItemEquip(ItemEquip equip){
		// Returns false and adds nothing when the bag is full; callers must handle a refused item.
		if(isBagMax()==false){
			checkEquipNew(equip);//先判断新装备的情况，购买物品的默认认为新装备
			insterEquip(equip);//再加装备
			isItemChange=true;
			return true;
		}else{
			return false;
		}
	}
	//增加物品
	public ItemOther addItemOther(ItemDto dto,boolean checkID){
		// Stacks are matched by ItemDto reference, not by id. The search runs from the end, and a
		// match only has its count raised by one.
		for(int i=itemList.size()-1;i>=0;i--){
			ItemOther other=itemList.elementAt(i);
			if(other.getDto()==dto){
				other.offectNum(1,checkID);
				return other;
			}
		}
		//没得对应的物品
		ItemOther other=new ItemOther(dto);
		// When checkID is false the new stack is not saved here; the batch overloads save all
		// results together.
		if(checkID){
			other.updata();//保存数据到本地
		}
		insertItemOther(other);
		return other;
	}
	//增加物品
	public void addItemOther(ItemOther other){
		try {
			for(int i=itemList.size()-1;i>=0;i--){
				ItemOther temp=itemList.elementAt(i);
				// An existing stack absorbs the incoming count and the passed object is discarded;
				// otherwise that same object is saved and inserted.
				if(temp.getDto()==other.getDto()){
					temp.offectNum(other.getNum());
					return;
				}
			}
			//没得对应的物品
			other.updata();//保存数据到本地
			insertItemOther(other);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//增加物品
	public void addItemOther(Vector<ItemDto> items){
		try {
			if(items!=null&&items.size()>0){
				// Only collects the results for the batch save.
				ItemOther[] added=new ItemOther[items.size()];
				for(int i=0;i<items.size();i++){
					ItemDto dto=items.elementAt(i);
					// If the batch repeats a dto, the same ItemOther is returned again, so added
					// can hold one object more than once.
					added[i]=addItemOther(dto,false);
				}
				DataUpdata.getInstance().updataStrItem(added);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//增加物品
	public void addItemOther(ItemDto[] items){
		try {
			if(items!=null&&items.length>0){
				ItemOther[] added=new ItemOther[items.length];
				for(int i=0;i<items.length;i++){
					ItemDto dto=items[i];
					added[i]=addItemOther(dto,false);
				}
				DataUpdata.getInstance().updataStrItem(added);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 单纯增加背包格数，这里应该做成背包不够的时候就要买，而不是在这里解决 */
	public void bagMaxUp(){
		// The 200-slot cap is checked before the raise, so a bag at 195 can still grow to 205.
		if(isCanBagMapUp()){
			AlertGame.getInstance().addText(Tool.string(R.string.bagopenmax));
		}else if(isYBGou(100)){
			//格数不够
			bagMax+=10;
			// Spends 100 gems through offectGEM, which saves game data and shows the gem alert.
			offectGEM(-100L);
		}else{
			///宝石不够……
			GameInfo.getInstance().checkPayUI();
		}
	}
	/** 检查处理物品列表更新*/
	public void checkItemOtherUpdata(Vector<ItemOther> ids){
		// Mutates the caller's vector. Entries that still have a count are moved out of ids and
		// sent as updates, so ids ends up holding only the zero-count entries, which are then
		// removed from itemList and sent as deletions.
		try {
			if(ids!=null&&ids.size()!=0){
				boolean isDel=false;//有无删除
				boolean isUpdata=false;//有无更新
				Vector<ItemOther> sendListUpdata=new Vector<ItemOther>();//更新的物品
				ItemOther other=null;//物品临时变量
				// Walks backwards so that removeElementAt does not shift entries still to be
				// visited.
				for(int i=ids.size()-1;i>=0;i--){
					other=ids.elementAt(i);
					if(other.isHasNum()){
						//非0的时候需要更新
						sendListUpdata.addElement(other);
						ids.removeElementAt(i);
						isUpdata=true;
					}else{
						//0需要删除，在小于等于过程中处理
						isDel=true;
					}
				}
				if(isDel){
					//有需要删除的
					//0 删除这些物品
					for(int i=ids.size()-1;i>=0;i--){
						itemList.removeElement(ids.elementAt(i));
					}
					//发送删除消息
					DataUpdata.getInstance().removeStrItem(ids);
				}
				if(isUpdata){
					DataUpdata.getInstance().updataStrItem(sendListUpdata);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加装备
	 */
	private void initItemEquip(ItemEquip equip){
		insterEquip(equip);
	}
	/** 初始化登陆返回数据后处理*/
	private void initLoginCha(Map<String, String> mapData){
		// Key "18" holds the last login time in milliseconds. A missing or older value is replaced
		// with the current time, and a change of calendar day triggers the daily reset.
		boolean isReset=false;//是否需要重置
		long timeNow=System.currentTimeMillis();
		String timeStr=mapData.get("18");
		if(timeStr==null||timeNow>Long.parseLong(timeStr)){
			//服务器没有提供时间，我们本地自己传递 或者当前时间大于记录时间
			DataUpdata.getInstance().updataStrData("18", String.valueOf(timeNow));
		}
		//记录时间与当前时间不是同一天，需要刷新可刷新次数
		if(timeStr!=null&&timeStr.length()>0){
			Long timeLast=Long.parseLong(timeStr);
			if(TimeInfo.isSomeDay(TimeInfo.getTime(timeLast), TimeInfo.getTime(timeNow))==false){
				isReset=true;
			}
		}
		// On a new day the shop is regenerated and the counters are reset; otherwise the stored
		// shop string under "13" is restored.
		if(isReset){
			//重置奖励
			shopList.removeAllElements();
			resetShopList();
			initCountDataReset();
			// The counters are already updated, so this writes the reset values through
			// getTimeData.
			saveTimeData(0, 0, 0, 0, 0, 0, 0,0,0,0);
		}else{
			//初始化商店
			String shopStr=mapData.get("13");
			initShopList(shopStr);
		}
	}
	/**  初始化 地图数据*/
	private void initMapDatas(String str){
		MapModel.getInstance().initDatas(str);
	}
	
	/**  初始化 人物伙伴*/
	private void initPartner(int index,String str){
		try {
			//初始化伙伴的数据
			RoleDataPartner partner=new RoleDataPartner(roleUser,"R00"+(7+index));
			partner.initData(String.valueOf(Integer.valueOf("4")+index), str);
			partner.setHero(roleUser);
			roleList.addElement(partner);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**  初始化 人物主人公*/
	private void initRole(String strBase,String str){
		try {
			// Expected format is "id,name,level"; any parse error is caught. roleUser stays null
			// only if the failure comes before it is built; a bad name or level leaves it built but
			// partly set.
			String[] strs=strBase.split(",");
			//初始化主人公的数据
			roleUser=new RoleDataHero(strs[0]);
			roleUser.setName(strs[1]);
			roleUser.setLevel(Integer.valueOf(strs[2]));
			roleUser.initData("3", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//初始化 设置数据
	private void initSetStr(String str){
		try {
			// Three comma fields: the sell quality threshold, the sell role mode and the chat
			// type. A shorter string throws and is caught, keeping the fields already set.
			if(str!=null&&str.length()>0){
				String[] strs=str.split(",");
				sellAuto=Byte.parseByte(strs[0]);
				sellAutoRole=Byte.parseByte(strs[1]);
				chatType=Byte.parseByte(strs[2]);
				if(isChatOpen()==false){
					//关闭状态就提示
					FightModel.getInstance().addTextChat(Tool.string(R.string.set_alert));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//初始化商店列表
	private void initShopList(String str){
		try {
			shopList.removeAllElements();
			if(str!=null&&str.length()!=0){
				// A stored "0" or an empty result forces a fresh six-item shop, which is also
				// saved. saveShopList's trailing "#" yields no empty entry, because String.split
				// drops trailing empty strings.
				if("0".equals(str)){
					//需要重置
					resetShopList();
				}else{
					String[] strs=str.split("#");
					for(int i=0;i<strs.length;i++){
						shopList.addElement(new ShopItem(strs[i]));
					}
				}
			}
			if(shopList.size()==0){
				//生成空需要重置
				resetShopList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 添加物品，按物品编号排序
	 */
	private void insertItemOther(ItemOther item){
		// Keeps the list ascending by numeric item id. The new item goes before the first larger
		// id, so equal ids land after existing ones; for ids 3 and 7, inserting 5 puts it between
		// them.
		for(int i=0;i<itemList.size();i++){
			ItemOther temp=itemList.elementAt(i);
			if(Integer.valueOf(item.getItemId())<Integer.valueOf(temp.getItemId())){
				itemList.insertElementAt(item, i);
				return;
			}
		}
		itemList.addElement(item);
	}
	
	/**
	 * 添加装备，装备通过战力评分排序，方便查找，方便筛选
	 */
	private void insterEquip(ItemEquip equip){
		insterEquip(equip,true);
	}
	private void insterEquip(ItemEquip equip,boolean updata){
		// Marks the item as unworn; updata decides whether that ownership change is saved
		// immediately.
		equip.setOwnerId(null,updata);//默认未穿戴
		for(int i=0;i<equipList.size();i++){
			ItemEquip temp=equipList.elementAt(i);
			// Keeps the list descending by PLScore. Because of >=, a tie is placed before the
			// existing equal item; for scores 90 and 50, a new 50 goes to index 1.
			if(equip.getPLScore()>=temp.getPLScore()){
				equipList.insertElementAt(equip, i);
				return;
			}
		}
		equipList.addElement(equip);
	}
	/**
	 * 判断某件装备是否是主角或伙伴所穿
	 */
	private boolean isRoleEquip(ItemEquip equip){
		try {
			// Checks the hero first, then each partner. An exception, for example from a null
			// roleUser, is logged and treated as not worn.
			if(equip.checkEquipOwner(roleUser)){
				return true;
			}
			for(int i=0;i<roleList.size();i++){
				if(equip.checkEquipOwner(roleList.elementAt(i))){
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	//数据增加时 重置数据，防止数据过大
	private void resetFightResult(){
		// Halving both totals keeps the win ratio, for example 900000000 and 300000000 become
		// 450000000 and 150000000, and keeps values within the int range that initFightWin and
		// initFightLost parse with Integer.parseInt.
		if(fightWin>=900000000||fightLost>=900000000){
			//需要重置
			fightWin/=2;
			fightLost/=2;
		}
	}
	private void resetRoleData(){
		try {
			roleUser.resetData();
			for(int i=roleList.size()-1;i>=0;i--){
				roleList.elementAt(i).resetData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//存储战斗胜负成绩、
	private void saveFightLost(){
		// The count is incremented and possibly halved before saving, so key "11" always holds the
		// post-reset value.
		fightLost++;
		resetFightResult();
		DataUpdata.getInstance().updataStrData("11", String.valueOf(fightLost));
	}
	private void saveFightWin(){
		fightWin++;
		resetFightResult();
		DataUpdata.getInstance().updataStrData("10", String.valueOf(fightWin));
	}
	
	private void saveRoleData(){
		DataUpdata.getInstance().updataStrDataUserData(roleUser.getId(), roleUser.getName(), getLevel());
	}
	//检查是否为新装备
	private void checkEquipNew(ItemEquip equip){
		// Sets the flag only when the hero reports the item as new and UI screen 2 is not showing.
		if(roleUser.checkEquipNew(equip)){
			//有新装备，根据当前ui判断是否提示
			if(GameInfo.getInstance().isCurrUI((byte) 2)==false){
				isNewEquip=true;
			}
		}
	}
	private void checkEquipNewAll(){
		try {
			for(int i=equipList.size()-1;i>=0;i--){
				checkEquipNew(equipList.elementAt(i));
			}
		} catch (Exception e) {
			//发生异常，错误无需检查
			e.printStackTrace();
		}
	}
	//初始化所有装备
	public void initEquipDataAll(){
		// Needs roleUser and roleList from initGameDataAll. Items are placed first, then role data
		// is reset and every bag item is checked for the new-equipment flag.
		getEquipDataAll();
		resetRoleData();	//检测重置角色数据
		checkEquipNewAll();	//检测新装备
		//检查猎鲜任务信息
		FightModel.getInstance().checkLX(false);
		SDKModel.getInstance().intoGameFinish();
	}
	//获取所有装备信息
	public void getEquipDataAll(){
		// Map keys are owner ids and values are "#"-separated item strings; each entry is handled
		// by initEquipList.
		Map<String, String> map= DataServer.getInstance().getMapDataEquip();
		Set<String> unitit = map.keySet();
		for(String sr : unitit){
			initEquipList(sr, map.get(sr));
		}
	}
	//初始化 装备列表 按照装备位置装备
	private void initEquipList(String owner,String str){
		try {
			// The first "#" field is the item id and decides between equipment and a stackable
			// item. Equipment worn by a role is not put in the bag, and stackable items go through
			// the merging addItemOther.
			String[] strs=str.split("#");
			ItemDto dto=DataManager.getInstance().getItemDto(strs[0]);
			if(dto.getType()==ItemBase.TYPE_EQUIP){
				ItemEquip itemEquip=new ItemEquip(dto);
				itemEquip.init(owner, strs);
				if(isRoleEquip(itemEquip)==false){
					//英雄没有穿，加入包里
					initItemEquip(itemEquip);
				}
			}else{
				//初始化道具
				ItemOther itemBase=new ItemOther(dto);
				itemBase.init(owner, strs);
				addItemOther(itemBase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initFightLost(String str){
		if(str!=null&&str.length()>0){
			fightLost=Integer.parseInt(str);
		}
	}
	
	private void initFightWin(String str){
		if(str!=null&&str.length()>0){
			fightWin=Integer.parseInt(str);
		}
	}
	//初始化 其他数据
	private void initGameData(String str){
		// Field order matches getGameData: money, gems, payRmbNum, bagMax, exp, valueRL, valueSW,
		// valueRY and valueQH. A short string leaves the later fields unchanged.
		if(str!=null&&str.length()>0){
			try {
				String[] strs=str.split(",");
				int index=0;
				if(strs.length>index){
					money=Long.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					GEM=Long.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					payRmbNum=Integer.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					bagMax=Integer.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					exp=Integer.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					valueRL=Long.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					valueSW=Long.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					valueRY=Long.valueOf(strs[index]);
					index++;
				}
				if(strs.length>index){
					valueQH=Long.valueOf(strs[index]);
					index++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/** 获取一个指定等级下的装备等级*/
	public int getItemLevel(int roleLevel){
		int min;
		int max;
		// Example: level 10 gives a range of 1 to 3, and level 12 gives 1 to 3 as well. Level 3
		// gives 0 to 1, because both branches clamp min to 0.
		if(roleLevel%5==0){
			min=roleLevel/5-1;
			max=roleLevel/5+1;
			if(min<0){
				min=0;
			}
		}else{
			min=roleLevel/5-1;
			max=min+2;
			if(min<0){
				min=0;
			}
		}
		return ToolGame.getInstance().getRandomNum(min, max+1);
	}
	
	//获取物品列表
	public Vector<ItemOther> getItemList(){
		return itemList;
	}
	
	/** 获取指定类型  编号的物品 1级*/
	public ItemOther getItemOther(int type,int typeId){
		return getItemOther(type, typeId, 1);
	}
	/** 获取指定类型  编号 品质的物品*/
	public ItemOther getItemOther(int type,int typeId,int quality){
		// Searches from the end and returns the first stack matching type, id and quality, or
		// null.
		for(int i=itemList.size()-1;i>=0;i--){
			ItemOther item=itemList.elementAt(i);
			if(item.isItem(type, typeId, quality)){
				return item;
			}
		}
		return null;
	}
	
	/** 获取指定数据模型*/
	public ItemOther getItemOther(ItemDto dto){
		for(int i=itemList.size()-1;i>=0;i--){
			ItemOther item=itemList.elementAt(i);
			if(item.getDto()==dto){
				return item;
			}
		}
		return null;
	}
	
	public int getLevel(){
		return getRoleUser().getLevel();
	}
	public Vector<String> getMailList(){
		return mailList;
	}
	public long getMoney(){
		return money;
	}
		// 是否有足够的宝石
		public boolean isYBGou(int num) {
			// Returns true when the gem balance is at least num, so an exact balance counts as
			// enough.
			if (num <= GEM) {
				return true;
			} else {
				return false;
			}
		}
		
		public void levelup(){
			roleUser.levelup();
			// 伙伴等级随主角，属性一并刷新
			for(int i=0;i<roleList.size();i++){
				roleList.elementAt(i).resetData();
			}
			saveRoleData();
		}
		
		//消耗竞技场挑战次数
		public void offectCountArean(int typeIndex){
			// The field is changed before saveTimeData, so the snapshot it writes includes the
			// change; the other count mutators follow the same order.
			countArean+=typeIndex;
			saveTimeData(0, 0, 0, 0, 0, 0, 0,0,0,typeIndex);
		}
		/** 消耗boss讨伐次数 , 负数为消耗、正数为增加*/
		public void offectCountBoss(int typeIndex){
			countBoss+=typeIndex;
			saveTimeData(typeIndex, 0, 0, 0, 0, 0, 0,0,0,0);
		}
		public void offectCountBuyBoss(int typeIndex){
			countBuyBoss+=typeIndex;
			saveTimeData(0, 0, 0, 0, 0, 0, 0,typeIndex,0,0);
		}
		/** 消耗副本次数 , 负数为消耗、正数为增加*/
		public void offectCountDZ(int typeIndex){
			countDZ+=typeIndex;
			saveTimeData(0, typeIndex, 0, 0, 0, 0, 0,0,0,0);
		}
		public void offectCountQuitFight(int typeIndex){
			quitFightCount+=typeIndex;
			saveTimeData(0, 0, 0, 0, 0, 0, typeIndex,0,0,0);
		}
		public void offectCountRefreshSkill(int typeIndex){
			countRefreshSkill+=typeIndex;
			saveTimeData(0, 0, typeIndex, 0, 0, 0, 0,0,0,0);
		}
		public void offectGEM(long typeIndex){
			offectGEM(typeIndex,true);
		}
		public void offectGEM(long typeIndex,boolean isAlert){
			// Always saves game data; isAlert only controls the on-screen text.
			GEM+=typeIndex;
			DataUpdata.getInstance().updataStrDataGameData();
			if(isAlert){
				String strType=Tool.getResString(R.string.res_gmy);
				TextUI.alert(strType,typeIndex,false);
			}
		}
		/** 消耗游戏币 , 负数为消耗、正数为增加*/
		public void offectMoney(long typeIndex,boolean isAlert){
			offectMoney(typeIndex,isAlert,true);
		}
		public void offectMoney(long typeIndex,boolean isAlert,boolean isUpData){
			// isUpData false lets a caller batch several changes before one save.
			money+=typeIndex;
			if(isUpData){
				DataUpdata.getInstance().updataStrDataGameData();
			}
			if(isAlert){
				TextUI.alert(GameData.resMoney,typeIndex,false);
			}
		}
		/** 使用付费货币，主要影响VIP等级*/
		public void offectPayRmb(int typeIndex){
			payRmbNum+=typeIndex;
			DataUpdata.getInstance().updataStrDataGameData();
		}
		/** 消耗/增加 角色的剑魂。typeIndex：负数为消耗、正数为增加*/
		public void offectShopJV(int typeIndex){
			shopJV+=typeIndex;
			saveTimeData(0, 0, 0, typeIndex, 0, 0, 0,0,0,0);
		}
		
		public void offectValueMoneyCount(int typeIndex){
			countBuyMoney+=typeIndex;
			saveTimeData(0, 0, 0, 0, 0, typeIndex, 0,0,0,0);
		}
		
		/**
		 * Unlike offectValueRY and offectValueSW, this always shows an alert, whatever isUpData
		 * is.
		 */
		public void offectValueQH(long typeIndex,boolean isUpData){
			//typeIndex能是负数就是负数，0没变化，要是正数就是加
			valueQH+=typeIndex;
			if(isUpData){
				DataUpdata.getInstance().updataStrDataGameData();
			}
			String strType=Tool.string(R.string.strong_jh);
			TextUI.alert(strType,typeIndex,false);
		}
		
		public void offectValueRL(long typeIndex){
			offectValueRL(typeIndex, true);
		}
		public void offectValueRL(long typeIndex,boolean isUpData){
			//typeIndex能是负数就是负数，0没变化，要是正数就是加
			valueRL+=typeIndex;
			if(isUpData){
				DataUpdata.getInstance().updataStrDataGameData();
			}
			String strType=Tool.string(R.string.value_rl);
			TextUI.alert(strType,typeIndex,false);
		}
		
		public void offectValueRY(long typeIndex,boolean isUpData){
			//typeIndex能是负数就是负数，0没变化，要是正数就是加
			valueRY+=typeIndex;
			if(isUpData){
				DataUpdata.getInstance().updataStrDataGameData();
			}
		}
		public void offectValueSW(long typeIndex,boolean isUpData){
			//typeIndex能是负数就是负数，0没变化，要是正数就是加
			valueSW+=typeIndex;
			if(isUpData){
				DataUpdata.getInstance().updataStrDataGameData();
			}
		}
		@Override
		public void onRelease() {
			// Nulling the static forces getInstance to build and re-register a new model; the
			// cleared lists make further calls on this old instance fail.
			instance=null;
			expList=null;
			roleList=null;
			currPartner=null;
			roleUser=null;
			equipList=null;
			itemList=null;
			shopList=null;
			equipRL=null;
			bitRaceIcon=null;
			bitRaceName=null;
		}
		/** 移除装备，比如多个装备的融合 。如果物品是因为穿戴而移除，isUpData需要false*/
		public void removeItemEquip(ItemEquip equip){
			removeItemEquip(equip,true);
		}
		public void removeItemEquip(ItemEquip equip,boolean isUpData){
			// Sets isItemChange in every case; the item's own remove handles its saved copy only
			// when isUpData is true.
			equipList.removeElement(equip);
			isItemChange=true;
			if(isUpData){
				equip.remove();
			}
		}
		
		public void removeItemEquip(ItemEquip[] equips){
			removeItemEquip(equips, true);
		}
		public void removeItemEquip(ItemEquip[] equips,boolean isUpData){
			if(equips!=null){
				for(int i=0;i<equips.length;i++){
					if(equips[i]!=null){
						equipList.removeElement(equips[i]);
					}
				}
				// Here isItemChange is set only together with the batch deletion.
				if(isUpData){
					isItemChange=true;
					DataUpdata.getInstance().removeStrItem(equips);
				}
			}
		}
		//移除物品
		public void removeItemOther(ItemOther item){
			// Removes the whole stack whatever its count, and saves the deletion immediately.
			itemList.removeElement(item);
			DataUpdata.getInstance().removeStrItem(new ItemOther[]{item});
		}
		//从服务器读取轮替装备数据
		public void initEquipRL(String str){
			// Reads the "#"-separated string saved by resetEquipRL under key "7"; the item has no
			// owner. On a parse failure equipRL stays null, and getEquipRL then rolls a new one.
			if(str!=null&&str.length()>0){
				try {
					String[] strs=str.split("#");
					ItemDto dto=DataManager.getInstance().getItemDto(strs[0]);
					if(dto.getType()==ItemBase.TYPE_EQUIP){
						equipRL=new ItemEquip(dto);
						equipRL.init(null,strs);
					}else{
						//初始化道具
						equipRL=new ItemOther(dto);
						equipRL.init(null,strs);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//获取角色数据
		public void initGameDataAll(){
			// Order matters. The counters load first so that initLoginCha, which runs last, can
			// reset them. The hero is built before the partners, which reference it, and the
			// partners before initCurrPartner indexes into roleList.
			Map<String, String> mapData=DataServer.getInstance().getMapDataStr();
			initTimeData();
			initGameData(mapData.get("1"));
			initRole(mapData.get("2"), mapData.get("3"));
			setSign(mapData.get("14"), false);
			initPartner(0, mapData.get("4"));
			initPartner(1, mapData.get("5"));
			initPartner(2, mapData.get("6"));
			initCurrPartner(mapData.get("9"));
			initEquipRL(mapData.get("7"));
			initMapDatas(mapData.get("8"));
			initFightWin(mapData.get("10"));
			initFightLost(mapData.get("11"));
			initSetStr(mapData.get("12"));
			initLoginCha(mapData);
		}
		//初始化 时间操作对象
		public void initTimeData(){
			String str=JsonProtocol.getInstance().getTimeData();
			// With no stored counters, the defaults from GameData.counts are used and stored back.
			if(str==null||str.length()==0){
				str=getTimeDataInit();
				JsonProtocol.getInstance().setTimeData(str);
			}
			initCountData(str);
		}
		
		private void initCurrPartner(String str){
			if(str!=null&&str.length()>0){
				// -1 means no active partner, matching what setCurrPartner writes. Because
				// currPartner starts null, restoring a partner also writes key "9" back.
				int index=Integer.parseInt(str);
				if(index>=0){
					setCurrPartner(roleList.elementAt(index));
				}
			}
		}
		//装备是否在背包中
		public boolean isBagEquip(ItemEquip equip){
			return equipList.contains(equip);
		}
		//装备背包是否已满
		public boolean isBagMax(){
			// Only equipment counts toward the bag limit; stacked items do not.
			return equipList.size()>=bagMax;
		}
		public boolean isCanBagMapUp(){
			return bagMax>=200;
		}
		
		public boolean isChatOpen(){
			return chatType!=-1;
		}
		//物品足够情况
		public boolean isHasItem(int type,int itemId,int quality){
			return isHasItem(type, itemId, 1, quality);
		}
		/**
		 * Returns false when no matching stack exists; otherwise the stack decides whether num is
		 * available.
		 */
		public boolean isHasItem(int type,int itemId,int num,int quality){
			ItemOther item=getItemOther(type, itemId, quality);
			if(item!=null){
				return item.isHasNum(num);
			}
			return false;
		}

	/**是否适合自动卖出*/
	public boolean isSellAuto(ItemEquip equip){
		try {
			// Example: with threshold 2, a quality-1 item sells. Only mode 1 adds the race check;
			// modes 0 and 2 use the quality rule alone.
			if(equip.getQuality()<sellAuto){
				//低于标准，可以卖出
				return true;
			}
			
			if(sellAutoRole==1){
				//主角不能穿的，可以卖出
				if(equip.isCanEquip(roleUser.getRace())==false){
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	//保存战斗结果，0为胜利，其他为失败
	public void saveFightResult(byte result){
		if(result==0){
			saveFightWin();
		}else{
			saveFightLost();
		}
	}
	
	public int getCountQuitFight(){
		// Remaining sweeps equal the VIP allowance minus sweeps used, so this can be negative if
		// the allowance drops below the count used.
		return VIPTool.getfightQuickCount()-quitFightCount;
	}

	public int getExp() {
		return exp;
	}
	//获取当前等级升级所需经验
	public int getExpMax() {
		// Falls back to 1 for a level missing from the table, so addExp then levels up for every
		// single point of experience.
		return expList.containsKey(getLevel())?DataManager.getInstance().getExpDtoMap().get(getLevel()):1;
	}
	public long getValueQH() {
		return valueQH;
	}
	public long getValueRL() {
		return valueRL;
	}
	public long getValueRY() {
		return valueRY;
	}
	public long getValueSW() {
		return valueSW;
	}
	public int getBagMax() {
		return bagMax;
	}
	public String getBagCountStr(){
		StringBuilder sb=new StringBuilder();
		sb.append(equipList.size()).append("/").append(bagMax);
		return sb.toString();
	}
	public long getGEM() {
		return GEM;
	}
	
	/**
	 * The format is read back by initGameData; changing the field order here requires the same
	 * change there.
	 */
	public String getGameData(){
		StringBuilder sb=new StringBuilder();
		sb.append(money).append(",");
		sb.append(GEM).append(",");
		sb.append(payRmbNum).append(",");
		sb.append(bagMax).append(",");
		sb.append(exp).append(",");
		sb.append(valueRL).append(",");
		sb.append(valueSW).append(",");
		sb.append(valueRY).append(",");
		sb.append(valueQH);
		return sb.toString();
	}
	//获取装备列表
	public Vector<ItemEquip> getEquipList(){
		return equipList;
	}
	public RoleDataArena[] getArenaList() {
		return roleArenaList;
	}
	public Bitmap getBitRaceIcon() {
		// Loaded once from the hero's race and cached until onRelease clears it.
		if(bitRaceIcon==null){
			bitRaceIcon=ResourcesModel.getInstance().loadBitmap("common/job_"+roleUser.getRace()+".png");
		}
		return bitRaceIcon;
	}
	
	public Bitmap getBitRaceName() {
		if(bitRaceName==null){
			bitRaceName=ResourcesModel.getInstance().loadBitmap("common/job_name_"+roleUser.getRace()+".png");
		}
		return bitRaceName;
	}
	public int getCountArean() {
		return countArean;
	}
	public int getCountBoss() {
		return countBoss;
	}
	public int getCountBuyBoss() {
		return VIPTool.getBuyBossCount() - countBuyBoss;
	}
	public int getCountDZ() {
		return countDZ;
	}
	public int getCountRefreshSkill() {
		return countRefreshSkill;
	}
	//获取当前上阵的伙伴，返回null表示没有伙伴
	public RoleDataPartner getCurrPartner(){
		return currPartner;
	}
	//获取当前豹子血液值
	public int getValueBSXY() {
		return valueBSXY;
	}
	
	//获取最大值
	public int getValueBSXYMax(int typeIndex) {
		int maxValue;
			// Example: 1, 2 and 3 give 10, 20 and 40, and from 4 upward each step adds 50, so 4
			// gives 100 and 6 gives 200.
			switch (typeIndex) {
			case 1://X1金豹尸体
				maxValue=10;
				break;
			case 2://x2金豹尸体
				maxValue=20;
				break;
			case 3://x3金豹尸体
				maxValue=40;
				break;
			default://x4金豹尸体
				maxValue=(typeIndex-4)*50+100;
				break;
			}
			return maxValue;
	}
	public int getValueMoneyCount() {
		return VIPTool.getBuyMoneyCount()-countBuyMoney;
	}
	public int getVip(){
		// The VIP level is derived from payRmbNum on each call rather than read from vipLevel.
		return VIPTool.getVipLevel(payRmbNum);
	}
	
	public byte getChatType(){
		return chatType;
	}
	//设置设置数据
	public void saveSetData(){
		// Written in the same three-field order that initSetStr parses.
		StringBuilder sb=new StringBuilder();
		sb.append(sellAuto).append(",");
		sb.append(sellAutoRole).append(",");
		sb.append(chatType);
		DataUpdata.getInstance().updataStrData("12", sb.toString());
	}
	
	//存储，在非正常情况下需要立即存储
	public void saveShopList(){
		try {
			StringBuilder sb=new StringBuilder();		//保存数据
			// Each item is followed by "#", so the string ends with a separator; an empty shop
			// saves "", which initShopList answers with a reset.
			if(shopList.size()>0){
				for(int i=0;i<shopList.size();i++){
					ShopItem si=shopList.elementAt(i);
					sb.append(si.getDataStr()).append("#");
				}
			}
			DataUpdata.getInstance().updataStrData("13", sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//消耗/增加 角色的时间相关字段
	//存储时间相关的数据
	public void saveTimeData(int boss,int dz,int skill,int jv,int xy,int money,int quit,int buyBoss,int type,int arean){
		//把串建立起来，传过去就行了
		JsonProtocol.getInstance().setTimeData(getTimeData());
	}
	
	public void sellEquip(ItemEquip equip){
		// The essence is added without an immediate save, and the money change that follows does
		// save game data.
		offectValueQH(equip.getQHJHAll(), false);
		offectMoney(equip.getPriceMoney(), true);
		removeItemEquip(equip);
	}
	public void setArenaShopStr(String arenaShopStr) {
		this.arenaShopStr = arenaShopStr;
		DataUpdata.getInstance().updataStrData("15", arenaShopStr);
	}
	
	public void setChatType(int index,boolean isSave){
		chatType=(byte) index;
		if(isSave){
			saveSetData();
		}
	}
	//设置当前上阵伙伴
	public void setCurrPartner(RoleDataPartner partner){
		// Writes only on a real change, storing the partner's index in roleList, or -1 for none,
		// under key "9".
		if(partner!=currPartner){
			currPartner=partner;
			int type=-1;
			if(currPartner!=null){
				type=roleList.indexOf(currPartner);
			}
			DataUpdata.getInstance().updataStrData("9", String.valueOf(type));
		}
	}
	public int getRankArena() {
		return rankArena;
	}
	public void setRankArena(int rankArena) {
		this.rankArena = rankArena;
	}
	
	public void setPayRmb(int rmb){
		// Integer division: 95 gives 9.
		payRmbNum =rmb/10;
	}
	public int getPayRmbNum(){
		return payRmbNum;
	}
	public void setSellAuto(byte type,byte typeRole,boolean isSave){
		sellAuto=type;
		sellAutoRole=typeRole;
		if(isSave){
			saveSetData();
		}
	}
	//设置签名，isSave为true时保存
	public void setSign(String str,boolean isSave){
		sign=str;
		if(isSave){
			DataUpdata.getInstance().updataStrData("14", sign);
		}
	}

	//竞技场=========================================================================
	/** 获取竞技场商店数据*/
	public String getArenaShopStr() {
		return arenaShopStr;
	}
	
	//存储数据,功能有所合并，加次数就加上，减次数就负数
	public String getTimeData(){
		StringBuilder sb=new StringBuilder();
		sb.append(countBoss).append(",");
		sb.append(countDZ).append(",");
		sb.append(countRefreshSkill).append(",");
		sb.append(shopJV).append(",");
		sb.append(valueBSXY).append(",");
		sb.append(countBuyMoney).append(",");
		sb.append(quitFightCount).append(",");
		sb.append(countBuyBoss).append(",");
		sb.append(shopType).append(",");
		sb.append(countArean);
		return sb.toString();
	}
	
	//获取所有角色信息
	public RoleData[] getRoleBodys(byte area){
		// Area 2 always fields only the hero; otherwise the active partner is added when one is
		// set.
		if(area==2||currPartner==null){
			return new RoleData[]{roleUser};
		}else{
			return new RoleData[]{roleUser,currPartner};
		}
	}
	public Vector<RoleDataPartner> getRoleList() {return roleList;}
	//获取主角
	public RoleDataHero getRoleUser() {
		return roleUser;
	}
	public byte getSellAuto() {return sellAuto;}

	public byte getSellAutoRole() {return sellAutoRole;}
	
	//获取商城最大剑魂赠送
	public int getShopJV(){
		return shopJV;
	}
	
	//获取商城商品信息列表
	public Vector<ShopItem> getShopList(){
		return shopList;
	}
	
	//获取签名
	public String getSign() {
		return sign;
	}

	//战斗胜率
	public float getFightResult(){
		if(fightLost+fightWin!=0){
			// Example: 3 wins and 1 loss give 0.75; with no fights the rate is reported as 1.
			return 1f*fightWin/(fightLost+fightWin);
		}
		return 1;
	}
	
	//默认的后台次数字符串
	public String getTimeDataInit(){
		String timeStr="";
		// Each default is followed by a comma; initCountData's split drops the trailing empty
		// field.
		for(int i=0;i<GameData.counts.length;i++){
			timeStr+=GameData.counts[i]+",";
		}
		return timeStr;
	}
	public RoleDataEquip getEquipOwner(ItemEquip equip){
		try {
			// Checks the hero first, then the partners from the last one, and returns null when
			// nobody wears the item.
			if(getEquipOwner(roleUser, equip)){
				return roleUser;
			}else{
				for(int i=roleList.size()-1;i>=0;i--){
					if(getEquipOwner(roleList.elementAt(i), equip)){
						return roleList.elementAt(i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//判断一个角色是否装备了指定装备，true：装备了，false：未装备
	private boolean getEquipOwner(RoleDataEquip owner,ItemEquip equip){
		ItemEquip[] equips=owner.getEquipList();
		for(int i=0;i<equips.length;i++){
			// The match is by reference, so an equal but distinct object does not count as worn.
			if(equips[i]!=null&&equips[i]==equip){
				return true;
			}
		}
		return false;
	}
	/** 获取轮替装备数据，没有时随机生成*/
	public ItemBase getEquipRL(){
		// Rolled lazily, and the result is saved by resetEquipRL.
		if(equipRL==null){
			//随机一个装备出来
			resetEquipRL();
		}
		return equipRL;
	}
	
	//重置商城数据
	public void resetShopList() {
		try {
			shopList.removeAllElements();
			for (int i = 0; i < 6; i++) {
				// Each of the six items is built with the current shopJV.
				shopList.addElement(new ShopItem(getInstance().getShopJV()));
			}
			saveShopList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 重置轮替装备 2%的红色装备,5%的紫色装备,10%的橙色装备,20%的黄色装备,63%的蓝色装备*/
	public void resetEquipRL(){
		ItemEquip equip;
		// Rolls 0 to 99. Below 2 and from 37 up the result is equipment; the three middle ranges
		// give stackable items with fixed ids; the final branch rolls a colour index from 3 to 5.
		int random=ToolGame.getInstance().getRandomNum(0, 100);
		if(random<2){
			//2%的红色装备
			equip=ItemManager.getInstance().getItemEquip(getItemLevel(getLevel()), 4);
			// initAttGod(0) is applied only to the rarest roll.
			equip.initAttGod(0);//将装备处理成未开放
			equipRL=equip;
		}else if(random<7){
			//5%的紫色装备
			ItemDto dto=DataManager.getInstance().getItemDto("11");
			equipRL=new ItemOther(dto);
		}else if(random<17){
			//10%橙色装备
			ItemDto dto=DataManager.getInstance().getItemDto("10");
			equipRL=new ItemOther(dto);
		}else if(random<37){
			//20%的黄色装备
			ItemDto dto=DataManager.getInstance().getItemDto("9");
			equipRL=new ItemOther(dto);
		}else{
			//63%的蓝色装备
			int colorIndex=ToolGame.getInstance().getRandomNum(3, 5);
			equipRL=ItemManager.getInstance().getItemEquip(getItemLevel(getLevel()), colorIndex);
		}
		// Saved under key "7" so that initEquipRL can restore it.
		DataUpdata.getInstance().updataStrData("7", equipRL.getDataStr());
	}
	/** 处理升级、融合装备后的更新数据操作*/
	public void resetItemEquip(ItemEquip equip){
		equip.updata();
		// Only bag items are re-sorted; worn equipment is saved but left out of equipList.
		if(equipList.contains(equip)){
			//装备从原列表中删除了，因为品质、分数可能变化，需要重新安置装备
			equipList.removeElement(equip);
			checkEquipNew(equip);//先判断新装备的情况
			insterEquip(equip,false);//再加装备
			isItemChange=true;
		}
	}
	
	//增加豹子血液值，0为清零
	public void upValueBSXY(int typeIndex){
		int value;
		switch (typeIndex) {
		case 0:
			// Type 0 adds the negative of the current value, so the total becomes 0; when it is
			// already 0, nothing is saved.
			value=-valueBSXY;
			break;
		case 1:
			value=2;
			break;
		case 2:
			value=3;
			break;
		case 3:
			value=5;
			break;
		default:
			// Example: 4 adds 10 and 5 adds 15, which continues the 2, 3, 5 steps of types 1 to 3
			// in steps of 5.
			value=(typeIndex-3)*5+5;
			break;
		}
		if(value!=0){
			valueBSXY+=value;
			saveTimeData(0, 0, 0, 0, value, 0, 0,0,0,0);
		}
	}
}
