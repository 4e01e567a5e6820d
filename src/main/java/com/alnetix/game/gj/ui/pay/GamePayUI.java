/*
 * Shows the top-up screen: a VIP progress band at the top and a three-column grid of purchase
 * packages below, one per entry from the SDK model's paired name and amount arrays. onInit builds
 * the layout rectangles, buttons and bitmaps once. onDraws repaints the background, the progress
 * band and the grid on each frame, and also places each buy button where its cell is drawn. Button
 * presses come back through callButtonEvent: negative ids close the screen or open VIPInfoUI, and
 * any other id is a package index passed to pay.
 */
package com.alnetix.game.gj.ui.pay;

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
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.module.sdk.SDKModel;
import com.alnetix.game.gj.sdk.CallBack;
import com.alnetix.game.gj.sdk.MySDK;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.ui.VipUI;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * 充值界面
 * 
 */
@SuppressLint("WrongCall")
public class GamePayUI extends BaseUI implements ButtonOwnerLisener {
	public GamePayUI(UIOwnerListener uiOwner) {
		super(uiOwner);
	}

	// 支付名称
	private String[] payName;
	// 支付数量
	private int[] payNum;
	// UI范围
	private Rect rect;
	private Rect rectTop;
	private Rect rectBody;
	// 按钮
	private ButtonImageMatrix btnExit;
	private ButtonImageMatrix btnOk;

	// 资源
	private Bitmap bitLine;
	private Bitmap bitLineBG;
	private Bitmap bitLineTop;
	private Bitmap bitIcon;
	private Bitmap framebg;

	private int frameW;
	private int frameH;
	private int disW;
	private int disH;
	private ButtonImageMatrix[] btnList;

