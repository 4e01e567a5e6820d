/*
 * Shows a detail panel for one piece of equipment, with its attribute text, its socketed gems and
 * up to seven action buttons. The layout is built lazily on the first draw: the attribute text is
 * measured, then the frame height is chosen and the buttons are created. Button ids are the TYPE_
 * constants, which also index the btnLock visibility flags and the btnStr labels. A press goes
 * through callButtonEvent to dealEvent, which either opens another item screen through uiOwner or
 * acts on the item and closes the panel.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleDataArena;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;

/**
 * 装备、武功tips信息
 * 
 */
public class ItemInfoEquip extends ItemInfoBase{
	/**
	 * Role wearing the item, or null when it is viewed from the bag. Null hides the change button
	 * in favour of sell and makes unequip and change do nothing.
	 */
	private RoleDataEquip role;
	private ItemEquip item;
	
	private ButtonImageMatrix[] btnsLeft;
	private ButtonImageMatrix[] btnsRight;
	private String[] btnStr;
	/**
	 * Visibility flags indexed by button type. A button is drawn and accepts touches only when its
	 * flag is true. It stays null until the first layout, which onTouch relies on.
	 */
	private boolean[] btnLock;
	private String attStrs;
	
	/**
	 * These ids index btnLock and btnStr directly, so they must stay contiguous from 0 to 7.
	 */
	private static final int TYPE_XQ=0;		//镶嵌
	private static final int TYPE_TS=1;		//提升
	private static final int TYPE_CC=2;		//传承
	private static final int TYPE_QH=3;		//强化
	private static final int TYPE_XL=4;		//洗炼
	private static final int TYPE_XX=5;		//卸下
	private static final int TYPE_GH=6;		//更换
	private static final int TYPE_MC=7;		//卖出
	
	
	public ItemInfoEquip(UIOwnerListener uiOwner,RoleDataEquip role,ItemEquip item) {
		super(uiOwner);
		this.role=role;
		this.item=item;
	}
	/**
	 * Returns true when the panel should close afterwards. Cases that open another screen return
	 * false, because setUI has already replaced this one. Unknown ids also return true, so the
	 * exit button (id -1) falls through and closes the panel.
	 */
	private boolean dealEvent(ItemEquip item,int type){
		switch(type){
		case TYPE_XQ:
			//镶嵌
			uiOwner.setUI(new ItemBSXQ(uiOwner,role,item));
			return false;
		case TYPE_TS:
			//提升
			uiOwner.setUI(new ItemGodTS(uiOwner,role,item));
			return false;
		case TYPE_CC:
			//传承
			uiOwner.setUI(new ItemGodCC(uiOwner,item));
			return false;
		case TYPE_QH:
			//强化
			uiOwner.setUI(new ItemStrong(uiOwner,item,role));
			return false;			
		case TYPE_XL:
			//洗炼
			uiOwner.setUI(new ItemXLUI(uiOwner,role,item));
			return false;
		case TYPE_XX:
			//卸下
			if(role!=null){
				role.equipDown(item);
			}
			return true;
		case TYPE_GH:
			//更换
			if(role!=null){
				uiOwner.setUI(new EquipSelect(uiOwner,role,item,item.getParts()));
			}
			return false;
		case TYPE_MC:
			// Refusing a sale still closes the panel; the alert explains why.
			if(item.isGod()){
				AlertGame.getInstance().addText(Tool.string(R.string.sellalert1));
				return true;
			}
			if(item.isHasBZ()){
				AlertGame.getInstance().addText(Tool.string(R.string.sellalert2));
				return true;
			}
			RoleModel.getInstance().sellEquip(item);
			return true;
		}
		return true;
	}
	private String getAtt(){
		// Hero-specific attribute text is used for arena roles and for the user's own role; any
		// other viewer gets the item's base attributes.
		if(role instanceof RoleDataArena||role==RoleModel.getInstance().getRoleUser()){
			return TextData.getAttHero(item,role);
		}
		return TextData.getAtt(item);
	}
	private String getBtn(int type){
		switch(type){
		case TYPE_XX: 	//卸下
		case TYPE_MC:	//卖出
			return "button/btn_7.png";
		case TYPE_TS:		//提升
		case TYPE_CC:		//传承
			return "button/btn_6.png";
		default:
			return "button/btn_5.png";
		}
	}
	private int getColor(ButtonImageMatrix btn){
		switch(btn.type){
		case TYPE_XX: 	//卸下
		case TYPE_MC:	//卖出
			return ColorConstant.btn_str_red;
		case TYPE_TS:		//提升
		case TYPE_CC:		//传承
			return ColorConstant.btn_str_yellow;
		default:
			return ColorConstant.btn_str_blue;
		}
	}
	/**
	 * Builds one "/n"-terminated line per filled socket with the gem name, its attribute label and
	 * "+value". Empty slots are skipped, and a missing socket array gives an empty string.
	 */
	private String getKongStr(){
		if(item.getKongs()==null)return "";
		String tip="/s022/P";
		for(int i=0;i<item.getKongs().length;i++){
			if(item.getKongs()[i]==null)continue;
			tip+=item.getKongs()[i].getName()+" "+TextData.getAttStrBase(item.getKongs()[i].getAttType())+" +"+item.getKongs()[i].getAddValue()+"/n";
		}
		return tip;
	}
	private void init(int bgHeight){
		try{
			rectBG=Tool.rectBG(AppData.VIEW_WIDTH,bgHeight);
			// Inner area inset 20 px at the sides, 56 px below the title and 36 px above the
			// bottom edge. Button and text positions are measured from it.
			rectList=new Rect(rectBG.left+20, rectBG.top+56, rectBG.right-20, rectBG.bottom-36);
			btnExit=new ButtonImageMatrix(rectBG.right, rectBG.top,(byte)2,(byte)1,"button/btn_exit.png",this,-1);
			
			initBtn(role!=null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void initBtn(boolean isEquip){
		//左侧
		int btn0[]={TYPE_XQ,TYPE_TS,TYPE_CC};
		btnsLeft=new ButtonImageMatrix[btn0.length];
		for(int i=0;i<btn0.length;i++){
			btnsLeft[i]=new ButtonImageMatrix(rectList.left+0, rectList.top+212+86*i,(byte)0,(byte)0,
					getBtn(btn0[i]),this,btn0[i]);
			btnsLeft[i].setScaleNone(0.88f);
			btnsLeft[i].setScaleDown(0.80f);
		}
		//右侧
		int btn1[]={TYPE_QH,TYPE_XL,TYPE_XX,isEquip?TYPE_GH:TYPE_MC};
		btnsRight=new ButtonImageMatrix[btn1.length];
		for(int i=0;i<btnsRight.length;i++){
			btnsRight[i]=new ButtonImageMatrix(rectList.right-0, rectList.top+74+86*i,(byte)2,(byte)0,
					getBtn(btn1[i]),this,btn1[i]);
			btnsRight[i].setScaleNone(0.88f);
			btnsRight[i].setScaleDown(0.80f);
		}
		// Only the player's own items (or bag items) get real flags, in TYPE_ order. For example,
		// inlay is shown from player level 20, upgrade and inherit only for god items, and wash
		// only when the item allows it. Other roles get eight false flags, so no action buttons
		// appear.
		if(role==null||role.getHero()==RoleModel.getInstance().getRoleUser()){
			btnLock=new boolean[]{
				RoleModel.getInstance().getLevel()>=20,
				item.isGod(),
				item.isGod(),
				true,
				item.isCanXL(),
				isEquip,
				isEquip,
				!isEquip
			};
		}else{
			btnLock=new boolean[8];
		}
	}
	private void initDraw(Drawer g,Paint p){
		try{
			if(rectBG==null){
				// Measures the text by drawing it at x = VIEW_WIDTH+100, to the right of the view
				// width, purely to get its bottom.
				int bottom=TextUI.onDrawAttribute(g, p, attStrs, AppData.VIEW_WIDTH+100, 0, AppData.VIEW_WIDTH+100+312);
				// For example, bottom 500 gives 560 > 554, so the height is 500+60+92+34 = 686.
				// Bottom 400 keeps the fixed height of 680.
				if(bottom+60>554){
					//下一排
					init(bottom+60+92+34);
				}else{
					//固定底部
					init(680);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Draws one icon every 72 px, with an empty frame for null slots. Returns y moved down by 60
	 * when a row was drawn, otherwise unchanged.
	 */
	private int onDrawBS(Drawer g,Paint p,int x,int y,ItemOther[] items){
		if(items!=null){
			for(int i=0;i<items.length;i++){
				if(items[i]==null){
					EquipButton.getInstance().onDrawOnlyIcon(g, p, null,x+72*i, y,(byte)2,0.44f);
				}else{
					EquipButton.getInstance().onDrawOnlyIcon(g, p, items[i].getIcon(), x+72*i, y,(byte)2,0.44f);
				}
			}
			y+=60;
		}
		return y;
	}
	private void onDrawBtn(Drawer g,Paint p){
		//左侧
		for(int i=0;i<btnsLeft.length;i++){
			if(btnLock[btnsLeft[i].type]){
				btnsLeft[i].onDrawStr(g, p, btnStr[btnsLeft[i].type], 24, 22, getColor(btnsLeft[i]));
			}
		}
		//右侧
		for(int i=0;i<btnsRight.length;i++){
			if(btnLock[btnsRight[i].type]){
				btnsRight[i].onDrawStr(g, p, btnStr[btnsRight[i].type], 24, 22, getColor(btnsRight[i]));
			}
		}
	}
	private void onDrawText(Drawer g,Paint p,String tip,int left,int top,int right){
		top=TextUI.onDrawAttribute(g, p, tip, left, top, right);
		onDrawBS(g,p,left,top,item.getKongs());
	}
	@Override
	public void callButtonEvent(int button) {
		super.callButtonEvent(button);
		if(dealEvent(item,button)){
			exit();
		}
	}
	@Override
	protected void onDrawBG(Drawer g, Paint p) {
		CommonUI.getInstance().onDrawFrameBG1(g, p, title, rectBG);
	}
	@Override
	public void onDraws(Drawer g, Paint p) {
		try{
			initDraw(g, p);
			// If layout failed inside initDraw, the frame is still null and nothing else can be
			// positioned.
			if(rectBG==null)return;
			super.onDraws(g, p);
			//装备
			EquipButton.getInstance().onDrawEquip(g, p, item,rectList.left+20,rectList.top+34, 1);
			onDrawBtn(g,p);
			// Text fills the gap between the left button column and the right one, starting 34 px
			// below the list top.
			onDrawText(g, p, attStrs, btnsLeft[0].rect.right-4, rectList.top+34, btnsRight[0].rect.left+4);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public boolean onInit() {
		try{
			attStrs=getAtt()+getKongStr();
			title=Tool.string(R.string.equip_info);
			btnStr=Tool.string(new int[]{
				R.string.iteminfobtnstr0,R.string.iteminfobtnstr1,R.string.iteminfobtnstr2,
				R.string.iteminfobtnstr3,R.string.iteminfobtnstr4,R.string.iteminfobtnstr5,
				R.string.iteminfobtnstr6,R.string.iteminfobtnstr7,
			});
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean onTouch(float x, float y, int touchIndex) {
		// Touches are swallowed until the first draw has created the buttons.
		if(btnLock==null)return true;
		if(super.onTouch(x, y, touchIndex))return true;
		
		for(int i=0;i<btnsLeft.length;i++){
 			if(btnLock[btnsLeft[i].type]&&btnsLeft[i].onTouchEvent(x, y, touchIndex)){
				break;
			}
		}
		for(int i=0;i<btnsRight.length;i++){
 			if(btnLock[btnsRight[i].type]&&btnsRight[i].onTouchEvent(x, y, touchIndex)){
				break;
			}
		}
		return true;
	}
}
