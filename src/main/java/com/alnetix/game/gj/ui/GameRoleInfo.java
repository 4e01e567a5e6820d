/*
 * A modal panel that shows the signed-in role's profile and lets the player change the signature,
 * open VIP details or log out. onInit loads the two section bitmaps, derives the frame and body
 * rectangles from their heights, builds the buttons and caches the hero. onDraws needs a
 * successful onInit, because every draw step reads those fields. Drawing paints the frame and
 * buttons first, then the stats block on top and the clipped signature block below. Touches go to
 * the exit button and then the three lower buttons, and callButtonEvent dispatches on the button
 * id.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.module.sdk.SDKModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.DialogEditListener;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.pay.VIPInfoUI;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/**
 * 用户信息,签名
 * */
@SuppressLint("WrongCall")
public class GameRoleInfo extends BaseUI implements ButtonOwnerLisener{
	//标题背景相关
	private Rect rectbg;
	/**
	 * Inner panel whose height is set in onInit to both bitmap heights plus 18, so the top and
	 * bottom sections fit inside it.
	 */
	private Rect rectBody;
	//返回按钮
	private ButtonImageMatrix btnExit;
	//下方按钮
	private ButtonImageMatrix[] btnList;
	/**
	 * btnStrs and btnColors are parallel to btnList by index: 0 change signature, 1 VIP details, 2
	 * log out.
	 */
	private String[] btnStrs;
	private int[] btnColors;
	
	
	
