/*
 * Lazily built singleton that draws item slots: a quality background, the icon, strength and level
 * text, and a row of sockets, all scaled about the slot's top-left corner. The static helpers map
 * quality, god status and socket type to colours and colour tags without needing the instance.
 * getInstance registers the object with HunterMain; onRelease drops the bitmaps and the instance,
 * so the next getInstance loads everything again. The draw methods set text size and fake bold on
 * the caller's Paint, and scaled drawing reuses the shared Tool matrix, resetting it before each
 * bitmap.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;

/**
 * 装备的按钮
 * 在各种地方展示的
 */
public class EquipButton implements ObjectRelease{
	//品质颜色，白，绿，蓝，紫，金色，神装红色
	public static final int[] colorList = {Color.WHITE,ColorConstant.colorGreen,ColorConstant.colorBlue
		,ColorConstant.colorZi,ColorConstant.colorJin,ColorConstant.btn_str_red};
	//字符串处理
	public static final String[] colorListStr = {"/W","/G","/B","/P","/O","/R"};
	//四种打孔颜色，红，绿，蓝，黄
	public static final int[] colorBSList = {ColorConstant.colorRed,ColorConstant.colorGreen
		,ColorConstant.colorBlue,Color.YELLOW};
	
	/**
	 * Base sizes at scale 1; each text draw multiplies them by the scale it is given.
	 */
	private static final int levelSize = 24;//等级的字体大小
	private static final int nameSize = 18;//名称的字体大小
	private static final int numSize = 22;//数量的字体大小
	
	//统一装备的宽高
	public static final int buttonW = 105;
	public static final int buttonH = 106;
	public static final float equipLittleScale = .8f;//小图标
	
	/**
	 * Set by the first getInstance call and cleared by onRelease.
	 */
	private static EquipButton instance = null;
 	//按品质区分的装备背景
	private Bitmap[] bitBG;
	private Bitmap bitEmpty;//空装备
	//打孔
	private Bitmap[] bitBS;//4个样式，1个空
	/**
	 * Taken from the width of the first socket bitmap and used for both sides, then multiplied by
	 * scale for each draw.
	 */
	private int bsSize;//宽、高一样
	
