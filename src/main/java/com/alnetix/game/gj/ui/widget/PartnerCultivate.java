/*
 * Lets the player reroll the four bonus stats of a partner, or of the main hero when the passed
 * role is the user's own role, which changes only the title. onInit sets up the frame geometry,
 * buttons and bitmaps, so it must run before drawing or touch handling. onDraws draws the frame, a
 * header with portrait and name, and a two-column panel comparing current values with newly rolled
 * ones. The state field decides which button pair is drawn and receives touches. Buttons 100 and
 * 101 check funds, roll candidates and charge the cost, then switch to state 1. Buttons 0 and 1
 * discard or save those candidates and return to state 0.
 */
package com.alnetix.game.gj.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/*
 * 伙伴培养
 * */
@SuppressLint("WrongCall")
public class PartnerCultivate extends BaseUI implements ButtonOwnerLisener{
	//数据
	private RoleDataEquip partner;
	/**
	 * Candidate stats rolled by dealEvent; they are written to partner only when Save (id 1) is
	 * pressed.
	 */
	private int addll,addmj,addzl,addnl;
	//
	private String title;//标题
	/**
	 * Vertical bounds of a 620-pixel-tall frame centred on the screen; set in onInit.
	 */
	private int top,bottom;//顶部-底部
	private int nLeft,nRight;//左右边界
	/**
	 * Padding added around nLeft/nRight for rounded backgrounds, and the gap between the two
	 * bottom columns.
	 */
	private byte disRect;//圆角矩形的边界
	//顶部
	private ButtonImageMatrix btnExit;//退出按钮
	//中心部分
	private byte state;//状态-0未培养、1已经培养
	private ButtonImageMatrix btnPY,btnPYYB;//默认培养-高级培养
	private ButtonImageMatrix btnCancel,btnSave;//放弃-保存
	//底部
	private Bitmap bitIcon;//图标
	private Bitmap bitTop,bitLeft,bitRight;//顶部背景-背景，边框
	private String[] attList;//文字
	//尺寸临时变量
	private int topH,bottomH;
	
