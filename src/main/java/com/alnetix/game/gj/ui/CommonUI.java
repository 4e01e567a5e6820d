/*
 * Provides one shared set of common UI bitmaps and drawing helpers for game screens: rounded
 * panels, stretched frame backgrounds with a title plate, a tiled bottom button bar, avatar
 * frames, a dimming overlay, currency icons and animated new/full badges. The bitmaps load in the
 * field initializers when getInstance first builds the singleton, and the instance then registers
 * itself with HunterMain for release. onRelease clears the singleton and most bitmap references,
 * so the next getInstance call builds a new instance and loads every bitmap again. updataNewFull
 * advances the badge sprites that the two badge draw methods render.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.gj.tool.Tool;

/**
 * 这里存放一些界面资源
 * 包括方框，按钮，背景等
 * */
@SuppressLint("WrongCall")
public class CommonUI implements ObjectRelease {
	private static CommonUI instance = null;
	private Bitmap bitHeadBG = ResourcesModel.getInstance().loadBitmap("common/headbg.png");
	/**
	 * Fields initialize in declaration order, so bitBotLine must stay above btnBGH and bitFrameBG2
	 * above frame2Left, because those fields read the bitmaps' sizes.
	 */
	private Bitmap bitBotLine = ResourcesModel.getInstance().loadBitmap("gamepart/bit_botline.png");
	//按钮栏高度
	private int btnBGH = bitBotLine.getHeight();
	//边框背景(可拉伸)
	private Bitmap bitFrameBG1 = ResourcesModel.getInstance().loadBitmap("common/frame1.png");
	//边框背景(可拉伸)
	private Bitmap bitFrameBG2 = ResourcesModel.getInstance().loadBitmap("common/frame2.png");
	//边框标题
	private Bitmap bitFrameTitle = ResourcesModel.getInstance().loadBitmap("common/frame_title.png");
	//背景框2的水平居中位置
	public int frame2Left=(AppData.VIEW_WIDTH-bitFrameBG2.getWidth())/2;
	/**
	 * frame2Left and frame2Right span bitFrameBG2's width centered in the view; for a 720-wide
	 * view and a 600-wide bitmap they are 60 and 660. The short onDrawFrameBG2 overload draws
	 * between them.
	 */
	public int frame2Right=frame2Left+bitFrameBG2.getWidth();
	
	//通用资源
	private Bitmap bitMoney=ResourcesModel.getInstance().loadBitmap("common/icon_01.png");
	private Bitmap bitYB=ResourcesModel.getInstance().loadBitmap("common/icon_02.png");
	/**
	 * onDrawRes scales both currency icons from bitMoney's size, so bitYB is drawn at that size
	 * too.
	 */
	private int resW=bitMoney.getWidth(),resH=bitMoney.getHeight();
	//common资源
	private Bitmap bitNew=ResourcesModel.getInstance().loadBitmap("common/icon_new.png");
	private Bitmap bitFull=ResourcesModel.getInstance().loadBitmap("common/icon_full.png");
	/**
	 * All three entries load the same sprite file. They differ only by the action selected in the
	 * constructor.
	 */
	private XmlSpriteInfo[] sprNew=new XmlSpriteInfo[]{
			new XmlSpriteInfo("res/common","newSpr.dat") //new
			,new XmlSpriteInfo("res/common","newSpr.dat") //full
			,new XmlSpriteInfo("res/common","newSpr.dat")
	};
	
	private CommonUI(){
		for(int i=0;i<sprNew.length;i++){
			// Index i selects sprite action i; its frame count comes from the sprite file. All three
			// use a time of 80.
			sprNew[i].setFrameCount(i);
			sprNew[i].setTime(80);
		}
	}
	
