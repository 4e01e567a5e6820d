/*
 * Popup for one equipment part: the current equip sits at the top, and below it is a scrolling
 * list of other equips from RoleModel that the role's race can wear in that part, each with its
 * own button. onInit loads bitmaps and builds the list and buttons, then sets isInit. The first
 * onDraws lays out the rectangles, because it measures text with TextUI through the Drawer.
 * onTouch and drawing share rectBottom, offPoint and the button array. A list button calls
 * role.wearEquip and exits; the close button only exits.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonEquipUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 装备选择
 * 某个部位的装备都展示供玩家选择
 */
public class EquipSelect extends BaseUI implements ButtonOwnerLisener{
	private RoleDataEquip role;
	private ItemEquip equip;
	/**
	 * Compared with each candidate's getParts() to keep only equips for this slot.
	 */
	private int parts;//部位
	
	//界面元素
	private Rect rectBG;//背景界面
	private Rect rectFrame;//边框
	private String title;
	private Bitmap[][] bitBGS;//2种样式，每种3张
	private int[] bitHs;//高度
	private ButtonImageMatrix btnClose;//关闭按钮
	private ButtonImageMatrix[] btnEquipList;//装备按钮
	private Rect[] rectList;//装备展示的矩形块
	private Rect rectTop;//顶层的装备
	private Rect rectBottom;//列表区域
	private OffPoint offPoint;//控制列表的
	private ButtonImageMatrix curr;//当前按下的
	private int disH;//字体距离
	
	/**
	 * Kept in RoleModel's list order after filtering; btnEquipList, attList and rectList share its
	 * indices.
	 */
	private ItemEquip[] equipList;//可供选择的装备列表，有序的
	private String[] attList;//属性，已经处理
	private String attStr;//自身属性
	/**
	 * Set by onInit and cleared once onDrawInit has built the layout.
	 */
	private boolean isInit;//是否要初始化

