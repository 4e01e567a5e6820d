/*
 * Shows the partner screen: a row of partner heads, the selected partner's attributes, four
 * equipment slots, its skills, and a bottom bar of cultivate, skill-list and deploy buttons.
 * onInit lays out vertical bands from the title height downward and builds every button. It calls
 * onReset to fill the head buttons before the arrow buttons read their positions. currIndex is the
 * shared selection that drawing, touch handling and button events all read; callButtonEvent
 * changes it or opens a sub-screen through setUI. Partners unlock by player level through the
 * isOpen flags, which gate head-tap selection, arrow cycling and how heads are drawn.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleDataPartner;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.ui.item.EquipSelect;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;
import com.alnetix.game.gj.ui.skill.SkillListUIPartner;
import com.alnetix.game.gj.ui.widget.PartnerCultivate;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 伙伴界面
 * */
@SuppressLint("WrongCall")
public class GamePartner extends BaseUI implements ButtonOwnerLisener {
	private UITitle uiTitle;// title
	/**
	 * Index into both partList and attUIList, which are kept in the same order.
	 */
	private byte currIndex;// 当前角色索引
	private RoleDataPartner[] partList;// 角色列表
	private AttributeBaseUI[] attUIList;// 角色属性界面
	private ButtonImageMatrix[] btnHeadList;// 头像列表
	/**
	 * Three bottom buttons with ids 300 to 302: cultivate, skill list, and the deploy/rest toggle.
	 */
	private ButtonImageMatrix[] btnList;// 培养列表
	private ButtonImageMatrix[] btnSkillList;// 技能列表
	private ButtonBase[] btnEquipList;// 装备列表
	private ButtonImageMatrix btnLeft, btnRight;// 左右按钮
	
	private Bitmap bitTopBG;// 伙伴列表背景图
	private Bitmap bitHead;// 选中框
	private Bitmap[] btnBits;// 培养按钮
	private Bitmap bitLeft, bitRight;// 左右文字框
	private Bitmap bitFrame;// title框
	private Bitmap bitBotLine;// 底部框
	
	/**
	 * Four labels: entries 0 and 1 label the first two buttons, and the third button shows entry 2
	 * or 3 depending on whether the selected partner is deployed.
	 */
	private String[] btnListStr;// 按钮列表
	private int topList, topAtt, topEquip, topSkill, topBut;// 上边高度
	/**
	 * One unlock flag per partner slot, rebuilt by onReset from the player level.
	 */
	private boolean[] isOpen;// 是否开放
	public GamePartner(UIOwnerListener owner){	super(owner);}
	private AttributeBaseUI getCurrAttUI(){return attUIList[currIndex];}// 获得当前属性界面
	private RoleDataPartner getCurrPart(){return partList[currIndex];}// 获得当前角色
	
