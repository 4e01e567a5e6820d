/*
 * Builds and runs the main game screen: the GameMainTop status bar, a grid of large feature
 * buttons and a row of smaller buttons along the bottom. Both button sets come from slot tables in
 * which -1 marks an empty slot. Each built button carries its table value as its type, and
 * callButtonEvent switches on that type to show a not-open notice, jump to a menu, open the pay
 * screen, or push a sub-screen with setUI. onInit lays the buttons out, and onDraws and onTouch
 * then skip empty slots, testing feature buttons before bottom buttons.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.ItemRLUI;
import com.alnetix.game.gj.view.alert.AlertButton;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**游戏主界面*/
@SuppressLint("WrongCall")
public class GameMain extends BaseUI implements ButtonOwnerLisener {
	/**
	 * Feature ids 0 to 5 and bottom-button ids 100 to 105 go through the same switch in
	 * callButtonEvent, so the two ranges must stay apart.
	 */
	protected static final byte FUN_JJC=0;//竞技场
	protected static final byte FUN_RL=1;//融炼制造
	protected static final byte FUN_SHOP=2;//商城
	protected static final byte FUN_LB=3;//灵宝空间
	protected static final byte FUN_TZ=4;//灼热之源
	protected static final byte FUN_GH=5;//刑天武神
	/**
	 * Slot order is grid position, three per row. A value here also names the icon, so FUN_LB in
	 * slot 0 loads gamemain/main_btn_3.png.
	 */
	protected static final byte FUNLIST[]={FUN_LB,FUN_SHOP,FUN_RL,-1,-1,-1};
	protected static final byte BTN_INFO = 100;//详细信息
	protected static final byte BTN_MAIL = 101;//邮箱
	protected static final byte BTN_GG = 102;//公告
	protected static final byte BTN_YJ = 103;//意见
	protected static final byte BTN_PAY = 104;//充值
	protected static final byte BTN_HELP = 105;//帮助
	/**
	 * Six evenly spaced bottom slots, of which only the last three are filled; BTN_INFO, for
	 * instance, uses gamemain/btn_100.png as its icon.
	 */
	protected static final byte BTNLIST[]={-1,-1,-1,BTN_INFO,BTN_PAY,BTN_HELP};

	private GameMainTop mainTop;//顶部信息
	private ButtonImageMatrix btnFunctionList[],btnList[];//功能按钮、普通按钮
	
	
	public GameMain(UIOwnerListener owner) {
		super(owner);
		// The status bar is built here rather than in onInit, so its bitmaps and role data are
		// read when this screen object is created.
		mainTop = new GameMainTop();
	}
	
