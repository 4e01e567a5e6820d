/*
 * Draws a role's stats panel: HP and MP bars, a grid of twelve attributes read from the role data,
 * and an optional button that opens the detailed attribute screen. onDraw places every piece
 * relative to the given left and top, and onTouch forwards touches to that button only while it is
 * shown. The owning UI gets the new screen through setUI when the button fires. Bitmaps are loaded
 * once in the constructor; onRelease drops them with every other reference.
 */
package com.alnetix.game.gj.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * Android lint's WrongCall check flags direct onDraw calls, which this class makes on its button.
 */
@SuppressLint({ "WrongCall" })

public class AttributeBaseUI  implements ButtonOwnerLisener {
	private BaseUI ui;
	private RoleDataEquip roleData;
	
	private Bitmap bitbg, bitLineBG,bitHpLine,bitMpLine,bitHpFont,bitMpFont,bitAttbg,bitAttTitle;
	private ButtonImageMatrix btnMore;//更多
	// One label per attribute; the order must match the switch cases in onDrawAttribute, which
	// pick each value by index.
	private String[] attList;
	private int colorTitle;
	
	private boolean isBG;
	private boolean isMore;
	
	public AttributeBaseUI(BaseUI ui,RoleDataEquip roleData){
		this.ui = ui;
		this.roleData = roleData;
		bitbg = ResourcesModel.getInstance().loadBitmap("gameequip/topbg.png");
		bitLineBG = ResourcesModel.getInstance().loadBitmap("common/combg2.png");
		bitHpLine = CommonFight.getInstance().bitLineHp;
		bitMpLine = CommonFight.getInstance().bitLineMp;
		
		bitHpFont = ResourcesModel.getInstance().loadBitmap("gameequip/bithp.png");
		bitMpFont = ResourcesModel.getInstance().loadBitmap("gameequip/bitmp.png");
		bitAttbg = ResourcesModel.getInstance().loadBitmap("gameequip/frame1.png");
		bitAttTitle = ResourcesModel.getInstance().loadBitmap("gameequip/attribute_title.png");
		
		// Button id 0; callButtonEvent ignores the id since this is the only button.
		btnMore = new ButtonImageMatrix("gameequip/btn_more.png", this, 0);//更多
		attList = new String[]{Tool.getResString(R.string.att_ll)+"：",Tool.getResString(R.string.att_mj)+"：",Tool.getResString(R.string.att_zl)+"：",
				Tool.getResString(R.string.att_nl)+"：",Tool.getResString(R.string.att_sh)+"：",Tool.getResString(R.string.att_hj)+"：",
				Tool.getResString(R.string.att_wk)+"：",Tool.getResString(R.string.att_mk)+"：",Tool.getResString(R.string.att_mz)+"：",
				Tool.getResString(R.string.att_bj)+"：",Tool.getResString(R.string.att_sb)+"：",Tool.getResString(R.string.att_rx)+"："
		};
		colorTitle = Color.rgb(250, 161, 0);
		
		// Background and more button both show until a setter turns them off.
		isBG = true;
		isMore = true;
	}

