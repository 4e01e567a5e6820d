/*
 * Shows the current hero's equipment screen: ten slot buttons around a full-body portrait, an
 * attribute panel, a title, the race icon and a cultivate button. onInit takes the hero from
 * RoleModel, keeps its equipment array and places the slot rectangles, which onDraws and onTouch
 * both rely on. Touches go first to the cultivate button, then the attribute panel, then the
 * slots. callButtonEvent turns a press into a sub-screen via setUI: cultivation, equipment
 * selection for an empty slot, or item details for a filled one.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.ui.item.EquipSelect;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;
import com.alnetix.game.gj.ui.widget.PartnerCultivate;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 英雄装备
 */
public class GameEquip extends BaseUI implements ButtonOwnerLisener{
	private Bitmap bitLift,bitRight;
	private UITitle uiTitle;
	private ButtonBase[] btnList;
	private ItemEquip[] equipList;//空位为null
	/**
	 * Reports the id -100 to callButtonEvent, which keeps it apart from the slot ids 0 to 9.
	 */
	private ButtonImageMatrix btnPY; //培养按钮
	private RoleDataHero hero;
	private AttributeBaseUI attUI;
	public GameEquip(UIOwnerListener owner) {
		super(owner);
	}
	@Override
	public void onReset(){
		//重置新装备标记
		RoleModel.getInstance().isNewEquip=false;
	}
	@Override
	public boolean onInit() {
		try {
			uiTitle=new UITitle(3);
			bitLift=ResourcesModel.getInstance().loadBitmap("gameequip/bit_left.png");
			bitRight=ResourcesModel.getInstance().loadBitmap("gameequip/bit_right.png");
			
			hero=RoleModel.getInstance().getRoleUser();
			attUI=new AttributeBaseUI(this, hero);
			
			// Read once here; null entries draw as empty slots and open the selection screen when
			// tapped.
			equipList=hero.getEquipList();
			//创建按钮
			int numCenter=AppData.VIEW_WIDTH/2;
			int top=AppData.VIEW_HEIGHT-170;
			// Each button's id is its index, which callButtonEvent uses to index the equipment,
			// new-flag and part arrays.
			btnList=new ButtonBase[10];
			for(int i=0;i<btnList.length;i++){
				btnList[i]=new ButtonBase(this,i);
			}
			int w=105,h=106,_x,_y;
			//第一装备,第二装备
			_x=numCenter-30-w;
			_y=top-53-12;
			btnList[0].setRect(_x, _y, _x+w, _y+h);
			_x=numCenter+30;
			btnList[1].setRect(_x, _y, _x+w, _y+h);
			//第三装备，第四装备
			int xLittle=165,yLittle=33;
			// The remaining slots are placed relative to an earlier slot's rect, so they must be
			// set in this order: 2 and 3 pushed outward by 165 and up by 33, 4 and 5 a further 126
			// up, then 6 to 9 stacked 102 apart.
			btnList[2].setRect(btnList[0].rect,-xLittle,-yLittle);
			btnList[3].setRect(btnList[1].rect,xLittle,-yLittle);
			
			btnList[4].setRect(btnList[2].rect,0,-126);
			btnList[5].setRect(btnList[3].rect,0,-126);
			
			btnList[6].setRect(btnList[4].rect,0,-102);
			btnList[7].setRect(btnList[5].rect,0,-102);
			btnList[8].setRect(btnList[6].rect,0,-102);
			btnList[9].setRect(btnList[7].rect,0,-102);
			
			// Anchored to slot 9, the highest slot, so the cultivate button follows the layout
			// above it.
			btnPY=new ButtonImageMatrix(btnList[9].rect.centerX(),btnList[9].rect.top+10,
					(byte)1,(byte)2, "button/btn_6.png", this, -100);
			btnPY.setScaleNone(0.75f);
			btnPY.setScaleDown(0.7f);
			
			//小按钮按缩放比例重新设定点击范围
			for(int i=0;i<btnList.length;i++){
				// The hit rect is rebuilt around the original center, so a small slot's 105x106
				// box becomes 83x85 (cx-41.6 truncates to cx-42 and cx+41.6 to cx+41; cy-42.4 to cy-43
				// and cy+42.4 to cy+42).
				int cx=btnList[i].rect.centerX(),cy=btnList[i].rect.centerY();
				if(isLittle(i)){
					float scale=0.8f;
					btnList[i].rect.set((int)(cx-52*scale), (int)(cy-53*scale), 
							(int)(cx+52*scale), (int)(cy+53*scale));
				}
			}
			
			// Any exception during loading or layout is printed and reported as a false result;
			// fields already set keep their values.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onRelease() {
		super.onRelease();
	}
	@Override
	public boolean onTouch(float x, float y, int event) {
		//培养
		if(btnPY.onTouchEvent(x, y, event)){
			return true;
		}
		if(attUI.onTouch(x, y, event)){
			return true;
		}
		for(int i=0;i<btnList.length;i++){
			if(btnList[i].onTouchEvent(x, y, event)){
				return true;
			}
		}
		return false;
	}
	@Override
	public void callButtonEvent(int buttonId) {
		try {
			if(buttonId==-100){
				//培养
				setUI(new PartnerCultivate(this,hero));
			}else{
				//清理标记
				hero.isNewList()[buttonId]=false;
				// For an empty slot the selection screen gets no current item and the slot's part
				// from getEquipParstList at the same index.
				if(equipList[buttonId]==null){
					//没有装备，跳转到选择
					setUI(new EquipSelect(this,hero,null,hero.getEquipParstList()[buttonId]));
				}else{
					//有装备，显示详情
					setUI(new ItemInfoEquip(this,hero,equipList[buttonId]));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		//调用背景
		onDrawBG(drawer, paint);
		//全身像
		// The full-body portrait is aligned to the top edge of the highest slot, slot 9.
		drawer.drawBitmap(hero.getBitBodyIcon(), 0f, btnList[9].rect.top, paint);
		//装备列表
		onDrawEquipList(drawer, paint, equipList, hero.isNewList());
		//两边的文字
		int top=316;
		String name="Lv."+hero.getLevel()+" "+hero.getName();
		onDrawLine(drawer, paint, bitLift, 0, top, name,false);
		name=Tool.getResString(R.string.fight_value)+":"+hero.getFightValue();
		onDrawLine(drawer, paint, bitRight, AppData.VIEW_WIDTH, top, name,true);
	}
	
	
	/************************画界面部分**************************/
	/**包含：属性，标题，种族，培养按钮**/
	private void onDrawBG(Drawer drawer, Paint paint){
		try {
			// The attribute panel at 0,30, the title and the race icon are drawn before the
			// portrait and slots, so those draw over them.
			attUI.onDraw(drawer, paint, 0, 30);
			
			uiTitle.onDraw1(drawer, paint, null, 0);
			
			//种族
			onDrawRace(drawer, paint, 20,28);
			//培养按钮
			btnPY.onDrawStr(drawer, paint, Tool.string(R.string.title_hero_py), 
					20, 18, ColorConstant.btn_str_yellow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 绘制角色的种族图标
	private void onDrawRace(Drawer drawer, Paint paint, int x, int y) {
		try {
			// With the caller's 20,28 the icon lands at 92,44.
			drawer.drawBitmap(RoleModel.getInstance().getBitRaceName(), x + 72, y + 16, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/************************************************/
	/********绘制装备列表***********/
	private void onDrawEquipList(Drawer drawer, Paint paint,ItemEquip[] equip,boolean[] isNew) {
		try {
			// Loops over the equipment array length while indexing btnList and isNew, so the array
			// must not be longer than either; otherwise the caught exception skips the remaining
			// slots.
			for(int i=0;i<equip.length;i++){
				onDrawEquipList(drawer, paint, btnList[i].rect, equip[i], isNew[i],isLittle(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void onDrawEquipList(Drawer drawer, Paint paint,Rect rect,ItemEquip equip,boolean isNew,boolean isLittle) {
		try {
			float scale=0.8f;
			// Small slots draw at 0.8 scale, the same factor onInit used to shrink their hit
			// rects, so image and touch area match.
			if(equip==null){
				EquipButton.getInstance().onDrawEquipNull(drawer, paint, rect,isLittle?scale:1.0f);
			}else{
				EquipButton.getInstance().onDrawEquip(drawer, paint, equip, rect,isLittle?scale:1.0f);
			}
			// The new marker is centered on the slot rect, over the item or the empty frame.
			if(isNew){
				CommonUI.getInstance().onDrawSprNewFullCenter(drawer, paint, 
						rect.centerX(), rect.centerY(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private boolean isLittle(int i){
		//最后几个按钮会比较小
		return i>3;
	}
	
	//画左右两边的名字
	private void onDrawLine(Drawer drawer, Paint paint,
			Bitmap bit,int x,int y,String name,boolean isRight){
		try {
			paint.setTextSize(26);
			paint.setColor(Color.WHITE);
			//左右区别绘制其实就是x坐标区别与文字绘制方式
			int xLineAdd=isRight?275:0;
			drawer.drawBitmap(bit, x-xLineAdd, y, paint);
			if (isRight) {
				drawer.drawTextRight(name, x-10, y + 34, paint);
			} else {
				drawer.drawText(name, x+10, y + 34, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