	/**
	 * Builds the instance on the first call and registers it through HunterMain.addRelease; later
	 * calls return the same object until onRelease sets instance back to null.
	 */
	public static CommonUI getInstance(){
		if(instance==null){
			instance=new CommonUI();
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	
	/**
	 * This overload passes 10 for both round values to fillRoundUIFull, so it draws the
	 * brown-and-beige style, as does the Rect overload; only the eight-argument overload uses
	 * black and white.
	 */
	public void fillRoundUI(Drawer drawer, Paint paint, int left, int top,int right, int bottom){
		fillRoundUIFull(drawer,paint,left,top,right,bottom,10,10);
	}
	public void fillRoundUI(Drawer drawer, Paint paint, int left, int top,int right, int bottom,int round,int round2){
		ToolDrawer.getInstance().fillRoundColor(drawer, paint, left, top, right, bottom
				,round,round2
				,Color.BLACK, Color.WHITE,60,2);
	}
	public void fillRoundUI(Drawer drawer, Paint paint,Rect rect){
		fillRoundUI(drawer,paint,rect.left,rect.top,rect.right,rect.bottom);
	}
	
	public void fillRoundUIFull(Drawer drawer, Paint paint, int left, int top,int right, int bottom,int round, int round2){
		//填充默认背景
		ToolDrawer.getInstance().fillRoundColor(drawer, paint, left, top, right, bottom
				,round,round2,Color.rgb(107, 54, 12), Color.rgb(235, 217, 141),178,2);
	}
	public void fillRoundUIFull(Drawer drawer, Paint paint,Rect rect,int round, int round2){
		fillRoundUIFull(drawer,paint,rect.left,rect.top,rect.right,rect.bottom,round,round2);
	}
	
	/**
	 * 获得金币图片
	 * */
	public Bitmap getBitMoney(){
		return bitMoney;
	}
	/**
	 * 获得元宝图片
	 * */
	public Bitmap getBitYB(){
		return bitYB;
	}
	
	/**获得按钮栏高度**/
	public int getBtnBGH(){
		return btnBGH;
	}
	
	/**绘制下方按钮背景**/
	public void onDrawBtnBG(Drawer drawer, Paint paint, int posy){
		// Tiles bitBotLine every 30 pixels from x 0 while x is below VIEW_WIDTH; for a width of
		// 720 that gives 24 copies, the last at x 690.
		try {
			int x=0;
			while(x<AppData.VIEW_WIDTH){
				drawer.drawBitmap(bitBotLine, x, posy, paint);
				x+=30;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制背景框**/
	public void onDrawFrameBG1(Drawer drawer, Paint paint, String info,int left, int top, int right, int bottom){
		try {
			ToolDrawer.getInstance().drawBitmapScaleH(drawer, paint, bitFrameBG1, left, top, right, bottom,36,36);
			// The title plate sits 37 pixels above the frame, starting 190 pixels left of the
			// frame's center; for left 80 and right 640 the center is 360 and the plate starts at
			// 170. The title text is centered on that same x.
			drawer.drawBitmap(bitFrameTitle, (right-left)/2+left-190, top-37, paint);
			if(info!=null){
				paint.setTextSize(26);
				paint.setColor(Color.rgb(0xff, 0xe3, 0x91));
				drawer.drawTextAlign(info, (right-left)/2+left, top+12, paint);//标题
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制背景框**/
	public void onDrawFrameBG1(Drawer drawer, Paint paint, String info,Rect rect){
		onDrawFrameBG1(drawer,paint,info,rect.left,rect.top,rect.right,rect.bottom);
	}
	/**绘制背景框2**/
	public void onDrawFrameBG2(Drawer drawer, Paint paint, String info,int top, int bottom){
		onDrawFrameBG2(drawer,paint,info,frame2Left,top,frame2Right,bottom);
	}
	/**绘制背景框2**/
	public void onDrawFrameBG2(Drawer drawer, Paint paint, String info,int left, int top, int right, int bottom){
		try {
			// Same layout as onDrawFrameBG1; only the stretched bitmap differs.
			ToolDrawer.getInstance().drawBitmapScaleH(drawer, paint, bitFrameBG2, left, top, right, bottom,36,36);
			drawer.drawBitmap(bitFrameTitle, (right-left)/2+left-190, top-37, paint);
			if(info!=null){
				paint.setTextSize(26);
				paint.setColor(Color.rgb(0xff, 0xe3, 0x91));
				drawer.drawTextAlign(info, (right-left)/2+left, top+12, paint);//标题
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制背景框**/
	public void onDrawFrameBG2(Drawer drawer, Paint paint, String info, Rect rect){
		onDrawFrameBG2(drawer,paint,info,rect.left,rect.top,rect.right,rect.bottom);
	}
	
	/**绘制头像框**/
	public void onDrawHead(Drawer drawer, Paint paint, Bitmap bitHead,int left, int top){
		try {
			drawer.drawBitmap(bitHeadBG, left, top, paint);
			// The avatar is inset 9 pixels on both axes inside bitHeadBG.
			drawer.drawBitmap(bitHead, left+9, top+9, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制遮挡矩形-半透黑色**/
	public void onDrawRect(Drawer drawer, Paint paint){
		try {
			// The clip is reset first so the overlay covers the whole view, not only the last
			// clipped area.
			Tool.resetClip(drawer);
			paint.setColor(Color.BLACK);
			paint.setAlpha(0xcc);
			drawer.drawRect(0f, 0f, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, paint);
			// Alpha goes back to opaque because the Paint is shared with later draw calls; its
			// color stays black.
			paint.setAlpha(0xff);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制资源图标 type0金币，1元宝**/
	public void onDrawRes(Drawer drawer, Paint paint,int type,int left,int top,float scale){
		// Type 0 picks bitMoney and any other value picks bitYB. The drawn size is resW and resH
		// times scale, so scale 0.5 on a 40x40 icon draws 20x20.
		drawer.drawBitmap(type==0?bitMoney:bitYB, left, top, resW*scale, resH*scale, paint);
	}
	
	/**绘制动画：new,full**/
	public void onDrawSprNewFullCenter(Drawer drawer, Paint paint,int posX, int posY,int type){
		// Types 0 and 1 draw a static icon centered on posX, posY, both sized by bitNew; type 2
		// draws only the sprite. Because type indexes sprNew, it must be 0 to 2.
		switch(type){
		case 0:
			drawer.drawBitmap(bitNew,posX-bitNew.getWidth()/2,posY-bitNew.getHeight()/2,paint);
			break;
		case 1:
			drawer.drawBitmap(bitFull,posX-bitNew.getWidth()/2,posY-bitNew.getHeight()/2,paint);
			break;
		}
		sprNew[type].onDraw(drawer, paint, posX, posY, type);
	}
	
	/**绘制动画：new,full Right-Top**/
	public void onDrawSprNewFullRightTop(Drawer drawer, Paint paint,int left, int top,int type){
		// The icon's right edge lands on left, making left, top a right-top anchor; the sprite is
		// then drawn half of bitNew's width left of and below that anchor.
		switch(type){
		case 0:
			drawer.drawBitmap(bitNew,left-bitNew.getWidth(),top,paint);
			break;
		case 1:
			drawer.drawBitmap(bitFull,left-bitFull.getWidth(),top,paint);
			break;
		}
		sprNew[type].onDraw(drawer, paint, left-bitNew.getWidth()/2, top+bitNew.getWidth()/2, type);
	}

	@Override
	public void onRelease() {
		// Clearing instance makes the next getInstance build and load a new object; this object's
		// nulled fields, sprNew included, must not be drawn with afterwards.
		instance=null;
		bitFrameBG1 = null;
		bitFrameBG2 = null;
		bitFrameTitle = null;
		bitMoney=null;
		bitYB=null;
		bitNew=null;
		bitFull=null;
		sprNew=null;
	}

	/**更新帧**/
	public void updataNewFull() {
		// Calls updata on each of the three sprites; it reads sprNew, so it must run before
		// onRelease, not after.
		for(int i=0;i<sprNew.length;i++){
			sprNew[i].updata();
		}
	}
}
