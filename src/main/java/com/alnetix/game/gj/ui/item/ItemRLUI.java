/*
 * Runs the smelting screen, which has six equipment slots. Each slot opens EquipSelectRL on this
 * screen's own equips array, and the selections land in that array. The screen draws the current
 * smelting value and the gain it would get from the selected items. The smelt button asks for
 * confirmation. On confirmation, rl() takes the smeltable items away from RoleModel and DataUpdata
 * and credits their value. Two further buttons open the two forging screens. onInit builds every
 * field, so it must run before onDraws or onTouch.
 */
package com.alnetix.game.gj.ui.item;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.ItemEquip;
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

/**融炼制造：熔炼装备得到融炼值，再用融炼值锻造**/
@SuppressLint("WrongCall")
public class ItemRLUI extends BaseUI implements ButtonOwnerLisener {
	private Rect rect;
	private String title;
	private ButtonImageMatrix btnExit, btnRL, btnDZ, btnGod;
	private ButtonBase[] btnList;
	//待熔炼的装备，EquipSelectRL关闭时原地改写
	private ItemEquip[] equips;
	private float scale;

	public ItemRLUI(UIOwnerListener owner) {
		super(owner);
	}

	/**
	 * 熔炼值：装备等级 × (品质+1) × 10
	 */
	private int getRLValue(ItemEquip equip) {
		// For example, a level 10 item of quality 2 gives 10 × 3 × 10 = 300.
		return equip.getLevel() * (equip.getQuality() + 1) * 10;
	}

	/**
	 * Counts only the same slots that rl() will credit: non-null and isCanRL. A result of 0 means
	 * there is nothing to smelt.
	 */
	private int getRLValue() {
		int value = 0;
		for (int i = 0; i < equips.length; i++) {
			if (equips[i] != null && equips[i].isCanRL()) {
				value += getRLValue(equips[i]);
			}
		}
		return value;
	}