	private EquipButton(){
		// Five backgrounds, picked by the color argument of onDrawOnlyIcon; equip slots pass their
		// quality here, other items and empty slots pass 0.
		bitBG = new Bitmap[5];
		for(int i=0;i<bitBG.length;i++){
			bitBG[i] = ResourcesModel.getInstance().loadBitmap("common/itembg"+i+".png");
		}
		bitEmpty = ResourcesModel.getInstance().loadBitmap("gameequip/itemempty.png");
		// Indices 0 to 3 are gem styles, picked by getAttType(); index 4 is the empty socket drawn
		// under every socket.
		bitBS = new Bitmap[5];
		for(int i=0;i<bitBS.length;i++){
			bitBS[i] = ResourcesModel.getInstance().loadBitmap("gameequip/bs_"+i+".png");
		}
		bsSize = bitBS[0].getWidth();
	}
	/**
	 * Maps socket types 41 to 44 onto colorBSList 0 to 3; any other type returns -1.
	 */
	public static int getBSColor(ItemOther other) {
		int color = -1;
		switch(other.getType()){
		case 41:
			color = colorBSList[0];
			break;
		case 42:
			color = colorBSList[1];
			break;
		case 43:
			color = colorBSList[2];
			break;
		case 44:
			color = colorBSList[3];
			break;
		}
		return color;
	}
	public static EquipButton getInstance(){
		if(instance==null){
			instance = new EquipButton();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	
	/**
	 * God items take colorList[5]; otherwise quality indexes colorList directly, so it must lie in
	 * 0 to 5.
	 */
	public static int getItemColor(ItemEquip item){
		if(item.isGod()){
			return colorList[5];
		}else{
			return colorList[item.getQuality()];
		}
	}
	/**
	 * Uses quality alone, ignoring god status; getItemColorStrGod returns the tag for god items.
	 */
	public static String getItemColorStr(ItemEquip item){
		return colorListStr[item.getQuality()];
	}
	public static String getItemColorStrGod(){
		return colorListStr[5];
	}
	/**
	 * 通用画方法
	 */
	private void onDrawEquipBase(Drawer g,Paint p,ItemEquip item,int x,int y,float scale){
		// Drawing order: background and icon, the "+n" strength label when above 0, the level
		// label below the slot, then the socket row along the slot's lower edge.
		try{
			//装备背景和图标
			onDrawOnlyIcon(g,p,item.getIcon(),x,y,item.getQuality(),scale);
			//装备强化等级
			if(item.getLevelStrong()>0){
				// At scale 1, strength 3 draws "+3" right-aligned at (x+95, y+36), inside the
				// slot's upper right.
				onDrawItemNum(g, p, "+"+item.getLevelStrong(), x+95*scale, y+36*scale,scale);
			}
			//装备等级
			onDrawLevel(g,p,"Lv"+item.getLevel(),x,y,scale);
			//打孔
			int count = item.getKongCount();
			// The row is centred on the slot's mid x and its bottom edge sits at buttonH-14 scaled
			// pixels below y; getKongs() must hold at least count entries.
			onDrawKongs(g,p,item.getKongs(),
					x+buttonW*scale/2,y+(buttonH-14)*scale,bsSize*scale,count);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Text is centred on (x, y); bold is switched off again because the caller keeps using the
	 * same Paint.
	 */
	private void onDrawItemLevel(Drawer g,Paint p,String text,float x,float y,float scale){
		float textSize = levelSize*scale;
		try{
			p.setTextSize(textSize);
			p.setFakeBoldText(true);
			ToolDrawer.getInstance().drawTextAlign(text, g, p, x, y);
			p.setFakeBoldText(false);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void onDrawItemName(Drawer g,Paint p,String text,float x,float y,float scale){
		float textSize = nameSize*scale;
		try{
			p.setTextSize(textSize);
			p.setFakeBoldText(true);
			ToolDrawer.getInstance().drawTextAlign(text, g, p, x, y);
			p.setFakeBoldText(false);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void onDrawItemNum(Drawer g,Paint p,String text,float x,float y,float scale){
		float textSize = numSize*scale;
		try{
			p.setTextSize(textSize);
			p.setFakeBoldText(true);
			// Right-aligned at x and drawn with white and black colours, so it ends just inside
			// the slot's right edge.
			ToolDrawer.getInstance().drawTextRight(text, g, p, x, y, Color.WHITE, Color.BLACK);
			p.setFakeBoldText(false);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	//打孔类
	private void onDrawKongs(Drawer g,Paint p,ItemOther[] other,float x,float y,float size,int count){
		// Starting half the row width left of x centres count sockets on x: x 50, size 20 and
		// count 3 give sockets at 20, 40 and 60.
		float fx = x-size*count/2;
		for(int i=0;i<count;i++){
			try{
				// The empty socket frame is drawn first, and a gem is drawn over it only when that
				// socket holds an item.
				g.drawBitmap(bitBS[4],fx,y-size,size,size,p);
				if(other[i]!=null){
					g.drawBitmap(bitBS[other[i].getAttType()],fx,y-size,size,size,p);
				}
				fx += size;
			}catch (Exception e) {
				e.printStackTrace();
				// Any failure stops the rest of the row instead of retrying the next socket.
				break;
			}
		}
	}
	
	/**
	 * 画装备的方法
	 */
	public void onDrawEquip(Drawer g,Paint p,ItemEquip item,int x,int y,float scale){
		try{
			onDrawEquipBase(g, p, item, x, y, scale);
			//神装额外绘制
			if(item.isGod()){
				// God items get an extra layer centred on the scaled slot.
				item.onDrawGods(g,p,(int)(x+buttonW*scale/2),(int)(y+buttonH*scale/2));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onDrawEquip(Drawer g,Paint p,ItemEquip item,
			int x,int y,float scale,int clipLeft, int clipTop, int clipRight, int clipBottom){
		try{
			onDrawEquipBase(g, p, item, x, y, scale);
			//神装额外绘制
			if(item.isGod()){
				// Same as the plain version, but the clip bounds are passed to the god layer so it
				// can stay inside a scrolling list.
				item.onDrawGods(g,p,(int)(x+buttonW*scale/2),(int)(y+buttonH*scale/2),
						clipLeft, clipTop, clipRight, clipBottom);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	//重载
	public void onDrawEquip(Drawer g,Paint p,ItemEquip item,Rect rect,float scale){
		onDrawEquip(g, p, item, rect.left, rect.top, scale);
	}
	
	/**
	 * 只画背景和图标
	 */
	public void onDrawEquipNull(Drawer g,Paint p,int x,int y,float scale){
		try{
			// An empty slot uses the quality-0 background with the empty-slot icon.
			onDrawOnlyIcon(g,p,bitEmpty,x,y,0,scale);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	//重载
	public void onDrawEquipNull(Drawer g,Paint p,Rect rect,float scale){
		onDrawEquipNull(g, p, rect.left, rect.top, scale);
	}
	
	public void onDrawLevel(Drawer g,Paint p,String level,float x,float y,float scale){
		// Level text is centred under the slot, 4 scaled pixels below its bottom; names in
		// onDrawName sit 14 scaled pixels below.
		onDrawItemLevel(g,p,level,x+buttonW*scale/2,y+(buttonH+4)*scale,scale);
	}
	public void onDrawName(Drawer g,Paint p,String name,float x,float y,float scale){
		onDrawItemName(g,p,name,x+buttonW*scale/2,y+(buttonH+14)*scale,scale);
	}
	public void onDrawNum(Drawer g,Paint p,String num,float x,float y,float scale){
		// The "x" prefix is added here; the text is right-aligned 16 scaled pixels in from the
		// slot's bottom-right corner.
		onDrawItemNum(g,p,"x"+num,x+(buttonW-16)*scale,y+(buttonH-16)*scale,scale);
	}
	
	/**
	 * 基础类物品的画法
	 */
	public void onDrawOther(Drawer g,Paint p,ItemOther item,int x,int y,float scale){
		try{
			// Non-equip items always use background 0, whatever their kind.
			onDrawOtherOnlyIcon(g,p,item,x,y,scale);
			//画数量
			onDrawItemNum(g,p,"x"+item.getNum(),x+(buttonW-16)*scale,y+(buttonH-16)*scale,scale);
			//名称文字
			onDrawName(g,p, item.getName(), x, y,scale);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onDrawOther(Drawer g,Paint p,ItemOther item,Rect rect,float scale){
		onDrawOther(g, p, item, rect.left, rect.top,scale);
	}
	
	public void onDrawOtherOnlyIcon(Drawer g,Paint p,ItemBase item,int x,int y,float scale){
		try{
			//绘制背景和图标
			onDrawOnlyIcon(g, p, item.getIcon(), x, y, 0, scale);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 只画图标和背景
	 */
	public void onDrawOnlyIcon(Drawer g,Paint p,Bitmap bit,int x,int y,int color,float scale){
		try{
			// Only a scale of exactly 1 takes the plain path; any other value goes through the
			// matrix.
			if(scale==1){
				g.drawBitmap(bitBG[color],x,y,p);
				if(bit!=null){
					g.drawBitmap(bit,x+10,y+10,p);
				}
			}else{
				//缩放问题
				Tool.getMatrix().reset();
				// Translating and then scaling about (x, y) keeps the slot's top-left fixed at (x,
				// y).
				Tool.getMatrix().postTranslate(x, y);
				Tool.getMatrix().postScale(scale, scale,x,y);
				g.drawBitmap(bitBG[color],Tool.getMatrix(),p);
				if(bit!=null){
					Tool.getMatrix().reset();
					// The 10 pixel icon inset is scaled too: at scale 0.8 the icon starts at x+8,
					// y+8.
					Tool.getMatrix().postTranslate(x+10, y+10);
					Tool.getMatrix().postScale(scale, scale,x,y);
					g.drawBitmap(bit,Tool.getMatrix(),p);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onRelease() {
		// Clearing instance makes the next getInstance build and register a new object.
		instance = null;
		bitBG = null;
		bitEmpty = null;
		bitBS = null;
	}
	
	
}
