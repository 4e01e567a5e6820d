/*
 * Builds and draws a scrolling panel of a role's attributes: level, name and race, fight value,
 * then base, fight and god attribute blocks, with a close button. onInit lays out the panel
 * rectangles and assembles the attribute strings once from the RoleDataEquip. Each frame, onDraws
 * paints the frame and the clipped text, shifted by the OffPoint scroll offset. The first draw
 * measures the content height and sets the scroll limit. onTouch hands drags to OffPoint and
 * passes other touches to the button, which calls exit() through callButtonEvent.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

/**
 * Nothing is laid out or built in the constructor, so onInit must succeed before onDraws or
 * onTouch runs, or rectList, offPoint and btnCencel are still null.
 */
public class AttributeInfo extends BaseUI implements ButtonOwnerLisener {
	// 标题
	private String title;
	// 背景
	private Rect rectBG;
	// 角色
	private RoleDataEquip hero;
	// 间隔
	private int dis;
	// 颜色
	private final static int colorAtt = Color.rgb(173, 138, 182);
	/**
	 * Markers put into the strings handed to ColorFont.onDraw; colorAttStr opens every attribute
	 * string, and getValue switches to colorValueStr before each number and back to colorAttStr
	 * after it.
	 */
	private final static String colorAttStr = "/V";
	private final static String colorValueStr = "/G";
	// 显示
	private OffPoint offPoint;
	/**
	 * rectList is both the clipped text area and the drag area given to OffPoint; top keeps its
	 * unscrolled top edge.
	 */
	private Rect rectList;
	/**
	 * bottom stays 0 until the first onDrawText measures the content, so 0 means "not measured
	 * yet".
	 */
	private int top, bottom;
	// 控件
	private ButtonImageMatrix btnCencel;
	// 属性
	private String attBase, attFight, attGod;
	// 换行
	int disd = 36, disx = 30, fontd = 26, fontx = 24, hang = 8;

	public AttributeInfo(UIOwnerListener uiOwner, RoleDataEquip hero) {
		super(uiOwner);
		this.hero = hero;
	}

	@Override
	public void onDraws(Drawer g, Paint p) {
		onDrawBG(g, p);
		// Text starts dis (8) px inside rectList on both sides, and its y includes the scroll
		// offset, so dragging moves every line together.
		onDrawText(g, p, rectList.left + dis, rectList.top + offPoint.getOffY(), rectList.right - dis);
	}

