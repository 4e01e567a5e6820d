/*
 * Shows a dialog that filters the bag by equipment part or quality and shows how many items fall
 * in each group. onInit builds three stacked panels, their buttons and count arrays, and reads the
 * role's equipment list once. Each draw first recounts that list through resetSize, then lays out
 * and labels the part, quality and reset buttons. A button press passes the chosen filter to
 * bagInfo.reScreening and closes the dialog.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.ui.bag.BagInfo;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 批量筛选
 */
public class ItemPLSX extends BaseUI implements ButtonOwnerLisener{

	/**
	 * Receives the reScreening calls from callButtonEvent and is set to null in onRelease.
	 */
	private BagInfo bagInfo;//父级控件
	//容器大小
	private Rect rect;
	//筛选整体、按品质、按部位
	private Rect[] rects;
	
	//关闭按钮
	private ButtonImageMatrix btnExit;
	//按钮
	private ButtonImageMatrix[][] btnLists;
	/**
	 * Rows match btnLists and sizes: part names, quality names and the reset label, each ending in
	 * "*". The live count is appended at draw time.
	 */
	private String[][] btnStrs;
	//btnList
	//0-9：部位筛选；10-15品质筛选；20重置筛选
	//条目大小
	private int tileW,tileH;
	//数量计数
	private int[][] sizes;
	//装备列表
	private Vector<ItemEquip> equipList;
	
	public ItemPLSX(UIOwnerListener owner,BagInfo bagInfo) {
		super(owner);
		this.bagInfo = bagInfo;
	}

