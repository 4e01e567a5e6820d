/*
 * Forging screen where the player spends the value RL resource to claim the item currently offered
 * by RoleModel.getEquipRL(), or rerolls that offer. onDraws shows the frame, the buttons, the
 * refresh count and the cost, coloured by whether it can be paid, then draws the offer as
 * equipment or as another item. Button tags: -1 exits, 0 refreshes, and 1 forges. A refresh uses a
 * free daily count, or after a confirm dialog costs 20 GEM (isYBGou/offectGEM) once the count
 * reaches zero. getRLValue() prices the current offer and is shared by the drawing code and the
 * forge step.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.RectTextInfo;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.TextUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/*** 装备锻造界面 */
public class ItemDZUI extends BaseUI implements ButtonOwnerLisener {
	private Rect rectbg, rectTop;
	private ButtonImageMatrix btnExit, btnRefresh, btnDZ;
	private String title;

	public ItemDZUI(UIOwnerListener own) {
		super(own);
	}

	@Override
	public boolean onInit() {
		try {
			rectbg = Tool.rectBG(560, 690);
			// Panel inset 30 px on each side, running from 96 px below the frame top to 194 px
			// above its bottom; the labels are drawn 8 px above it and 30 and 60 px below it.
			rectTop = new Rect(rectbg.left + 30, rectbg.top + 96, rectbg.right
					- 30, rectbg.bottom - 194);

			this.title = Tool.string(R.string.equipdz);
			// 退出按钮
			btnExit = new ButtonImageMatrix(rectbg.right, rectbg.top, (byte) 1,
					(byte) 1, "button/btn_exit.png", this, -1);
			// 刷新
			btnRefresh = new ButtonImageMatrix(rectbg.centerX() - 30,
					rectbg.bottom - 30, (byte) 2, (byte) 2,
					"button/btn_5.png", this, 0);
			// 锻造
			btnDZ = new ButtonImageMatrix(rectbg.centerX() + 30, rectbg.bottom
					- 30, (byte) 0, (byte) 2, "button/btn_7.png", this, 1);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onDraws(Drawer drawer, Paint paint) {
		onDrawBG(drawer, paint);
		onDrawItem(drawer, paint, RoleModel.getInstance().getEquipRL());
	}

	@Override
	public boolean onTouch(float tx, float ty, int action) {
		// The if body is empty and only the short-circuit matters: the first button that handles
		// the touch keeps the others from seeing it. The method always returns true.
		if (btnExit.onTouchEvent(tx, ty, action)
				|| btnRefresh.onTouchEvent(tx, ty, action)
				|| btnDZ.onTouchEvent(tx, ty, action)) {
		}
		return true;
	}

	@Override
	public void callButtonEvent(int tag) {
		switch (tag) {
		case -1:
			exit();
			break;
		case 0:
			// A free refresh is used while the daily count is above zero, and the count is lowered
			// after the offer is rerolled.
			if (RoleModel.getInstance().getCountDZ() > 0) {
				// 刷新灵气装备
				RoleModel.getInstance().resetEquipRL();
				RoleModel.getInstance().offectCountDZ(-1);
			} else {
				// 刷新灵气装备
				AlertButtonTwo.getInstance().addText(
						Tool.string(R.string.isrefresh),
						Tool.string(R.string.refreshalert),
						Tool.string(R.string.cancel),
						Tool.string(R.string.ok), new DialogButtonListener() {
							@Override
							public void callBackRight() {
								// 判断元宝
								if (RoleModel.getInstance().isYBGou(20)) {
									RoleModel.getInstance().offectGEM(-20L);
									RoleModel.getInstance().resetEquipRL();
								} else {
									// 元宝不足，打开充值界面
									GameInfo.getInstance().checkPayUI();
								}
							}

							@Override
							public void callBackLeft() {
							}
						});
			}
			break;
		case 1:
			// Forging needs the cost to be at most the current RL. The bag-full check comes before
			// anything is taken, so a full bag costs nothing.
			if (getRLValue() <= RoleModel.getInstance().getValueRL()) {
				if (RoleModel.getInstance().isBagMax()) {
					// 背包已满
					AlertGame.getInstance()
							.addText(Tool.string(R.string.bagmax));
				} else {
					// The offer is kept before resetEquipRL replaces it. The cost is also taken
					// before the reset, so the player pays the price of the item they get rather
					// than that of the new offer.
					ItemBase data = RoleModel.getInstance().getEquipRL();
					// 锻造，扣除灵气
					RoleModel.getInstance().offectValueRL(-getRLValue());
					RoleModel.getInstance().resetEquipRL();
					// 物品放入背包
					if (data instanceof ItemEquip) {
						RoleModel.getInstance().addItemEquip((ItemEquip) data);
					} else {
						RoleModel.getInstance().addItemOther((ItemOther) data);
					}
				}
			} else {
				AlertGame.getInstance().addText(Tool.string(R.string.rlzbg));
			}
			break;
		}
	}

	// 绘制背景
	private void onDrawBG(Drawer drawer, Paint paint) {
		try {
			CommonUI.getInstance()
					.onDrawFrameBG2(drawer, paint, title, rectbg);
			// 退出按钮
			btnExit.onDraw(drawer, paint);
			// 刷新
			btnRefresh.onDrawStr(drawer, paint, Tool.string(R.string.refresh),
					24, 22, ColorConstant.btn_str_blue);
			// 锻造按钮
			btnDZ.onDrawStr(drawer, paint, Tool.string(R.string.dazao), 24, 22,
					ColorConstant.btn_str_red);
			paint.setTextSize(20);
			paint.setColor(Color.BLACK);
			drawer.drawText(Tool.string(R.string.candzequip), rectTop.left,
					rectTop.top - 8, paint);
			// 今日剩余次数
			drawer.drawText(
					Tool.string(R.string.todayrefreshcount)
							+ RoleModel.getInstance().getCountDZ(),
					rectTop.left, rectTop.bottom + 30, paint);
			// 锻造灵气
			if (getRLValue() <= RoleModel.getInstance().getValueRL()) {
				paint.setColor(ColorConstant.colorGreen);
			} else {
				paint.setColor(ColorConstant.colorRed);
			}
			drawer.drawText(Tool.string(R.string.need) + Tool.string(R.string.value_rl)
					+ "：" + getRLValue() + " (" + Tool.getResString(R.string.currhas)
					+ "：" + RoleModel.getInstance().getValueRL() + ")",
					rectTop.left, rectTop.bottom + 60, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 绘制装备
	private void onDrawItem(Drawer drawer, Paint paint, ItemBase data) {
		try {
			CommonUI.getInstance()
					.fillRoundUIFull(drawer, paint, rectTop, 8, 8);
			if (data instanceof ItemEquip) {
				// 装备
				onDrawItem(drawer, paint, (ItemEquip) data);
			} else {
				// 道具
				onDrawItem(drawer, paint, (ItemOther) data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawItem(Drawer drawer, Paint paint, ItemEquip equip) {
		try {
			EquipButton.getInstance().onDrawEquip(drawer, paint, equip,
					rectTop.left + 14, rectTop.top + 18, 1);
			TextUI.onDrawAttribute(drawer, paint, TextData.getAtt(equip),
					rectTop.left + 130, rectTop.top + 22, rectTop.right);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawItem(Drawer drawer, Paint paint, ItemOther data) {
		try {
			EquipButton.getInstance().onDrawOther(drawer, paint, data,
					rectTop.left + 14, rectTop.top + 18, 1);
			paint.setTextSize(30);
			paint.setColor(Color.WHITE);
			RectTextInfo.getInstance().onDraw(data.getDesc(), drawer, paint,
					rectTop.left + 130, rectTop.top + 22, rectTop.right,
					rectTop.bottom - 4, 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * God equipment costs 5000, quality 4 costs 1500, and anything else costs 500. isGod is tested
	 * first, so a god item of quality 4 still costs 5000.
	 */
	private int getRLValue(ItemEquip equip) {
		if (equip.isGod()) {
			return 5000;
		}
		if (equip.getQuality() == 4) {
			return 1500;
		}
		return 500;
	}

	/**
	 * Offers that are not equipment are priced by type: 33 costs 5000, 32 costs 1500, and any
	 * other type costs 500. A type 32 offer therefore needs 1500 RL.
	 */
	private int getRLValue() {
		ItemBase equip = RoleModel.getInstance().getEquipRL();
		if (equip instanceof ItemEquip) {
			return getRLValue((ItemEquip) equip);
		} else if (equip.getType() == 33) {
			return 5000;
		} else if (equip.getType() == 32) {
			return 1500;
		} else {
			return 500;
		}
	}
}
