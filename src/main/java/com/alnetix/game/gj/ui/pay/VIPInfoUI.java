/*
 * Shows a browser of VIP privileges. The top band shows the player's real progress toward the next
 * level, drawn the same way as on the top-up screen. The body shows the perks of a separately
 * chosen level, vipLevel, which the left and right arrows step between 0 and VIPTool.VIPMAX.
 * vipLevel indexes VIPTool's tables when the perk text is built, so the arrows keep it inside
 * their range. The OK button leads back to the top-up screen through GameInfo.
 */
package com.alnetix.game.gj.ui.pay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.GameInfo;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.ui.VipUI;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**
 * VIP特权信息界面
 * 
 */
public class VIPInfoUI extends BaseUI implements ButtonOwnerLisener {
	public VIPInfoUI(UIOwnerListener uiOwner) {
		super(uiOwner);
	}

	// UI范围
	private Rect rect;
	private Rect rectBody;
	// 按钮
	private ButtonImageMatrix btnExit;
	private ButtonImageMatrix btnOk;
	private ButtonImageMatrix btnLeft;
	private ButtonImageMatrix btnRight;
	private Rect rectTop;
	// 资源
	private Bitmap bitLine;
	private Bitmap bitLineBG;
	private Bitmap bitLineTop;
	private Bitmap bitVIPLine;

	/**
	 * This is the level being browsed, not the player's level. It starts at 0 each time the screen
	 * is set up and only the arrow buttons change it.
	 */
	private int vipLevel;