	@Override
	public boolean onInit() {
		boolean ret = false;
		try {
			int disY = 100;
			// The panel is a fixed 560 by 800 box centred in the view; a 720 by 1280 view, for
			// example, puts it at (80, 240).
			int x = (AppData.VIEW_WIDTH - 560) / 2;
			int y = (AppData.VIEW_HEIGHT - 800) / 2;
			this.rectBG = new Rect(x, y, x + 560, y + 800);
			this.dis = 8;
			// The list is inset 20 px on each side, 46 px below the top for the title and 100 px
			// above the bottom for the button, so its height is 800 - 46 - 100 = 654.
			this.rectList = new Rect(rectBG.left + 20, rectBG.top + 46, rectBG.right - 20,
					rectBG.bottom - disY);
			this.top = rectList.top;
			this.bottom = 0;
			this.title = Tool.getResString(R.string.title_more_attribute);
			this.btnCencel = new ButtonImageMatrix(AppData.VIEW_WIDTH / 2, rectBG.bottom - 24,
					(byte) 1, (byte) 2, "button/btn_7.png", this, 0);
			this.offPoint = new OffPoint();
			// The attribute strings are built once here, so later changes to hero are not shown
			// until onInit runs again.
			this.attBase = getAttBase();
			this.attFight = getAttFight();
			this.attGod = getAttGod();
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void callButtonEvent(int i) {
		// The button index is ignored; the only button closes the panel, and exit() asks the owner
		// to clear and release it.
		exit();
	}

	@Override
	public boolean onTouch(float x, float y, int flag) {
		// 滑动解析
		if (!offPoint.onTouchMoveV((int) x, (int) y, flag, rectList.left, rectList.top, rectList.right, rectList.bottom)) {
			btnCencel.onTouchEvent(x, y, flag);
		}
		return true;
	}

	// ---------------------------------------------------------------------------------------------------
	private void onDrawBG(Drawer g, Paint p) {
		try {
			CommonUI.getInstance().onDrawFrameBG2(g, p, title, this.rectBG);
			// 绘制背景
			CommonUI.getInstance().fillRoundUI(g, p, rectList.left, rectList.top, rectList.right, rectList.bottom);
			// 关闭按钮
			btnCencel.onDraw(g, p, Tool.getResString(R.string.close), 24, 22);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawText(Drawer g, Paint p, int x, int y, int rightEdge) {
		try {
			// The clip is inset 10 px at the top and bottom, which is why 20 is subtracted when
			// the scroll limit is computed.
			g.clipRect(rectList.left, rectList.top + 10, rectList.right, rectList.bottom - 10,
					android.graphics.Region.Op.REPLACE);
			// With offset 0 and list top T, the name is drawn at T + 36, the fight value at T +
			// 66, the effect line at T + 96 and the base header at T + 156.
			int disy = y;
			// 名字和等级
			disy += disd;
			TextUI.onDrawText(g, p, getName(), x, disy, fontd, Color.rgb(0, 207, 255));
			// 战斗数值
			disy += disx;
			TextUI.onDrawText(g, p, getFightValue(), x, disy, fontx, Color.rgb(0, 207, 255));
			// 效果
			disy += disx;
			TextUI.onDrawText(g, p, Tool.string(R.string.att_xiaoguo), x, disy, fontx, colorAtt);
			// 基础属性
			disy += disx + disx;
			TextUI.onDrawText(g, p, Tool.string(R.string.att_base) + "：", x, disy, fontd, Color.WHITE);
			disy += hang;
			// ColorFont.onDraw returns the y it reached after the last wrapped line, so the next
			// block always starts below text of any length; base adds two disx steps (60) after
			// it.
			disy = ColorFont.getInstance().onDraw(g, p, attBase, fontx, x, disy, rightEdge, hang) + disx + disx;
			// 战斗属性
			TextUI.onDrawText(g, p, Tool.string(R.string.att_fight) + "：", x, disy, fontd, Color.WHITE);
			disy += hang;
			disy = ColorFont.getInstance().onDraw(g, p, attFight, fontx, x, disy, rightEdge, hang) + disx;
			// 神属性
			TextUI.onDrawText(g, p, Tool.string(R.string.att_god) + "：", x, disy, fontd, Color.WHITE);
			disy += hang;
			// A null god string draws only the header, and disy stays just below it.
			if (attGod != null) {
				disy = ColorFont.getInstance().onDraw(g, p, attGod, fontx, x, disy, rightEdge, hang);
			}

			// 计算最小偏移
			if (bottom == 0) {
				bottom = disy;
				// Example: with a list height of 654 and content spanning 900 px from top, the
				// minimum offset is 654 - 20 - 900 = -266, so the text can scroll up 266 px;
				// shorter content gives a positive minimum.
				offPoint.setOffMin(rectList.height() - 20 - (bottom - top));
			}
			// Scroll logic is advanced from the draw path; this panel has no onLogic override.
			offPoint.onLogic();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs outside the try, so the clip is reset even when drawing throws.
		Tool.resetClip(g);
	}

	// --------------------------------------------------------------
	private String getName() {
		// Example: level 12 gives "Lv.12 " followed by the name and the race string in square
		// brackets.
		return "Lv." + hero.getLevel() + " " + hero.getName() + "[" + hero.getRaceStr() + "]";
	}

	private String getFightValue() {
		return Tool.getResString(R.string.fight_value) + "：" + hero.getFightValue();
	}

	/** 基本属性 */
	private String getAttBase() {
		StringBuffer sb = new StringBuffer();
		sb.append(colorAttStr);
		// The six base entries are joined with "/n" markers, and there is none after the last
		// entry.
		sb.append(getAttLL()).append("/n");
		sb.append(getAttMJ()).append("/n");
		sb.append(getAttZL()).append("/n");
		sb.append(getAttNL()).append("/n");
		sb.append(getAttHP()).append("/n");
		sb.append(getAttMP());
		return sb.toString();
	}

	/** 战斗属性 */
	private String getAttFight() {
		StringBuffer sb = new StringBuffer();
		sb.append(colorAttStr);
		// The fight block lists minimum and maximum attack, then HJ, WK, MK, BJ, MZ, SB and RX,
		// each followed by "/n".
		sb.append(getAttMin()).append("/n");
		sb.append(getAttMax()).append("/n");

		sb.append(getAttHJ()).append("/n");
		sb.append(getAttWK()).append("/n");
		sb.append(getAttMK()).append("/n");
		sb.append(getAttBJ()).append("/n");
		sb.append(getAttMZ()).append("/n");
		sb.append(getAttSB()).append("/n");
		sb.append(getAttRX()).append("/n");
		return sb.toString();
	}

	private String getAttGod() {
		return hero.getAttGodStr();
	}

	/** 力量 */
	private String getAttLL() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_ll)).append("：");
		sb.append(getValue(hero.getLL(), false));
		if (hero.isZS()) {
			int[] ids = new int[] { R.string.att_wk, R.string.att_mz, R.string.att_attmin, R.string.att_attmax };
			// Integer maths truncates: LL = 7 gives WK +7, MZ 7 * 60 / 100 = 4, attack minimum +3
			// and attack maximum +7. The attack bonuses are listed only when isZS() is true.
			int[] values = new int[] { hero.getLL(), hero.getLL() * 60 / 100, hero.getLL() / 2, hero.getLL() };
			sb.append(getAttFights(Tool.string(ids), values));
		} else {
			int[] ids = new int[] { R.string.att_wk, R.string.att_mz };
			int[] values = new int[] { hero.getLL(), hero.getLL() * 60 / 100 };
			sb.append(getAttFights(Tool.string(ids), values));
		}
		return sb.toString();
	}

	/** 敏捷 */
	private String getAttMJ() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_mj)).append("：");
		sb.append(getValue(hero.getMJ(), false));
		if (hero.isLR()) {
			int[] ids = new int[] { R.string.att_bj, R.string.att_sb, R.string.att_attmin, R.string.att_attmax };
			// Example: MJ = 23 gives BJ +23, SB 23 / 5 = 4, attack minimum +11 and attack maximum
			// +23; the attack pair only appears when isLR() is true.
			int[] values = new int[] { hero.getMJ(), hero.getMJ() / 5, hero.getMJ() / 2, hero.getMJ() };
			sb.append(getAttFights(Tool.string(ids), values));
		} else {
			int[] ids = new int[] { R.string.att_bj, R.string.att_sb };
			int[] values = new int[] { hero.getMJ(), hero.getMJ() / 5 };
			sb.append(getAttFights(Tool.string(ids), values));
		}
		return sb.toString();
	}

	/** 智力 */
	private String getAttZL() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_zl)).append("：");
		sb.append(getValue(hero.getZL(), false));
		if (hero.isFS()) {
			int[] ids = new int[] { R.string.att_mk, R.string.att_backmp, R.string.att_attmin, R.string.att_attmax };
			// The same pattern keyed on isFS(): ZL = 23 gives MK +23, back-MP +4, attack minimum
			// +11 and attack maximum +23.
			int[] values = new int[] { hero.getZL(), hero.getZL() / 5, hero.getZL() / 2, hero.getZL() };
			sb.append(getAttFights(Tool.string(ids), values));
		} else {
			int[] ids = new int[] { R.string.att_mk, R.string.att_backmp };
			int[] values = new int[] { hero.getZL(), hero.getZL() / 5 };
			sb.append(getAttFights(Tool.string(ids), values));
		}
		return sb.toString();
	}

	private String getAttMK() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_mk)).append("：");
		sb.append(getValue(hero.getMK(), false));
		return sb.toString();
	}

	private String getAttMZ() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_mz)).append("：");
		sb.append(getValue(hero.getMZ(), false));
		return sb.toString();
	}

	/** 生命 */
	private String getAttHP() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_hp)).append("：");
		sb.append(getValue(hero.getHPMax(), false));
		return sb.toString();
	}

	/** 魔法 */
	private String getAttMP() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_mp)).append("：");
		sb.append(getValue(hero.getMPMax(), false));
		return sb.toString();
	}

	private String getAttBJ() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_bj)).append("：");
		sb.append(getValue(hero.getBJ(), false));
		return sb.toString();
	}

	/** 韧性 */
	private String getAttRX() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_rx)).append("：");
		sb.append(getValue(hero.getRX(), false));
		return sb.toString();
	}

	/** 闪避 */
	private String getAttSB() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_sb)).append("：");
		sb.append(getValue(hero.getSB(), false));
		return sb.toString();
	}

	private String getAttWK() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_wk)).append("：");
		sb.append(getValue(hero.getWK(), false));
		return sb.toString();
	}

	private String getAttHJ() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_hj)).append("：");
		sb.append(getValue(hero.getHJ(), false));
		return sb.toString();
	}

	/** 攻击下限 */
	private String getAttMin() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_attmin)).append("：");
		sb.append(getValue(hero.getAttMin(), false));
		return sb.toString();
	}

	/** 攻击上限 */
	private String getAttMax() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.string(R.string.att_attmax)).append("：");
		sb.append(getValue(hero.getAttMax(), false));
		return sb.toString();
	}

	/** 耐力 */
	private String getAttNL() {
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.att_nl)).append("：");
		sb.append(getValue(hero.getNL(), false));
		// 增加生命(生命=耐力*10)、增加韧性(韧性=耐力)
		int[] ids = new int[] { R.string.att_hp, R.string.att_rx };
		// Example: NL = 12 lists HP +120 and RX +12, for every role.
		int[] values = new int[] { hero.getNL() * 10, hero.getNL() };
		sb.append(getAttFights(Tool.string(ids), values));
		return sb.toString();
	}

	/**
	 * Wraps a number in the value colour and switches back to the attribute colour; when add is
	 * true a "+" is prefixed, whatever the sign.
	 */
	private String getValue(int value, boolean add) {
		StringBuffer sb = new StringBuffer();
		sb.append(colorValueStr);
		sb.append(add ? "+" : "");
		sb.append(value).append(colorAttStr);
		return sb.toString();
	}

	/**
	 * Produces the bracketed bonus list appended after a primary stat, each label followed by its
	 * value with a "+" prefix.
	 */
	private String getAttFights(String[] strs, int[] values) {
		StringBuffer sb = new StringBuffer();
		sb.append("/s0").append(fontx - 6).append(" [");
		// The loop runs over strs, so values must have at least as many entries as strs, or the
		// index goes out of bounds.
		for (int a = 0; a < strs.length; a++) {
			sb.append(" ").append(strs[a]);
			sb.append(getValue(values[a], true));
		}
		// The list is opened with "/s0" plus fontx - 6 (18) and closed with "/s0" plus fontx (24),
		// so text after the bracket is tagged with the body size again.
		sb.append(" ]/s0").append(fontx);
		return sb.toString();
	}

}
