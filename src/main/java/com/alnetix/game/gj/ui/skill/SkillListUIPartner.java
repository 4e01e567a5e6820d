/*
 * Shows a partner's skill slots in a scrolling list, where the player marks slots to keep and pays
 * to reroll the others from the partner's skill pool. onInit builds the layout, one button per
 * slot, the keep flags and the pool. onTouch routes input to exit, scrolling, refresh and the row
 * buttons, which call back into callButtonEvent. Drawing sets each row button's rect from the
 * row's scrolled position, so hit areas follow the last drawn frame. checkRefreshSkill charges
 * gems and uses up a free refresh before refreshSkill writes new skills into the slot array and
 * calls partner.updataStr.
 */
package com.alnetix.game.gj.ui.skill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataPartner;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

public class SkillListUIPartner extends BaseUI implements ButtonOwnerLisener {
	private int top;
	private int bottom;
	private RoleDataPartner partner; 
	//-----刷新的技能----
	private SkillDto[] currSkillList;
	/**
	 * Pool that rerolls draw from; it is built once in onInit, so level gains made while this UI
	 * is open do not widen it.
	 */
	private Vector<SkillDto> skillListAll;
	//-----横幅------
	private String title;
	private ButtonImageMatrix btnExit;
	//-----横幅------
	
	//----刷新技能按钮-----
	private ButtonImageMatrix btnRefresh;
	//----刷新技能按钮-----
	
	//----背景图---------
	private Bitmap bitSkillBG;//技能背景
	private Bitmap bitBtnBG;//选择按钮背景
	private Bitmap bitBtnYes;//选择按钮选中
	private Bitmap bitSkillLockBG;//等级不足背景
	private Bitmap bitLock;//锁图标
	//----背景图---------
	
	private Rect rectList;	
	/**
	 * Vertical scroll offset of the rows; its lower limit is set in onInit from the list height.
	 */
	private OffPoint offPoint;//offY位置控制
	//----技能列表数据-----
	private ButtonBase[] btnList;//按钮，按钮位置也代表技能位置
	/**
	 * True means the slot is kept: it is left out of the reroll and adds to the price. Row buttons
	 * flip it.
	 */
	private boolean[] isLockList;//是否锁定
	//----技能列表数据-----
	
	private int lineW;
	private int lineH;
	private int btnW;
	private int btnH;
	/**
	 * Gap between rows, also used as the margin of the rounded frame drawn around rectList.
	 */
	private byte lineDis;
	
	//-----提示相关----
	private String alert1;
	private String alert2;
	private int colorAlertOpen;
	private int colorAlertLock;
	//-----提示相关----
	
	private ButtonBase currBtn;//当前按钮
	
