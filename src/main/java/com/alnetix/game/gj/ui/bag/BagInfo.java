/*
 * Shows the role's bag as a scrollable grid of 200 fixed tiles that lists either filtered
 * equipment or other items, chosen by bagType. The constructor loads the background, sizes the
 * grid from it, filters the equipment list and then builds the tiles, whose positions never move;
 * scrolling only shifts where they are drawn and hit-tested by offPoint's Y offset. onLogic
 * re-filters when RoleModel flags a change, and a tapped tile's index is used to open an info
 * screen for the matching entry.
 */
package com.alnetix.game.gj.ui.bag;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.ui.item.ItemInfoEquip;
import com.alnetix.game.gj.ui.item.ItemInfoOther;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

/**背包界面**/
public class BagInfo
implements ButtonOwnerLisener{
	private static final float bagScale = 0.9f;
	private Bitmap bg;
	//显示区域
	private Rect rect;
	//按钮间距
	private int disW;
	private int disH;
	private int btnW;
	private int btnH;
	private int offW;//横向边距
	private int offH;//纵向边距
	private int count;
	
	//物品列表
	private Vector<ItemEquip>equipListAll;//全部装备
	private Vector<ItemOther>itemList;//物品列表
	/**
	 * 0 selects the filtered equipment list; any other value selects itemList.
	 */
	private byte bagType;
	//当前页显示的装备
	private Vector<ItemEquip>currEquipList;
	
	//筛选条件
	private int quality;
	private int parts;
	
	private BaseUI ui;
	
	private ButtonBase[]btnList;
	
	private ButtonBase currBtn;
	private OffPoint offPoint;
	
	/**
	 * x、y坐标所在的图片宽高、间距、单行个数
	 * **/
	public BagInfo(BaseUI ui,int x,int y,int count,int disW,int disH){
		this.ui=ui;
		bg=ResourcesModel.getInstance().loadBitmap("gameequip/bagbg.png");
		rect=new Rect(x,y,x+bg.getWidth(),y+bg.getHeight());
		
		this.disW=disW;
		this.disH=disH;
		btnW=94;
		btnH=95;
		// Centres the grid horizontally: with width 500, count 4 and disW 10 the grid is
		// 4*94+3*10=406 wide, so offW=(500-416+10)/2=47 on each side.
		offW=(rect.width()-count*(btnW+disW)+disW)/2;
		offH=10;
		this.count=count;
		
		equipListAll=RoleModel.getInstance().getEquipList();
		itemList=RoleModel.getInstance().getItemList();
		bagType=0;
		currEquipList=new Vector<ItemEquip>();
		// Runs before offPoint exists, which is why reScreening checks offPoint for null.
		reScreening(-1,-1);//默认全选
		
		offPoint=new OffPoint();
		initBagTiles();
	}
	
	private int getItemCount(){
		return bagType==0?currEquipList.size():itemList.size();
	}
	private void onDrawList(Drawer drawer,Paint paint,int offY) {
		// Limits drawing to the area inside the margins so scrolled tiles are cut off at the
		// background's inner edge.
		drawer.clipRect(rect.left+offW, rect.top+offH, rect.right-offW,
				rect.bottom-offH, Region.Op.REPLACE);
		if(bagType==0){
			onDrawListEquip(drawer, paint, currEquipList, offY);
		}else{
			onDrawListItem(drawer, paint, itemList, offY);
		}
		
		Tool.resetClip(drawer);
	}
	
	private void onDrawListEquip(Drawer drawer,Paint paint,Vector<ItemEquip> list,int offY){
		try{
			// Iterates from the last entry down, so lower-index tiles are painted last and end up
			// on top.
			for(int i=list.size()-1;i>=0;i--){
				if(i>=btnList.length){
					continue;
				}
				// The clip is set again before each tile so every equipment draw is limited to the
				// inner area.
				drawer.clipRect(rect.left+offW, rect.top+offH,
						rect.right-offW, rect.bottom-offH, Region.Op.REPLACE);
				EquipButton.getInstance().onDrawEquip(drawer, paint,
						list.elementAt(i),
						btnList[i].rect.left,btnList[i].rect.top+offY,
						bagScale,rect.left+offW,rect.top+offH,
						rect.right-offW,rect.bottom-offH);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawListItem(Drawer drawer,Paint paint,Vector<ItemOther> list,int offY){
		for(int i=list.size()-1;i>=0;i--){
			if(i>=btnList.length){
				continue;
			}
			EquipButton.getInstance().onDrawOther(drawer, paint,
					list.elementAt(i),
					btnList[i].rect.left,
					btnList[i].rect.top+offY,bagScale);
		}
	}

	/**重新设置最小滑动值**/
	private void resetOffPoint(){
		// Without items the range stays at 0; otherwise the minimum offset is visible height minus
		// grid height minus 20 or 40 of padding, e.g. height 400, count 4, disH 10 and 20
		// equipment: 380-(4*105+95)-20=-155.
		offPoint.setOffMax();
		offPoint.setOffMin(0);
		
		if(getItemCount()>0){
			offPoint.setOffMin(rect.height()-offH*2-(
					btnList[Math.min(getItemCount(),btnList.length)-1].rect.bottom-
					btnList[0].rect.top)-(bagType==0?20:40));
		}
	}
	
	@Override
	public void callButtonEvent(int id) {
		try{
			if(bagType==0){
				ItemEquip equip=currEquipList.elementAt(id);
				ui.setUI(new ItemInfoEquip(ui,null,equip));
			}else{
				ItemOther item=itemList.elementAt(id);
				ui.setUI(new ItemInfoOther(ui, item));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public Rect getRect() {
		return rect;
	}

	public void initBagTiles(){
		// This is a fixed pool of 200 tiles. Items at index 200 or above are skipped when drawing,
		// but getItemCount above 200 would overrun the array in isTouch.
		btnList=new ButtonBase[200];
		for(int i=0;i<btnList.length;i++){
			btnList[i]=new ButtonBase(rect.left+offW+i%count*(btnW+disW),
					rect.top+offH+i/count*(btnH+disH),
					rect.left+offW+i%count*(btnW+disW)+btnW,
					rect.top+offH+i/count*(btnH+disH)+btnH,
					this,i);
		}
		resetOffPoint();
	}
	public boolean isEquip(){
		return bagType==0;
	}
	
	public boolean isTouch(int x, int y, int touchType) {
		try{
			// A vertical drag is consumed here and releases any pressed tile, so a scroll never
			// ends in a tap.
			if(offPoint.onTouchMoveV(x, y, touchType, rect.left, rect.top,
				rect.right, rect.bottom)){
				if(currBtn!=null){
					currBtn.setDown(false);
					currBtn=null;
				}
				return true;
			}
			
			if(rect.contains(x, y)){//在区域内
				// Tiles hold unscrolled positions and are drawn at top+offY, so subtracting offY
				// maps the touch back into tile space.
				int yy=y-offPoint.getOffY();
				// Hit testing uses getItemCount. In equipment mode that is the filtered size, so
				// it matches the tiles drawn by onDrawListEquip.
				for(int i=0;i<getItemCount();i++){
					if(btnList[i].onTouchEvent(x, yy, touchType)){
						currBtn=btnList[i];
						return true;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	public void onDraw(Drawer drawer,Paint paint) {
		drawer.drawBitmap(bg, rect.left, rect.top, paint);
		onDrawList(drawer, paint, offPoint.getOffY());
	}

	public void onLogic() {
		offPoint.onLogic();
		
		// isItemChange is cleared inside reScreening, so this re-filters once per change.
		if(RoleModel.getInstance().isItemChange){
			// reScreening resets the scroll range from the filtered list.
			reScreening();//重新筛选
		}
	}
	/**重新背包筛选**/
	public void reScreening(){
		reScreening(quality,parts);
	}
	/**重新背包筛选**/
	public void reScreening(int quality,int parts){
		try{
			// Quality and parts are stored so the no-argument overload can repeat the same filter
			// later.
			RoleModel.getInstance().isItemChange=false;
			this.quality=quality;//记录上次筛选项
			this.parts=parts;
			currEquipList.removeAllElements();
			for(int i=0;i<equipListAll.size();i++){
				ItemEquip equip=equipListAll.elementAt(i);
				boolean quali=true;//-1表示全部品质
				// An entry is kept only when both the quality test and the parts test pass.
				if(quality!=-1&&
						equip.getQuality()!=quality){
					if(!(quality==5&&equip.isGod())){
						quali=false;
					}
				}
				boolean part=true;
				if(parts!=-1&&
						equip.getParts()!=parts){
					part=false;
				}
				if(quali&&part){
					currEquipList.addElement(equip);
				}
			}
			if(offPoint!=null){
				resetOffPoint();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**设置背包类型，装备还是物品**/
	public void setBagType(byte type){
		// The scroll range is recomputed only on an actual switch, since the two lists differ in
		// length and padding.
		if(bagType!=type){
			bagType=type;
			resetOffPoint();
		}
	}

	/**
	 * Swaps the list and mode directly, leaving the scroll range as it was.
	 */
	public void setItemList(Vector<ItemOther> itemList,byte type) {
		this.itemList=itemList;
		this.bagType=type;
	}
}