	@Override
	public boolean onInit() {
		try{
			uiTitle=new UITitle(2);
			bitTopBG=ResourcesModel.getInstance().loadBitmap("gamepart/bit_bg1.png");
			// Bands stack downward: the list sits 32 px below the title, attributes below the list
			// background, equipment 300 px lower, and skills 160 px below equipment.
			topList=uiTitle.getHeight()+32;
			topAtt =topList+bitTopBG.getHeight();
			topEquip=topAtt+300;
			topSkill=topEquip+160;
			
			btnBits=ResourcesModel.getInstance().loadBitmap(
					new String[]{"button/btn_6.png","button/btn_7.png"});
			bitHead=ResourcesModel.getInstance().loadBitmap("gamepart/head_bg1.png");
			bitLeft=ResourcesModel.getInstance().loadBitmap("gameequip/bit_left.png");
			bitRight=ResourcesModel.getInstance().loadBitmap("gameequip/bit_right.png");
			bitFrame=ResourcesModel.getInstance().loadBitmap("gamepart/frame2.png");
			bitBotLine=ResourcesModel.getInstance().loadBitmap("gamepart/bit_botline.png");
			//--------------------------
			this.topBut=GameInfo.getInstance().getMenuTop()-bitBotLine.getHeight();//切换按钮高度
			//--------------------------
			// 头像列表
			partList=new RoleDataPartner[RoleModel.getInstance().getRoleList().size()];
			attUIList=new AttributeBaseUI[partList.length];
			for(int i=0;i<partList.length;i++){
				// Partners are kept by reference so the deployed partner can be matched with ==
				// further down.
				partList[i]=RoleModel.getInstance().getRoleList().elementAt(i);
				attUIList[i]=new AttributeBaseUI(this, partList[i]);
			}
			btnHeadList=new ButtonImageMatrix[partList.length];
			// onReset must run here, before the arrow buttons are built, because they are placed
			// from btnHeadList[0]'s rect.
			onReset();
			// 左右按钮
			this.btnLeft=new ButtonImageMatrix(
					(btnHeadList[0].rect.left)/2, btnHeadList[0].rect.centerY(), (byte)1,(byte)1, 
					"common/btn_j_left.png", this, -1);
			// Mirrors the left arrow: its x is the view width minus the left arrow's centre x.
			this.btnRight=new ButtonImageMatrix(
					AppData.VIEW_WIDTH-btnLeft.rect.centerX(), btnLeft.rect.centerY(), (byte)1,(byte)1, 
					"common/btn_j_right.png", this, -2);
			this.currIndex=0;
			if(RoleModel.getInstance().getCurrPartner()!=null){// 有当前伙伴
				for(byte i=0;i<partList.length;i++){
					// Identity comparison; if no entry matches, currIndex stays 0.
					if(RoleModel.getInstance().getCurrPartner()==partList[i]){// 选中当前出战伙伴
						currIndex=i;
						break;
					}
				}
			}
			//--------------------------
			// 获得装备格子列表 4个
			btnEquipList=new ButtonBase[4];
			for(int i=0;i<btnEquipList.length;i++){
				// Slot i spans x from 64+134i to that plus 105, so i=3 covers 466 to 571; ids 100
				// to 103 map back to slots in callButtonEvent.
				btnEquipList[i]=new ButtonBase(64+134*i, topEquip+6, 64+134*i+105, topEquip+6+106, this, 100+i);
			}
			//--------------------------
			// 获得技能格子列表 4个
			btnSkillList=new ButtonImageMatrix[GameData.partnerSkillCount];
			for(int i=0;i<btnSkillList.length;i++){
				// Each skill button is centred on the equipment slot with the same index, so this
				// loop reads btnEquipList[i] for every skill index.
				btnSkillList[i]=new ButtonImageMatrix(
						btnEquipList[i].rect.centerX(), 8+topSkill, (byte)1, (byte)0, "gamepart/head_bg.png", "skill/100.png", this, 200+i);
			}
			//--------------------------
			// 培养列表
			btnList=new ButtonImageMatrix[3];
			// Gap l spreads the three buttons evenly: with the 640 wide view and 200 wide bitmaps,
			// l=(640-600)/4=10, so lefts fall at 10, 220 and 430.
			int m=btnList.length,w=btnBits[0].getWidth(),l=(AppData.VIEW_WIDTH-(m*w))/(m+1);
			for(int i=0;i<btnList.length;i++){
				btnList[i]=new ButtonImageMatrix(
						l*(i+1)+w*i, topBut+bitBotLine.getHeight()/2, (byte)0,(byte)1, 
						"button/btn_5.png", this, 300+i);
			}
			btnListStr=new String[]{
					Tool.string(R.string.py),
					Tool.string(R.string.title_skill_partner),
					Tool.string(R.string.partnercz),
					Tool.string(R.string.partnerxx),
					};
			return true;
		}catch(Exception e){e.printStackTrace();return false;}
	}
	/**重新读取开放的伙伴和头像，每次显示时调用*/
	@Override
	public void onReset() {
		// Slot 0 is always open, slot 1 opens from level 20 and slot 2 from level 25; partList is
		// indexed against these three flags.
		isOpen=new boolean[]{
				true, RoleModel.getInstance().getLevel() >= 20, 
				RoleModel.getInstance().getLevel() >= 25};
		for(int i=0;i<partList.length;i++){
			if(isOpen[i]){// 可以选中---加载头像
				// Open slots show the partner's head image over the frame; locked slots get only
				// the frame, and their lock text is drawn in onDrawPartList.
				btnHeadList[i]=new ButtonImageMatrix(
						44+i*104, topList, (byte)0,
						(byte)0, "gamepart/head_bg.png", "head/"+partList[i].getRoleDto().getHead()+".png", this, i);
			}else{// 不可以选中
				btnHeadList[i]=new ButtonImageMatrix(
						44+i*104, topList, (byte)0,
						(byte)0, "gamepart/head_bg.png", this, i);
			}
		}
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		// 画背景
		onDrawBG(drawer, paint);
		// 画角色列表
		onDrawPartList(drawer, paint, topList);
		// 画角色属性
		onDrawAttribute(drawer, paint, topAtt);
		// 画装备
		onDrawEquip(drawer, paint, getCurrPart(), 30, topEquip, AppData.VIEW_WIDTH-30);
		// 画技能
		onDrawSkill(drawer, paint, getCurrPart().getSkillList(), 30, topSkill, AppData.VIEW_WIDTH-30);
		// 画培养列表
		onDrawButtonList(drawer, paint, RoleModel.getInstance().getCurrPartner(), topBut);
	}
	@Override
	public boolean onTouch(float x, float y, int touchType) {
		// Touches go to controls in a fixed order and stop at the first one that consumes them:
		// heads, bottom buttons, arrows, attribute view, equipment, then skills.
		for(int i=0;i<btnHeadList.length;i++){if(btnHeadList[i].onTouchEvent(x, y, touchType))return true;}
		for(int i=0;i<btnList.length;i++){if(btnList[i].onTouchEvent(x, y, touchType))return true;}
		if( btnLeft.onTouchEvent(x, y, touchType)||
			btnRight.onTouchEvent(x, y, touchType)||
			getCurrAttUI().onTouch(x, y, touchType))return true;// 属性
		
		for(int i=0;i<btnEquipList.length;i++){if(btnEquipList[i].onTouchEvent(x, y, touchType))return true;}
		for(int i=0;i<btnSkillList.length;i++){if(btnSkillList[i].onTouchEvent(x, y, touchType))return true;}
		return false;
	}
	@Override
	public void callButtonEvent(int buttonId) {
		switch(buttonId){
		case 0:case 1:case 2:// 伙伴列表
			// Tapping a locked head leaves the selection unchanged.
			if(isOpen[buttonId])currIndex=(byte)buttonId;break;
		case -1:case -2:// 左右切换到上一个/下一个开放的伙伴
			for(int i=1;i<partList.length;i++){
				// Adding length-i instead of subtracting i keeps the sum non-negative before %.
				// With three partners and currIndex 0, left tries 2 then 1, and right tries 1 then
				// 2; if no other slot is open, the selection stays.
				int j=(currIndex+(buttonId==-1?partList.length-i:i))%partList.length;
				if(isOpen[j]){currIndex=(byte)j;break;}
			}
			break;
		case 100:case 101:case 102:case 103:{// 装备列表
			int index=buttonId-100;
			// The selected partner is used as its own equipment holder.
			RoleDataEquip equip=getCurrPart();
			// An empty slot opens EquipSelect with that slot's entry from getEquipParstList; a
			// filled slot opens ItemInfoEquip for its item.
			if(equip.getEquipList()[index]==null){
				setUI(new EquipSelect(this, equip, null, equip.getEquipParstList()[index]));
			}else{
				setUI(new ItemInfoEquip(this, equip, equip.getEquipList()[index]));
			}
		}break;
		case 300:setUI(new PartnerCultivate(this, getCurrPart()));break;
		case 301:setUI(new SkillListUIPartner(this, getCurrPart()));break;
		case 302:{// 切换出战伙伴
			// Acts as a toggle: pressing it for the already deployed partner clears the deployed
			// partner, otherwise the selected one becomes deployed.
			if(getCurrPart()==RoleModel.getInstance().getCurrPartner()){
				RoleModel.getInstance().setCurrPartner(null);
			}else{
				RoleModel.getInstance().setCurrPartner(getCurrPart());
			}
		}break;
		}
	}
	