	public PartnerCultivate(UIOwnerListener ownerUI,RoleDataEquip data){
		super(ownerUI);
		this.partner = data;
		// Uses reference identity, so only the exact hero object returned by RoleModel gets the
		// hero title.
		if(partner==RoleModel.getInstance().getRoleUser()){//主角培养
			title = Tool.string(R.string.title_hero_py);
		}else{//伙伴培养
			title = Tool.string(R.string.pypartner);
		}
	}
	/**
	 * 处理点击默认培养-或者高级培养
	 * ptype：0普通培养(金钱)，1高级培养(元宝)
	 * */
	private void dealEvent(int ptype){
		try {
			//加的范围
			int min = 0;
			int max = 0;
			// Normal training spans current-12 to current+10, and premium spans current-5 to
			// current+15. With a current value of 5, normal rolls between 0 and 15, because the
			// lower bound is clamped at 0, and premium rolls between 0 and 20.
			if(ptype == 0){
				min = -12;
				max = 10;
			}else{
				min = -5;
				max = 15;
			}
			//生成加的属性
			addll = ToolGame.getInstance().getRandomNum(Math.max(partner.getAddll()+min,0), partner.getAddll()+max);
			addmj = ToolGame.getInstance().getRandomNum(Math.max(partner.getAddmj()+min,0), partner.getAddmj()+max);
			addzl = ToolGame.getInstance().getRandomNum(Math.max(partner.getAddzl()+min,0), partner.getAddzl()+max);
			addnl = ToolGame.getInstance().getRandomNum(Math.max(partner.getAddnl()+min,0), partner.getAddnl()+max);
			//扣钱
			if(ptype == 0){//扣除金钱
				// The amount is negated to deduct it; callButtonEvent has already checked the
				// balance before calling this.
				RoleModel.getInstance().offectMoney(-getPYPrice(), true);
			}else{//扣除元宝
				RoleModel.getInstance().offectGEM(-getPYPriceYB(), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private int getPYPrice(){
		// Cost grows with level: a level 10 partner costs 10*500*3 = 15000 money.
		return partner.getLevel()*500*3;
	}
	private int getPYPriceYB(){
		return 20;
	}

	/*绘制顶部边框、标题、内容*/
	private void onDrawBG(Drawer drawer,Paint p){
		try {
			/*绘制边框和背景*/
			CommonUI.getInstance().onDrawFrameBG2(drawer, p, title, top, bottom);
			/*绘制按钮-右上角关闭按钮*/
			btnExit.onDraw(drawer, p);
			/*按钮*/
			switch(state){
			case 0://未培养的按钮
				// In state 0 each training button shows its price 30 pixels below it.
				btnPY.onDrawStr(drawer, p, Tool.string(R.string.pynone), 24, 22, ColorConstant.btn_str_blue);
				btnPYYB.onDrawStr(drawer, p, Tool.string(R.string.pysuper), 24, 22, ColorConstant.btn_str_yellow);
				p.setTextSize(22);
				p.setColor(Color.WHITE);
				drawer.drawTextAlign(String.valueOf(getPYPrice())+GameData.resMoney, btnPY.rect.centerX(), btnPY.rect.bottom+30, p);
				drawer.drawTextAlign(String.valueOf(getPYPriceYB())+GameData.resYB, btnPYYB.rect.centerX(), btnPYYB.rect.bottom+30, p);
				break;
			case 1://已经培养的按钮
				btnCancel.onDrawStr(drawer, p, Tool.string(R.string.cancel), 24, 22, ColorConstant.btn_str_red);
				btnSave.onDrawStr(drawer, p, Tool.string(R.string.save), 24, 22, ColorConstant.btn_str_blue);
				break;
			default:break;}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制底部边框*/
	private void onDrawBottom(Drawer drawer,Paint p,int top){
		// The width is split into two halves separated by disRect: the left column runs from nLeft
		// to onelen, and the right from onelen+disRect to nRight.
		int onelen = (AppData.VIEW_WIDTH-disRect)/2;
		/*背景-圆角矩形*/
		onDrawBottomBG(drawer, p, top);
		/*左边*/
		onDrawLeft(drawer, p, nLeft, top, onelen);
		/*右边*/
		onDrawRight(drawer, p, onelen+disRect, top, nRight);
	}
	private void onDrawBottomBG(Drawer drawer,Paint p,int top){
		try {
			/*绘制圆角矩形的背景部分*/
			CommonUI.getInstance().fillRoundUI(drawer, p, nLeft-disRect, top-disRect, nRight+disRect, top+bottomH+disRect);
			/*绘制边框左右两边*/
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, p, bitLeft, nLeft, top, (AppData.VIEW_WIDTH-disRect)/2,26,26);
			// Each side bitmap is stretched horizontally to fill its half, and the icon is centred
			// on the gap between them.
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, p, bitRight, (AppData.VIEW_WIDTH+disRect)/2, top, nRight,26,26);
			/*绘制中间图标*/
			drawer.drawBitmap(bitIcon, p, AppData.VIEW_WIDTH/2, top, 0.5f, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制底部-左边*/
	private void onDrawLeft(Drawer drawer,Paint p,int left,int top,int colEnd){
		try {
			/*标题*/
			p.setColor(Color.WHITE);
			p.setTextSize(20);
			// The column title is centred between left and colEnd.
			drawer.drawTextAlign(Tool.string(R.string.pyqian), (colEnd-left)/2+left, top+30, p);
			/*内容*/
			int value = 0;
			// Rows are 34 pixels apart, starting 84 below top, with the label at left+48 and the
			// value at left+110; the index maps to attList order.
			for(int i=0;i<attList.length;i++){
				p.setColor(ColorConstant.colorGreen);
				drawer.drawText(attList[i], left+48, top+84+i*34, p);
				p.setColor(Color.WHITE);
				switch(i){
				case 0:value = partner.getAddll();break;
				case 1:value = partner.getAddmj();break;
				case 2:value = partner.getAddzl();break;
				case 3:value = partner.getAddnl();break;
				default:break;}
				drawer.drawText(String.valueOf(value), left+110, top+84+i*34, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**绘制底部-右边*/
	private void onDrawRight(Drawer drawer,Paint p,int left,int top,int colEnd){
		try {
			/*标题*/
			p.setColor(Color.WHITE);
			p.setTextSize(20);
			drawer.drawTextAlign(Tool.string(R.string.pyhou), (colEnd-left)/2+left, top+30, p);
			/*内容*/
			if(state==1){//培养了
				String str = null;
				int diff = 0;
				for(int i=0;i<attList.length;i++){
					p.setColor(ColorConstant.colorGreen);
					drawer.drawText(attList[i], left+48, top+84+i*34, p);
					switch(i){
					case 0:
						diff = addll - partner.getAddll();
						// With addll 12 and a current value of 9 this gives "12(+3)"; with 7 it
						// gives "7(-2)", where the minus sign comes from diff itself.
						str = addll+(diff>=0?"(+":"(")+diff+")";
						break;
					case 1:
						diff = addmj - partner.getAddmj();
						str = addmj+(diff>=0?"(+":"(")+diff+")";
						break;
					case 2:
						diff = addzl - partner.getAddzl();
						str = addzl+(diff>=0?"(+":"(")+diff+")";
						break;
					case 3:
						diff = addnl - partner.getAddnl();
						str = addnl+(diff>=0?"(+":"(")+diff+")";
						break;
					default:break;}
					// Yellow marks a gain or no change, and red marks a loss.
					p.setColor(diff>=0?Color.YELLOW:Color.RED);
					drawer.drawText(String.valueOf(str), left+110, top+84+i*34, p);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**绘制顶部*/
	private void onDrawTop(Drawer drawer,Paint p,int top){
		try {
			/*背景-圆角矩形*/
			CommonUI.getInstance().fillRoundUI(drawer, p, nLeft-disRect, top-disRect, nRight+disRect, top+topH+disRect);
			/*边框*/
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, p, bitTop, nLeft, top, nRight,142,140);
			/*头像*/
			CommonUI.getInstance().onDrawHead(drawer, p, partner.getHead(), nLeft+17, top+21);
			/*头像后的文字*/
			p.setTextSize(22);
			p.setColor(Color.WHITE);
			drawer.drawText("Lv."+partner.getLevel()+" "+partner.getName(), nLeft+150, top+50, p);
			p.setColor(ColorConstant.colorGreen);
			drawer.drawText(Tool.getResString(R.string.job)+"："+partner.getRaceStr(), nLeft+150, top+50+30, p);
			drawer.drawText(Tool.getResString(R.string.attribute_z)+"："+partner.getAttStr(), nLeft+150, top+50+60, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理按钮的事件
	 * id按钮的id
	 * 1：保存培养结果按钮
	 * 0：放弃培养结果按钮
	 * 100：培养默认
	 * 101：培养完美
	 * -1:关闭
	 * */
	@Override
	public void callButtonEvent(int id) {
		switch(id){
		case -1:exit();break;
		case 0://放弃培养结果
			state = 0;
			break;
		case 1://保存培养结果
			// The new values are set before resetData(true) and updataStr, so any recalculation or
			// display text uses them.
			partner.setAddll(addll);
			partner.setAddmj(addmj);
			partner.setAddzl(addzl);
			partner.setAddnl(addnl);
			partner.resetData(true);
			state = 0;
			partner.updataStr();
			break;
		case 100://默认培养
			// When money is short the roll is skipped and the state stays 0, so nothing is
			// charged.
			if(RoleModel.getInstance().getMoney()<getPYPrice()){
				AlertScale.getInstance().addText(GameData.resMoney+Tool.string(R.string.buzu));
				break;
			}
			dealEvent(0);
			state = 1;
			break;
		case 101://完美培养
			// When premium currency is short, the payment flow is checked instead of showing an
			// alert.
			if(RoleModel.getInstance().getGEM()<getPYPriceYB()){
				GameInfo.getInstance().checkPayUI();
				break;
			}
			dealEvent(1);
			state = 1;
			break;
		default:break;}
	}

	
	/**绘制静止画面*/
	@Override
	public void onDraws(Drawer drawer, Paint p) {
		/*背景-顶部边框、标题、内容*/
		onDrawBG(drawer, p);
		/*顶部*/
		onDrawTop(drawer, p, top+56);
		/*底部*/
		onDrawBottom(drawer, p, top+56+topH+disRect*2+24);
	}
	
	/**初始化静态数据*/
	@Override
	public boolean onInit() {
		boolean bRe = false;
		try {
			// The 510-pixel width minus 2*disRect gives 498, so the padded background spans
			// exactly 510. On an 800-pixel-wide view this gives nLeft 151 and nRight 649.
			int nWidth = 510;
			disRect = 6;//圆角矩形的边
			// On a 720-pixel-high view this gives top 50 and bottom 670.
			top = (AppData.VIEW_HEIGHT-620)/2;
			bottom = top+620;
			nWidth = nWidth-disRect*2;
			nLeft = (AppData.VIEW_WIDTH-nWidth)/2;
			nRight = nLeft+nWidth;
			/*顶部*/
			btnExit = new ButtonImageMatrix(CommonUI.getInstance().frame2Right, top, 
				(byte) 1, (byte) 1, 
				"button/btn_exit.png", this, -1);
			/*按钮-未培养状态*/
			btnPY = new ButtonImageMatrix(AppData.VIEW_WIDTH/2-40, bottom-70, 
					(byte) 2, (byte) 2, 
					"button/btn_5.png", this, 100);
			// Both training buttons sit 40 pixels either side of centre; the cancel/save pair sits
			// 50 pixels lower, at bottom-20.
			btnPYYB = new ButtonImageMatrix(AppData.VIEW_WIDTH/2+40, bottom-70, 
					(byte) 0, (byte) 2, 
					"button/btn_6.png", this, 101);
			/*按钮-已经培养的状态*/
			btnCancel = new ButtonImageMatrix(AppData.VIEW_WIDTH/2-40, bottom-20, 
					(byte) 2, (byte) 2, 
					"button/btn_7.png", this, 0);
			btnSave = new ButtonImageMatrix(AppData.VIEW_WIDTH/2+40, bottom-20, 
					(byte) 0, (byte) 2, 
					"button/btn_5.png", this, 1);
			/*图片资源*/
			bitTop = ResourcesModel.getInstance().loadBitmap("cultivate/bit_top.png");
			bitLeft = ResourcesModel.getInstance().loadBitmap("cultivate/bit_left.png");
			bitRight = ResourcesModel.getInstance().loadBitmap("cultivate/bit_right.png");
			bitIcon = ResourcesModel.getInstance().loadBitmap("cultivate/bit_icon.png");
			/*相关尺寸*/
			topH = bitTop.getHeight();
			bottomH = bitLeft.getHeight();
			/*属性文字*/
			attList = new String[]{
					Tool.getResString(R.string.att_ll)+"：",Tool.getResString(R.string.att_mj)+"：",
					Tool.getResString(R.string.att_zl)+"：",Tool.getResString(R.string.att_nl)+"："};
			bRe = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false if any step threw, for example when a bitmap failed to load and getHeight
		// was called on it.
		return bRe;
	}
	
	/**释放静态资源*/
	@Override
	public void onRelease() {
		super.onRelease();
		// Drops references to the role, buttons and bitmaps held by this screen.
		partner = null;
		btnExit = null;
		btnPY = null;
		btnPYYB = null;
		btnCancel = null;
		btnSave = null;
		bitTop = null;
		bitLeft = null;
		bitRight = null;
		bitIcon = null;
		attList = null;
	}
	
	/*处理触控*/
	@Override
	public boolean onTouch(float x, float y, int event) {
		// The exit button gets the first chance at a touch; after that the current state's pair is
		// tried, and the second button is tried only if the first did not consume it. Returning
		// true always means this screen swallows every touch.
		if(!btnExit.onTouchEvent(x, y, event)){
			switch(state){
			case 0://未培养的按钮
				if(!btnPY.onTouchEvent(x, y, event)){
					btnPYYB.onTouchEvent(x, y, event);
				}
				break;
			case 1://已经培养的按钮
				if(!btnCancel.onTouchEvent(x, y, event)){
					btnSave.onTouchEvent(x, y, event);
				}
				break;
			default:break;}
		}
		return true;
	}
	
}