	@Override
	public void callButtonEvent(int buttonId) {
		// Button ids encode the filter: 20 clears both filters, 0-9 pick a part, 10-15 pick a
		// quality (id minus 10). The exit button's -1 takes the part branch, so it clears both
		// filters too. The first argument of reScreening is quality and the second is part, -1
		// meaning no filter.
		if(buttonId==20){
			try {
				bagInfo.reScreening(-1, -1);
			} catch (Exception e) {e.printStackTrace();}
		}else if(buttonId<10){
			try {
				bagInfo.reScreening(-1, buttonId);
			} catch (Exception e) {e.printStackTrace();}
		}else if(buttonId<20){
			try {
				bagInfo.reScreening(buttonId-10, -1);
			} catch (Exception e) {e.printStackTrace();}
		}
		// Every button closes this dialog.
		exit();
	}
	
	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		// Counts are rebuilt at every frame, so changes to equipList made after onInit are shown
		// without reinitialising.
		resetSize();
		onDrawBG(drawer,paint);
		//部位
		onDrawParts(drawer,paint);
		//品质
		onDrawQuality(drawer,paint);
		//整体
		onDrawAll(drawer,paint);
	}

	@Override
	public boolean onInit() {
		try {
			rect = Tool.rectBG(560, 870);
			rects = new Rect[3];
			// Three panels are stacked with 22 px gaps: parts 374 high, quality 194, reset 108.
			// Each top is the previous bottom plus 22.
			rects[0] = new Rect(rect.left+20,rect.top+48,rect.right-20,rect.top+48+374);
			rects[1] = new Rect(rects[0].left,rects[0].bottom+22,rects[0].right,rects[0].bottom+22+194);
			rects[2] = new Rect(rects[0].left,rects[1].bottom+22,rects[0].right,rects[1].bottom+22+108);
			
			// The exit button uses id -1, which callButtonEvent treats like a reset.
			btnExit = new ButtonImageMatrix(rect.centerX(),rect.bottom-28,(byte)1,(byte)2,"button/btn_7.png",this,-1);
			
			tileW = 170;
			tileH = 88;
			
			//按钮名字
			btnStrs =new String[][]{
					{TextData.partsNames[0]+"*",TextData.partsNames[1]+"*",TextData.partsNames[2]+"*",TextData.partsNames[3]+"*",TextData.partsNames[4]+"*"
					,TextData.partsNames[5]+"*",TextData.partsNames[6]+"*",TextData.partsNames[7]+"*",TextData.partsNames[8]+"*",TextData.partsNames[9]+"*"},
					{Tool.string(R.string.screening_quality1_0)+"*",Tool.string(R.string.screening_quality1_1)+"*",Tool.string(R.string.screening_quality1_2)+"*"
					,Tool.string(R.string.screening_quality1_3)+"*",Tool.string(R.string.screening_quality1_4)+"*",Tool.string(R.string.screening_quality1_5)+"*"},
					{Tool.string(R.string.screening_quality1_all)+"*"}
					};
			
			btnLists = new ButtonImageMatrix[3][];

			btnLists[0] = new ButtonImageMatrix[btnStrs[0].length];
			btnLists[1] = new ButtonImageMatrix[btnStrs[1].length];
			btnLists[2] = new ButtonImageMatrix[btnStrs[2].length];
			//部位、品质按钮构造
			for(int i=0;i<btnLists.length-1;i++){
				for(int j=0;j<btnLists[i].length;j++){
					btnLists[i][j] = new ButtonImageMatrix("button/btn_5.png",this,i*10+j);
				}
			}
			//重置
			btnLists[2][0] = new ButtonImageMatrix("button/btn_6.png",this,20);
			
			//数量计数
			sizes = new int[3][];
			sizes[0] = new int[btnStrs[0].length];
			sizes[1] = new int[btnStrs[1].length];
			sizes[2] = new int[btnStrs[2].length];
			
			//装备列表
			equipList = RoleModel.getInstance().getEquipList();
			return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}
	
	@Override
	public boolean onTouch(float x, float y, int action) {
		// The exit button gets the touch first, and the scan stops at the first button that takes
		// it. The method returns true whether or not any button was hit.
		if(!btnExit.onTouchEvent(x, y, action)){
			for(int i=0;i<btnLists.length;i++){
				for(int j=0;j<btnLists[i].length;j++){
					if(btnLists[i][j].onTouchEvent(x, y, action)){
						return true;
					}
				}
			}
		}
		return true;
	}
	
	//背景
	private void onDrawBG(Drawer drawer, Paint paint){
		try {
			CommonUI.getInstance().onDrawFrameBG2(drawer, paint, Tool.string(R.string.equipsx), rect);
			btnExit.onDrawStr(drawer, paint, Tool.getResString(R.string.close), 24, 22, ColorConstant.btn_str_red);
			//绘制按钮背景
			for(int i=0;i<rects.length;i++){
				CommonUI.getInstance().fillRoundUIFull(drawer, paint, rects[i], 8, 8);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	//部位
	private void onDrawParts(Drawer drawer, Paint paint){
		for(int i=0;i<btnLists[0].length;i++){
			// Buttons sit in a three-column grid: column i%3 and row i/3. For example, part i=4
			// lands at left+16+170 and top+26+88. The ten parts fill four rows, the last at
			// top+290.
			onDrawParts(drawer, paint,btnLists[0][i], rects[0].left+16+i%3*tileW, rects[0].top+26+i/3*tileH, btnStrs[0][i],sizes[0][i]);
		}
	}

	//部位按钮绘制
	private void onDrawParts(Drawer drawer, Paint paint,ButtonImageMatrix button,int x,int y,String str,int number){
		try {
			button.setRect(x, y, (byte)0, (byte)0);
			// The label is the name, "*" and the current count, so a part with 3 items reads
			// name*3.
			button.onDrawStr(drawer, paint, str+number, 22, 20, Color.WHITE);
		} catch (Exception e) {e.printStackTrace();}
	}
	//品质
	private void onDrawQuality(Drawer drawer, Paint paint){
		for(int i=0;i<btnLists[1].length;i++){
			// Each quality label is coloured from EquipButton.colorList at the same index.
			onDrawQuality(drawer, paint,btnLists[1][i], rects[1].left+16+i%3*tileW, rects[1].top+26+i/3*tileH, btnStrs[1][i],sizes[1][i],i);
		}
	}
	private void onDrawQuality(Drawer drawer, Paint paint,ButtonImageMatrix button,int x,int y,String str,int number,int i){
		try {
			button.setRect(x, y, (byte)0, (byte)0);
			button.onDrawStr(drawer, paint, str+number, 22, 20, EquipButton.colorList[i]);
		} catch (Exception e) {e.printStackTrace();}
	}
	//整体
	private void onDrawAll(Drawer drawer, Paint paint){
		for(int i=0;i<btnLists[2].length;i++){
			onDrawAll(drawer, paint,btnLists[2][i], rects[2].left+16+i%3*tileW, rects[2].top+26+i/3*tileH, btnStrs[2][i],sizes[2][i]);
		}
	}
	private void onDrawAll(Drawer drawer, Paint paint,ButtonImageMatrix button,int x,int y,String str,int number){
		try {
			button.setRect(x, y, (byte)0, (byte)0);
			button.onDrawStr(drawer, paint, str+number, 22, 20, Color.BLACK);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	//重置数量
	private void resetSize(){
		try {
			//清零
			for(int i=0;i<sizes.length;i++){
				for(int j=0;j<sizes[i].length;j++){
					sizes[i][j] = 0;
				}
			}
			//计数
			if(equipList.size()>0){
				sizes[2][0] = equipList.size();
				ItemEquip equip;
				for(int i=equipList.size()-1;i>=0;i--){
					equip = equipList.elementAt(i);
					// getParts indexes the 10 part slots and getQuality indexes the 6 quality
					// slots. An index outside them throws, and the catch leaves this frame's
					// counts partly filled.
					sizes[0][equip.getParts()]++;
					// God items always count in quality slot 5, whatever getQuality returns.
					if(equip.isGod()){
						sizes[1][5]++;
					}else{
						sizes[1][equip.getQuality()]++;
					}
				}
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	@Override
	public void onRelease() {
		// After release the fields are null, so onDraws or onTouch must not run again.
		super.onRelease();
		bagInfo = null;
		rect = null;
		rects = null;
		btnExit = null;
		btnLists = null;
		btnStrs = null;
		sizes = null;
		equipList = null;
	}
}
