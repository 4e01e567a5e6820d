/*
 * Shows a scrollable list of the role's equipment, leaving out items flagged isGod, and lets the
 * player tick up to as many items as the caller's slot array holds. onInit builds the layout,
 * loads the bitmaps and builds the item list, and the first onDraws then measures each row's
 * attribute text to size the rows and the scroll range. A touch either scrolls the list through
 * the OffPoint, presses a row button that toggles its tick, or presses the confirm button. Confirm
 * writes the ticked items back into the caller's array in list order and closes the screen, so the
 * caller sees the result through the same array object.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonEquipUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 
* 类描述：选择装备 
 */
public class EquipSelectRL extends BaseUI implements ButtonOwnerLisener{
	private ButtonImageMatrix btnClose;//关闭按钮
	private Rect rectBG;//背景
	private Rect rectFrame;//外框
	private Rect rectBottom;//底边框
	/**
	 * Row button currently pressed; it is cleared when a drag starts so that the press is released
	 * rather than left down.
	 */
	private ButtonBase curr;
	private String title;
	private OffPoint offPoint;//偏移点
	/**
	 * Set true at the end of onInit; the next draw uses it to compute the row rectangles once and
	 * then clears it.
	 */
	private boolean isInit;//是否初始化
	/**
	 * Space added above and below each row's attribute text, and also the text's top offset inside
	 * the row.
	 */
	private int disH;//缩进
	
	
	/**
	 * Caller's slot array; its length caps how many items may be ticked, and confirm overwrites
	 * its contents.
	 */
	private ItemEquip[] currEquipList;
	private ItemEquip[] equipList;
	private ButtonBase[] btnEquipList;
	private boolean[] isSelectList;//是否选中
	private Rect[] rectList;
	private String[] attList;
	//选中框
	private Bitmap[] bitGou;
	private Bitmap[][] bitBGS;//背景图
	private int[] bitHs;//背景图高度
	/**
	 * Number of ticked items; it starts as the count of non-null slots passed in and each toggle
	 * keeps it in step.
	 */
	private int count=0;
	
	public EquipSelectRL(UIOwnerListener listener,ItemEquip[] currEquipList){
		super(listener);
		this.currEquipList=currEquipList;
		for(int i=0;i<currEquipList.length;i++){
			if(currEquipList[i]!=null){
				count++;
			}
		}
	}
	
