/*
 * Moves the god body of one equipment item onto another item the player picks, for a money cost.
 * The constructor takes the source item; onInit returns false when it is null, and otherwise lays
 * out the slots around a centre point and builds attribute text from the source's god body.
 * Tapping the right slot opens a part selector, and its onSelect callback sets targetEquip and
 * works out needMoney, while a non-null target also switches on the flashing effect. The confirm
 * button checks money, moves the god body, refreshes the owners, sends both items to the server,
 * deducts the cost and leaves the screen.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**神化-传承**/
public class ItemGodCC extends BaseUI implements 
    EquipSelectListener,ButtonOwnerLisener{
	/**目标装备与当前装备**/
	private ItemEquip targetEquip,currEquip;
	private String[]attStrs;
	/**
	 * Stays 0 until a target is chosen, so no cost line is drawn and the money check always
	 * passes.
	 */
	private int needMoney;
	private Rect rect;
	private int centerX,centerY;
	
	private Bitmap[]bits;
	
	//闪烁信息
	private int alpha;
	
	//按钮
	private ButtonImageMatrix btnExit,btnOk;
	private ButtonBase btnLeft,btnRight;
	
	public ItemGodCC(UIOwnerListener listener,ItemEquip currEquip){
		super(listener);
		this.currEquip = currEquip;
	}

	@Override
	public boolean onInit() {
		try{
			if(currEquip == null){
				return false;
			}
			rect = Tool.rectBG(560, 690);
			centerX = rect.centerX();
			// The centre used for the artwork and slots sits 30 px above the frame's middle.
			centerY = rect.centerY()-30;
			
			//按钮
			btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte) 1, (byte) 1,
					"button/btn_exit.png", this, -1);
			btnOk = new ButtonImageMatrix(rect.centerX(), rect.bottom-40, (byte) 1, (byte) 2,
					"button/btn_6.png", this, -2);
			//加载资源
			bits = ResourcesModel.getInstance().loadBitmap(new String[]{
					"gameequip/bit_god_bg.png",//0
					"gameequip/bit_god_bg1.png",//1
					"gameequip/bit_god_bg2.png",//2
					"gameequip/bit_god_jian.png",//3
			});
			
			//左右装备按钮
			this.btnLeft = new ButtonBase(
					centerX-105-80, centerY-53, 
					centerX-105-80+105, centerY-53+106, 
					this, 0);
			this.btnRight = new ButtonBase(
					centerX+80, centerY-53, 
					centerX+80+105, centerY-53+106, 
					this, 1);
			
			attStrs = EquipGodBody.getAttStrs(
					currEquip.getGodBody(), 
					currEquip.getGodBody().getLevel());
			// Only the first attribute line gets the label prefix.
			attStrs[0] = Tool.string(R.string.ccatt)+":"+attStrs[0];
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public void onRelease(){
		super.onRelease();
		rect = null;
		currEquip=null;
		targetEquip = null;
		bits = null;
		btnExit = null;
		btnOk = null;
		btnLeft = null;
		btnRight = null;
		attStrs = null;
	}
	
	@Override
	public void onDraws(Drawer g,Paint p){
		onDrawBG(g,p);
		onDrawBtn(g,p);
		//绘制文字
		onDrawText(g,p,centerY+110);
	}
	private void onDrawBG(Drawer g,Paint p){
		try{
			CommonUI.getInstance().onDrawFrameBG2(g, p, Tool.string(R.string.godcc), rect);
			//背景
			g.drawBitmapCenter(bits[0], centerX, centerY, p);
			//绘制闪光
			this.onDrawFlash(g, p);
			//箭头
			g.drawBitmapCenter(bits[3], centerX, centerY, p);
			
			//绘制按钮
			btnExit.onDraw(g, p);
			btnOk.onDrawStr(g, p, Tool.string(R.string.cc),
					24, 22, ColorConstant.btn_str_yellow);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**是否为闪烁状态**/
	private boolean isFlash(){
		return targetEquip != null;
	}
	/**
	 * 绘制闪光
	 */
	private void onDrawFlash(Drawer g,Paint p){
		try{
			if(this.isFlash()){
				// alpha runs from -255 up to 255 in steps of 25 and its absolute value is used, so
				// the glow fades out and then back in; e.g. 250 becomes 275, which wraps to -255
				// and shows at full opacity.
				if(alpha>=0){
					p.setAlpha(alpha);
				}else{
					p.setAlpha(-alpha);
				}
				//闪光
				g.drawBitmapCenter(bits[1], centerX, centerY, p);
				g.drawBitmapCenter(bits[2], centerX, centerY, p);
				// Opacity is restored so that the arrow and buttons drawn afterwards are not
				// faded.
				p.setAlpha(255);
				alpha+=25;
				if(alpha >= 255){
					alpha = -255;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawBtn(Drawer g,Paint p){
		try{
			//当前装备
			EquipButton.getInstance().onDrawEquip(g, p, currEquip, this.btnLeft.rect, 1);
			//目标装备
			if(this.targetEquip == null){
				EquipButton.getInstance().onDrawEquipNull(g, p, btnRight.rect, 1);
			}else{
				EquipButton.getInstance().onDrawEquip(g, p, targetEquip, this.btnRight.rect, 1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawText(Drawer g,Paint p,int startY){
		try{
			p.setColor(EquipButton.colorList[5]);
			p.setFakeBoldText(true);
    		p.setTextSize(20);
    		
    		for(int i=0;i<this.attStrs.length;i++){
    			g.drawTextAlign(attStrs[i], centerX, startY, p);
    			// Lines are 30 px apart, and the money line goes directly below the last attribute
    			// line.
    			startY += 30;
    		}
    		if(needMoney > 0){
    			//显示需要的银两
				if(needMoney > RoleModel.getInstance().getMoney()){
					p.setColor(ColorConstant.colorRed);
				}else{
					p.setColor(Color.WHITE);
				}
				g.drawTextAlign(Tool.string(R.string.need)+GameData.resMoney+":"+
						needMoney+"("+Tool.string(R.string.currhas)+" "+
						RoleModel.getInstance().getMoney()+")",
						centerX, startY, p);
    		}
    		//取消加粗
            p.setFakeBoldText(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public boolean onTouch(float x,float y,int type){
		if(btnExit.onTouchEvent(x, y, type)){
			
		}else if(this.btnRight.onTouchEvent(x, y, type)){
			
		}else if(btnOk.onTouchEvent(x, y, type)){
			
		}
		return true;
	}

	@Override
	public void callButtonEvent(int index) {
		switch(index){
		case -1:
			//退出
			exit();
			break;
		case 1:
			//选择用于传承的目标装备
			setUI(new EquipSelectParts(this,currEquip,currEquip.getParts(),
					0,1,1,this));
			break;
		case -2:
			//传承
			//判断银两
			if(needMoney > RoleModel.getInstance().getMoney()){
				AlertGame.getInstance().addText(GameData.resMoney+
						Tool.string(R.string.buzu));
				return;
			}
			// Money is checked first; if no target is set or the target already has a god body,
			// nothing changes and the screen stays open.
			if(targetEquip != null && !targetEquip.isGod()){
				// The target takes the god body object before the source is cleared, so the body
				// is moved rather than copied.
				targetEquip.setGodBody(currEquip.getGodBody());
				currEquip.setGodBody(null);
				
				//重置数据
				RoleDataEquip tempRole = RoleModel.getInstance().getEquipOwner(targetEquip);
				if(tempRole != null){
					tempRole.resetData();
				}
				tempRole = RoleModel.getInstance().getEquipOwner(currEquip);
				if(tempRole != null){
					tempRole.resetData();
				}
				RoleModel.getInstance().resetItemEquip(currEquip);
				RoleModel.getInstance().resetItemEquip(targetEquip);
				//更新到服务
				DataUpdata.getInstance().updataStrItem(new ItemBase[]{currEquip,targetEquip});
				//扣除银两
				RoleModel.getInstance().offectMoney(-needMoney,true,true);
				this.exit();
			}
			break;
		default:break;
		}
	}
	
	@Override
	public void onSelect(ItemEquip[] itemList) {
		//选择了目标装备
		if(itemList != null){
			this.targetEquip = itemList[0];
			// cha is the target's level minus the source's level; zero or less means a flat price.
			int cha = this.targetEquip.getLevel() - currEquip.getLevel();
			EquipGodBody ebg = currEquip.getGodBody();
			if(cha <= 0){
				//等级相等或更低时按固定价格
				if(ebg.isTwoAtt()){
					needMoney = 80000;
				}else{
					needMoney = 10000;
				}
			}else{
				//公式：神化等级平方*等级差*（目标等级+当前等级)*系数
				cha = ebg.getLevel()*ebg.getLevel()*cha*
						(targetEquip.getLevel()+currEquip.getLevel());
				if(ebg.isTwoAtt()){
					cha *= 150;
				}else{
					cha *= 100;
				}
				needMoney = cha;
			}
		}else{
			// A null selection clears the target, which also stops the flashing and hides the cost
			// line.
			this.targetEquip = null;
			this.needMoney = 0;
		}
	}
}
