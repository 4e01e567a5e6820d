/*
 * Lets the player put gems into an equipment item's four slots, open locked slots, and take every
 * gem back out. onInit lays out the frame, the exit and unload buttons and four slot buttons, and
 * loads the bitmaps. onDraws then paints the background, the item, the slots and a hint on every
 * frame. Touches go to exit, then unload, then the slots. callButtonEvent routes by tag: -1 exits,
 * -2 unloads, the tag equal to the open-slot count opens the next slot, higher tags only warn, and
 * lower empty slots open an OtherSelect picker whose choice goes to dealXQ. Whenever the item's
 * slots change, the role's data is reset when a role was given, and the item is sent to
 * DataUpdata.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/*** 装备宝石镶嵌 */
public class ItemBSXQ extends BaseUI implements ButtonOwnerLisener {
	private Rect rectTop;

	private RoleDataEquip role;// 装备界面有就传进来，背包为空
	private ItemEquip item;
	private Rect rect;
	private ButtonImageMatrix btnExit, btnOk;
	/**
	 * Four slot buttons whose tags 0-3 equal their index into item.getKongs(), so callButtonEvent
	 * can compare a tag directly with getKongCount().
	 */
	private ButtonBase[] btnList;
	private Bitmap bits, bitKong, bitFrame;
	private int centerX, centerY;
	private float scale;

	public ItemBSXQ(UIOwnerListener own, RoleDataEquip role, ItemEquip item) {
		super(own);
		this.role = role;
		this.item = item;
	}

	@Override
	public boolean onInit() {
		try {
			rect = Tool.rectBG(560, 690);
			centerX = rect.centerX();
			centerY = rect.centerY();
			// 退出按钮
			btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte) 1,
					(byte) 1, "button/btn_exit.png", this, -1);

			bits = ResourcesModel.getInstance().loadBitmap("gameequip/bit_god_bg.png");
			// Band 40 px tall, starting 46 px below the frame top and as wide as the bits bitmap,
			// centred on the frame; it sets the width of the slot row and where the hint text
			// goes.
			rectTop = new Rect(centerX - bits.getWidth() / 2, rect.top + 46,
					centerX + bits.getWidth() / 2, rect.top + 46 + 40);
			// 卸下按钮
			btnOk = new ButtonImageMatrix(rectTop.left, rect.bottom - 30,
					(byte) 0, (byte) 2, "button/btn_7.png", this, -2);

