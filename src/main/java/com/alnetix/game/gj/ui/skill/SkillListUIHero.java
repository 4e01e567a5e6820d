/*
 * Hero skill selection screen. onInit loads the bitmaps and lays out the list and buttons. It also
 * computes the slot limit from the hero's level and builds one row per skill id in the role's
 * skill string. onDraws draws the frame and the scrolled rows, onLogic advances the scroll, and
 * onTouch passes touches to the exit button, the drag, save/cancel and then the row buttons.
 * callButtonEvent toggles rows within the slot limit; save rewrites the caller's currSkillList
 * array in place. onInit must succeed before any other call, because the other methods use the
 * fields it creates.
 */
package com.alnetix.game.gj.ui.skill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

/**
 * 英雄技能选择界面
 */
public class SkillListUIHero extends BaseUI implements ButtonOwnerLisener{
	private RoleDataHero user;
	private SkillDto[] currSkillList;//当前技能列表
	private SkillDto[] skillListAll;//全部能拥有的技能列表
	private boolean[] currList;//当前列表是否拥有该技能
	private byte count,countMax;//已用名额
	private int[] openList;//技能解锁所需等级
	private String[] lockText;//每行的提示文字
	//坐标信息
	private int top,bottom;
	private byte lineDis;
	//资源
	private Bitmap bitSkillBG,bitBtnBG,bitBtnYes,bitBtnNo,bitLock;
	private OffPoint offPoint;
	private ButtonBase currBtn;
	private ButtonImageMatrix btnCencel,btnSave,btnExit;
	private int lineW,lineH,btnW,btnH;//尺寸
	private Rect rectList;
	private ButtonBase[] btnList;
	private String title,alert;
	