	@Override
	public boolean onInit() {
		try{
			Bitmap bitDZ = ResourcesModel.getInstance().loadBitmap("gamemain/main_btn_bg.png");
			int w = bitDZ.getWidth();
			int h = bitDZ.getHeight();
			int startTop = 300;
			// Centres three feature buttons with two 20 px gaps. With a 640 px view and 180 px
			// buttons, for example, (640-540-40)/2 gives a left edge of 30.
			int startLeft = (AppData.VIEW_WIDTH - w*3 - 40)/2;
			this.btnFunctionList = new ButtonImageMatrix[FUNLIST.length];
			for(int i=0;i<FUNLIST.length;i++){
				if(FUNLIST[i]==-1)continue;
				// Column is i%3 and row is i/3, with 20 px between columns and 22 px between rows,
				// starting from y 300.
				btnFunctionList[i] = new ButtonImageMatrix(startLeft+(w+20)*(i%3), startTop+(h+22)*(i/3),  
						(byte) 0, (byte) 0, 
						"gamemain/main_btn_bg.png", "gamemain/main_btn_"+FUNLIST[i]+".png", this, FUNLIST[i]);
			}
			
			//底部普通按钮
			bitDZ = ResourcesModel.getInstance().loadBitmap("gamemain/btn_bg.png");
			w = bitDZ.getWidth();
			// Six bottom slots share the grid's side margins, and the leftover width is split into
			// five gaps. With a 640 px view, a 30 px margin and 80 px buttons, for example,
			// (640-60-480)/5 gives 20.
			int space = (AppData.VIEW_WIDTH - startLeft*2 - w*6)/5;
			startTop = GameInfo.getInstance().getMenuTop()-20;

			this.btnList = new ButtonImageMatrix[BTNLIST.length];
			for(int i=0;i<BTNLIST.length;i++){
				if(BTNLIST[i]==-1)continue;
				btnList[i] = new ButtonImageMatrix(startLeft+(w+space)*i, startTop,  
						(byte) 0, (byte) 2, "gamemain/btn_bg.png", 
						"gamemain/btn_"+BTNLIST[i]+".png", this, BTNLIST[i]);
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onRelease() {
		super.onRelease();
	}
	
	@Override
	public void onDraws(Drawer canvas, Paint paint) {
		try{
			this.mainTop.onDraw(canvas, paint);
			if(this.btnFunctionList!=null){
				for(int i=0;i<btnFunctionList.length;i++){
					if(btnFunctionList[i]!=null){
						btnFunctionList[i].onDraw(canvas, paint);
					}
				}
			}
			
			if(this.btnList!=null){
				for(int i=0;i<btnList.length;i++){
					if(btnList[i]!=null){
						btnList[i].onDraw(canvas, paint);
						// A button whose type is BTN_MAIL gets a new-mail marker at its top-right
						// corner while RoleModel's isNewMail flag is set.
						switch(btnList[i].type){
						case BTN_MAIL://邮件呢
							if(RoleModel.getInstance().isNewMail){//新邮件提示
								CommonUI.getInstance().onDrawSprNewFullRightTop(canvas,paint, btnList[i].rect.right, btnList[i].rect.top, 0);
							}
							break;
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public boolean onTouch(float x, float y, int type) {
		// The first button that handles the event ends the search, and false is returned only when
		// none does.
		if(this.btnFunctionList!=null){
			for(int i=0;i<btnFunctionList.length;i++){
				if(btnFunctionList[i]==null)continue;
				if(btnFunctionList[i].onTouchEvent(x, y, type))return true;
			}
		}
		if(this.btnList!=null){
			for(int i=0;i<btnList.length;i++){
				if(btnList[i]==null)continue;
				if(btnList[i].onTouchEvent(x, y, type))return true;
			}
		}
		return false;
	}
	@Override
	public void callButtonEvent(int type) {
		switch(type){
		case FUN_JJC:
			AlertGame.getInstance().addText(Tool.string(R.string.unopen));
			break;
		case FUN_SHOP:
			GameInfo.getInstance().gotoMenuUI(GameMenu.MENU_SHOP);
			break;
		case FUN_RL:
			setUI(new ItemRLUI(this));
			break;
		case FUN_LB:
			AlertGame.getInstance().addText(Tool.string(R.string.unopen));
			break;
		case FUN_TZ:
			AlertGame.getInstance().addText(Tool.string(R.string.unopen));
			break;
		case FUN_GH:
			AlertGame.getInstance().addText(Tool.string(R.string.unopen));
			break;
		
		case BTN_INFO:
			setUI(new GameRoleInfo(this));
			break;
		case BTN_MAIL:
			// The flag is cleared before the mail screen opens, so the marker drawn in onDraws
			// goes away.
			RoleModel.getInstance().isNewMail = false;
			setUI(new GameMail(this));
			break;
		case BTN_GG:
			AlertButton.getInstance().addText(Tool.string(R.string.unopen));
			break;
		case BTN_YJ:
			AlertButton.getInstance().addText(Tool.string(R.string.yijian),Tool.string(R.string.help_str));
			break;
		case BTN_PAY:
			GameInfo.getInstance().openPayUI(this);
			break;
		case BTN_HELP:
			setUI(new GameHelp(this));
			break;
		}
	}
	
}