	//熔炼
	private void rl() {
		try {
			int value = 0;
			int qhjh = 0;
			for (int i = 0; i < equips.length; i++) {
				if (equips[i] != null) {
					if (equips[i].isCanRL()) {
						RoleModel.getInstance().removeItemEquip(equips[i], false);
						value += getRLValue(equips[i]);
						qhjh += equips[i].getQHJHAll();
					} else {
						// A slot that cannot be smelted is cleared before the sync, so the array
						// passed to removeStrItem holds only removed items and nulls.
						equips[i] = null;
					}
				}
			}
			//同步移除物品
			DataUpdata.getInstance().removeStrItem(equips);
			// All slots are emptied after the sync, so the screen shows empty slots and a second
			// press finds a value of 0 and is refused.
			for (int i = 0; i < equips.length; i++) {
				equips[i] = null;
			}
			// Passes the summed getQHJHAll of the smelted items to offectValueQH, then passes the
			// smelting value to offectValueRL.
			RoleModel.getInstance().offectValueQH(qhjh, false);
			RoleModel.getInstance().offectValueRL(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void callButtonEvent(int buttonId) {
		// Button ids come from onInit: -1 exit, -2 smelt, -3 ItemDZUI, -4 ItemDZUIGod, and 0 for
		// every one of the six slots.
		switch (buttonId) {
		case -1:
			exit();
			break;
		case -2:
			// With nothing smeltable, the screen only shows an alert and no dialog opens.
			if (getRLValue() <= 0) {
				AlertGame.getInstance().addText(Tool.string(R.string.rlalert));
				return;
			}
			AlertButtonTwo.getInstance().addText(
					Tool.string(R.string.equiprl),
					Tool.string(R.string.isrl),
					Tool.string(R.string.cancel),
					Tool.string(R.string.ok), new DialogButtonListener() {
						@Override
						public void callBackRight() {
							// Smelting happens only on the right button, which is labelled ok; the
							// left button, cancel, does nothing.
							rl();
						}

						@Override
						public void callBackLeft() {
						}
					});
			break;
		case -3:
			setUI(new ItemDZUI(this));
			break;
		case -4:
			setUI(new ItemDZUIGod(this));
			break;
		case 0:
			// The picker receives the array itself, not a copy, so its changes show up here on the
			// next draw.
			setUI(new EquipSelectRL(this, equips));
			break;
		}
	}

	@Override
	public void onDraws(Drawer g, Paint p) {
		try {
			CommonUI.getInstance().onDrawFrameBG2(g, p, title, rect);
			btnExit.onDraw(g, p);
			btnRL.onDrawStr(g, p, Tool.string(R.string.btnrl), 24, 22, ColorConstant.btn_str_red);
			btnDZ.onDrawStr(g, p, Tool.string(R.string.dznone), 24, 22, ColorConstant.btn_str_blue);
			btnGod.onDrawStr(g, p, Tool.string(R.string.dzsuper), 24, 22, ColorConstant.btn_str_yellow);
			p.setFakeBoldText(true);
			p.setTextSize(22);
			p.setColor(Color.rgb(220, 221, 228));
			g.drawTextAlign(Tool.string(R.string.selectrlequip), rect.centerX(), rect.top + 80, p);
			// btnList and equips are both created with length 6 in onInit, so the index is valid
			// for both.
			for (int i = 0; i < btnList.length; i++) {
				if (equips[i] == null) {
					EquipButton.getInstance().onDrawEquipNull(g, p, btnList[i].rect, scale);
				} else {
					EquipButton.getInstance().onDrawEquip(g, p, equips[i], btnList[i].rect, scale);
				}
			}
			p.setColor(ColorConstant.colorGreen);
			// Shows the stored value and the pending gain, for example "… 1200 (+300)".
			g.drawTextAlign(Tool.string(R.string.currl) + RoleModel.getInstance().getValueRL()
					+ " (+" + getRLValue() + ")", rect.centerX(), rect.top + 420, p);
			p.setFakeBoldText(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onInit() {
		try {
			rect = Tool.rectBG(560, 690);
			title = Tool.string(R.string.equiprl);
			btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte) 1,
					(byte) 1, "button/btn_exit.png", this, -1);
			btnRL = new ButtonImageMatrix(rect.centerX(), rect.top + 500, (byte) 1,
					(byte) 1, "button/btn_7.png", this, -2);
			btnDZ = new ButtonImageMatrix(rect.centerX() - 35, rect.bottom - 40, (byte) 2,
					(byte) 2, "button/btn_5.png", this, -3);
			btnGod = new ButtonImageMatrix(rect.centerX() + 35, rect.bottom - 40, (byte) 0,
					(byte) 2, "button/btn_6.png", this, -4);
			scale = 0.8f;
			// Six slots, three a row, 150 px apart; every slot opens the same picker.
			int r = (int) (EquipButton.buttonH * scale / 2);
			btnList = new ButtonBase[6];
			equips = new ItemEquip[btnList.length];
			for (int i = 0; i < btnList.length; i++) {
				// i % 3 gives the column offsets −150, 0 and +150, and i / 3 picks the row at
				// top+180 or top+304. For example, i = 4 lands at (centerX, top+304).
				int x = rect.centerX() + (i % 3 - 1) * 150;
				int y = rect.top + 180 + i / 3 * 124;
				btnList[i] = new ButtonBase(x - r, y - r, x + r, y + r, this, 0);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception during setup leaves fields unset and reports failure.
		return false;
	}

	@Override
	public boolean onTouch(float x, float y, int action) {
		// The short-circuit lets at most one of the four top buttons handle an event, and a hit
		// skips the slots.
		if (btnExit.onTouchEvent(x, y, action) || btnRL.onTouchEvent(x, y, action)
				|| btnDZ.onTouchEvent(x, y, action) || btnGod.onTouchEvent(x, y, action)) {
			return true;
		}
		// All slots share id 0, so the loop stops at the first slot that takes the touch.
		for (int i = 0; i < btnList.length; i++) {
			if (btnList[i].onTouchEvent(x, y, action)) {
				break;
			}
		}
		// Returns true on every path, so no touch passes through to whatever lies behind this
		// screen.
		return true;
	}
}