	/**画背景*/
	private void onDrawBG(Drawer drawer, Paint paint){
		uiTitle.onDraw(drawer, paint, 32);
	}
	
	/**画角色属性*/
	private void onDrawAttribute(Drawer drawer, Paint paint, int top){
		try{
			getCurrAttUI().onDraw(drawer, paint, 0, top);
			// Both labels sit 8 px below the band top: level and name on the left, and the fight
			// value right-aligned against the view's right edge.
			onDrawLine(drawer, paint, bitLeft, 0,top+8, "Lv."+getCurrPart().getLevel()+" "+getCurrPart().getName(), false);
			onDrawLine(drawer, paint, bitRight, AppData.VIEW_WIDTH, top+8, Tool.getResString(R.string.fight_value)+":"+getCurrPart().getFightValue(), true);
		}catch(Exception e){e.printStackTrace();}
	}
	/*左右文字框*/
	private void onDrawLine(Drawer drawer, Paint paint, Bitmap bit, int left, int top, String str, boolean isRight){
		try{
			// Sets size and colour on the shared paint, so later draws keep these values until
			// they set their own.
			paint.setTextSize(26);
			paint.setColor(Color.WHITE);
			
			// For right-hand labels, left is the right edge: the bitmap starts 275 px before it,
			// and the text is right-aligned 10 px in.
			drawer.drawBitmap(bit,(isRight?left-275:left),top,paint);
			if(isRight){
				drawer.drawTextRight(str,left-10,top+34,paint);
			}else{
				drawer.drawText(str,left+10,top+34,paint);
			}
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**画培养列表*/
	private void onDrawButtonList(Drawer drawer, Paint paint, RoleDataPartner currRole, int top) {
		try {
			// 画底部框
			for(int i=0;i<AppData.VIEW_WIDTH;i+=30){
				drawer.drawBitmap(bitBotLine, i, top, paint);
			}
			
			// 按钮
			for(int i=0;i<2;i++){
				btnList[i].onDrawStr(drawer, paint, btnListStr[i], 24, 22, ColorConstant.btn_str_blue);
			}
			// When the selected partner is the deployed one, the third button shows btnBits[1]
			// with label 2; otherwise it shows btnBits[0] with label 3. The bitmap is set on every
			// frame so it follows selection and deploy changes.
			if(getCurrPart()==currRole){// 休息按钮
				btnList[2].setBitmap(btnBits[1]);
				btnList[2].onDrawStr(drawer, paint, btnListStr[2], 24, 22, ColorConstant.btn_str_yellow);
			}else{// 出战按钮
				btnList[2].setBitmap(btnBits[0]);
				btnList[2].onDrawStr(drawer, paint, btnListStr[3], 24, 22, ColorConstant.btn_str_red);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	/**画装备*/
	private void onDrawEquip(Drawer drawer, Paint paint, RoleDataEquip dataEquip, int left, int top, int right){
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		drawer.drawText(Tool.string(R.string.partnerequip), left,top-6,paint);
		// The heading is drawn 6 px above top, then the frame is scaled across from left to right.
		ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitFrame, left, top, right, 20, 20);
		//--------------------------
		// 装备
		for(int i=0;i<btnEquipList.length;i++){
			// Slot i shows the partner's equipment entry i, so getEquipList must have at least
			// four entries.
			onDrawEquip(drawer, paint, btnEquipList[i], dataEquip.getEquipList()[i]);
		}
	}
	/**画装备*/
	private void onDrawEquip(Drawer drawer, Paint paint, ButtonBase but, ItemEquip equip){
		try {
			if (equip == null) {
				// A null entry draws an empty slot.
				EquipButton.getInstance().onDrawEquipNull(drawer, paint, but.rect, 1f);
			} else {
				EquipButton.getInstance().onDrawEquip(drawer, paint, equip, but.rect, 1f);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**画角色列表*/
	private void onDrawPartList(Drawer drawer, Paint paint, int top){
		try {
			// 画背景
			drawer.drawBitmap(bitTopBG, 0, top, paint);
			// 画头像
			for(int i=0;i<partList.length;i++){
				// Each head is told whether it is the current selection.
				onDrawPartList(drawer, paint, partList[i], btnHeadList[i], (i==currIndex), i);
			}
			btnLeft.onDraw(drawer, paint);
			btnRight.onDraw(drawer, paint);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	private void onDrawPartList(Drawer drawer, Paint paint, RoleDataPartner roleDatas,
			ButtonImageMatrix but, boolean isSelect, int index){
		try {
			if(isOpen[index]){// 开放
				if(isSelect){// 被选中--画选中框
					but.onDraw(drawer, paint, bitHead, 0, 0);
				}else{// 画头像
					but.onDraw(drawer, paint);
				}
			}else{
				// The lock text shows index*5+15, so slot 1 reads 20 and slot 2 reads 25, matching
				// the level thresholds in onReset.
				but.onDrawStr(drawer, paint, (index*5+15)+Tool.string(R.string.openlevel), 22, 22, Color.rgb(8, 251, 41));
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	
	
	/**画技能列表*/
	private void onDrawSkill(Drawer drawer, Paint paint, SkillDto[] skillList, int left, int top, int right){
		try {
			paint.setColor(Color.BLACK);
			paint.setTextSize(20);
			drawer.drawText(Tool.string(R.string.title_skill_partner), left,top-6,paint);
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitFrame, left, top, right, 20, 20);
			// 技能
			for(int i=0;i<btnSkillList.length;i++){
				// skillList needs at least as many entries as there are skill buttons.
				onDrawSkill(drawer, paint, skillList[i], btnSkillList[i]);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	private void onDrawSkill(Drawer drawer, Paint paint, SkillDto skillDto, ButtonImageMatrix but){
		// A null skill leaves its button undrawn; otherwise its icon is drawn on the button.
		if(skillDto!=null)but.onDrawTitle(drawer, paint, skillDto.getIcon(), 0, 0);
	}
}
