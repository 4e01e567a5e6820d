/*
 * Upgrade screen for a single ItemOther: it shows the item, the money and material cost of raising
 * it one level, and a bar of the role's stored value against that level's maximum. Pressing the
 * upgrade button checks the level cap, then money, then materials, and only then calls
 * dealLevelUp, which charges the cost, rolls for success and, on success, swaps the item for one
 * of the next level. Costs are recomputed from the item's current level on every draw, so after an
 * upgrade the screen shows the next step's costs. The material item, level 1 of the same type, is
 * looked up once in onInit.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.List;
import java.util.Vector;

/**
 * 百炼升级
 * 
 */
public class ItemBSLevelup extends BaseUI implements ButtonOwnerLisener {
	private ButtonImageMatrix btnExit;//退出按钮
	private ButtonImageMatrix btnOk;//确定
	private Rect rectTop;//顶框
	private Rect rect;//整体
	private ItemOther item;
	/**
	 * Level-1 definition of the item's type, used only for the material's name in onDrawItem.
	 */
	private ItemDto needDto;
	private ItemOther needItem;//需要的材料
	private int centerX, centerY;
	private Bitmap bits;
	private Bitmap bitLine, bitLineBG;
	private int left;
	private int bottom;
	private int right;

	public ItemBSLevelup(UIOwnerListener listener, ItemOther item) {
		super(listener);
		this.item = item;
	}

