/*
 * Builds a scrollable list of twenty preview equipment items for the role's level bracket and lets
 * the player forge a new copy of any one of them. onInit lays out the frame, loads the two
 * row-strip bitmaps, sets the scroll limit, fills itemList and attStrs, and then makes one button
 * per item, so it must run before any drawing or touch. Each frame draws the background, then the
 * rows shifted by offPoint's vertical offset, then the header text. A row button's index comes
 * back through callButtonEvent, which opens a confirm dialog. Confirming runs dealDZ, which checks
 * bag space and the role's values before adding a newly built item to the role.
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
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonEquipUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.List;

/** 神化锻造 */
public class ItemDZUIGod extends BaseUI implements ButtonOwnerLisener{
	
	private String title;
	
	/**锻装列表**/
	private ItemEquip[]itemList;
	/**锻装信息**/
	private String[][]attStrs;
	
	
	/**按钮列表**/
	private ButtonImageMatrix[]btnList;
	private ButtonImageMatrix btnExit;
    private ButtonImageMatrix btnClose;
    
    /**当前选择**/
    private ButtonImageMatrix btnCurr;
     
    /**标题背景**/
  	private Rect rectTop;
  	/**内容背景**/
  	private Rect rectBody;
  	/**整个背景**/
  	private Rect rectbg;
  	
	/**锻装条**/
	private Bitmap[]bits;
	/**列表滚动偏移**/
	private OffPoint offPoint;
	/**高度**/
	private int tileH;
	/**控件间距**/
	private int disH;
  	
	public ItemDZUIGod(UIOwnerListener listener) {
		super(listener);
	}
	
