/*
 * Shows a modal picker listing equipment that may be chosen as parts for combining a target item,
 * and reports the picked items through an EquipSelectListener. onInit loads bitmaps, builds the
 * buttons and filters candidates once from the backpack and, when listType is 1, from equipment
 * worn by the player and party members. The first onDraws call computes row rectangles by
 * measuring attribute text, then each frame draws the target panel, the scrolled rows and check
 * marks. Row touches toggle entries in a selection bounded by size, and the OK button passes that
 * selection to the listener before closing.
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
import com.alnetix.game.gj.module.role.RoleDataPartner;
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

/** 选择合成部件 装备合成部件*/
public class EquipSelectParts extends BaseUI implements ButtonOwnerLisener {
	//回调接口
	private EquipSelectListener listener;
	
	private Rect rectBG;// UI位置
	private Rect rectFrame;//背景框
	private Rect rectTop;//上面的框
	private Rect rectBottom;//下面的框
	private String title;// 界面标题
	private ButtonImageMatrix btnClose;// 关闭按钮
	
	private ButtonImageMatrix btnOk;// 选择按钮
	/**
	 * The row button currently pressed; it is released when a drag scrolls the list or a touch
	 * lands outside the list viewport.
	 */
	private ButtonBase curr;//当前按钮
	
	private OffPoint offPoint;//滚动条
	private ButtonBase[] btnEquipList;//按钮
	private ItemEquip equip;//要合成的装备
	private int parts;//合成装备类型  -1默认所有部件
	private int godType;//神装选择  0非神装 1神装  -1装备均可
	private int listType;//列表装备类型  0背包 1背包+人物
	private int size;//可选个数
	
	
	private ItemEquip[] equipListAll;//所有装备
	/**
	 * Keeps picked items in the order they were picked; that order is the order of the array
	 * handed to the listener.
	 */
	private Vector<ItemEquip> equips;//已选装备
	
	private int disH;//间距
	private Rect[] rectList;//装备框
	private String attStr;//属性内容
	private String[] attList;//所有属性
	/**
	 * Set by onInit and cleared after the first onDrawInit, because measuring rows needs a Drawer
	 * and so waits for the first draw.
	 */
	private boolean isInit;//是否需要计算布局
	
	//加载
	private Bitmap[][] bitBGS;//背景  0普通 1特殊
	private Bitmap[] bitGou;//勾
	/**
	 * Taken from background set 0 and used to tile both sets, so both sets are assumed to share
	 * cap and tile heights.
	 */
	private int[] bitHs;//高度
	
	
	/*godType 0非神 1神装 -1均可*/
	/*listType 0背包 1背包+角色装备*/
	

	public EquipSelectParts(UIOwnerListener owner,ItemEquip equip,int parts,
			int godType,int listType,int size,EquipSelectListener listener) {
		// Only stores settings; bitmaps, buttons and candidates are not created until onInit.
		super(owner);
		this.equip=equip;
		this.parts=parts;
		this.godType=godType;
		this.listType=listType;
		this.size=size;
		
		this.listener=listener;
	}
	
	/**获取装备属性字符串*/
	private String getAttStr(ItemEquip equip){
		return TextData.getAtt(equip);
	}
	