	private Bitmap bitTop;
	private Bitmap bitBottom;
	private RoleDataHero hero;
	
	
	public GameRoleInfo(UIOwnerListener owner) {
		super(owner);
	}
	/**边框和背景*/
	private void onDrawBG(Drawer canvas,Paint paint){
		try{
			//边框
			CommonUI.getInstance().onDrawFrameBG2(canvas, paint, Tool.string(R.string.userinfo), rectbg);
			//顶部蓝色边框
			CommonUI.getInstance().fillRoundUIFull(canvas, paint, rectBody, 8,8);
			//按钮
			btnExit.onDraw(canvas, paint);
			for(int i=0; i<btnList.length; i++){
				//按钮
				btnList[i].onDrawStr(canvas, paint, btnStrs[i], 22, 20, btnColors[i]);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**body绘制*/
	private void onDrawBody(Drawer canvas,Paint paint){
		try{
			// The top section starts 7 px below the body's top and is inset 6 px on each side.
			onDrawTop(canvas, paint, rectBody.left+6, rectBody.top+7, rectBody.right-6, bitTop.getHeight());
			// The bottom section is anchored 119 px (7 + 112) above the body's bottom rather than
			// placed after the top section, and its height h comes from bitBottom.
			onDrawBottom(canvas, paint, rectBody.left+6, rectBody.bottom-7-112, rectBody.right-6, bitBottom.getHeight());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**绘制底部*/
	private void onDrawBottom(Drawer canvas,Paint paint,int left,int top,int right,int h){
		// The signature box is inset 30 px from the left and 20 px from the top and right, and it
		// ends 42 px above the section's bottom (top + h - 42).
		try{
			//背景
			ToolDrawer.getInstance().drawBitmapScaleW(canvas, paint, bitBottom, 
				left, top, right, 30, 30);
			//个性签名，剪切防止溢出
			onDrawSign(canvas, paint, RoleModel.getInstance().getSign(), left+30, top+20, right-20, top+h-42);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**绘制签名*/
	private void onDrawSign(Drawer canvas,Paint paint,String sign,int left,int top,int right,int down){
		try{
			// REPLACE sets the clip to exactly this box whatever clip was active before, so text
			// that overflows the box is cut off; Tool.resetClip below undoes it.
			canvas.clipRect(left, top, right, down, Region.Op.REPLACE);
			paint.setTextSize(20f);
			// A null or empty signature falls back to the default text resource.
			if(sign==null || sign.length()==0){
				//默认个性签名
				ColorFont.getInstance().onDrawRect(canvas, paint, Tool.string(R.string.wqm), 20, left, top, right, down, 2);
			}else{
				ColorFont.getInstance().onDrawRect(canvas, paint, sign, 20, left, top, right, down, 2);
			}
			Tool.resetClip(canvas);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**绘制上部*/
	private void onDrawTop(Drawer canvas,Paint paint,int left,int top,int right,int h){
		int fontSize = 22;
		try{
			//背景
			ToolDrawer.getInstance().drawBitmapScaleW(canvas, paint, bitTop, 
				left, top, right, 140, 24);
			
			//head
			CommonUI.getInstance().onDrawHead(canvas, paint, hero.getHead(), left+17, top+21);
			//name
			paint.setTextSize(fontSize);
			// Baselines step down from top+60. The identity line skips two steps of fontSize+10
			// (64 px) and leaves one blank row, and each later line adds 32 px. With top=100: name
			// 160, identity 224, level 256, SW 288, exp 320, VIP 352.
			top+=60;
			paint.setColor(Color.WHITE);
			canvas.drawText(hero.getName(), left+144, top, paint);
			
			//身份
			paint.setColor(Color.rgb(252, 245, 66));
			top += fontSize+10+fontSize+10;
			// An out-of-range race index throws here, and the catch then skips every line below
			// it.
			canvas.drawText(Tool.string(R.string.job)+"："+GameData.RACE_STR[hero.getRace()],
				left+144, top, paint);
			
			//等级
			top += fontSize+10;
			canvas.drawText(Tool.string(R.string.unit_dengji)+"："+hero.getLevel()+Tool.getResString(R.string.unit_ji),
					left+144, top, paint);
			
			top += fontSize+10;
			canvas.drawText(Tool.string(R.string.value_sw)+"："+RoleModel.getInstance().getValueSW(), left+144, top, paint);
			
			//经验
			top += fontSize+10;
			canvas.drawText(Tool.string(R.string.exp)+"："+
				RoleModel.getInstance().getExp()+"/"+RoleModel.getInstance().getExpMax(), left+144, top, paint);
			
			//vip等级
			top += fontSize+10;
			canvas.drawText(Tool.string("VIP"+Tool.getResString(R.string.unit_dengji)+"："+"VIP"+RoleModel.getInstance().getVip()), left+144, top, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	///////////////////////构造，初始化，触摸事件,
	/////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onInit() {
		try{
			// The bitmaps must load before rectBody is built, because its height is derived from
			// them.
			bitTop = ResourcesModel.getInstance().loadBitmap("login/bitbg1.png");
			bitBottom = ResourcesModel.getInstance().loadBitmap("login/bitbg2.png");
			rectbg = Tool.rectBG(560, 620);
			rectBody = new Rect(rectbg.left+30, rectbg.top+56, 
				rectbg.right-30, rectbg.top+56+bitTop.getHeight()+bitBottom.getHeight()+18);
			//按钮
			btnExit = new ButtonImageMatrix(rectbg.right, rectbg.top, (byte)1, (byte)1,
				"button/btn_exit.png", this, -1);
			// Button 1 is created first because the other two are placed from its rect: button 0
			// sits 24 px left of it, button 2 sits 24 px right, and all three share its vertical
			// centre. That centre is halfway between the body's bottom and 28 px above the frame's
			// bottom.
			btnList = new ButtonImageMatrix[3];
			//VIP详情
			btnList[1] = new ButtonImageMatrix(rectbg.centerX(), rectBody.bottom+(rectbg.bottom-28-rectBody.bottom)/2, 
				(byte)1,(byte)1,
				"button/btn_6.png", this, 1);
			//更换签名和注销
			btnList[0] = new ButtonImageMatrix(btnList[1].rect.left-24, btnList[1].rect.centerY(),
				(byte)2,(byte)1,
				"button/btn_5.png", this, 0);
			btnList[2] = new ButtonImageMatrix(btnList[1].rect.right+24, btnList[1].rect.centerY(),
				(byte)0,(byte)1,
				"button/btn_7.png", this, 2);
				
			btnStrs = new String[]{"更换签名","VIP详情","注  销"};
			btnColors = new int[]{ColorConstant.btn_str_blue,ColorConstant.btn_str_yellow,ColorConstant.btn_str_red};
			
			// The hero is read once here, so head, name, race and level are a snapshot, while exp,
			// SW, VIP and the signature are read from RoleModel on every draw.
			this.hero = RoleModel.getInstance().getRoleUser();
			
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**触摸事件*/
	public boolean onTouch(float x, float y, int type) {
		// The exit button gets the first chance at a touch, and the list loop stops at the first
		// button that handles it. The method returns true in every case, so this panel consumes
		// all touches.
		do{
			if(btnExit.onTouchEvent(x, y, type))break;
			for(int i=0; i<btnList.length; i++){
				if(btnList[i].onTouchEvent(x, y, type))break;
			}
		}while(false);
		return true;
	}
	
	/**绘制*/
	public void onDraws(Drawer canvas,Paint paint) {
		onDrawBG(canvas, paint);
		onDrawBody(canvas, paint);
	}

	@Override
	public void callButtonEvent(int idButton) {
		try{
			switch(idButton){
			case -1:
				//退出
				exit();
				break;
			case 0:
				//修改签名
				Tool.dialogEditText(AppContext.getActivity(), new DialogEditListener(){
					@Override
					public void callBackEvent(String edit) {
						// A null result from the edit dialog is saved as an empty signature.
						if(edit==null){
							RoleModel.getInstance().setSign("", true);
						}else{
							RoleModel.getInstance().setSign(edit, true);
						}
					}
				}, Tool.string(R.string.ssqm), null, null, Tool.string(R.string.ok), Tool.string(R.string.cancel), 50);
				break;
			// VIPInfoUI is opened with this panel as its owner.
			case 1:
				//VIP详情
				setUI(new VIPInfoUI(this));
				break;
			case 2:
				//注销
				AlertButtonTwo.getInstance().addText(Tool.string(R.string.logout), 
						Tool.string(R.string.backmain), 
						Tool.string(R.string.cancel), Tool.string(R.string.ok), new DialogButtonListener(){
					// The left (cancel) choice does nothing, so the dialog only closes.
					public void callBackLeft() {
					}
					public void callBackRight() {
						//注销
						GameRoleInfo.this.exit();
						SDKModel.getInstance().logoutRole();
					}});
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
