/*
 * Start screen. onInit loads a background and one start button, onStar reads saved user data, and
 * onDraw paints the background, a version label and the button. Pressing the button reports ID 0
 * back to callButtonEvent, which moves to the game scene if a user exists or to role creation
 * otherwise.
 */
package com.alnetix.game.gj.view.viewlist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.user.UserModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.AppView;
import com.alnetix.game.gj.view.BaseView;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

@SuppressLint("WrongCall")
/**
 * 登录场景
 */
public class View_Main extends BaseView implements ButtonOwnerLisener{
	private Bitmap bitBg;//背景
	private ButtonImageMatrix btnLogin;//开始游戏按钮
	
	@Override
	public void gameLogic() {
	}

	@Override
	public void onDraw(Drawer spriteG, Paint paint) {
		try{
			// The background is centered on the middle of the view.
			spriteG.drawBitmapCenter(bitBg, AppData.VIEW_WIDTH/2, AppData.VIEW_HEIGHT/2,paint);
			// The text size stays on the passed-in paint for anything drawn after it.
			paint.setTextSize(22);
			// The version number is fixed text appended after the localized label.
			ToolDrawer.getInstance().drawText(Tool.string(R.string.version)+"："+"1.0.0", spriteG, paint,2 , 62);
			btnLogin.onDraw(spriteG, paint);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onInit() {
		bitBg=ResourcesModel.getInstance().loadBitmap("login/bit_bg.jpg");
		
		// This view is the button's listener, and the final 0 is the ID it reports to
		// callButtonEvent. The button sits at the horizontal center, 80 pixels above the bottom.
		btnLogin=new ButtonImageMatrix(AppData.VIEW_WIDTH/2, AppData.VIEW_HEIGHT-80, (byte)1, (byte)2, "login/btn_login.png", this, 0);
	}

	@Override
	public void onRelease() {
	}
	@Override
	public void onStar(){
		// Loads saved user data, which login checks through isHasUser.
		UserModel.getInstance().readUserData();
	}
	@Override
	public void onTouchEvent(MotionEvent e){
		// Only the button receives touches; its result is not used further.
		if(btnLogin.onTouchEvent(e)){//按钮控件处理触摸事件
			
		}
	}
	@Override
	public void callButtonEvent(int ID) {
		// Only ID 0 is handled; any other ID does nothing.
		switch(ID){
		case 0:
			login();
			break;
		}
	}
	/**
	 * 处理登录逻辑
	 */
	private void login(){
		//是否存在角色
		if(UserModel.getInstance().isHasUser()){
			//进入游戏
			AppView.getInstance().chanageScene(new View_Game());
		}else{
			//进入创建角色界面
			AppView.getInstance().chanageScene(new View_CreateRole());
		}
	}
}