	/**初始化背包列表*/
	private void initEqiupList(){
		try{
			// The backpack vector is copied, so appending worn items below does not add them to
			// the role model's list.
			Vector<ItemEquip> equipList=RoleModel.getInstance().getEquipList();//背包装备
			Vector<ItemEquip> tem=new Vector<ItemEquip>();
			for(int i=0;i<equipList.size();i++){
				tem.addElement(equipList.elementAt(i));
			}
			ItemEquip[] equips;
			if(listType==1){
				//人物身上装备
				equips=RoleModel.getInstance().getRoleUser().getEquipList();
				for(int i=0;i<equips.length;i++){
					if(equips[i]!=null){
						tem.addElement(equips[i]);
					}
				}
				
				//队友装备
				for(int i=RoleModel.getInstance().getRoleList().size()-1;i>=0;i--){
					equips=RoleModel.getInstance().getRoleList().elementAt(i).getEquipList();
					for(int j=0;j<equips.length;j++){
						if(equips[j]!=null){
							tem.addElement(equips[j]);
						}
					}
				}
			}
			
			Vector<ItemEquip> temFilt=new Vector<ItemEquip>();
			ItemEquip ie;
			for(int i=0;i<tem.size();i++){
				ie=tem.elementAt(i);
				boolean tType=false;//神装判断
				boolean tParts=false;//部件判断
				
				// The target item is excluded by identity, so it can never be offered as its own
				// part.
				if(ie!=this.equip){
					if(godType==0){
						tType=!ie.isGod();
					}else if(godType==1){
						tType=ie.isGod();
					}else{
						tType=true;
					}
					//判断合成部件
					if(parts==-1 || ie.getParts()==parts){
						tParts=true;
					}else{
						tParts=false;
					}
					
					if(tType && tParts){
						temFilt.addElement(ie);
					}
				}
			}
			
			// With no matches both arrays stay null; onDrawList then shows the empty-list message
			// and onTouch skips the rows.
			if(temFilt.size()>0){
				equipListAll=new ItemEquip[temFilt.size()];
				btnEquipList=new ButtonBase[equipListAll.length];
				for(int i=0;i<equipListAll.length;i++){
					equipListAll[i]=temFilt.elementAt(i);
					// The button id equals the array index, which callButtonEvent uses to find the
					// item.
					btnEquipList[i]=new ButtonBase(this, i);
				}
			}
			temFilt.removeAllElements();
			temFilt=null;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**绘制背景*/
	private void onDrawBG(Drawer d,Paint p){
		try {
			CommonUI.getInstance().onDrawFrameBG1(d, p, title, rectBG);
			btnClose.onDraw(d, p);
			btnOk.onDrawStr(d, p, Tool.getResString(R.string.ok), 24, 22, ColorConstant.btn_str_blue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**绘制公用装备*/
	private void onDrawEquip(Drawer d,Paint p,ItemEquip equip,String att,int x,int y,boolean isCut){
		try {

			if(isCut){
				EquipButton.getInstance().onDrawEquip(d,p,equip,x+16,y+19,1,//装备
						rectBottom.left,rectBottom.top+4,rectBottom.right,rectBottom.bottom-4);
				// The viewport clip is set again after the icon call, so the attribute text is
				// also cut to the list area.
				d.clipRect(rectBottom.left,rectBottom.top+4,rectBottom.right,rectBottom.bottom-4,Region.Op.REPLACE);
			}else{
				EquipButton.getInstance().onDrawEquip(d,p,equip,x+16,y+19,1);//装备
			}
			// Text starts 138 px right of the row edge, disH below its top, and wraps at 570 px
			// from the row edge.
			TextUI.onDrawAttribute(d, p, att, x+138, y+disH, x+570);//装备属性
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void onDrawInit(Drawer d,Paint p,int x,int y){
		if(isInit){
			int height;//高度
			rectBottom=new Rect(rectFrame.left,rectFrame.top,rectFrame.right,rectFrame.bottom);
			
			
			//参考计算数据  参数x参考列表项计算宽带  rectList[i]宽度相等
			//计算装备属性 当前是否有装备
			if(equip!=null){
				attStr=getAttStr(equip);//装备属性
				// The attribute text is measured by drawing it at (x, y) with a wrap limit at
				// x=1000; the returned bottom minus y, plus disH above and below, is the row
				// height. Example: text ending at y+60 with disH 22 gives 104.
				height=TextUI.onDrawAttribute(d, p, attStr, x, y, 1000)+disH*2-y;//计算高度
				rectTop=new Rect(rectFrame.left+4,rectFrame.top+4,
						rectFrame.right-4,rectFrame.top+4+height);
				rectBottom.top=rectTop.bottom+4+16;
			}
			
			
			//计算装备背包信息
			if(equipListAll!=null){
				rectList=new Rect[equipListAll.length];
				attList=new String[rectList.length];
				int hTs=rectBottom.top+4;//初始行值
				for(int i=0;i<equipListAll.length;i++){
					attList[i]=getAttStr(equipListAll[i]);//装备属性					
					height=TextUI.onDrawAttribute(d, p, attList[i], x, y, 1000)+disH*2-y;//计算高度
					rectList[i]=new Rect(rectFrame.left+4,hTs,rectFrame.right-4,hTs+height);
					hTs=hTs+height+8;
				}
				// hTs minus (rectBottom.top+4) is the total stacked height including the last gap,
				// so the value passed is the viewport height minus the content height: 400 minus
				// 560 gives -160, while content that fits gives a positive value.
				offPoint.setOffMin(rectBottom.height()-(hTs-rectBottom.top-4));
			}
			
			isInit=false;
		}
	}
	
	/**绘制条项背景*/
	private void onDrawItemBG(Drawer d,Paint p,Bitmap[] bits,int x,int minY,int maxY){
		try {
			d.drawBitmap(bits[0], x, minY, p);//顶部
			// Example: minY 0, maxY 104 and heights 20, 10, 20 tile the middle at 20, 30 … 80; the
			// bottom cap drawn afterwards at 84 covers the overlap of the last tile.
			for(int i=minY+bitHs[0];i<maxY-bitHs[2];i+=bitHs[1]){
				d.drawBitmap(bits[1], x, i, p);//部件
			}
			d.drawBitmap(bits[2], x, maxY-bitHs[2], p);//底部
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制装备列表*/
	private void onDrawList(Drawer d,Paint p,int offY){
		try {
			// The target item gets its own panel above the list with the special background set 1.
			if(equip!=null){
				//绘制装备外框
				CommonUI.getInstance().fillRoundUI(d, p, 
						rectTop.left-4,rectTop.top-4,rectTop.right+4,rectTop.bottom+4, 6,6);
				//绘制背景条
				onDrawItemBG(d, p, bitBGS[1], rectTop.left,rectTop.top, rectTop.bottom);
				//绘制装备和属性
				onDrawEquip(d, p, equip, attStr, rectTop.left,rectTop.top, false);
			}
			
			//绘制背景框
			CommonUI.getInstance().fillRoundUIFull(d, p, 
					rectBottom.left,rectBottom.top,rectBottom.right,rectBottom.bottom, 6,6);
			
			//绘制列表
			if(equipListAll!=null){
				for(int i=0;i<equipListAll.length;i++){
					// offY from the scroll helper shifts only the drawn and hit positions;
					// rectList keeps the unscrolled layout.
					onDrawList(d, p, equipListAll[i], btnEquipList[i], attList[i], rectList[i].left, rectList[i].top+offY, rectList[i].right, rectList[i].bottom+offY);
				}
				// Each row replaces the clip with the viewport, so the clip is reset once after
				// the loop rather than per row.
				Tool.resetClip(d);
			}else{
				p.setColor(ColorConstant.alertRed);
				p.setTextSize(28);
				d.drawTextAlign(
						Tool.string(R.string.itemnull),
						rectBottom.centerX(), rectBottom.centerY(), p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制列表项*/
	private void onDrawList(Drawer d,Paint p,ItemEquip equip,ButtonBase btn,String att,int x1,int y1,int x2,int y2){
		try {
			//裁切框
			d.clipRect(rectBottom.left,rectBottom.top+4,rectBottom.right,rectBottom.bottom-4,Region.Op.REPLACE);
			//绘制背景条
			onDrawItemBG(d, p, bitBGS[0], x1,y1,y2);
			//绘制部件
			int sizeX=460;
			int sizeR=18;
			int sizeGX=460;
			int sizeGY=70;
			d.drawBitmap(CommonEquipUI.getInstance().getBitParts(equip), x1+sizeX,y1+sizeR, p);
			//绘制装备和属性
			onDrawEquip(d, p, equip, att, x1,y1, true);
			// The hit rectangle is updated every frame to the scrolled position, so touches match
			// what is drawn.
			btn.setRect(x1,y1,x2,y2);
			
			//绘制勾
			if(equips.contains(equip)){
				// A selected row shows the filled mark; an unselected row shows the empty mark
				// only while room remains, so at the limit unselected rows show no mark.
				d.drawBitmap(bitGou[1], x1+sizeGX, y1+sizeGY, p);
			}else if(equips.size()<size){
				d.drawBitmap(bitGou[0], x1+sizeGX, y1+sizeGY, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Ids -1 and -2 come from the close and OK buttons built in onInit; any other id is a row
	 * index.
	 */
	public void callButtonEvent(int butId) {
		if(butId==-1){
			this.exit();
		}else if(butId==-2){
			if(listener!=null){
				// An empty selection is reported as null rather than an empty array.
				if(equips.size()>0){
					ItemEquip[] ies=new ItemEquip[equips.size()];
					for(int i=0;i<ies.length;i++){
						ies[i]=equips.elementAt(i);
					}
					listener.onSelect(ies);
				}else{
					listener.onSelect(null);
				}
				
			}
			// The picker closes after OK even when no listener is set.
			this.exit();
		}else{
			// Tapping a selected row removes it; an unselected row is added only below the size
			// limit. With size 2 and two items picked, a third tap does nothing.
			if(butId>=0 && butId<equipListAll.length){
				ItemEquip ie=equipListAll[butId];
				if(equips.contains(ie)){
					equips.removeElement(ie);
				}else if(equips.size()<size){
					equips.addElement(ie);
				}
			}
		}
	}

	public void onDraws(Drawer d, Paint p) {
		// The start point is only a reference for measuring text heights; row widths come from
		// rectFrame.
		int x,y;//绘制起点  其他UI位置复用参考值
		x=100;
		y=100;
		
		onDrawInit(d, p, x, y);//初始化完成
		onDrawBG(d, p);
		onDrawList(d, p, offPoint.getOffY());//绘制背包列表和状态
		// The scroll helper is advanced after drawing, so a new offset shows on the next frame.
		offPoint.onLogic();
	}

	public boolean onInit() {
		try {
			rectBG = new Rect(0, 60, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT-40);//装备
			// The list frame sits 30 px in from each side, 46 px below the top of the background
			// and 102 px above its bottom, leaving room for the OK button.
			rectFrame=new Rect(rectBG.left+30, rectBG.top+46, rectBG.right-30, rectBG.bottom-102);
			title = Tool.string(R.string.equipselect);
			
			bitGou=ResourcesModel.getInstance().loadBitmap(new String[]{"gameequip/bit_gou0.png",
											"gameequip/bit_gou1.png"});
			
			bitBGS=new Bitmap[2][3];
			for(int i=0;i<bitBGS.length;i++){
				bitBGS[i][0]=ResourcesModel.getInstance().loadBitmap("gameequip/equipbgtop"+(i+1)+".png");
				bitBGS[i][1]=ResourcesModel.getInstance().loadBitmap("gameequip/equipbgcenter"+(i+1)+".png");
				bitBGS[i][2]=ResourcesModel.getInstance().loadBitmap("gameequip/equipbgbottom"+(i+1)+".png");
			}
			//背景高度
			bitHs=new int[]{bitBGS[0][0].getHeight(),bitBGS[0][1].getHeight(),bitBGS[0][2].getHeight()};
			
			btnClose = new ButtonImageMatrix(rectBG.right, rectBG.top, (byte) 2,
					(byte) 1, "button/btn_exit.png", this, -1);
			btnOk=new ButtonImageMatrix(rectBG.centerX(), rectBG.bottom-20, (byte) 1, (byte) 2,
					"button/btn_5.png",this,-2);
			
			disH=22;
			
			offPoint=new OffPoint();
			
			//初始化其他
			initEqiupList();
			// The selection vector is created after the candidate list; onDrawList and
			// callButtonEvent both need it before any draw or touch.
			equips=new Vector<ItemEquip>();
			
			isInit=true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Every reference is cleared, so onDraws, onTouch and callButtonEvent must not run after
	 * release.
	 */
	public void onRelease() {
		super.onRelease();
		listener=null;
		rectBG=null;
		rectFrame=null;
		rectTop=null;
		rectBottom=null;
		title=null;
		btnClose=null;
		btnOk=null;
		curr=null;
		offPoint=null;
		btnEquipList=null;
		equip=null;
		equipListAll=null;
		equips=null;
		rectList=null;
		attStr=null;
		attList=null;
		bitBGS=null;
		bitGou=null;
		bitHs=null;
	}

	
	/**
	 * Order matters: OK and close win first, then a vertical drag in the list area, then rows;
	 * every path returns true, so this UI consumes every touch.
	 */
	public boolean onTouch(float x, float y, int touchType) {
		//首先检测两个大按钮
		if(btnOk.onTouchEvent(x, y, touchType)){
			return true;
		}
		if(btnClose.onTouchEvent(x, y, touchType)){
			return true;
		}
		// A drag cancels any pressed row so that scrolling does not end in a selection.
		if(offPoint.onTouchMoveV((int)x,(int)y,touchType,rectBottom.left,rectBottom.top,rectBottom.right,rectBottom.bottom)){
			if(curr!=null){
				curr.setDown(false);
				curr=null;
			}
			return true;
		}
		if(btnEquipList==null){
			return true;
		}
		// Only touches inside the visible list viewport reach the rows.
		if(x<rectBottom.left || x>=rectBottom.right || y<rectBottom.top+4 || y>=rectBottom.bottom-4){
			if(curr!=null){
				curr.setDown(false);
				curr=null;
			}
			return true;
		}
		for(int i=0;i<btnEquipList.length;i++){
			if(btnEquipList[i].onTouchEvent(x, y, touchType)){
				curr=btnEquipList[i];
				return true;
			}
		}
		return true;
	}
	
}
