/*
 * Top-level game screen, created once as a singleton. It builds the menu bar and nine menu screens
 * on first use, keeps one current screen, and holds a stack of overlay UIs. Each logic tick
 * advances the fight model, then the overlays, then the fight screen even when hidden, then the
 * current screen. Only the topmost overlay is drawn and touched, while the menu bar gets its own
 * draw and touch calls. onRelease drops all state, including the static instance, so the next
 * getInstance builds a fresh object.
 */
package com.alnetix.game.gj;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.GameArena;
import com.alnetix.game.gj.ui.GameBag;
import com.alnetix.game.gj.ui.GameEquip;
import com.alnetix.game.gj.ui.GameFight;
import com.alnetix.game.gj.ui.GameMain;
import com.alnetix.game.gj.ui.GameMap;
import com.alnetix.game.gj.ui.GameMenu;
import com.alnetix.game.gj.ui.GamePartner;
import com.alnetix.game.gj.ui.GameShop;
import com.alnetix.game.gj.ui.GameSkill;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.ui.pay.GamePayUI;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.alert.AlertScale;

import java.util.Vector;

/**
 * @Description: Game菜单数据
 */
@SuppressLint("WrongCall")
public class GameInfo extends BaseUI implements ObjectRelease{
	/**
	 * Set on the first getInstance call and cleared by onRelease.
	 */
	private static GameInfo instance 	= null;
	//菜单
	private GameMenu menu;
	//菜单子UI
	private BaseUI[] menuUIList;
	/**
	 * Holds menu screen 1 so its logic can keep running while another screen is current.
	 */
	private BaseUI fightUI;
	//堆叠UI
	private Vector<BaseUI> topUIList;
	