			// 宝石孔按钮
			btnList = new ButtonBase[4];
			// Factor that shrinks EquipButton's standard cell width to the 86 px slot size used by
			// the slot drawing calls.
			scale = 86 * 1f / EquipButton.buttonW;
			// Four 86 px slots take 344 px, and the rest of the band's width is split into five
			// equal gaps (before, between and after the slots). For example, a band 444 px wide
			// gives space 20, so slot i starts at left + 20 + 106 * i.
			int space = (rectTop.width() - 344) / 5;
			for (int i = 0; i < btnList.length; i++) {
				btnList[i] = new ButtonBase(rectTop.left + space + (86 + space)
						* i, centerY + 40, rectTop.left + space + (86 + space)
						* i + 86, centerY + 40 + 86, this, i);
			}
			bitKong = ResourcesModel.getInstance().loadBitmap("gameequip/cz.png");
			bitFrame = ResourcesModel.getInstance().loadBitmap(
					"common/combg2.png");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		onDrawBG(drawer, paint);
		onDrawItem(drawer, paint);
		onDrawBtnList(drawer, paint, item.getKongs(), item.getKongCount());
		onDrawAlert(drawer, paint);
	}

	@Override
	public void callButtonEvent(int tag) {
		if (tag == -1) {
			exit();
		} else if (tag == -2) {
			clear();
		} else {
			int kongc = item.getKongCount();
			// Open slots are 0..kongc-1, so a tag equal to kongc is the first locked slot. With 2
			// open slots, tapping slot 2 offers to open it, while tapping slot 3 only shows a
			// notice with kongc+1 (3) put in place of "#"; that notice has a null listener, so
			// confirming it does nothing.
			if (tag == kongc) {
				dealKK(kongc);
			} else if (tag > kongc) {
				// 还没开放
				AlertButtonTwo.getInstance().addText(
						Tool.string(R.string.equipdk),
						Tool.string(R.string.equipdkopenalert).replaceAll("#",
								(kongc + 1) + ""),
						Tool.string(R.string.cancel), Tool.string(R.string.ok),
						null);
			} else {
				// 已经开放的可选择并镶嵌
				if (item.getKongs()[tag] == null) {
					// Only empty open slots open the picker, and tapping a filled slot does
					// nothing. setUIEmpty closes the picker before the chosen gem is socketed.
					setUI(new OtherSelect(this, new OtherSelectListener() {
						@Override
						public void onSelect(ItemOther other) {
							// 镶嵌
							setUIEmpty();
							dealXQ(other);
						}
					}));
				}
			}
		}
	}

	@Override
	public boolean onTouch(float tx, float ty, int action) {
		// Short-circuit order: the slots see a touch only if neither exit nor unload took it, and
		// the loop stops at the first slot that handles it. The method always returns true, so the
		// touch never passes to anything below this UI.
		if (!btnExit.onTouchEvent(tx, ty, action)
				&& !btnOk.onTouchEvent(tx, ty, action)) {
			for (int i = 0; i < btnList.length; i++) {
				if (btnList[i].onTouchEvent(tx, ty, action)) {
					break;
				}
			}
		}
		return true;
	}

	// //////////////////////////其他///////////////////////////////////////////
	private void clear() {
		try {
			// Does nothing unless isHasBZ() reports gems. Only the first getKongCount() slots are
			// scanned, and each gem goes back to the inventory before its slot is nulled.
			if (item.isHasBZ()) {
				ItemOther[] bs = item.getKongs();
				int cc = item.getKongCount();
				for (int i = 0; i < cc; i++) {
					if (bs[i] != null) {
						RoleModel.getInstance().addItemOther(bs[i]);
						bs[i] = null;
					}
				}
				if (role != null) {
					role.resetData(true);
				}
				// Sends the changed item out so the stored copy matches the emptied slots.
				DataUpdata.getInstance().updataStrItem(new ItemBase[] { item });
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rejects a gem whose type matches any gem already socketed, checking the whole slot array and
	 * not only the open slots.
	 */
	private void dealXQ(ItemOther data) {
		try {
			if (data != null) {
				ItemOther[] bs = item.getKongs();
				// 不能有同样的宝石
				for (int i = 0; i < bs.length; i++) {
					if (bs[i] != null && bs[i].getType() == data.getType()) {
						AlertGame.getInstance().addText(
								Tool.string(R.string.hasbs));
						return;
					}
				}
				// 新建宝石
				ItemOther otemp = new ItemOther(data.getDto());
				// The socketed gem is a new ItemOther built from the picked one's dto, and one
				// unit is removed from the inventory stack.
				data.offectNum(-1);
				// The gem goes into the lowest-index empty slot. Because the tapped slot is empty,
				// that slot is at or before the tapped one, so it is always an open slot.
				for (int i = 0; i < bs.length; i++) {
					if (bs[i] == null) {
						bs[i] = otemp;
						if (role != null) {
							role.resetData(true);
						}
						break;
					}
				}
				// 通知
				DataUpdata.getInstance().updataStrItem(new ItemBase[] { item });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// //////////////////////////////绘制/////////////////////////////////////////
	// 绘制背景
	private void onDrawBG(Drawer drawer, Paint paint) {
		try {
			CommonUI.getInstance().onDrawFrameBG2(drawer, paint,
					Tool.string(R.string.iteminfobtnstr0), rect);
			CommonUI.getInstance()
					.fillRoundUIFull(drawer, paint, rectTop, 8, 8);
			drawer.drawBitmapCenter(bits, centerX, centerY, paint);
			// 退出按钮
			btnExit.onDraw(drawer, paint);
			// 卸下
			btnOk.onDrawStr(drawer, paint, Tool.string(R.string.unload), 24,
					22, ColorConstant.btn_str_red);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawItem(Drawer drawer, Paint paint) {
		try {
			int y = centerY - 106;
			EquipButton.getInstance().onDrawEquip(drawer, paint, item,
					centerX - 52, y - 16, 1);
			paint.setTextSize(28);
			paint.setColor(EquipButton.colorList[4]);
			paint.setFakeBoldText(true);// 设置加粗字体
			drawer.drawTextAlign(item.getNameStrong(), centerX, y - 50, paint);
			paint.setFakeBoldText(false);// 取消加粗字体
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawText(Drawer drawer, Paint paint, String str, int color,
			int x, int y) {
		if (str != null) {
			paint.setTextSize(20);
			paint.setColor(color);
			// Text is aligned on x, with the baseline 24 px below the given y; a null string draws
			// nothing.
			drawer.drawTextAlign(str, x, y + 24, paint);
		}
	}

	/**
	 * The first c slots are drawn as open (gem or empty cell) and the rest as locked, with c
	 * coming from getKongCount().
	 */
	private void onDrawBtnList(Drawer drawer, Paint paint, ItemOther[] bs,
			int c) {
		try {
			for (int i = 0; i < c; i++) {
				ButtonBase btn = btnList[i];
				onDrawBtnList(drawer, paint, bs[i], btn.rect.left,
						btn.rect.top, btn.rect.right, btn.rect.bottom, true);
			}
			// 未开的孔绘制空
			for (int i = c; i < btnList.length; i++) {
				ButtonBase btn = btnList[i];
				onDrawBtnList(drawer, paint, null, btn.rect.left, btn.rect.top,
						btn.rect.right, btn.rect.bottom, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawBtnList(Drawer drawer, Paint paint, ItemOther temp,
			int left, int top, int right, int bottom, boolean show) {
		// Two bitFrame strips sit under each slot, at bottom+12 and bottom+56, behind the name
		// line and the attribute line, and stick out 10 px past each side of the slot.
		ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitFrame,
				left - 10, bottom + 12, right + 10, 14, 14);
		ToolDrawer.getInstance().drawBitmapScaleW(drawer, paint, bitFrame,
				left - 10, bottom + 24 + 32, right + 10, 14, 14);
		if (show) {
			if (temp == null) {
				EquipButton.getInstance().onDrawEquipNull(drawer, paint, left,
						top, scale);
				// 空
			} else {
				EquipButton.getInstance().onDrawOnlyIcon(drawer, paint,
						temp.getIcon(), left, top, 0, scale);
				// 名称
				onDrawText(drawer, paint, temp.getName(),
						EquipButton.getBSColor(temp), left
								+ (right - left) / 2, bottom + 12);
				// 属性值
				onDrawText(drawer, paint,
						TextData.getAttStrBase(temp.getAttType()) + " +"
								+ temp.getAddValue(), EquipButton.getBSColor(temp),
						left + (right - left) / 2, bottom + 24 + 32);
			}
		} else {
			EquipButton.getInstance().onDrawOnlyIcon(drawer, paint, bitKong,
					left, top, 0, scale);
			// 空
			onDrawText(drawer, paint, Tool.string(R.string.djdk), Color.WHITE, left
					+ (right - left) / 2, bottom + 12);
		}
	}

	// 开格消费
	private int getKKMoney() {
		// The price to open the first slot grows with the role level: level 30 costs 30000.
		return RoleModel.getInstance().getLevel() * 1000;
	}

	/**
	 * Only slot 0 is bought with money, and its message includes the price. Slots 1-3 each use up
	 * one inventory item of type 31, 32 or 33, found through getItemOther(type, -1). On success,
	 * setKongOpen receives index+1.
	 */
	private void dealKK(final int index) {
		String str = null;
		switch (index) {
		case 0:
			str = Tool.string(R.string.dkxh) + getKKMoney()
					+ GameData.resMoney;
			break;
		case 1:
			str = Tool.string(R.string.dkxh1);
			break;
		case 2:
			str = Tool.string(R.string.dkxh2);
			break;
		case 3:
			str = Tool.string(R.string.dkxh3);
			break;
		default:
			break;
		}
		AlertButtonTwo.getInstance().addText(Tool.string(R.string.equipdk),
				str, Tool.string(R.string.cancel), Tool.string(R.string.ok),
				new DialogButtonListener() {
					@Override
					public void callBackRight() {
						ItemOther o;
						switch (index) {
						case 0:
							// Money is checked when the dialog is confirmed, using the level at
							// that moment, so the price shown and the price charged match only if
							// the level has not changed in between.
							if (getKKMoney() > RoleModel.getInstance()
									.getMoney()) {
								AlertGame.getInstance().addText(
										GameData.resMoney
												+ Tool.string(R.string.buzu));
							} else {
								// money开格
								RoleModel.getInstance().offectMoney(
										-getKKMoney(), true);
								item.setKongOpen(1);
							}
							break;
						case 1:
							o = RoleModel.getInstance().getItemOther(
									31, -1);
							if (o != null) {
								o.offectNum(-1);
								item.setKongOpen(2);
							} else {
								AlertGame.getInstance().addText(
										Tool.string(R.string.dkcbz));
							}
							break;
						case 2:
							o = RoleModel.getInstance().getItemOther(
									32, -1);
							if (o != null) {
								o.offectNum(-1);
								item.setKongOpen(3);
							} else {
								AlertGame.getInstance().addText(
										Tool.string(R.string.dkcbz));
							}
							break;
						case 3:
							o = RoleModel.getInstance().getItemOther(
									33, -1);
							if (o != null) {
								o.offectNum(-1);
								item.setKongOpen(4);
							} else {
								AlertGame.getInstance().addText(
										Tool.string(R.string.dkcbz));
							}
							break;
						default:
							break;
						}
					}

					@Override
					public void callBackLeft() {
					}
				});
	}

	// 绘制未开孔提示
	private void onDrawAlert(Drawer drawer, Paint paint) {
		try {
			paint.setTextSize(22);
			paint.setColor(Color.rgb(33, 227, 8));
			// "#" in the hint is always replaced by 20, and the hint is drawn on every frame
			// whatever state the slots are in.
			drawer.drawTextAlign(Tool.string(R.string.opendklock).replaceAll(
					"#", String.valueOf(20)), rectTop.centerX(), rectTop.top
					+ 28, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
