/*
 * Draws the status bar at the top of the main screen: a background strip, the race icon and role
 * name, money and gem counts, and an experience bar with level and VIP text. The constructor loads
 * the bitmaps, the role object and the level unit strings once. onDraw then reads money, gems,
 * experience and VIP from RoleModel every frame. Everything except the experience bar is placed
 * relative to left and top.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataHero;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;

/**游戏主界面 顶部*/
public class GameMainTop implements OnDrawListener {
	private RoleDataHero roleBody;
	private Bitmap bitBG,bitLineBG,bitLine,bitJob;
	private String level,level1;

	private int left = 0;
	/**
	 * Changing these offsets moves the strip, icon, name and counts, but not the experience bar,
	 * which is drawn at an absolute y.
	 */
	private int top = 32;//位置
	public GameMainTop(){
		this.roleBody = RoleModel.getInstance().getRoleUser();
		this.bitBG = ResourcesModel.getInstance().loadBitmap("gamemain/main_top_bg.png");
		this.bitLineBG = ResourcesModel.getInstance().loadBitmap("public/line_0.png");
		this.bitLine = ResourcesModel.getInstance().loadBitmap("public/line_1.png");
		this.bitJob = RoleModel.getInstance().getBitRaceIcon();
		this.level = Tool.getResString(R.string.unit_dengji);
		this.level1 = Tool.getResString(R.string.unit_ji);
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		canvas.drawBitmap(bitBG, left, top, paint);
		this.onDrawJob(canvas, paint);//画职业
		this.onDrawMoney(canvas, paint);//钱币
		this.onDrawGem(canvas, paint);
		// 160 is an absolute y and is not offset by top.
		this.onDrawLevel(canvas, paint, 160);//经验条
	}
	/*画职业姓名信息*/
	private void onDrawJob(Drawer canvas,Paint paint){
		try{
			canvas.drawBitmap(bitJob,left+47 ,top+23,paint);
			paint.setTextSize(20);
			// The name starts at left+112, to the right of the icon drawn at left+47.
			ToolDrawer.getInstance().drawText(roleBody.getName(), canvas, paint, left+72+40, top+58);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**升级经验条*/
	private void onDrawLevel(Drawer canvas,Paint paint,int y){
		try{
			canvas.drawBitmap(bitLineBG, left, y, AppData.VIEW_WIDTH,8, paint);
			// The fill width is VIEW_WIDTH*exp/expMax in integer math, multiplied before dividing
			// so partial progress isn't truncated to zero. For example, 640*30/120 gives 160. An
			// expMax of 0 throws, and the catch then skips the level and VIP text.
			canvas.drawBitmap(bitLine, left, y, AppData.VIEW_WIDTH
					*RoleModel.getInstance().getExp()/RoleModel.getInstance().getExpMax()
					,8, paint);
			paint.setTextSize(24);
			// Level and VIP text sit 4 px above the bar. The level text starts 4 px from the left
			// edge, and VIP is right-aligned 4 px from the right edge.
			ToolDrawer.getInstance().drawText(level+":"+roleBody.getLevel()+level1, canvas, paint, 4, y-4,Color.rgb(240, 188, 0));
			ToolDrawer.getInstance().drawTextRight(
					"VIP:"+RoleModel.getInstance().getVip(), canvas, paint, AppData.VIEW_WIDTH-4, y-4,Color.rgb(242, 117, 116), Color.BLACK);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**画钱币数量*/
	private void onDrawMoney(Drawer canvas,Paint paint){
		// Unlike the job and level parts, the money and gem draws have no catch here, so an
		// exception from CommonNum leaves onDraw.
		CommonNum.getInstance().onDrawMoney(canvas, paint, left + 260, top+42,
				RoleModel.getInstance().getMoney());
	}
	/**画钻石数量*/
	private void onDrawGem(Drawer canvas,Paint paint){
		CommonNum.getInstance().onDrawZi(canvas, paint, left+484, top+42,
				RoleModel.getInstance().getGEM());
	}
}