	public EquipSelect(UIOwnerListener implListner,RoleDataEquip role,ItemEquip equip,int parts) {
		super(implListner);
		this.role = role;
		this.equip = equip;
		this.parts = parts;
	}
	//获得装备属性描述
	private String getAttStr(ItemEquip equip){
		return TextData.getAtt(equip);
	}
	//初始化列表
	private void initEqiupList(){
		// If no equip matches, equipList and btnEquipList stay null, and onDrawList shows the
		// empty-list message instead.
		try{
			Vector<ItemEquip> list = RoleModel.getInstance().getEquipList();
			Vector<ItemEquip> vector = new Vector<ItemEquip>();
			for(int i=0;i<list.size();i++){
				ItemEquip ie = list.elementAt(i);
				if(ie.isCanEquip(role.getRace()) && ie.getParts()==parts){
					// Compared by reference, so only the very object being replaced is left out.
					if(ie!=equip){//剔除自己
						vector.addElement(ie);
					}
				}
			}
			if(vector.size()>0){
				equipList = new ItemEquip[vector.size()];
				btnEquipList = new ButtonImageMatrix[equipList.length];
				for(int i=0;i<equipList.length;i++){
					equipList[i] = vector.elementAt(i);
					// Each button gets its list index i, which callButtonEvent receives when it is
					// pressed.
					btnEquipList[i] = new ButtonImageMatrix("button/btn_5.png",this,i);
					btnEquipList[i].setScaleDown(.7f);
					btnEquipList[i].setScaleNone(.76f);
				}
			}
			vector.removeAllElements();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//画背景框
	private void onDrawBG(Drawer g, Paint p) {
		try {
			//画面板
			CommonUI.getInstance().onDrawFrameBG1(g, p, title, rectBG);
			btnClose.onDrawStr(g,p,Tool.getResString(R.string.close),24,22,ColorConstant.btn_str_red);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//画一个装备
	private void onDrawEquip(Drawer g, Paint p, ItemEquip equip, String att, int x, int y, boolean isClip) {
		try{
			// The clipped path hands the list interior to the god layer and then re-applies that
			// clip with REPLACE, so the attribute text drawn next stays inside the list area.
			if(isClip){
				EquipButton.getInstance().onDrawEquip(g, p, equip, x+16, y+19, 1f
						, rectBottom.left, rectBottom.top+4, rectBottom.right, rectBottom.bottom-4);
				g.clipRect(rectBottom.left, rectBottom.top+4,  rectBottom.right, rectBottom.bottom-4, Region.Op.REPLACE);
			}else{
				EquipButton.getInstance().onDrawEquip(g, p, equip, x+16, y+19,1f);
			}
			// Attribute text starts right of the slot at x+138 and disH below the row top, with
			// x+570 passed as the last bound.
			TextUI.onDrawAttribute(g, p, att, x+138, y+disH, x+570);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//初始化
	private void onDrawInit(Drawer g,Paint p,int x,int y){
		// Runs once on the first draw, because heights come from TextUI.onDrawAttribute, which
		// needs the Drawer.
		if(isInit){
			rectBottom = new Rect(rectFrame.left, rectFrame.top, rectFrame.right, rectFrame.bottom);
			
			//装备自身的信息
			if(equip!=null){
				attStr = getAttStr(equip);
				// For example, a returned 160 with y 100 and disH 22 gives a height of 104.
				int height = TextUI.onDrawAttribute(g, p, attStr, x, y, 1000)+disH*2-y;
				rectTop = new Rect(rectFrame.left+4, rectFrame.top+4, rectFrame.right-4, rectFrame.top+height+4);
				// The list area starts 20 pixels below the top block: a 4 pixel gap plus 16.
				rectBottom.top = rectTop.bottom+4+16;
			}
			//列表，展示的
			if(equipList!=null){
				rectList = new Rect[equipList.length];
				attList = new String[equipList.length];
				// Rows are stacked with an 8 pixel gap: heights 104 and 90 starting at ry 300 give
				// rows 300–404 and 412–502, with ry ending at 510.
				int ry = rectBottom.top+4;
				for(int i=0;i<equipList.length;i++){
					attList[i] = getAttStr(equipList[i]);
					int height = TextUI.onDrawAttribute(g, p, attList[i], x, y, 1000)+disH*2-y;
					rectList[i] = new Rect(rectFrame.left+4, ry, rectFrame.right-4, ry+height);
					ry += height+8;
				}
				//最大距底部的距离
				offPoint.setOffMin(rectBottom.height()-(ry-rectBottom.top-4));
			}
			isInit=false;
		}
	}
	
	//画装备的底框
	private void onDrawItemBG(Drawer g,Paint p,Bitmap[] bits,int x,int y,int h){
		try{
			// Top cap, then centre tiles while they start above the bottom cap, then the bottom
			// cap pinned so it ends at h; the last centre tile can run under the cap.
			g.drawBitmap(bits[0], x, y, p);
			y += bitHs[0];
			while(y<h-bitHs[2]){
				g.drawBitmap(bits[1], x, y, p);
				y += bitHs[1];
			}
			g.drawBitmap(bits[2], x, h-bitHs[2], p);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//画列表
	private void onDrawList(Drawer g,Paint p,int offY){
		try{
			if(equip!=null){
				//顶部装备背景，就一个的
				CommonUI.getInstance().fillRoundUI(g, p, rectTop.left-4, rectTop.top-4,
						rectTop.right+4, rectTop.bottom+4,6,6);
				// The top block uses style 1 tiles; list rows use style 0.
				onDrawItemBG(g,p,bitBGS[1],rectTop.left,rectTop.top,rectTop.bottom);
				//装备
				onDrawEquip(g, p, equip, attStr,rectTop.left,rectTop.top,false);
			}
			
			CommonUI.getInstance().fillRoundUIFull(g, p, rectBottom.left, rectBottom.top, 
					rectBottom.right, rectBottom.bottom,6,6);
			//画列表区域
			if(equipList!=null){
				for(int i=0;i<equipList.length;i++){
					// Each row is shifted by the scroll offset, and onDrawList moves its button
					// every frame so the touch area follows the scroll.
					onDrawList(g,p,equipList[i],btnEquipList[i],attList[i],
							rectList[i].left,rectList[i].top+offY,rectList[i].bottom+offY);
				}
				// The clip set for each row is cleared once all rows are drawn.
				Tool.resetClip(g);
			}else{
				p.setColor(ColorConstant.alertRed);
				p.setTextSize(28);
				g.drawTextAlign(Tool.string(R.string.itemnull), rectBottom.centerX(), rectBottom.centerY(), p);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//绘制列表中的一个item
	private void onDrawList(Drawer g,Paint p,ItemEquip equip,ButtonImageMatrix btn,
			String att,int x,int y,int h){
		try{
			// Each row is clipped to the list interior, 4 pixels in from its top and bottom.
			g.clipRect(rectBottom.left, rectBottom.top+4,  rectBottom.right, rectBottom.bottom-4, Region.Op.REPLACE);
			//背景
			onDrawItemBG(g,p,bitBGS[0],x,y,h);
			//部位
			g.drawBitmap(CommonEquipUI.getInstance().getBitParts(equip), x+460, y+18, p);
			//装备
			onDrawEquip(g, p, equip, att,x,y,true);
			//按钮
			btn.setRect(x+480, y+84,(byte)1,(byte)1);
			btn.onDrawStr(g, p, Tool.string(R.string.equip), 22, 20, Color.WHITE);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int index) {
		// The close button's tag of -1 fails this test and only exits; a list index wears that
		// equip first.
		if(index>=0 && index<equipList.length){//装备
			role.wearEquip(equipList[index]);
		}
		exit();//退出界面
	}
	
	@Override
	public void onDraws(Drawer g, Paint p) {
		// Layout is measured from a fixed origin of (100, 100); only the returned heights are
		// used.
		onDrawInit(g, p,100,100);
		//背景框
		onDrawBG(g,p);
		//列表
		onDrawList(g,p,offPoint.getOffY());
		//逻辑事件处理
		offPoint.onLogic();
	}

	@Override
	public boolean onInit() {
		try {
			//界面定位问题
			rectBG = new Rect(0, 60, AppData.VIEW_WIDTH, 
					AppData.VIEW_HEIGHT-40);
			// The content frame sits 30 pixels in from each side, 46 below the panel top and 102
			// above its bottom.
			rectFrame = new Rect(rectBG.left+30, rectBG.top+46, rectBG.right-30, rectBG.bottom-102);
			title = Tool.string(R.string.equipselect);
			//三张图初始化
			bitBGS = new Bitmap[2][3];
			for(int i=0;i<2;i++){
				bitBGS[i][0] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgtop"+(i+1)+".png");
				bitBGS[i][1] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgcenter"+(i+1)+".png");
				bitBGS[i][2] = ResourcesModel.getInstance().loadBitmap("gameequip/equipbgbottom"+(i+1)+".png");
			}
			// Only style 0 heights are read, and onDrawItemBG uses them for both styles.
			bitHs = new int[]{bitBGS[0][0].getHeight(),bitBGS[0][1].getHeight(),bitBGS[0][2].getHeight()};
			// Tag -1 marks the close button in callButtonEvent.
			btnClose = new ButtonImageMatrix(rectBG.right-48,rectBG.bottom-20,(byte)2,(byte)2
					,"button/btn_7.png",this,-1);
			disH = 22;
			offPoint = new OffPoint();
			//初始化列表
			initEqiupList();
			//初始化各区域的大小
			isInit = true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public boolean onTouch(float x, float y, int action) {
		// Touches go first to the close button, then to scrolling, and only then to row buttons
		// inside the list interior; every path returns true.
		if(!btnClose.onTouchEvent(x, y, action)){//没有触碰到关闭按钮
			//滑动
			if(!offPoint.onTouchMoveV((int)x,(int)y,action
					,rectBottom.left, rectBottom.top, rectBottom.right, rectBottom.bottom)){
				if(btnEquipList!=null && x>=rectBottom.left && x<rectBottom.right
						&& y>=rectBottom.top+4 && y<rectBottom.bottom-4){
					//按钮
					for(int i=0;i<btnEquipList.length;i++){
						if(btnEquipList[i].onTouchEvent(x, y, action)){
							// The pressed button is remembered so that a scroll starting on it can
							// undo its pressed state.
							curr = btnEquipList[i];
							return true;
						}
					}
				}
			}else{
				//处理滑动问题
				if(curr!=null){
					curr.setDown(false);
					curr = null;
				}
			}
		}
		return true;
	}

}
