/*
 * Shows other items as a scrollable grid of 200 fixed tiles inside a Rect supplied by the caller,
 * and reports a tapped item to an OtherSelectListener. The grid is laid out like the bag's, with
 * tile positions fixed and a vertical offset from offPoint applied both when drawing and when
 * hit-testing. No background is drawn, and onLogic only advances scrolling, so a changed item list
 * does not recompute the scroll range.
 */
package com.alnetix.game.gj.ui.bag;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.ui.item.OtherSelectListener;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

/**背包界面**/
public class BagInfoOhter
implements ButtonOwnerLisener{
	private static final float bagScale = 0.9f;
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
	private Vector<ItemOther>itemList;//物品列表
	
	private ButtonBase[]btnList;
	
	private ButtonBase currBtn;
	private OffPoint offPoint;
	private OtherSelectListener listener;
	
	/**
	 * x、y坐标所在的图片宽高、间距、单行个数
	 * **/
	public BagInfoOhter(OtherSelectListener listener,Rect rect,int x,int y,int count,int disW,int disH){
		this.listener=listener;
		// The caller's Rect is stored as given, so any later change to it also moves this grid's
		// clip and touch area.
		this.rect=rect;
		
		this.disW=disW;
		this.disH=disH;
		btnW=94;
		btnH=95;
		// Same centring as the bag: unused width beyond count tiles and count-1 gaps is split
		// evenly between left and right.
		offW=(rect.width()-count*(btnW+disW)+disW)/2;
		offH=10;
		this.count=count;
		
		itemList=RoleModel.getInstance().getItemList();
		
		offPoint=new OffPoint();
		initBagTiles();
	}
	
	private int getItemCount(){
		return itemList.size();
	}
	private void onDrawList(Drawer drawer,Paint paint,int offY) {
		try{
			drawer.clipRect(rect.left+offW, rect.top+offH, rect.right-offW,
					rect.bottom-offH, Region.Op.REPLACE);
			onDrawListItem(drawer, paint, itemList, offY);
			Tool.resetClip(drawer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawListItem(Drawer drawer,Paint paint,Vector<ItemOther> list,int offY){
		// Drawn from the last item down, so lower-index tiles are painted on top.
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
		offPoint.setOffMax();
		offPoint.setOffMin(0);
		
		if(getItemCount()>0){
			// Minimum scroll offset is visible height minus the height from the first tile's top
			// to the last used tile's bottom, minus 40 of padding; it goes negative once the items
			// overflow the area.
			offPoint.setOffMin(rect.height()-offH*2-(
					btnList[Math.min(getItemCount(),btnList.length)-1].rect.bottom-
					btnList[0].rect.top)-40);
		}
	}
	
	@Override
	public void callButtonEvent(int id) {
		try{
			if(listener!=null){
				// The tile id equals the item's index in itemList, so the selected item is passed
				// straight to the listener.
				listener.onSelect(itemList.elementAt(id));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public Rect getRect() {
		return rect;
	}

	public void initBagTiles(){
		// There is a fixed pool of 200 tiles. Drawing skips anything beyond that, but isTouch
		// indexes btnList by item count without that check.
		btnList=new ButtonBase[200];
		for(int i=0;i<btnList.length;i++){
			// Tile i sits in column i%count and row i/count, e.g. with count 4, tile 5 is column
			// 1, row 1.
			btnList[i]=new ButtonBase(rect.left+offW+i%count*(btnW+disW),
					rect.top+offH+i/count*(btnH+disH),
					rect.left+offW+i%count*(btnW+disW)+btnW,
					rect.top+offH+i/count*(btnH+disH)+btnH,
					this,i);
		}
		resetOffPoint();
	}
	
	public boolean isTouch(int x, int y, int touchType) {
		try{
			if(offPoint.onTouchMoveV(x, y, touchType, rect.left, rect.top,
				rect.right, rect.bottom)){
				if(currBtn!=null){
					currBtn.setDown(false);
					currBtn=null;
				}
				return true;
			}
			
			if(rect.contains(x, y)){//在区域内
				// Converts the screen y into unscrolled tile coordinates because tiles are drawn
				// shifted by offY.
				int yy=y-offPoint.getOffY();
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
		onDrawList(drawer, paint, offPoint.getOffY());
	}

	public void onLogic() {
		offPoint.onLogic();
	}

	public void setItemList(Vector<ItemOther> itemList,byte type) {
		// The type argument is not stored; only the list is replaced, and the scroll range is left
		// as it was.
		this.itemList=itemList;
	}
}