	@Override
	public boolean onInit() {
		try {
			// 获取支付套餐信息
			payName = SDKModel.getInstance().getPayNames();
			payNum = SDKModel.getInstance().getPayNum();
			// Names and amounts are read by the same index in the grid and in pay, so both arrays
			// must exist and have equal length, or the screen refuses to open.
			if (payName == null || payNum == null
					|| payName.length != payNum.length) {
				LogInfo.exception("pay name or num is error");
				return false;
			}
			rect = Tool.rectBG(560, 790);
			// The top band starts 64 px below the panel top, is inset 16 px on each side and is
			// 117 px tall; the body starts 28 px under it and is 458 px tall.
			rectTop = new Rect(rect.left + 16, rect.top + 64, rect.right - 16,
					rect.top + 64 + 117);
			rectBody = new Rect(rectTop.left, rectTop.bottom + 28,
					rectTop.right, rectTop.bottom + 28 + 458);

			// 初始化按钮
			btnExit = new ButtonImageMatrix(rect.right, rect.top, //
					(byte) 1, (byte) 1, //
					"button/btn_exit.png", this, -1);
			// Exit and OK use ids -1 and -2 so they can never clash with the package buttons,
			// whose ids are their array indexes starting at 0.
			btnOk = new ButtonImageMatrix(rect.centerX(), rect.bottom - 70, //
					(byte) 1, (byte) 1, //
					"button/btn_6.png", this, -2);

			// 加载资源
			bitLineTop = ResourcesModel.getInstance().loadBitmap(
					"pay/bit_line.png");
			bitLineBG = ResourcesModel.getInstance().loadBitmap(
					"public/line_0.png");
			bitLine = ResourcesModel.getInstance().loadBitmap(
					"public/line_1.png");
			bitIcon = ResourcesModel.getInstance().loadBitmap("pay/icon.png");

			framebg = ResourcesModel.getInstance().loadBitmap(
					"gameshop/framebg.png");
			// The frame bitmap's size sets the grid cell size used by onDrawFrame to lay out the
			// packages.
			frameW = framebg.getWidth();
			frameH = framebg.getHeight();
			disW = 0;
			disH = 6;

			// 支付按钮
			btnList = new ButtonImageMatrix[payNum.length];
			for (int i = 0; i < btnList.length; i++) {
				// Each buy button's id is its package index i, which callButtonEvent passes to
				// pay. No position is given here; onDrawFrame sets it on every draw.
				btnList[i] = new ButtonImageMatrix(//
						"button/btn_5.png",//
						this, i);
				btnList[i].setScaleNone(0.65f);
				btnList[i].setScaleDown(0.6f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouch(float x, float y, int action) {
		if (btnExit.onTouchEvent(x, y, action)) {
			// 结束界面
			return true;
		}
		// The touch goes to each button in turn, and the first one that claims it ends the search.
		if (btnOk.onTouchEvent(x, y, action)) {
			return true;
		}
		for (int i = 0; i < btnList.length; i++) {
			if (btnList[i].onTouchEvent(x, y, action)) {
				return true;
			}
		}
		// 吃掉所有事件
		return true;
	}

	@Override
	public void onDraws(Drawer g, Paint p) {
		// Draw order matters: the panel and its rounded areas go first, so the band and grid are
		// painted on top of them.
		onDrawBG(g, p);
		onDrawTop(g, p, RoleModel.getInstance().getVip());
		onDrawFrame(g, p);
	}

	private void onDrawBG(Drawer g, Paint p) {
		try {
			// 框架
			CommonUI.getInstance().onDrawFrameBG2(//
					g, p, Tool.string(R.string.pay), rect);
			CommonUI.getInstance().fillRoundUIFull(//
					g, p,//
					rectTop, 8, 8);
			CommonUI.getInstance().fillRoundUIFull(//
					g, p,//
					rectBody, 8, 8);

			// 退出按钮
			btnExit.onDraw(g, p);
			btnOk.onDrawStr(g, p, //
					Tool.string(R.string.viptq),//
					24, 22, ColorConstant.btn_str_yellow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * At the top level the bar's maximum is the amount already paid, so the bar is drawn full and
	 * no next-level badge appears.
	 */
	private void onDrawTop(Drawer g, Paint p, int vip) {
		try {
			// 操作提示
			onDrawTopAlert(g, p, vip);
			// 进度
			onDrawTopLine(g, p,//
					rectTop.left + 120, rectTop.bottom - 30,//
					rectTop.right - 120, //
					getHasYB(),
					vip < VIPTool.VIPMAX ? getNeedYB() : getHasYB());
			// 当前vip
			VipUI.getInstance().onDraw(g, p, //
					rectTop.left + 16, rectTop.bottom - 40, vip);
			// 下一vip
			if (vip < VIPTool.VIPMAX) {
				VipUI.getInstance().onDraw(g, p, //
						rectTop.right - 116, rectTop.bottom - 40, vip + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int getHasYB() {
		return RoleModel.getInstance().getPayRmbNum();
	}

	/**
	 * Gives the cumulative total needed for the next level, for example VIP 2 needs needYB[3] =
	 * 100.
	 */
	private int getNeedYB() {
		return VIPTool.getNeedYB(RoleModel.getInstance().getVip() + 1);
	}

	private void onDrawTopAlert(Drawer g, Paint p, int vip) {
		try {
			ToolDrawer.getInstance().drawBitmapScaleW(g, p, bitLineTop, //
					rectTop.left + 6, rectTop.top + 6,//
					rectTop.right - 6, 24, 24);
			if (vip < VIPTool.VIPMAX) {
				// Builds one markup string of text pieces and /Y and /W tags, which ColorFont
				// reads. The amount still missing is next-level total minus paid, for example 100
				// - 70 = 30.
				StringBuilder alertStr = new StringBuilder();
				alertStr.append(Tool.getResString(R.string.repay));
				alertStr.append("/Y").append(//
						getNeedYB() - getHasYB()).append(GameData.resYB);
				alertStr.append("/W").append(//
						Tool.getResString(R.string.vipchange));
				alertStr.append("/Y").append("VIP").append(vip + 1);
				String str = Tool.string(alertStr.toString());

				ColorFont.getInstance().onDraw(g, p,//
						str, 20, rectTop.left + 110, rectTop.top + 30,
						rectTop.right, //
						0);
			} else {
				// vip满
				p.setTextSize(20);
				p.setColor(Color.YELLOW);
				g.drawTextAlign(Tool.string(R.string.vipmax),//
						rectTop.centerX(), rectTop.top + 50, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawTopLine(Drawer g, Paint p,//
			int left, int top, int right, int curNum, int maxNum) {
		try {
			g.drawBitmap(bitLineBG, left, top, right - left, 8.0f, p);
			// The clip width is the paid share of the bar, worked out by multiplying before
			// dividing. For a 288 px bar at 30 of 100 that is 288 * 30 / 100 = 86 px, so only that
			// part of the tiles below shows.
			g.clipRect(left, top, (right - left) * curNum / maxNum + left,
					top + 10, Region.Op.REPLACE);
			// Fill tiles are stamped every 20 px across the whole bar, and the clip hides those
			// past the progress point.
			for (int i = left; i < right; i += 20) {
				g.drawBitmap(bitLine, i, top, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The clip is reset outside the try, so later drawing is not clipped even if drawing the
		// bar threw.
		Tool.resetClip(g);
	}

	private void onDrawFrame(Drawer g, Paint p) {
		try {
			int left = 0;
			int top = 0;
			for (int i = 0; i < btnList.length; i++) {
				// Packages fill three columns row by row. For index 4 this gives column 4 % 3 = 1
				// and row 4 / 3 = 1, so the cell is one frame width right and one frame height
				// plus 6 px down from the first cell.
				left = rectBody.left + 6 + i % 3 * (frameW + disW);
				top = rectBody.top + 8 + i / 3 * (frameH + disH);
				onDrawFrame(g, p,//
						payName[i], payNum[i], btnList[i],//
						left, top, left + frameW, top + frameH, //
						0.8f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawFrame(Drawer g, Paint p,//
			String name, int num, ButtonImageMatrix btnBuy,//
			int left, int top, int right, int bottom,//
			float scaleIcon) {
		try {
			// 框
			g.drawBitmap(framebg, left, top, p);
			// 物品
			onDrawItem(g, p, left + 44, top + 16, scaleIcon);

			// 数量
			p.setColor(EquipButton.colorList[4]);
			p.setTextSize(22);
			CommonUI.getInstance().onDrawRes(g, p, 1,//
					left + 22, top + 110, 0.75f);
			g.drawText(String.valueOf(num), left + 66, top + 130, p);

			// 名称
			p.setColor(Color.WHITE);
			g.drawTextAlign(name, left + frameW / 2, top + 158, p);

			// 购买按钮
			btnBuy.setRect(left + frameW / 2, bottom - 27, //
					(byte) 1, (byte) 1);
			btnBuy.onDrawStr(g, p,//
					Tool.string(R.string.buy),//
					20, 18, ColorConstant.btn_str_blue);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawItem(Drawer g, Paint p, int left, int top,
			float scaleIcon) {
		try {
			EquipButton.getInstance().onDrawOnlyIcon(g, p,//
					bitIcon, //
					left, top, //
					4, scaleIcon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void callButtonEvent(int buttonId) {
		try {
			// Any id other than -1 and -2 is taken as a package index.
			switch (buttonId) {
			case -1:
				exit();
				break;
			case -2:
				uiOwner.setUI(new VIPInfoUI(uiOwner));
				break;
			default:
				pay(buttonId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pay(int id) {
		// The amount is captured as a final local so the asynchronous callback credits the package
		// that was chosen.
		final int ybNum = payNum[id];
		MySDK.getInstance().pay//
		(id + 1, new CallBack() {

			@Override
			public void callBackOk() {
				// 元宝
				RoleModel.getInstance().offectGEM(ybNum);
				// 累计充值
				RoleModel.getInstance().offectPayRmb(ybNum);
			}
		});
	}
}