	@Override
	public boolean onInit() {
		try {
			rect = Tool.rectBG(560, 790);
			rectTop = new Rect(rect.left + 16, rect.top + 64, rect.right - 16,
					rect.top + 64 + 117);
			rectBody = new Rect(rectTop.left, rectTop.bottom + 28,
					rectTop.right, rectTop.bottom + 28 + 458);

			// 初始化按钮
			btnExit = new ButtonImageMatrix(rect.right, rect.top, //
					(byte) 1, (byte) 1, //
					"button/btn_exit.png", this, -1);
			btnOk = new ButtonImageMatrix(rect.centerX(), rect.bottom - 70, //
					(byte) 1, (byte) 1, //
					"button/btn_6.png", this, -2);

			// The arrows sit at the body's vertical center, 4 px in from each side. Their ids 1
			// and 2 mean step down and step up in callButtonEvent.
			btnLeft = new ButtonImageMatrix(//
					rectBody.left + 4, rectBody.centerY(),//
					(byte) 0, (byte) 1,//
					"vip/btn_l.png", this, 1);
			btnRight = new ButtonImageMatrix(//
					rectBody.right - 4, rectBody.centerY(),//
					(byte) 2, (byte) 1,//
					"vip/btn_r.png", this, 2);

			// 加载资源
			bitLineTop = ResourcesModel.getInstance().loadBitmap(
					"pay/bit_line.png");
			bitLineBG = ResourcesModel.getInstance().loadBitmap(
					"public/line_0.png");
			bitLine = ResourcesModel.getInstance().loadBitmap(
					"public/line_1.png");
			bitVIPLine = ResourcesModel.getInstance().loadBitmap(
					"vip/line.png");

			vipLevel = 0;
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
		// Touches go to the buttons in a fixed order, and the first one that claims the event
		// stops the search.
		if (btnOk.onTouchEvent(x, y, action)) {
			return true;
		}
		if (btnLeft.onTouchEvent(x, y, action)) {
			return true;
		}
		if (btnRight.onTouchEvent(x, y, action)) {
			return true;
		}
		// 吃掉所有事件
		return true;
	}

	@Override
	public void onDraws(Drawer g, Paint p) {
		// Background first, then the top band, then the body text, so later layers draw over the
		// panel.
		onDrawBG(g, p);
		onDrawTop(g, p, RoleModel.getInstance().getVip());
		onDrawFrame(g, p);
	}

	private void onDrawBG(Drawer g, Paint p) {
		try {
			// 框架
			CommonUI.getInstance().onDrawFrameBG2(//
					g, p, "VIP", rect);
			CommonUI.getInstance().fillRoundUIFull(//
					g, p,//
					rectTop, 8, 8);
			CommonUI.getInstance().fillRoundUIFull(//
					g, p,//
					rectBody, 8, 8);
			// 退出按钮
			btnExit.onDraw(g, p);
			btnOk.onDrawStr(g, p, //
					Tool.string(R.string.pay),//
					24, 22, ColorConstant.btn_str_yellow);

			btnLeft.onDraw(g, p);
			btnRight.onDraw(g, p);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawFrame(Drawer g, Paint p) {
		try {
			g.drawBitmapCenter(bitVIPLine,//
					rectBody.centerX(), rectBody.top + 52, p);

			p.setColor(Color.rgb(84, 32, 21));
			p.setTextSize(22);
			// The title shows the browsed level, for example VIP3 followed by the level-privilege
			// resource text, and sits just above the divider drawn 52 px down.
			g.drawTextAlign(new StringBuilder().append("VIP").append(vipLevel)
					.append(Tool.string(R.string.leveltq)).toString(),//
					rectBody.centerX(), rectBody.top + 40, p);

			// The text is kept between the two arrow buttons so the wrapped lines do not run under
			// them.
			onDrawMessage(g, p, //
					btnLeft.rect.right + 8, rectBody.top + 90, //
					btnRight.rect.left - 2, vipLevel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawMessage(Drawer g, Paint p,//
			int left, int top, int right, int level) {
		try {
			// Each perk line starts with an /H tag and ends with /n. For level 3 the values are:
			// needed total 100, quick-fight count 5 and gold-purchase count 7.
			String[] all = new String[] { "/H",
					Tool.string(new StringBuilder().append(Tool.getResString(R.string.paylj))
							.append("/Y").append(VIPTool.getNeedYB(level))
							.append("/H").append(Tool.getResString(R.string.gettq))
							.append("/n").toString()),//
					"/H",//
					new StringBuilder().append(Tool.string(R.string.valuebuyfightcount)).append(" ")
							.append("/T").append(VIPTool.getfightQuickCount(level))
							.append("/n").toString(),//
					"/H",//
					new StringBuilder().append(Tool.string(R.string.valuebuymoneycount)).append(" ")
							.append("/T").append(VIPTool.getBuyMoneyCount(level))
							.append("/n").toString(),//
			};
			StringBuilder alertStr = new StringBuilder();
			for (int i = 0; i < all.length; i++) {
				alertStr.append(all[i]);
			}
			ColorFont.getInstance().onDraw(g, p, //
					alertStr.toString(), 20, //
					left, top, right, //
					12);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawTop(Drawer g, Paint p, int vip) {
		try {
			// 操作提示
			onDrawTopAlert(g, p, vip);
			// 进度
			onDrawTopLine(g, p,//
					rectTop.left + 120, rectTop.bottom - 30,//
					rectTop.right - 120,//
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

	private int getNeedYB() {
		return VIPTool.getNeedYB(RoleModel.getInstance().getVip() + 1);
	}

	private void onDrawTopAlert(Drawer g, Paint p, int vip) {
		try {
			ToolDrawer.getInstance().drawBitmapScaleW(g, p, bitLineTop,//
					rectTop.left + 6, rectTop.top + 6,//
					rectTop.right - 6, 24, 24);
			// Below the top level the band says how much more must be paid and which level that
			// unlocks. At the top level it shows the max-level text instead.
			if (vip < VIPTool.VIPMAX) {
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
				g.drawTextAlign(//
						Tool.string(new StringBuilder().append("/Y")
								.append(Tool.getResString(R.string.vipmax)).toString()),//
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
			// 先乘后除，避免整数除法把进度截成0
			g.clipRect(left, top, (right - left) * curNum / maxNum + left,
					top + 10, Region.Op.REPLACE);
			for (int i = left; i < right; i += 20) {
				g.drawBitmap(bitLine, i, top, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The clip is reset after the try, so a failure while drawing the bar does not leave later
		// drawing clipped.
		Tool.resetClip(g);
	}

	@Override
	public void callButtonEvent(int buttonId) {
		try {
			switch (buttonId) {
			case -1:
				exit();
				break;
			case -2:
				// 充值
				GameInfo.getInstance().openPayUI(uiOwner);
				break;
			case 1:
				// The arrows stop at 0 and VIPMAX, which keeps vipLevel a valid index into
				// VIPTool's 16-entry tables.
				if (vipLevel > 0) {
					vipLevel--;
				}
				break;
			case 2:
				if (vipLevel < VIPTool.VIPMAX) {
					vipLevel++;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
