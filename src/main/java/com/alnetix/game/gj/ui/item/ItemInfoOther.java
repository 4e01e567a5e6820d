/*
 * Shows an information panel for a non-equipment item, with its icon, description and one or two
 * action buttons chosen by the item's numeric type. The constructor fixes the layout and, through
 * getBtnBit and initBtnStr, the button images, labels and colours. These are parallel arrays whose
 * lengths match btnOk. A press with id 0 or 1 runs dealItem, whose result decides whether the
 * panel closes. Types 11, 12, 13/14 and 41–44 have their own actions; every other type only gets a
 * close button.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;

public class ItemInfoOther extends ItemInfoBase{
	private String[] btnStr;
	private int[] color;
	private ItemOther item;
	private ButtonImageMatrix[] btnOk;
	
	public ItemInfoOther(UIOwnerListener uiOwner,ItemOther item) {
		super(uiOwner);
		this.item=item;
	    // Frame is 320 px tall and centred vertically, between the common frame's left and right
	    // bounds.
	    rectBG=new Rect(CommonUI.getInstance().frame2Left,(AppData.VIEW_HEIGHT-320)/2, CommonUI.getInstance().frame2Right,(AppData.VIEW_HEIGHT+320)/2);
		rectList=new Rect(rectBG.left+24, rectBG.top+54, rectBG.right-24, rectBG.bottom-116);
		title=Tool.string(R.string.iteminfo);
		int btnNum=1;
		// Types 13 and 14 get a single-open and a ten-open button.
		if(item.getType()==13||item.getType()==14){
			btnNum=2;
		}
		btnOk=new ButtonImageMatrix[btnNum];
		for(int i=0;i<btnNum;i++){
			if(btnNum==1){
				btnOk[i]=new ButtonImageMatrix(rectBG.centerX(), rectBG.bottom-58,(byte)1,(byte)1,
						getBtnBit(item,i),this,i);
			}else{
				// Places the two buttons at one quarter and three quarters of the frame width.
				btnOk[i]=new ButtonImageMatrix(rectBG.centerX()-rectBG.width()/4+rectBG.width()/2*i, rectBG.bottom-58,(byte)1,(byte)1,
						getBtnBit(item,i),this,i);
			}
		}
		initBtnStr(item);
	}
	/**
	 * Returns true to close the panel. Any failure alert leaves it open, and so does opening the
	 * gem level-up screen.
	 */
	private boolean dealItem(ItemOther item,int btnType){
		boolean isClose=true;
		switch(item.getType()){
		case 11:
			if(item.getNum()<10){
					AlertScale.getInstance().addText(item.getName()+Tool.string(R.string.num)+Tool.string(R.string.buzu));
					isClose=false;
			}else if(RoleModel.getInstance().isBagMax()){
				AlertScale.getInstance().addText(Tool.string(R.string.bagmax));
				isClose=false;
			}else{
				// Equipment is picked at player level / 5 (level 23 gives 4) with second argument
				// 4, then given god attributes. Exactly 10 items are consumed.
				ItemEquip newItem=ItemManager.getInstance().getItemEquip(RoleModel.getInstance().getLevel()/5,4);
				newItem.initAttGod(0);
				RoleModel.getInstance().addItemEquip(newItem);
				item.offectNum(-10);
				AlertScale.getInstance().addText(Tool.string(R.string.getgod)+"："+newItem.getName());
			}
			break;
		case 12:
			if(item.isHasNum()){
				// A single use adds one to the boss count. The panel stays open whether or not an
				// item was available.
				RoleModel.getInstance().offectCountBoss(1);
				item.offectNum(-1);
				AlertScale.getInstance().addText(Tool.string(R.string.usedsucceed));
			}
			isClose=false;
			break;
		case 13:
		case 14:
			int needNum=10;
			// Button 0 opens one; button 1 opens ten. The count must be available up front, or
			// nothing is opened.
			if(btnType==0){
				needNum=1;
			}
			if(item.getNum()<needNum){
					AlertScale.getInstance().addText(item.getName()+Tool.string(R.string.num)+Tool.string(R.string.buzu));
					isClose=false;
				}else{
				// The contents pool is a comma-separated list of item ids. Each opening draws one
				// id at random, adds that item, alerts its name and consumes one.
				String[] dis=item.getDto().getAttDis().split(",");
				
				for(int i=0;i<needNum;i++){
					ItemOther newItem=new ItemOther(DataManager.getInstance().getItemDto(dis[ToolGame.getInstance().getRandomNum(0, dis.length)]));
					RoleModel.getInstance().addItemOther(newItem);
					AlertScale.getInstance().addText(Tool.string(R.string.huode)+":"+newItem.getName());
					item.offectNum(-1);
				}
			}
			break;
		case 41:
		case 42:
		case 43:
		case 44:
			// Gems below the maximum level open the level-up screen. Maxed gems only close,
			// matching the close label set in initBtnStr.
			if(item.getLevel()<GameData.baoshiMaxLevel){
				//升级
				uiOwner.setUI(new ItemBSLevelup(uiOwner,item));
				isClose=false;
			}
			break;
		}
		return isClose;
	}
	/**
	 * Image choice mirrors the label choice in initBtnStr, so each type's button look matches its
	 * action.
	 */
	private Bitmap getBtnBit(ItemOther item,int index){
		Bitmap bit=null;
		switch(item.getType()){
		case 11:
		case 12:
			bit=ResourcesModel.getInstance().loadBitmap("button/btn_6.png");
			break;
		case 13:
		case 14:
			if(index==0){
				bit=ResourcesModel.getInstance().loadBitmap("button/btn_5.png");
			}else{
				bit=ResourcesModel.getInstance().loadBitmap("button/btn_6.png");
			}
			break;
		case 41:
		case 42:
		case 43:
		case 44:
			if(item.getLevel()<GameData.baoshiMaxLevel){
				bit=ResourcesModel.getInstance().loadBitmap("button/btn_6.png");
			}else{
				bit=ResourcesModel.getInstance().loadBitmap("button/btn_7.png");
			}
			break;
		default:
			bit=ResourcesModel.getInstance().loadBitmap("button/btn_7.png");
		}
		return bit;
	}
	private void initBtnStr(ItemOther item){
		
		switch(item.getType()){
		case 11:
			btnStr=Tool.string(new int[]{R.string.btn_hecheng});
			color=new int[]{
				ColorConstant.btn_str_yellow
			};
			break;
		case 12:
			btnStr=Tool.string(new int[]{R.string.btn_used});
			color=new int[]{
				ColorConstant.btn_str_yellow
			};
			break;
		case 13:
		case 14:
			btnStr=Tool.string(new int[]{R.string.btn_open1,R.string.btn_open10});
			color=new int[]{
				ColorConstant.btn_str_blue,
				ColorConstant.btn_str_yellow
			};
			break;
		case 41:
		case 42:
		case 43:
		case 44:
			if(item.getLevel()<GameData.baoshiMaxLevel){
				btnStr=Tool.string(new int[]{R.string.btn_levelbs});
				color=new int[]{
					ColorConstant.btn_str_yellow
				};
			}else{
				btnStr=Tool.string(new int[]{R.string.close});
				color=new int[]{
					ColorConstant.btn_str_red,
				};
			}
			break;
		default:
			btnStr=Tool.string(new int[]{R.string.close});
			color=new int[]{
				ColorConstant.btn_str_red,
			};
		}
	}
	private void onDrawDesc(Drawer g,Paint p,int left,int top){
		try{
			p.setTextSize(30);
			p.setColor(Color.WHITE);
			// Description wraps inside the list area, to 10 px short of its right edge and 4 px
			// above its bottom.
			RectTextInfo.getInstance().onDraw(item.getDesc(), g, p, left, top,rectList.right-10, rectList.bottom-4,0, 4);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawItem(Drawer g,Paint p,int x,int y){
		EquipButton.getInstance().onDrawOther(g, p, item, x, y, 1);
	}
	@Override
	public void callButtonEvent(int button) {
		super.callButtonEvent(button);
		if((button==0||button==1)&&dealItem(item,button)){
			exit();
		}
	}
	@Override
	protected void onDrawBG(Drawer g, Paint p) {
		CommonUI.getInstance().onDrawFrameBG2(g, p, title, rectBG);
	}
	@Override
	public void onDraws(Drawer g, Paint p) {
		super.onDraws(g, p);
		onDrawItem(g,p,rectList.left+10,rectList.top+10);
		// Description starts 116 px right of the icon column.
		onDrawDesc(g,p,rectList.left+12+116,rectList.top+14);
		for(int i=0;i<btnOk.length;i++){
			btnOk[i].onDrawStr(g,p, btnStr[i], 24, 22, color[i]);
		}
	}
	@Override
	public boolean onTouch(float x, float y, int touchIndex) {
		if(super.onTouch(x, y, touchIndex))return true;
		// Base-class touches, such as the exit button, are handled first; every touch is then
		// consumed so it never reaches screens underneath.
		for(int i=0;i<btnOk.length;i++){
			if(btnOk[i].onTouchEvent(x, y, touchIndex)){
				break;
			}
		}
		return true;
	}

}