	@Override
	public boolean onInit() {
		try{
			rectbg = Tool.rectBG(640, 900);
			rectTop = new Rect(
					rectbg.left+24, rectbg.top+60, rectbg.right-24, rectbg.top+60+48);
			rectBody = new Rect(
					rectbg.left+24, rectTop.bottom+26, rectbg.right-24, rectbg.bottom-124);
			
			title = Tool.string(R.string.dzgod);
			btnExit = new ButtonImageMatrix(rectbg.right, rectbg.top, (byte) 2, (byte) 1,
					"button/btn_exit.png", this, -1);
			btnClose = new ButtonImageMatrix(rectbg.centerX(), rectbg.bottom-30,
					(byte) 1, (byte) 2, "button/btn_7.png", this, -1);
			//
			bits = ResourcesModel.getInstance().loadBitmap(new String[]{
					"gameequip/equipbgtop1.png",//0
					"gameequip/equipbgbottom1.png",//1
			});
			
			// Each row is as tall as the top and bottom strip images together.
			tileH = bits[0].getHeight()+bits[1].getHeight();
			disH = 8;
			offPoint = new OffPoint();
			// The lowest scroll offset is how far the 20 rows and their gaps, plus 20 px of
			// padding, overrun the body; e.g. a body 600 high, tileH 150 and disH 8 give
			// 580-(158*20-8) = -2572.
			offPoint.setOffMin(rectBody.height()-20-((tileH+disH)*20-disH));
			//
			initItemList();
			//
			btnList = new ButtonImageMatrix[itemList.length];
			for(int i=0;i<btnList.length;i++){
				btnList[i] = new ButtonImageMatrix("button/btn_5.png", this, i);
				btnList[i].setScaleDown(0.7f);
				btnList[i].setScaleNone(0.76f);
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception during setup makes initialisation report failure.
		return false;
	}

	/**
	 * 初始化列表
	 **/
	private void initItemList() {
		// One slot per part type, so getPartsType must return 0 to 9 for the indexing below.
		ItemDto[] tempList = new ItemDto[10];
		// 等级按5级向下取整
		int levelBaoXiang = RoleModel.getInstance().getLevel() / 5 * 5;
		if (levelBaoXiang == 0) {
			levelBaoXiang = 1;
		}
		List<ItemDto> list = ItemManager.getInstance().getEquipList().get(levelBaoXiang);
		byte race = RoleModel.getInstance().getRoleUser().getRace();
		ItemDto tempDto;
		for (int i = 0; i < list.size(); i++) {
			// 保证是当前职业，以及每个部位唯一，并且同样部位，id数字更小
			tempDto = list.get(i);
			// A race of -1 lets the item pass for every race; items of any other race are skipped.
			if (tempDto.getRace() != -1 && tempDto.getRace() != race) {
				continue;// 无法使用
			}
			// Ids are compared as numbers, so each part keeps the entry with the lowest id; the
			// first entry for a part always fills an empty slot.
			if (tempList[tempDto.getPartsType()] == null
					|| Integer.valueOf(tempList[tempDto.getPartsType()].getId()) > Integer
							.valueOf(tempDto.getId())) {
				tempList[tempDto.getPartsType()] = tempDto;
			}
		}

		// Slots 0 to 9 hold each part with initAttGod(1) and slots 10 to 19 hold the same parts
		// with initAttGod(2), which is why the loop below writes to i and to i+10.
		itemList = new ItemEquip[20];
		
		attStrs = new String[itemList.length][];
		
		for(int i=0;i<tempList.length;i++){
			itemList[i] = new ItemEquip(tempList[i]);
			itemList[i].initData(4);
			itemList[i].initAttGod(1);
			
			
			itemList[i+10] = new ItemEquip(tempList[i]);
			itemList[i+10].initData(4);
			itemList[i+10].initAttGod(2);
		}
		
		for(int i=0;i<itemList.length; i++){
			String[] tempStrs = EquipGodBody.getAttStrs(itemList[i].getGodBody());
			// Two extra leading entries are kept for the level/name line and the fight line, and
			// the god attribute lines start at index 2.
			attStrs[i] = new String[tempStrs.length+2];
			for(int j=0;j<tempStrs.length;j++){
				attStrs[i][j+2] = tempStrs[j];
			}
			attStrs[i][0] = "Lv."+itemList[i].getLevel()+" "+itemList[i].getName();
			attStrs[i][1] = TextData.getAttFight(itemList[i]);
		}
	}
	
	@Override
	public void onDraws(Drawer g,Paint p){
		// Header text is drawn last so that it sits above the list rows.
		onDrawBG(g,p);
		onDrawList(g,p,offPoint.getOffY());
		onDrawText(g,p);
	}
	
	private void onDrawText(Drawer g,Paint p){
		try{
			p.setTextSize(20);
			p.setColor(Color.rgb(252, 144, 243));
			p.setFakeBoldText(true);
			g.drawText(Tool.string(R.string.mysw)+":"+RoleModel.getInstance().getValueSW(),
					rectTop.left+10, rectTop.top+32, p);
			//消耗
			p.setColor(Color.rgb(104, 176, 224));
			// The cost figure is appended to the string as a literal number.
			g.drawTextRight(Tool.string(R.string.dzgodxh)+20000,
					rectTop.right-10, rectTop.top+32, p);
			//
			p.setFakeBoldText(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawBG(Drawer g,Paint p){
    	try{
    		CommonUI.getInstance().onDrawFrameBG1(g, p, title, rectbg);
    		
    		CommonUI.getInstance().fillRoundUIFull(g, p, rectTop, 8, 8);
    		CommonUI.getInstance().fillRoundUIFull(g, p, rectBody, 8, 8);
    		//
    		 btnExit.onDraw(g, p);
    		 btnClose.onDrawStr(g, p, Tool.string(R.string.close),
					24, 22, ColorConstant.btn_str_red);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
	/**
	 * 绘制列表
	 */
	private void onDrawList(Drawer g,Paint p,int offV){
		try{
			// Row i starts (tileH+disH)*i below the body's inner top plus the scroll offset; e.g.
			// with tileH 150 and disH 8, row 2 starts 316 px lower than row 0.
			for(int i=0;i<itemList.length;i++){
				onDrawList(g,p,itemList[i],btnList[i],attStrs[i],
						rectBody.left+10, 
						rectBody.top+10+(tileH+disH)*i+offV, 
						rectBody.right-10, 
						rectBody.top+10+(tileH+disH)*i+tileH+offV);
			}
			// Scroll logic moves forward once per frame, after the rows are drawn at the previous
			// offset.
			offPoint.onLogic();
			// The clip is cleared so that the header text drawn next is not confined to the list
			// body.
			Tool.resetClip(g);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 绘制装备
	 */
	private void onDrawList(Drawer g,Paint p,ItemEquip item,ButtonImageMatrix btn,String[] strArr,int left,int top,int right,int bottom){
		try{
			//绘制条1
			this.resetG(g);
			g.drawBitmap(bits[0], left, top, p);
			g.drawBitmap(bits[1], left, top+115, p);
		
			//绘制装备
			EquipButton.getInstance().onDrawEquip(g, p, item,
					left+16, top+19, 1, this.rectBody.left, this.rectBody.top, this.rectBody.right, this.rectBody.bottom);
			//绘制部位图标
			this.resetG(g);
			g.drawBitmap(CommonEquipUI.getInstance().getBitParts(item), left+460, top+18, p);
			
			//绘制按钮
			btn.setRect(left+480, top+84, (byte) 1, (byte) 1);
			btn.onDrawStr(g, p, Tool.string(R.string.dazao), 22, 20, Color.WHITE);
			int temp = 0;
			// Three strings means a single god attribute line, which gets wider spacing of 32 px;
			// longer lists are packed at 24 px.
			if(strArr.length == 3){
				temp = 32;
			}else{
				temp = 24;
			}
			
			//绘制属性
			p.setFakeBoldText(true);
			for(int i=0;i<strArr.length;i++){
    			if(i == 0){
    				p.setTextSize(26);
    				p.setColor(EquipButton.colorList[4]);
    			}else if(i == 1){
    				p.setTextSize(22);
    				p.setColor(EquipButton.colorList[0]);
    			}else{
    				p.setTextSize(22);
    				p.setColor(EquipButton.colorList[5]);
    			}
				g.drawText(strArr[i],
						left+138, top+48+i*temp, p);
				
			}
			p.setFakeBoldText(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(float x,float y,int type){
		// When the touch is taken as a vertical drag inside the body, any pressed row button is
		// released, so that scrolling does not also trigger a forge.
		if(offPoint.onTouchMoveV((int)x,(int)y, type, rectBody.left, rectBody.top,
    			rectBody.right, rectBody.bottom)){
			if(btnCurr != null){
				btnCurr.setDown(false);
				btnCurr = null;
			}
    	}else{
    		if(btnExit.onTouchEvent(x, y, type) || btnClose.onTouchEvent(x, y, type)){
    		
    		}else{
    			// Row buttons receive touches only inside the body, so rows scrolled out of view
    			// cannot be pressed; the loop stops at the first button that takes the event.
    			for(int i=0;i<btnList.length && rectBody.contains((int)x, (int)y);i++){
    				if(btnList[i].onTouchEvent(x, y, type)){
    					btnCurr = btnList[i];
    					break;
    				}
    			}
    		}
    	}
		return true;
	}
	
	/** 重置裁剪区域**/
    private void resetG(Drawer g){
		// REPLACE discards any earlier clip rather than intersecting with it.
		g.clipRect(rectBody.left+10, rectBody.top+10,
				rectBody.right-10, rectBody.bottom-10, Region.Op.REPLACE);
    }

	@Override
	public void callButtonEvent(int index) {
		// The exit and close buttons were both made with index -1, so either one leaves this
		// screen.
		if(index == -1){
			// 返回
			this.exit();
		}else{
			checkDZ(itemList[index]);
		}
	}

	private void checkDZ(final ItemEquip equip){
		try{
			String con1;
			String con2;
			// The dialog text depends on whether the chosen preview has two god attributes.
			if(equip.getGodBody().isTwoAtt()){
				con1 = Tool.string(R.string.dzgod1);
				con2 = Tool.string(R.string.dzgod2);
			}else{
				con1 = Tool.string(R.string.dzgod3);
				con2 = Tool.string(R.string.dzgod4);
			}
			AlertButtonTwo.getInstance().addText(con1, con2,
					Tool.string(R.string.cancel), Tool.string(R.string.dazao),
					new DialogButtonListener(){
						@Override
						public void callBackLeft() {
						}
						@Override
						public void callBackRight() {
							// The forge runs only from the right-hand dialog button; the left one
							// does nothing.
							dealDZ(equip,0);
						}
					});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void dealDZ(ItemEquip equip,int needSW){
		try{
			// Checks run in order and the first one that fails shows its message and deducts
			// nothing.
			if(RoleModel.getInstance().isBagMax()){
				AlertScale.getInstance().addText(Tool.string(R.string.bagmax));
			}else if(RoleModel.getInstance().getValueSW() < needSW){
				AlertScale.getInstance().addText(Tool.string(R.string.value_sw)+
        				Tool.string(R.string.buzu));
        	}else if(RoleModel.getInstance().getValueRL() < 0L){
        		AlertScale.getInstance().addText(Tool.string(R.string.value_rl)+
        				Tool.string(R.string.buzu));
        	}else{
        		//扣除SW值
        		RoleModel.getInstance().offectValueSW(-needSW, false);
        		//扣除RL值
        		RoleModel.getInstance().offectValueRL(0L);
        		// A new item is built from the same dto with the same attribute count as the
        		// preview, so the preview in the list is never handed to the role itself.
        		ItemEquip tempItem = new ItemEquip(equip.getDto());
        		tempItem.initData(4);
        		if(equip.getGodBody().isTwoAtt()){
        			tempItem.initAttGod(2);
        		}else{
        			tempItem.initAttGod(1);
        		}
        		RoleModel.getInstance().addItemEquip(tempItem);
        	}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