	/**
	 * The slot array is read here; onInit sizes the buttons and flags from its length, so onInit
	 * must run before any draw or touch.
	 */
	public SkillListUIPartner(UIOwnerListener owner,RoleDataPartner partner){
		super(owner);
		this.partner = partner;
		currSkillList = partner.getSkillList();
	}
	@Override
	public boolean onInit() {
		try{
			bitSkillBG = ResourcesModel.getInstance().loadBitmap("gameskill/skillbg1.png");
			bitBtnBG = ResourcesModel.getInstance().loadBitmap("gameskill/btn_10.png");
			bitBtnYes = ResourcesModel.getInstance().loadBitmap("gameskill/btn_13.png");
			bitSkillLockBG = ResourcesModel.getInstance().loadBitmap("gameskill/skillbg0.png");
			bitLock = ResourcesModel.getInstance().loadBitmap("gameskill/lock.png");
			colorAlertOpen = Color.GREEN;
			colorAlertLock = Color.rgb(65,180 ,212);
			
			lineW = bitSkillBG.getWidth();
			lineH = bitSkillBG.getHeight();
			btnW = bitBtnBG.getWidth();
			btnH = bitBtnBG.getHeight();
			//外框
			top = 80;
			// The frame spans from y=80 to 60 px above the view bottom; the list rect sits 120 px
			// below its top and 180 px above its bottom.
			bottom = AppData.VIEW_HEIGHT - 60;
			lineDis = 14;
			btnExit = new ButtonImageMatrix(AppData.VIEW_WIDTH,top,(byte) 2,(byte) 1, "button/btn_exit.png", this, -1);
			btnRefresh = new ButtonImageMatrix(AppData.VIEW_WIDTH/2,bottom-24,(byte) 1,(byte) 2, "button/btn_6.png", this, 100);
			//中间列表部分
			rectList = new Rect((AppData.VIEW_WIDTH-lineW)/2,top+120,(AppData.VIEW_WIDTH+lineW)/2,bottom - 180);
			//----技能数据----
			btnList = new ButtonBase[currSkillList.length];//按钮
			// Button ids equal slot indexes, which lets callButtonEvent tell a row toggle from
			// exit (-1) and refresh (100).
			for(int i=0;i<btnList.length;i++){
				btnList[i] = new ButtonBase(this,i);
			}
			isLockList = new boolean[currSkillList.length];
			// Slots whose open level is above the partner's level start as kept, so a reroll
			// leaves them alone.
			for(int i=0;i<isLockList.length;i++){
				isLockList[i] = partner.getLevel() < GameData.skillOpenLevel[i];
			}
			// Entry i of the comma list joins the pool only once the level reaches (i+1)*5, and
			// the loop stops at the first entry that does not. At level 12 it takes two entries
			// (needing 5 and 10) and stops at the third (needing 15).
			String[] ss = partner.getRoleDto().getSkill().split(",");
			skillListAll = new  Vector<SkillDto>();
			for(int i =0;i<ss.length;i++){
				if(partner.getLevel() < (i+1) * 5){
					break;
				}
				SkillDto dto = DataManager.getInstance().getSkillDto(ss[i]);
				skillListAll.addElement(dto);
			}
			//----技能数据----
			//----横幅title---
			title = Tool.getResString(R.string.title_skill_partner);
			//----提示----
			alert1 = Tool.string(R.string.skilllock);
			alert2 = Tool.string(R.string.skillrefxh);
			//---数据准备----
			offPoint = new OffPoint();
			// Each row takes lineH+lineDis except the last, which has no gap below it. With a 300
			// px rect and 4 rows of 100 with a 14 gap: 300-456+14 = -142, the farthest the list
			// can move up.
			offPoint.setOffMin(rectList.height()-(currSkillList.length*(lineH + lineDis)) + lineDis);
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached only when loading or setup threw.
		return false;
	}
	
	@Override
	public boolean onTouch(float x, float y, int action) {
		try{
			// Exit is tested first, so it wins even over the list area.
			if(btnExit.onTouchEvent(x,y,action))return true;
			// Once a drag counts as a scroll, the pressed row button is released so lifting the
			// finger does not toggle it.
			if(offPoint.onTouchMoveV((int)x, (int)y, action, rectList.top, rectList.bottom)){
				 if(currBtn != null){
					 currBtn.setDown(false);
					 currBtn = null;
				 }
				 return true;
			}
			if(btnRefresh.onTouchEvent(x,y,action))return true;
			// Row buttons are tested only while the touch lies inside rectList, so rows scrolled
			// past the clip cannot be hit; empty slots are skipped.
			for(int i=0;i< btnList.length && rectList.contains((int)x, (int)y);i++){
				if(currSkillList[i] == null)continue;
				if(btnList[i].onTouchEvent(x, y, action)){
					currBtn = btnList[i];
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Every path returns true, so touches are never passed on past this UI.
		return true;
	}
	@Override
	public void callButtonEvent(int id) {
		try{
			if(id == -1){
				exit();
			}else if(id >=0 && id < btnList.length){
				// Flips the keep flag; the next price display and the next reroll pick it up.
				isLockList[id] = !isLockList[id];
			}else if(id == 100){
				checkRefreshSkill();//刷新技能
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		// The background goes first; the list is then drawn on top under its own clip.
		onDrawBG(drawer, paint);
		onDrawList(drawer, paint, offPoint.getOffY());
	}
	@Override
	public void onLogic() {
		offPoint.onLogic();
	}
	//---------------------------------drawer-------------------------------------------------
	
	
	private void onDrawBG(Drawer drawer,Paint paint){
		// The hint box sits 16 px above the list frame and is 38 px tall; the price box sits 16 px
		// below it and is 46 px tall. The price text is rebuilt every frame, so it follows flag
		// changes at once.
		try{
			CommonUI.getInstance().onDrawFrameBG1(drawer, paint, title, 0, top, AppData.VIEW_WIDTH, bottom);
			CommonUI.getInstance().fillRoundUI(drawer, paint,rectList.left-lineDis,rectList.top-lineDis,rectList.right+lineDis,rectList.bottom+lineDis);
			btnRefresh.onDraw(drawer, paint, Tool.getResString(R.string.btn_refresh_skill), 24, 22);//刷新技能
			btnExit.onDraw(drawer, paint);
			//提示
			onDrawAlert(drawer, paint, alert1, rectList.left-lineDis, rectList.top-lineDis - 16 - 38, rectList.right + lineDis, rectList.top-lineDis - 16, 26, Color.rgb(45,187,54));
			//刷新
			onDrawAlert(drawer, paint,alert2+getPrice(), rectList.left-lineDis, rectList.bottom+lineDis + 16, rectList.right + lineDis, rectList.bottom+lineDis + 16 + 46, 30,Color.rgb(251,218,93));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawAlert(Drawer drawer,Paint paint,String alert,int left,int top,int right,int bottom,int dis,int color){
		CommonUI.getInstance().fillRoundUI(drawer, paint,left,top,right,bottom);
		//提示文字
		paint.setTextSize(22);
		paint.setColor(color);
		// The text is centred on the box's middle, with its baseline dis px below the box top.
		drawer.drawTextAlign(alert, (right-left)/2+left, top + dis,paint);
	}
	private void onDrawList(Drawer drawer,Paint paint,int offY){
		try{
			// The REPLACE clip confines rows to the list area; resetClip after the try restores it
			// even if a row throws.
			drawer.clipRect(rectList,Region.Op.REPLACE);//区域
			//----1.list-----
			for(int i=0;i<currSkillList.length;i++){
				// Row i starts at rectList.top + i*(lineH+lineDis) + offY; with lineH 100, gap 14
				// and offY -50, row 2 starts 178 px below the rect top.
				onDrawListBody(drawer, paint,currSkillList[i],isLockList[i],rectList.left,rectList.top+(lineH + lineDis)*i+offY,rectList.right,rectList.top+(lineH + lineDis)*i+lineH+offY,btnList[i],i);
			}
			//----1.list-----
		}catch(Exception e){
			e.printStackTrace();
		}
		//资源还原
		Tool.resetClip(drawer);
	}
	private void onDrawListBody(Drawer drawer,Paint paint,SkillDto skillDto,boolean isLock,int left,int top,int right,int bottom,ButtonBase btn,int index){
		try{
			drawer.drawBitmap(bitSkillBG,left,top,paint);
			if(skillDto != null){
				drawer.drawBitmap(skillDto.getIcon(),left+17,top+20,paint);
				paint.setColor(Color.WHITE);//文字
				paint.setTextSize(20);
				drawer.drawText(skillDto.getName(),left+90 + 22,top+42,paint);
				paint.setColor(Color.rgb(0, 218, 255));//文字
				RectTextInfo.getInstance().onDraw(skillDto.getDesc(), drawer, paint, left + 112,top+62,right-108,bottom-20,0,4);
				drawer.drawTextRight(Tool.getResString(R.string.alert_skill_cost_mp)+skillDto.getCostMp(), right-108,top+42,paint);
				//----选择按钮----
				btn.setRect(left + 465, top + 27, left + 465 + btnW, top + 27 + btnH);
				// The button rect is set on every draw from the scrolled row, so onTouch tests the
				// position last drawn.
				drawer.drawBitmap(bitBtnBG, btn.rect.left, btn.rect.top,paint);
				// The checked overlay marks the slot as kept.
				if(isLock){
					drawer.drawBitmap(bitBtnYes, btn.rect.left, btn.rect.top,paint);
				}
				//----选择按钮----
			}else{
				// Moving the rect to -1 keeps an empty slot from being hit at a stale position.
				btn.setRect(-1, -1, -1, -1);
				onDrawListBodyNull(drawer,paint,skillDto,left,top,right,bottom,index);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawListBodyNull(Drawer drawer,Paint paint,SkillDto skillDto,int left,int top,int right,int bottom,int index){
		try{
			//空技能位：等级不足时显示锁
			drawer.drawBitmap(bitSkillLockBG,left,top,paint);
			// This uses the same test as onInit's starting flags; an opened slot that is still
			// empty shows a refresh prompt instead of the lock.
			if(partner.getLevel() < GameData.skillOpenLevel[index]){
				drawer.drawBitmap(bitLock,left,top,paint);
				//提示
				paint.setTextSize(20);
				paint.setColor(colorAlertLock);
				// The '#' in the template is replaced with the slot's open level.
				drawer.drawTextAlign(Tool.string(R.string.rolelevelopen).replaceAll("#",String.valueOf(GameData.skillOpenLevel[index])), (right-left)/2+left, top + lineH/2+10,paint);
			}else{
				paint.setTextSize(20);
				paint.setColor(colorAlertOpen);
				drawer.drawTextAlign(Tool.string(R.string.refreshskill), (right-left)/2+left, top + lineH/2+10,paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//---------------------------------drawer-------------------------------------------------
	
	/**
	 * 获取刷新价格---有免费次数时为0，否则10加每个锁定技能10
	 */
	private int getRefreshPrice(){
		// While free refreshes remain, the price is 0 whatever is kept. Otherwise: 10 plus 10 for
		// each kept opened slot, so two kept slots cost 30.
		if(RoleModel.getInstance().getCountRefreshSkill() > 0){
			return 0;
		}
		int price = 10;
		for(int i=0;i< isLockList.length;i++){
			if(isLockList[i] && partner.getLevel() >= GameData.skillOpenLevel[i]){
				price += 10;
			}
		}
		return price;
	}
	private String getPrice(){
		// Shows the number followed by GameData.resYB, or the free text when the price is 0.
		return getRefreshPrice()>0?getRefreshPrice()+GameData.resYB:Tool.string(R.string.mianfei);
	}
	/**
	 * 是否有技能刷新
	 */
	private boolean isHasSkill(){
		// Any slot that is not kept means a reroll has something to change.
		for(int i=0;i< isLockList.length;i++){
			if(isLockList[i] == false){
				return true;
			}
		}
		return false;
	}
	/**
	 * 检查条件并扣费后刷新技能
	 */
	private void checkRefreshSkill(){
		try{
			// When every slot is kept, a message is shown and nothing is charged.
			if(isHasSkill()){
				int price1 = getRefreshPrice();
				// When isYBGou is false, the pay UI opens and nothing changes.
				if(RoleModel.getInstance().isYBGou(price1)){
					RoleModel.getInstance().offectGEM(-price1);
					// The free-refresh count drops on every refresh, right after the gem charge of
					// price1, which is 0 while free refreshes remain.
					RoleModel.getInstance().offectCountRefreshSkill(-1);
					refreshSkill();
				}else{
					GameInfo.getInstance().checkPayUI();
				}
			}else{
				AlertScale.getInstance().addText(Tool.string(R.string.norefreshskill));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 刷新技能
	 */
	private void refreshSkill(){
		try{
			// The pool is copied so that removals do not shrink skillListAll for later refreshes.
			Vector<SkillDto> vectorSkill = new Vector<SkillDto>();
			for(int i =0;i<skillListAll.size();i++){
				vectorSkill.addElement(skillListAll.elementAt(i));
			}
			//1.移除已有的
			for(int i =0;i<isLockList.length;i++){
				if(isLockList[i]){
					// Kept skills are removed first so a rerolled slot cannot repeat one that is
					// kept.
					vectorSkill.removeElement(currSkillList[i]);
				}
			}
			//2.确定原来数据替换
			for(int i =0;i<isLockList.length;i++){
				if(isLockList[i] == false){
					currSkillList[i] = vectorSkill.elementAt(ToolGame.getInstance().getRandomNum(0,vectorSkill.size()));
					// Each pick is removed so later slots get different skills: pool A,B,C,D with
					// B kept leaves A,C,D, and if slot 1 draws C, slot 2 draws from A and D.
					vectorSkill.removeElement(currSkillList[i]);
				}
			}
			vectorSkill.removeAllElements();
			// Called once all the unkept slots have been rewritten.
			partner.updataStr();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