	private void onDrawAttribute(Drawer drawer,Paint paint,int x,int y,int w,int h){
		try{
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitAttbg, x, y, x+w, 20, 20);
			
			paint.setTextSize(22);
			// value carries over between iterations, so every index in attList needs a case or the
			// previous value would be drawn again.
			String value=null;
			int a,b;
			for(int i=0;i<attList.length;i++){
				switch(i){
				case 0:value=String.valueOf(roleData.getLL());break;
				case 1:value=String.valueOf(roleData.getMJ());break;
				case 2:value=String.valueOf(roleData.getZL());break;
				case 3:value=String.valueOf(roleData.getNL());break;
				case 4:value=roleData.getAttMin()+"-"+roleData.getAttMax();break;
				case 5:value=String.valueOf(roleData.getHJ());break;
				case 6:value=String.valueOf(roleData.getWK());break;
				case 7:value=String.valueOf(roleData.getMK());break;
				case 8:value=String.valueOf(roleData.getMZ());break;
				case 9:value=String.valueOf(roleData.getBJ());break;
				case 10:value=String.valueOf(roleData.getSB());break;
				case 11:value=String.valueOf(roleData.getRX());break;
				}
				// Twelve fields are laid out four per column in three columns: a picks the column,
				// b the row. Column 2 gets an extra 50 pixels to clear the wider attack range value in
				// column 1 (i = 4), so i = 9 lands at x+16+320+50, y+32+30.
				a = i/4;
				b = i%4;
				// Only index 4, the attack range, draws green.
				onDrawAttribute(drawer, paint, attList[i], value,x+16+160*a+ (a==2?50:0), y+32+b*30,i==4?Color.GREEN:Color.WHITE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawAttribute(Drawer drawer,Paint paint,String s1,String s2,int x1,int y1,int colorValue){
		try{
			paint.setColor(colorTitle);
			drawer.drawText(s1, x1, y1, paint);
			paint.setColor(colorValue);
			// The value starts 60 pixels right of its label, on the same baseline.
			drawer.drawText(s2, x1+60, y1, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawHp(Drawer drawer,Paint paint,int lx,int ty,int w,int hp){
		try{
			//背景
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitLineBG, lx, ty, lx+w, 14, 14);
			//图标
			drawer.drawBitmap(bitHpFont, lx+2, ty+3, paint);
			//血条
			drawer.drawBitmap(bitHpLine, lx+40, ty+10, 80.0F, 13.0F, paint);
			//数值
			paint.setTextSize(18);
			paint.setColor(Color.WHITE);
			// The number sits midway across the space right of the bar, which ends at lx+120, less
			// 2 pixels: with w = 196 that is lx + 196 - 2 - 38 = lx + 156.
			drawer.drawTextAlign(String.valueOf(hp), lx+w-2-(w-120)/2, ty+22, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	private void onDrawMp(Drawer drawer,Paint paint,int lx,int ty,int w,int mp){
		try{
			//背景
			ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitLineBG, lx, ty, lx+w, 14, 14);
			//图标
			drawer.drawBitmap(bitMpFont, lx+4, ty+3, paint);
			//蓝条
			drawer.drawBitmap(bitMpLine, lx+42, ty+10, 80.0F, 13.0F, paint);
			//数值
			paint.setTextSize(18);
			paint.setColor(Color.WHITE);
			// Same placement as the HP value but 1 pixel less to the left, matching the bar drawn
			// 2 pixels further right.
			drawer.drawTextAlign(String.valueOf(mp), lx+w-1-(w-120)/2, ty+22, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int id) {
		// Any id opens the detailed attribute screen for the same role.
		ui.setUI(new AttributeInfo(ui, roleData));
	}

	public void onDraw(Drawer drawer,Paint paint,int lx,int ty){
		try{
			//背景
			if(isBG){
				// The background is drawn from x 0 whatever lx is.
				drawer.drawBitmap(bitbg, 0.0F, ty, paint);
			}
			// Both bars show the maximum HP and MP, not current values.
			onDrawHp(drawer, paint, lx+24, ty+80, 196, roleData.getHPMax());
			onDrawMp(drawer, paint, lx+372, ty+80, 196, roleData.getMPMax());
			
			drawer.drawBitmap(bitAttTitle, lx+248, ty+86, paint);
			onDrawAttribute(drawer, paint, lx+24, ty+116, 546, 136);

			if(isMore){
				//按钮更多
				btnMore.setRect(lx+570, ty+120, (byte) 0, (byte) 0);
				btnMore.onDraw(drawer,paint);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onRelease(){
		// After this the panel must not be drawn or touched again, because every field those calls
		// read is null.
		ui = null;
		roleData = null;
		bitbg = null; 
		bitLineBG = null;
		bitHpFont = null;
		bitMpFont = null;
		bitHpLine = null;
		bitMpLine = null;
		bitAttbg = null;
		bitAttTitle = null;
		
		btnMore = null;
		attList = null;
	}
	public boolean onTouch(float x,float y,int type){
		// True is returned only when the button is shown and its own handler returns true.
		if(isMore && btnMore.onTouchEvent(x, y, type)){//按钮监听
			return true;
		}
		return false;
	}

	public void setIsBG(boolean isBG) {
		this.isBG = isBG;
	}

	public void setIsMore(boolean isMore) {
		this.isMore = isMore;
	}
}