	/**
	 * The overlay stack is created here rather than in onInit, so addUI works before the menu is
	 * initialised.
	 */
	private GameInfo() {
		super(null);
		topUIList = new Vector<BaseUI>(); 
	}
	/**
	 * The first call also registers the instance with HunterMain so its onRelease is called later.
	 */
	public static GameInfo getInstance(){
		if(instance==null){
			instance = new GameInfo();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**添加UI，UI逻辑和按键均有动态管理器自动执行*/
	public void addUI(BaseUI ui){
		// A UI is pushed only if it is non-null and its onInit returns true. A refused or throwing
		// UI leaves the stack unchanged.
		try {
			if(ui!=null&&ui.onInit()){
				topUIList.addElement(ui);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/***是否是聊天UI*/
	public boolean isChatUI(){
		// True only while the fight screen is current and FightModel reports chat state.
		return currUI==fightUI&& FightModel.getInstance().isChatState();
	}
	//菜单融合部分业务逻辑
	@Override
	public boolean onInit() {
		// Role base data is loaded before any screen exists, and equipment data after the fight
		// screen is built. The array size of 9 matches indices 0 to 8 in getMenuUI. An exception
		// skips the remaining steps, yet the method still returns true.
		try {
			//初始化基础属性
			RoleModel.getInstance().initGameDataAll();
			//初始化子UI
			menuUIList	= new BaseUI[9];
			//初始化菜单
			menu		= new GameMenu(null);
			menu.onInit();
			//初始化循环战斗
			fightUI		= getMenuUI(1);
			// isOpen does not gate index 1, so the fight screen always becomes current here.
			gotoMenuUI(1);
			
			RoleModel.getInstance().initEquipDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * Only the last pushed overlay is drawn; the ones beneath it are hidden.
	 */
	public void onDrawUIList(Drawer drawer,Paint paint){
		try {
			if(topUIList.size()>0){
				topUIList.lastElement().onDraw(drawer,paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDraws(Drawer drawer,Paint paint) {
		drawer.drawColor(Color.BLACK);
		menu.onDraw(drawer,paint);
	}
	@Override
	public boolean onTouch(float x, float y,int action) {
		return menu.onTouchEvent(x, y, action);
	}
	/**
	 * Returns true whenever any overlay exists, so the touch counts as handled whatever the top
	 * UI's onTouchEvent returns.
	 */
	public boolean onTouchUIList(float x, float y,int action) {
		if(topUIList.size()>0){
			topUIList.lastElement().onTouchEvent(x, y, action);
			return true;
		}
		return false;
	}
	
	/**未开启原因*/
	private boolean isOpen(int menuIndex){
		// Index 4 needs level skillOpenLevel[0] (5) and index 5 needs skillOpenLevel[1] (15). For
		// example, a level 12 player opening index 5 gets an alert with '#' replaced by 15, and
		// false is returned.
		switch (menuIndex) {
		case 4:
			if(RoleModel.getInstance().getLevel()<GameData.skillOpenLevel[0]){
				AlertGame.getInstance().addText(Tool.string(R.string.skillopen).replaceAll("#", String.valueOf(GameData.skillOpenLevel[0])));
				return false;
			}
			break;
		case 5:
			if(RoleModel.getInstance().getLevel()<GameData.skillOpenLevel[1]){
				AlertGame.getInstance().addText(Tool.string(R.string.partneropen).replaceAll("#", String.valueOf(GameData.skillOpenLevel[1])));
				return false;
			}
			break;

		default:
			break;
		}
		return true;
	}
	/**跳转菜单*/
	public void gotoMenuUI(int index){
		try {
			// A locked screen shows only the alert; the current screen stays.
			if(isOpen(index))setUI(getMenuUI(index));
		} catch (Exception e) {e.printStackTrace();}
	}
	public boolean isCurrUI(byte menuIndex){
		// menuIndex must be 0 to 8.
		return currUI==menuUIList[menuIndex];
	}
	/**获取主菜单UI，初始化一次*/
	private BaseUI getMenuUI(int index){
		try {
			if(menuUIList[index]==null){
				switch (index) {
				case 0://主界面
					menuUIList[index]	= new GameMain(null);
					break;
				case 1://战斗
					menuUIList[index]	= new GameFight(null);
					break;
				case 2://装备
					menuUIList[index]	= new GameEquip(null);
					break;
				case 3://背包
					menuUIList[index]	= new GameBag(null);
					break;
				case 4://技能
					menuUIList[index]	= new GameSkill(null);
					break;
				case 5://伙伴
					menuUIList[index]	= new GamePartner(null);
					break;
				case 6://地图
					menuUIList[index]	= new GameMap(null);
					break;
				case 7://商店
					menuUIList[index]	= new GameShop(null);
					break;
				case 8://竞技场
					menuUIList[index]	= new GameArena(null);
					break;

				default:
					break;
				}
				if(menuUIList[index]!=null){
					menuUIList[index].onInit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return menuUIList[index];
	}
	/**逻辑处理*/
	@Override
	public void onLogic() {
		// The fight model updates before any UI, so every screen reads this tick's fight state.
		FightModel.getInstance().onLogic();
		onLogicUI();
		// This skips the fight screen when it is current, so it runs once per tick, not twice.
		if(fightUI!=currUI){
			fightUI.onLogic();
		}
		if(currUI!=null){
			currUI.onLogic();
		}
		CommonUI.getInstance().updataNewFull();
	}
	/**逻辑处理*/
	private void onLogicUI(){
		try {
			// Walking from the end lets removeElementAt drop exited overlays without skipping the
			// next element. An exited overlay gets no onLogic on its final tick.
			for(int i=topUIList.size()-1;i>=0;i--){
				if(topUIList.elementAt(i).isExit){
					topUIList.removeElementAt(i);
					continue;
				}
				topUIList.elementAt(i).onLogic();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onRelease() {
		// Only the menu gets onRelease; the screens and overlays are just dropped.
		if(menu!=null){
			menu.onRelease();
			menu	= null;
		}
		menuUIList	= null;
		fightUI		= null;
		topUIList	= null;
		instance	= null;
	}
	@Override
	public void setUI(BaseUI currUI) {
		try {
			// Reselecting the current screen does nothing, so onReset is not run again.
			if(currUI==null||currUI==this.currUI)return;
			this.currUI = currUI;
			this.currUI.onReset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**菜单高度*/
	public int getMenuTop(){
		// The y where the menu bar starts; it needs menu, which onInit creates.
		return AppData.VIEW_HEIGHT-menu.getHeight();
	}
	
	public void checkPayUI(){
		// Only shows a scaled alert: the resYB resource name followed by a resource string.
		AlertScale.getInstance().addText(GameData.resYB+Tool.string(R.string.buzu));
	}
	
	/**充值*/
	public void pay(int type, int itemId){
	}
	//充值UI
	public void openPayUI(UIOwnerListener uiOwner){
		// The new pay UI is given to the owner and shown through the owner's setUI.
		GamePayUI payUI = new GamePayUI(uiOwner);
		uiOwner.setUI(payUI);
	}
}