	@Override
	public void callButtonEvent(int eventCode) {
		switch (eventCode) {
		case -1:// 退出
			exit();
			break;
		case 0://强化
			// Only the first failing check is reported, and dealLevelUp runs only when all three
			// pass.
			if(item.getLevel()>=GameData.baoshiMaxLevel){
				AlertGame.getInstance().addText(Tool.string(R.string.levelmax));
			}else{
				if(getNeedMoney()>RoleModel.getInstance().getMoney()){
					AlertGame.getInstance().addText(
							GameData.resMoney+ Tool.string(R.string.buzu));
				}else if(getHasItemNum()<getNeedItemNum()){//材料不足
					AlertGame.getInstance().addText(
							Tool.getResString(R.string.cailiao)+ Tool.string(R.string.buzu));
				}else {
					dealLevelUp();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 申请百炼升级
	 */
	private void dealLevelUp() {
		try {
			// With no definition for the next level nothing is charged or consumed, because the
			// early return comes before the money is taken.
			ItemDto dto=getBSDto(item.getType(), item.getLevel()+1);
			if(dto==null){
				return;
			}
			// Money is taken before the roll, so a failed attempt still costs the full amount.
			RoleModel.getInstance().offectMoney(-getNeedMoney(),false);
			// Succeeds when a random value in 0..max-1 is at or below the stored value, so a larger
			// stored value raises the chance.
			boolean isOk = ToolGame.getInstance().getRandomNum(0, 
					RoleModel.getInstance().getValueBSXYMax(item.getLevel())) <= RoleModel
					.getInstance().getValueBSXY();
			
			// Materials are consumed whether or not the roll succeeds; the count is read from the
			// old level because item has not been replaced yet.
			if(getNeedItemNum()>0){//需要材料
				if(getHasItemNum()>=getNeedItemNum()){
					needItem.offectNum(-getNeedItemNum());
				}
			}
			if(isOk){//成功
				// Spends one unit of the current item, calls upValueBSXY with 0, adds a new item
				// built from the next-level definition, then points item at the role's entry for
				// that definition so the next upgrade starts from it.
				item.offectNum(-1);
				RoleModel.getInstance().upValueBSXY(0);
				ItemOther aim=new ItemOther(dto);
				RoleModel.getInstance().addItemOther(aim);
				item=RoleModel.getInstance().getItemOther(dto);
				AlertGame.getInstance().addText(Tool.string(R.string.levelupsucceed)+"！");				
			}else{
				// On failure the stored value grows by an amount set by the current level, raising
				// the next attempt's chance.
				RoleModel.getInstance().upValueBSXY(item.getLevel());
				AlertGame.getInstance().addText(Tool.string(R.string.levelupfailalert));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	private ItemDto getBSDto(int type,int level) {
		List<ItemDto> list = ItemManager.getInstance().getOtherList();
		// Scans from the end, so when several definitions share a type and level the last one
		// wins; returns null when none match.
		for (int i = list.size() - 1; i >= 0; i--) {
			ItemDto dto = list.get(i);
			if (dto.getType() == type && dto.getLevel() == level) {
				return dto;
			}
		}
		return null;
	}
	
	private int getHasItemNum(){
		return needItem!=null ? needItem.getNum():0;
	}
	private int getNeedItemNum(){
		// Material count is the level minus 3 and none up to level 3; e.g. level 5 needs 2.
		return item.getLevel()>3 ? item.getLevel()-3:0;
	}
	private int getNeedMoney(){
		switch(item.getLevel()){
		case 1://进2阶要3w
			return 30000;
		case 2:
			return 40000;
		case 3:
			return 50000;
		default:
			// From level 4 the cost grows by 50000 a level; e.g. level 4 costs 50000*2 = 100000
			// and level 5 costs 150000.
			return 50000*(item.getLevel()-2);
		}
	}
	
	private void onDrawAlert(Drawer d, Paint p) {
		try {
			p.setTextSize(22);
			p.setColor(Color.rgb(33, 227, 8));
			d.drawTextAlign(Tool.string(R.string.levelupfailalert1), rectTop.centerX(),
					rectTop.top + 28, p);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawBG(Drawer d, Paint p) {
		try {
			CommonUI.getInstance().onDrawFrameBG2(d, p, Tool.string(R.string.levelupbs), rect);
			CommonUI.getInstance().fillRoundUIFull(d, p, rectTop,
					8, 8);

			d.drawBitmapCenter(bits, centerX, centerY, p);
			// 退出按钮
			btnExit.onDraw(d, p);

			btnOk.onDrawStr(d, p, Tool.string(R.string.levelupbs), 24, 22, ColorConstant.btn_str_yellow);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	

	private void onDrawItem(Drawer d, Paint p) {
		try {
			EquipButton.getInstance().onDrawOtherOnlyIcon(d, p, item, centerX - 52,
					centerY - 106 - 16, 1.0f);

			// 名称
			p.setTextSize(28);
			d.drawTextAlign(item.getName(), centerX, centerY - 106 - 50, p);
			p.setTextSize(20);
			//需要金钱
			p.setColor(Color.rgb(0, 237, 35));
			d.drawText(Tool.string(R.string.levelupxh) + ":", left + 90, centerY + 43, p);
			p.setColor(Color.WHITE);
			d.drawText(GameData.resMoney+":"+getNeedMoney()+"("+Tool.getResString(R.string.currhas)+":"+
			RoleModel.getInstance().getMoney()+")",left + 90, centerY + 43+28, p);
			
			// The material line is drawn only from level 4, when materials are needed, and turns
			// red when the role holds fewer than required.
			if(getNeedItemNum()>0){
				if(getHasItemNum()<getNeedItemNum()){
					p.setColor(ColorConstant.colorRed);
				}
				d.drawText(needDto.getName() + "*"+getNeedItemNum()+"("+
					Tool.getResString(R.string.currhas)+":"+ getHasItemNum()+")",left + 90, centerY + 43+28+28, p);
			}
			
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	// 绘制百炼数值
	private void onDrawLine(Drawer d, Paint p, int left, int top, int right,
			int curr, int max) {
		try {
			d.drawBitmap(bitLineBG, left, top, right - left, 8.0f, p);
			// The division happens before the multiply, so the fill is rounded down per unit; e.g.
			// width 400, max 30 and curr 10 give 400/30 = 13, times 10 = 130 px. A max of 0 throws
			// inside the try, so no fill is drawn.
			int w=(right - left)/max*curr;//即左加上宽度
			d.clipRect(left, top, w+left, top + 10, Region.Op.REPLACE);	
			// Tiles bitLine every 20 px across the whole width; the clip above cuts it off at the
			// fill width.
			while (left < right) {
				d.drawBitmap(bitLine, left, top, p);
				left += 20;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// The clip reset sits outside the try, so it runs even when drawing failed.
		Tool.resetClip(d);
	}
	
	// 绘制百炼行数值、百炼远说明
	private void onDrawText(Drawer d, Paint p) {
		try {
			p.setColor(Color.rgb(132, 222, 238));
			d.drawText(Tool.string(R.string.value_xy) + ":", left + 30, bottom - 44,
					p);
			p.setColor(Color.rgb(0, 240, 33));
			d.drawTextRight(RoleModel.getInstance().getValueBSXY()
					+ "/"+ RoleModel.getInstance().getValueBSXYMax(item.getLevel()), right - 30,
					bottom - 44, p);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	public ItemOther getNeedItem(){
		Vector<ItemOther> list = RoleModel.getInstance().getItemList();
		for (int i = list.size() - 1; i >= 0; i--) {
			// Takes the level-1 item of the same type, scanning from the end so the last match in
			// the role's list is used.
			if (list.elementAt(i).getLevel() == 1&& list.elementAt(i).getType() == item.getType()) {
				return list.elementAt(i);
			}
		}
		return null;
	}

	@Override
	public void onDraws(Drawer d, Paint p) {
		onDrawBG(d, p);
		onDrawItem(d, p);
		// The bar spans the background image less 30 px on each side and sits 30 px above its
		// bottom.
		onDrawLine(d, p, left + 30, bottom - 30, right - 30, RoleModel
				.getInstance().getValueBSXY(), RoleModel
				.getInstance().getValueBSXYMax(item.getLevel()));
		onDrawText(d, p);
		onDrawAlert(d, p);

	}

	@Override
	public boolean onInit() {
		try {
			rect=Tool.rectBG(560, 690);
			centerX = rect.centerX();
			centerY = rect.centerY();
			//右上退出按钮
			btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte)1,
	 				 (byte)1, "button/btn_exit.png", this, -1);
			//中下-升级按钮
			btnOk=new ButtonImageMatrix(rect.centerX(), rect.bottom - 20, (byte)1,
					 (byte)2, "button/btn_6.png", this, 0);
			//背景图
			bits = ResourcesModel.getInstance().loadBitmap("gameequip/bit_god_bg.png");
			// left, right and bottom are the edges of the centred background image, and the text
			// and bar positions are measured from them.
			left = centerX - bits.getWidth() / 2;
			right = centerX + bits.getWidth() / 2;
			bottom = centerY + bits.getHeight() / 2;

			rectTop = new Rect(left, rect.top + 46, right, rect.top + 46+40);
			
			bitLineBG = ResourcesModel.getInstance().loadBitmap("public/line_0.png");
			bitLine = ResourcesModel.getInstance().loadBitmap("public/line_1.png");
				
			//材料需求
			needDto=getBSDto(item.getType(), 1);
			needItem=getNeedItem();
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouch(float x, float y, int type) {
		// Exit is tested first; the upgrade button gets the touch only if exit did not take it,
		// and every touch is reported as handled.
		if (btnExit.onTouchEvent(x, y, type)) {

		} else if (btnOk.onTouchEvent(x, y, type)) {

		}
		return true;
	}

}