	/**
	 * user：当前玩家
	 * currSkillList：当前携带的技能列表
	 */
	public SkillListUIHero(UIOwnerListener mListener,
			RoleDataHero user,SkillDto[] currSkillList) {
		super(mListener);
		this.user = user;
		this.currSkillList =currSkillList; 
	}
	/**
	 * 判断是否拥有该技能
	 * @return
	 */
	private boolean isHasSkill(SkillDto sDto){
		// Matches by reference, so a different object holding the same skill data counts as not
		// carried.
		for(int i=0;i<currSkillList.length;i++){
			if(sDto == currSkillList[i]){
				return true;
			}
		}
		return false;
	}

	
	/*******************************逻辑*******************************/
	/**
	 * 绘制背景信息
	 */
	private void onDrawBG(Drawer d,Paint p){
		try{
			CommonUI.getInstance().onDrawFrameBG1(d, p, title, 0, top, AppData.VIEW_WIDTH, bottom);
			//灰色框
			CommonUI.getInstance().fillRoundUI(d, p, 
					rectList.left-lineDis, rectList.top-lineDis, rectList.right+lineDis, rectList.bottom+lineDis);
			//提示
			p.setTextSize(16);
			p.setColor(Color.WHITE);
			// The hint line is centred horizontally, 60 px below the frame top.
			d.drawTextAlign(alert, AppData.VIEW_WIDTH/2, top+60, p);
			//保存取消按钮
			btnCencel.onDraw(d, p, Tool.getResString(R.string.cancel), 24, 22);
			btnSave.onDraw(d, p, Tool.getResString(R.string.save), 24, 22);
			//返回按钮
			btnExit.onDraw(d, p);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 绘制列表
	 * moveY 当前偏移
	 */
	private void onDrawList(Drawer d,Paint p,int moveY){
		try{
			// REPLACE clips to the list area, so rows scrolled outside it are cut off.
			d.clipRect(rectList, Region.Op.REPLACE);
			for(int i=0;i<skillListAll.length;i++){
				// Row i starts at rectList.top + i*(lineH+lineDis) + moveY. For example, with
				// lineH 100, lineDis 14, i 2 and moveY -50, it starts 178 px below the list top.
				onDrawListBody(d,p,skillListAll[i],currList[i],
						rectList.left,rectList.top+i*(lineH+lineDis)+moveY,
						rectList.right,rectList.top+i*(lineH+lineDis)+lineH+moveY,btnList[i],i);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Runs after the try block, so the clip is restored even if a row throws.
		Tool.resetClip(d);//恢复clip
	}
	/**
	 * 每行
	 */
	private void onDrawListBody(Drawer d,Paint p,SkillDto temp,boolean isCurr,
			int left,int top,int right,int bottom,ButtonBase btn,int index){
		try{
			//底框
			d.drawBitmap(bitSkillBG, left, top, p);
			//左侧图标
			d.drawBitmap(temp.getIcon(), left+17, top+20, p);
			//名称
			p.setColor(Color.WHITE);
			p.setTextSize(20);
			d.drawText(temp.getName(), left+112, top+42, p);
			//描述
			p.setColor(Color.rgb(0, 218, 255));
			RectTextInfo.getInstance().onDraw(temp.getDesc(), d, p,
					left+112, top+62, right-108, bottom-20, 0, 4);
			
			// Rows unlock by level through openList; this is separate from countMax, which limits
			// how many rows can be selected.
			if(user.getLevel()>=openList[index]){
				//消耗的蓝量
				String strTemp = Tool.getResString(R.string.alert_skill_cost_mp)+temp.getCostMp();
				// Right-aligned so it ends where the description area ends.
				d.drawTextRight(strTemp, right-108, top+42, p);
				//按钮矩形范围
				btn.setRect(left+465, top+27, left+465+btnW, top+27+btnH);
				//按钮底图
				d.drawBitmap(bitBtnBG, btn.rect.left, btn.rect.top, p);
				// A selected row shows the "yes" image. When all slots are used, an unselected row
				// shows the "no" image, and callButtonEvent will refuse it anyway.
				if(isCurr){
					//选中了
					d.drawBitmap(bitBtnYes, btn.rect.left, btn.rect.top, p);
				}else if(count>=countMax){
					//禁用
					d.drawBitmap(bitBtnNo, btn.rect.left, btn.rect.top, p);
				}
			}else{
				//绘制锁住的效果
				btn.setRect(-1, -1, -1, -1);
				// A locked row's button gets a rect at (-1,-1), outside the view, so it is not hit
				// at visible points.
				d.drawBitmap(bitLock, left, top, p);
				p.setColor(Color.RED);
				d.drawTextRight(lockText[index], right-108, top+42, p);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 点击按钮事件
	 */
	@Override
	public void callButtonEvent(int butId) {
		try{
			// Ids from 0 to length-1 are row buttons created with their row index; the exit,
			// cancel and save buttons use -1, 101 and 100.
			if(butId>=0 && butId<btnList.length){
				//技能点按钮 
				if(currList[butId]){
					//选中状态，改为可点状态
					currList[butId] = false;
					// Deselecting frees a slot for another row.
					count--;
				}else{
					// When every slot is used, selecting a new row is ignored.
					if(count<countMax){
						//可点状态，改为选中
						currList[butId] = true;
						count++;
					}
				}
				// Returning here keeps row ids out of the switch below.
				return;
			}
			//其他点击 退出
			switch(butId){
			// Back and cancel both leave without touching currSkillList, so all toggles are
			// discarded.
			case -1://点返回
			case 101://cencel
				exit();
				break;
				
			case 100:
				//保存
				for(int i=0;i<currSkillList.length;i++){
					// Clearing first leaves null in every slot that the selections below do not
					// fill.
					currSkillList[i] = null;
				}
				//根据选择，将技能列表塞进去
				for(int i=0,index=0;i<currList.length;i++){
					if(currList[i]){
						// index advances only on selected rows, packing them in list order. For
						// example, currList {true,false,true} fills slots 0 and 1 with skills 0
						// and 2.
						currSkillList[index++] = skillListAll[i];
					}						
				}
				//更新角色技能
				user.updataStr();
				exit();
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/*******************************重写的功能*******************************/
	/**
	 * 绘制界面
	 */
	@Override
	public void onDraws(Drawer d, Paint p) {
		//背景
		onDrawBG(d,p);
		//列表
		onDrawList(d,p,offPoint.getOffY());
	}
	/**
	 * 初始化数据
	 */
	@Override
	public boolean onInit() {
		// Stays false if any step below throws, so the caller sees the init as failed.
		boolean b = false;
		try{
			//背景
			bitSkillBG = ResourcesModel.getInstance().loadBitmap("gameskill/"+"skillbg1.png");
			bitBtnBG = ResourcesModel.getInstance().loadBitmap("gameskill/"+"btn_10.png");
			bitBtnYes = ResourcesModel.getInstance().loadBitmap("gameskill/"+"btn_11.png");
			bitBtnNo = ResourcesModel.getInstance().loadBitmap("gameskill/"+"btn_12.png");
			bitLock = ResourcesModel.getInstance().loadBitmap("gameskill/"+"lock.png");
			// Row and button sizes come from the bitmaps, so the layout follows the art.
			lineW = bitSkillBG.getWidth();
			lineH = bitSkillBG.getHeight();
			btnW = bitBtnBG.getWidth();
			btnH = bitBtnBG.getHeight();
			top = 100;
			bottom = AppData.VIEW_HEIGHT-80;    
			lineDis = 14;
			//右上角按钮
			btnExit = new ButtonImageMatrix(AppData.VIEW_WIDTH, top, (byte)2, (byte)1, "button/"+"btn_exit.png", this, -1);
			//保存取消
			btnCencel = new ButtonImageMatrix(AppData.VIEW_WIDTH/4, bottom-24, (byte)1, (byte)2, "button/"+"btn_7.png", this,101);
			// These ids (-1, 101, 100) are the ones the switch in callButtonEvent handles.
			btnSave = new ButtonImageMatrix(AppData.VIEW_WIDTH/4*3, bottom-24, (byte)1, (byte)2, "button/"+"btn_6.png", this,100);
					
			//列表区域
			rectList = new Rect((AppData.VIEW_WIDTH-lineW)/2, top+80, 
					(AppData.VIEW_WIDTH+lineW)/2, btnSave.rect.top-30);
			
			//可选名额，设置开放 名额，限制满了就不能再点
			countMax = 0;
			count = 0;//已用了几个
			// countMax ends as one more than the last index whose level is met. For example,
			// thresholds {1,10,20} at level 15 give 2; a level below all of them leaves 0.
			for(byte i=0;i<GameData.skillOpenLevel.length;i++){
				if(user.getLevel()>=GameData.skillOpenLevel[i]){
					countMax = (byte)(i+1);
				}
			}
			
			//从主角信息获取全部的技能列表
			String[] strList = user.getRoleDto().getSkill().split(",");
			
			//初始化数据
			skillListAll = new SkillDto[strList.length];
			currList = new boolean[strList.length];
			btnList = new ButtonBase[strList.length];
			//初始化每个技能信息
			for(int i=0;i<strList.length;i++){
				// Each id string is resolved through DataManager; the same index is then used for
				// currList and btnList.
				skillListAll[i] = DataManager.getInstance().getSkillDto(strList[i]);
				currList[i] = isHasSkill(skillListAll[i]);//初始化时，判断哪些项出现技能
				//判断count初始已用了多少
				if(currList[i]) count++;
				// The button id equals its row index, which callButtonEvent uses to index
				// currList.
				btnList[i] = new ButtonBase(this,i);
			}
			openList = new int[skillListAll.length];
			lockText = new String[skillListAll.length];
			//预缓存每列的提示文字
			for(int i=0;i<lockText.length;i++){
				// Row i unlocks at level (i+1)*5, so row 0 opens at 5 and row 2 at 15.
				openList[i] = (i+1)*5;//5级开一个
				if(user.getLevel()<openList[i]){
					// Text is filled only for locked rows; onDrawListBody reads it only in its
					// locked branch, which uses the same level test.
					lockText[i] = Tool.getResString(R.string.alert_skill_lock).replace("#", String.valueOf(openList[i]));
				}
			}
			//静态文字
			title = Tool.getResString(R.string.title_skill_list);
			// The template's # becomes the hero level and @ becomes the slot limit.
			alert = Tool.getResString(R.string.alert_skill_list).replace("#", String.valueOf(user.getLevel())).replace("@", String.valueOf(countMax));;
			offPoint = new OffPoint();
			// Visible height minus content height plus one trailing gap. For example, a height of
			// 400 with 5 rows of 114 gives 400-570+14 = -156.
			offPoint.setOffMin(rectList.height()-(skillListAll.length)*(lineH+lineDis)+lineDis);//最高向上移多少像素
			
			b = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return b;
	}
	/**
	 * 逻辑
	 */
	@Override
	public void onLogic() {
		//平滑移动
		offPoint.onLogic();
	}
	/**
	 * 按下 
	 */
	@Override
	public boolean onTouch(float x, float y, int event) {
		try{
			//退出
			if(btnExit.onTouchEvent(x, y, event)){
				// The exit button is checked before dragging, so it still responds when the touch
				// is over the list.
				return true;
			}
			//判断是否拖拽
			if(offPoint.onTouchMoveV((int)x, (int)y, event, rectList.top, rectList.bottom)){
				//能拖拽的时候，按钮消失
				if(currBtn!=null){
					// Once a drag starts, the pressed row button is released so that the drag does
					// not also toggle it.
					currBtn.setDown(false);
					currBtn = null;
				}
				return true;
			}
			//按钮
			if(btnCencel.onTouchEvent(x, y, event)){
				return true;
			}
			else if(btnSave.onTouchEvent(x, y, event)){
				return true;
			}
			//技能选择按钮
			for(int i=0;i<btnList.length && rectList.contains((int)x, (int)y);i++){
				if(btnList[i].onTouchEvent(x, y, event)){
					// The pressed button is remembered so a later drag can cancel it.
					currBtn = btnList[i];
					return true;
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		// Every touch is reported as handled, including misses and touches that threw.
		return true;
	}

}