	private String getAttStr(ItemEquip item) {
		return TextData.getAtt(item);
	}
	/**
	 * 进入页面就把装备查出来
	 */
	private void initEqiupList() {
		try {
			Vector<ItemEquip> listT = RoleModel.getInstance().getEquipList();		
			Vector<ItemEquip> list=new Vector<ItemEquip>();
			// Walks the bag list, kept in descending power score, backwards, so equipList holds the
			// lowest score first; items flagged isGod are never offered.
			for (int i = listT.size()-1; i >=0; i--) {
				ItemEquip item=listT.elementAt(i);
				if (item.isGod()) {//神之馈赠
					continue;
				}
				list.addElement(item);
			}
			
			// When no item qualifies, equipList, isSelectList and btnEquipList stay null; drawing
			// then shows the empty-list message and touch skips the row buttons.
			if(list.size()>0){
				equipList=new ItemEquip[list.size()];
				isSelectList=new boolean[equipList.length];
				btnEquipList=new ButtonBase[equipList.length];
				for (int i = 0; i < equipList.length; i++) {	
					equipList[i]=list.elementAt(i);
					// Each row button's event code is its index in equipList, which
					// callButtonEvent uses to find the row.
					btnEquipList[i]=new ButtonBase(this, i);
					// Pre-ticks an item already in a slot; the match is by reference, so an equal
					// but separate object is not ticked.
					isSelectList[i]=isHas(equipList[i]);
				}			
			} 
			list.removeAllElements();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean isHas(ItemEquip item){
		if(currEquipList!=null){
			for(int i=0;i<currEquipList.length;i++){
				if(item==currEquipList[i]){
					return true;
				}
			}
		}
		return false;
	}
	/**是否已经超出拥有极限*/
	private boolean isMax(){
		// True once ticked items fill every slot; e.g. with 3 slots and count 3, unticked rows
		// cannot be ticked and lose their empty box.
		return count>=currEquipList.length;
	}
	
	@Override
	public void onDraws(Drawer d, Paint p) {
		// Layout has to run before the list is drawn, since onDrawList reads rectBottom and
		// rectList; offPoint.onLogic runs after drawing, so a new offset shows in the next frame.
		onDrawInit(d, p, 100, 100);
		onDrawBG(d, p);
		onDrawList(d, p, offPoint.getOffY());
		offPoint.onLogic();
	}
	
	private void onDrawBG(Drawer d,Paint p){
		try {
			CommonUI.getInstance().onDrawFrameBG1(d, p, title, rectBG);
			btnClose.onDrawStr(d, p, Tool.getResString(R.string.ok), 24, 22, ColorConstant.btn_str_blue);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * 绘制装备
	 */
	private void onDrawEquip(Drawer d,Paint p,ItemEquip item,String att,int left,int top){
		try {
			EquipButton.getInstance().onDrawEquip(d, p, item, left+16, top+19, 1.0f);
			// Attribute text starts disH below the row top, 138 px in from its left edge, and
			// wraps at left+570.
			TextUI.onDrawAttribute(d, p, att, left+138, top+disH, left+570);
		} catch (final Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * 首次绘制时计算列表各项位置
	 */
	private void onDrawInit(Drawer d,Paint p,int drawX, int drawY){
		if(isInit){
			// rectBottom is created only here, on the first draw, so onTouch and onDrawList rely
			// on one draw having run.
			rectBottom =new Rect(rectFrame.left, rectFrame.top, rectFrame.right, rectFrame.bottom);
			
			if(equipList!=null){		
				rectList=new Rect[equipList.length];
				attList=new String[equipList.length];
				// Rows start 4 px below the frame top and are spaced 8 px apart; their y values
				// are absolute, and the scroll offset is added at draw time.
				int topRect=rectBottom.top+4;			
				for (int i = 0; i < equipList.length; i++) {
					attList[i]=getAttStr(equipList[i]);
					// Measures the attribute text by drawing it at (drawX, drawY) and subtracting
					// drawY, then pads disH above and below; e.g. text ending at y=160 with
					// disH=22 gives h=22+160+22-100=104.
					int h = disH+TextUI.onDrawAttribute(d, p, attList[i], drawX, drawY, 1000) + disH-drawY;
					int leftRect=rectFrame.left+4;
					int rightRect=rectFrame.right-4;
					rectList[i]=new Rect(leftRect, topRect,rightRect, topRect+h);
					topRect=topRect+h+8;//间隔8
				}
				// Hands setOffMin the frame height less the list's extent; e.g. a height of 500
				// and a final topRect of 900 give 500-(900-100) = -300.
				offPoint.setOffMin(rectBottom.height() - (topRect-drawY));
			}
			isInit = false;
		}
	}
	
	private void onDrawItemBG(Drawer d,Paint p,Bitmap[] bits,int left,int top,int bottom){
		try {
			d.drawBitmap(bits[0], left, top, p);
			// Draws the top cap, repeats the middle tile every bitHs[1] px until the bottom cap
			// starts, then pins the bottom cap to bottom; e.g. top 100, bottom 300 and heights
			// 20/10/20 tile the middle from 120 to 270 and put the cap at 280.
			for(int i=top+bitHs[0];i<bottom-bitHs[2];i+=bitHs[1]){
				d.drawBitmap(bits[1], left, i, p);
			}
			d.drawBitmap(bits[2], left, bottom-bitHs[2], p);
		} catch (final Exception e) {
			e.printStackTrace();
		}	
		
	}
	/**
	 * 绘制列表
	 */
	private void onDrawList(Drawer d,Paint p,int offY){
		try {
			//绘制底边框
			CommonUI.getInstance().fillRoundUIFull(d, p, rectBottom.left, rectBottom.top,
					rectBottom.right, rectBottom.bottom, 6, 6);
			
			if (equipList!=null) {
				// Clipping to the frame, inset by 4 px, hides rows scrolled past its edges;
				// resetClip afterwards restores drawing for the rest of the frame.
				d.clipRect(rectBottom.left,rectBottom.top+4,rectBottom.right,
						rectBottom.bottom-4, Region.Op.REPLACE);
				
				for (int i = 0; i < equipList.length; i++) {
					onDrawList(d, p, equipList[i],btnEquipList[i], attList[i],isSelectList[i],
						rectList[i].left, rectList[i].top+offY,
						rectList[i].right,rectList[i].bottom+offY);
				}
				Tool.resetClip(d);
			}else{
				p.setColor(ColorConstant.alertRed);
				p.setTextSize(28);
				d.drawTextAlign(Tool.string(R.string.itemnull), rectBottom.centerX(), rectBottom.centerY(), p);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}		
	}
	
	private void onDrawList(Drawer d,Paint p,ItemEquip item,ButtonBase btnEquip, String attStr,
			boolean isSelect,int left, int top,int right,int bottom){
		try {		
			onDrawItemBG(d, p, bitBGS[0], left, top, bottom);
			d.drawBitmap(CommonEquipUI.getInstance().getBitParts(item),
					left+460, top+18, p);
			onDrawEquip(d, p, item, attStr,left, top);
			// Button bounds follow the scrolled row on every frame, so hit testing in onTouch
			// matches what was last drawn.
			btnEquip.setRect(left,top,right,bottom);
			
			// Ticked rows show the ticked icon; unticked rows show the empty box only while a slot
			// is still free.
			if(isSelect){//已选
				d.drawBitmap(bitGou[1], left+460, top+70, p);
			}else if(!isMax()){//没满
				d.drawBitmap(bitGou[0], left+460, top+70, p);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void callButtonEvent(int eventCode) {
		if(eventCode==-1){
			//确定
			int index=0;
			for(int i=0;i<currEquipList.length;i++){
				currEquipList[i]=null;
			}
			if(equipList!=null){
				for(int i=0;i<isSelectList.length;i++){
					if(isSelectList[i]){
						currEquipList[index]=equipList[i];
						index++;
					}
				}
			}			
			exit();
		}else{
			if(eventCode<equipList.length){
				// A ticked row can always be unticked; an unticked row is ticked only while isMax
				// is false, and count moves with the flag.
				if(isSelectList[eventCode]||isMax()==false){
					isSelectList[eventCode]=!isSelectList[eventCode];	
					if(isSelectList[eventCode]){
						count++;
					}else{
						count--;
					}
				}
			}
		}
		
	}

	@Override
	public boolean onInit() {
		try {
			rectBG = new Rect(0, 60, AppData.VIEW_WIDTH,
					AppData.VIEW_HEIGHT - 40);
			// The frame sits 30 px in from each side of the background, 46 px below its top and
			// 102 px above its bottom.
			rectFrame = new Rect(rectBG.left + 30, rectBG.top + 46,
					rectBG.right - 30, rectBG.bottom - 102);
			title=Tool.string(R.string.equipselect);
			//选中钩钩
			bitGou=ResourcesModel.getInstance().loadBitmap(new String[]{
					"gameequip/bit_gou0.png","gameequip/bit_gou1.png"});
			
			int[]len={2,3};
			bitBGS=new Bitmap[len[0]][len[1]];
			for(int i=0;i<len[0];i++){
				bitBGS[i][0] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgtop"+(i+1)+".png");
				bitBGS[i][1] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgcenter"+(i+1)+".png");
				bitBGS[i][2] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgbottom"+(i+1)+".png");
			}			
			// Tile heights come from the first background set and are used for every row.
			bitHs=new int[]{
					bitBGS[0][0].getHeight(),bitBGS[0][1].getHeight(),bitBGS[0][2].getHeight()
			};
			btnClose=new ButtonImageMatrix(60, rectBG.bottom-24, (byte)0,
						(byte)2, "button/btn_5.png", this, -1);
			disH=22;
			offPoint=new OffPoint();
			initEqiupList();
			isInit = true;
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	@Override
	public boolean onTouch(float x, float y, int type) {
		if(btnClose.onTouchEvent(x, y, type)){
			return true;
		}
		// A vertical drag inside the frame scrolls the list; only when onTouchMoveV does not take
		// the event as a drag are the row buttons hit-tested, and the first match wins.
		if(offPoint.onTouchMoveV((int)x,(int)y,type,
				rectBottom.left, rectBottom.top,
				rectBottom.right, rectBottom.bottom)){
			//随滑动改变弹起状态
			if(curr!=null){
				curr.setDown(false);
				curr=null;
			}	
		}else{//不是滑动的事件，进行碰撞				
			if(btnEquipList!=null){
				for(int i=0;i<btnEquipList.length;i++){
					if(btnEquipList[i].onTouchEvent(x, y, type)){
						curr=btnEquipList[i];
						break;
					}
				}
			}
		}
		// Every touch is reported as handled, whether or not anything reacted to it.
		return true;
	}

	
}
