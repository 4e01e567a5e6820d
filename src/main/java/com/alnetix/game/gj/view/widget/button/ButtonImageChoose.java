/*
 * Implements a choose-style button that stays pressed once tapped. A press that starts and ends
 * inside rect sets isDown and fires dealButtonEvent. From then on touch input is ignored, so touch
 * alone never releases the button. Constructors place rect from the normal image and an anchor,
 * and store the shift that centres the pressed image over the normal one. The onDraw variants pick
 * the normal or pressed image plus an optional title image, and draw nothing while visble is
 * false.
 */
package com.alnetix.game.gj.view.widget.button;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;

/**
 * 选择类型按钮，点击后保持按下状态
 */
@SuppressLint("WrongCall")
public class ButtonImageChoose extends ButtonBase {

	/**
	 * Anchor values multiply half the image size in setRect. 0 keeps x,y as the top-left corner, 1
	 * centres the image on that point, and 2 puts the right or bottom edge there.
	 */
	public final static byte	ANCHOR_LEFT			= 0;		// 水平方向居左
	public final static byte	ANCHOR_RIGHT		= 2;		// 水平方向居右
	public final static byte	ANCHOR_TOP			= 0;		// 垂直方向居上
	public final static byte	ANCHOR_BOTTOM		= 2;		// 垂直方向居下
	public final static byte	ANCHOR_CENTER		= 1;

	/** 是否在按钮上按下 */
	private boolean				isBut;

	/** 图标 */
	protected Bitmap			bitnone				= null;
	/**
	 * Image drawn in place of bitnone while isDown is true, shifted by downOffX/downOffY.
	 */
	protected Bitmap			bitDown				= null;
	/** 文字图标 */
	protected Bitmap			bitTitleNone		= null;
	protected Bitmap			bitTitleDown		= null;
	/** 缩放用偏移量 */
	protected float				downOffX;
	/**
	 * Together with downOffX, this is half the size difference between the normal and pressed
	 * images, found with integer division in the constructor. For example, images 100 and 96 px
	 * wide give 2.
	 */
	protected float				downOffY;

	/** 文字偏移量 */
	protected float				titleOffX;
	/**
	 * Set by setBitTitle to centre the title image inside rect; the same offsets are used for both
	 * title images.
	 */
	protected float				titleOffY;

	/** 能否显示 */
	public boolean				visble;

	public ButtonImageChoose(int x, int y, String noneBit, String downBit, ButtonOwnerLisener dealButton, int id) {
		this(x, y, ANCHOR_LEFT, ANCHOR_TOP, noneBit, downBit, dealButton, id);
	}

	public ButtonImageChoose(int x, int y, Bitmap noneBit, Bitmap downBit, ButtonOwnerLisener dealButton, int id) {
		this(x, y, ANCHOR_LEFT, ANCHOR_TOP, noneBit, downBit, dealButton, id);
	}

	/**
	 * Loads both images through ResourcesModel first, so the loaded bitmaps are what the image
	 * constructor measures.
	 */
	public ButtonImageChoose(int x, int y, byte anchorx, byte anchory, String noneBit, String downBit, ButtonOwnerLisener dealButton, int id) {
		this(x, y, anchorx, anchory, ResourcesModel.getInstance().loadBitmap(noneBit), ResourcesModel.getInstance().loadBitmap(downBit), dealButton, id);
	}

	/**
	 * Stores both images, then derives the pressed-image offset and rect. A null image throws
	 * inside the try and is only printed. That leaves visble false, so the button never draws.
	 * Example: a 100x60 normal image and a 96x56 pressed image give offsets 2,2.
	 */
	public ButtonImageChoose(int x, int y, byte anchorx, byte anchory, Bitmap noneBit, Bitmap downBit, ButtonOwnerLisener dealButton, int id) {
		super(dealButton, id);
		try {
			bitnone = noneBit;
			bitDown = downBit;
			downOffX = (bitnone.getWidth() - bitDown.getWidth()) / 2;
			downOffY = (bitnone.getHeight() - bitDown.getHeight()) / 2;
			setRect(x, y, anchorx, anchory);
			visble = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 以视图宽高为坐标构造按钮 */
	public ButtonImageChoose(Bitmap noneBit, Bitmap downBit, ButtonOwnerLisener lisener, int id) {
		// Puts the top-left corner at the point (VIEW_WIDTH, VIEW_HEIGHT); setRect(int, int) can
		// move it later.
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ANCHOR_LEFT, ANCHOR_TOP, noneBit, downBit, lisener, id);
	}

	public ButtonImageChoose(String noneBit, String downBit, ButtonOwnerLisener lisener, int id) {
		this(AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, ANCHOR_LEFT, ANCHOR_TOP, noneBit, downBit, lisener, id);
	}

	/**
	 * 构造按钮，加上按钮名称
	 * 
	 * @param noneBit
	 *            正常时图片
	 * 
	 * @param downBit
	 *            按下时图片
	 * @param name_none
	 *            按钮名称的正常图片
	 * @param name_down
	 *            按钮名称的点击图片
	 */
	public ButtonImageChoose(int x, int y, byte anchorx, byte anchory, String noneBit, String downBit, String name_none, String name_down, ButtonOwnerLisener dealButton, int id) {
		// The title offsets are measured against rect, so the delegated constructor must set rect
		// before setBitTitle runs.
		this(x, y, anchorx, anchory, noneBit, downBit, dealButton, id);
		this.setBitTitle(name_none, name_down);
	}

	public void checkPower() {
		// Flips visibility; a hidden button neither draws nor reacts to touch.
		visble = !visble;
	}

	/** 获取按钮的显示状态 */
	public boolean getVisble() {
		return visble;
	}

	public void onDraw(Drawer g, Paint p) {
		onDraw(g, p, 0, 0);
	}

	/**
	 * offx/offy shift every image without changing rect, so touch hit-testing still uses the
	 * unshifted position. When the base image for the current state is null, its title is skipped
	 * as well.
	 */
	public void onDraw(Drawer g, Paint p, int offx, int offy) {
		if (!visble) {
			return;
		}
		try {
			// 处理按钮
			if (this.isDown) {
				// 按钮被按下
				if (bitDown != null) {
					g.drawBitmap(bitDown, rect.left + downOffX + offx, rect.top + downOffY + offy, p);
					// 处理文字
					if (bitTitleDown != null) {
						g.drawBitmap(bitTitleDown, rect.left + titleOffX + offx, rect.top + titleOffY + offy, p);
					}
				}
			} else {
				if (bitnone != null) {
					g.drawBitmap(bitnone, rect.left + offx, rect.top + offy, p);
					// 处理文字
					if (bitTitleNone != null) {
						g.drawBitmap(bitTitleNone, rect.left + titleOffX + offx, rect.top + titleOffY + offy, p);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 绘制图片，自适应伸缩，默认字体颜色为白色 */
	public void onDraw(Drawer g, Paint p, String str, int size1) {
		// -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
		onDraw(g, p, str, size1, -1);
	}

	/** 绘制图片，自适应伸缩 */
	public void onDraw(Drawer g, Paint p, String str, int textSize, int fillColor) {
		onDraw(g, p);
		onDrawRectString(g, p, str, textSize, fillColor);
	}

	/** 输出字符串，自适应缩放 */
	public void onDrawStr(Drawer g, Paint p, String str, int size1, int size2, int color) {
		onDrawStr(g, p, str, size1, size2, color, 0, 0);
	}

	/** 输出字符串，自适应缩放 */
	public void onDrawStr(Drawer g, Paint p, String str, int size1, int size2, int color, int offx, int offy) {
		try {
			onDraw(g, p);
			p.setTextSize(this.isDown ? size2 : size1);
			p.setColor(color);
			p.setFakeBoldText(true);
			g.drawTextAlign(str, rect.centerX() + offx, rect.centerY() + offy + size1 * 0.375f, p);// .375=(.5*3/4)
			p.setFakeBoldText(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 缩放、旋转 */
	public void onDrawTransform(Drawer canvas, Paint p, int degree) {
		// Rotates by degree and draws at rect's top-left without the pressed-image offset. When
		// pressed but bitDown is null, it falls back to bitnone.
		if (!visble) {
			return;
		}
		try {
			// 处理按钮
			if (this.isDown && bitDown != null) {
				ToolDrawer.getInstance().drawRegion(canvas, bitDown, 0, 0, bitDown.getWidth(), bitDown.getHeight(), degree, rect.left, rect.top, p);
			} else {
				ToolDrawer.getInstance().drawRegion(canvas, bitnone, 0, 0, bitnone.getWidth(), bitnone.getHeight(), degree, rect.left, rect.top, p);
			}
			Tool.resetClip(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 释放资源 */
	@Override
	public void onRelease() {
		super.onRelease();
		// Only the two background images are dropped; the title images stay referenced.
		bitnone = null;
		bitDown = null;
	}

	/** 触屏事件、返回是否停留按钮上,是否处理，默认不处理，0按下，1抬起，2滑动 */
	@Override
	public boolean onTouchEvent(float x, float y, int action) {
		// Returns true from an ACTION_DOWN inside rect until the matching ACTION_UP. That
		// ACTION_UP also returns true, even when it lands outside rect. Returns false while hidden
		// or already pressed.
		try {
			// 不显示或已按下时不处理
			if (!visble || isDown) {
				return false;
			}
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 按下
				if (rect != null && rect.contains((int) x, (int) y)) {
					isBut = true;
				}
				break;

			case MotionEvent.ACTION_UP:
				// 松开
				if (isBut) {
					isBut = false;
					// With no listener, the release is still consumed but the pressed state does
					// not change.
					if (lisener != null) {
						if (rect != null && rect.contains((int) x, (int) y)) {
							// Events are ignored while isDown is true, so this toggle only ever
							// sets it to true, and the button keeps its pressed look from here on.
							isDown = !isDown;
							dealButtonEvent();
						}
					}
					return true;
				}
				break;
			// Moving off the button does not cancel a press; only where the finger lifts decides.
			case MotionEvent.ACTION_MOVE:
				// 滑动
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isBut;
	}

	public void setBitTitle(Bitmap noneBit, Bitmap downBit) {
		try {
			bitTitleNone = noneBit;
			bitTitleDown = downBit;
			// Both title images are centred using the normal title's size, and rect must already
			// be set. For example, rect 120 wide and a title 60 wide give titleOffX 30. A null
			// image or rect is only printed, after both title fields have already been assigned.
			titleOffX = rect.width() / 2 - (noneBit.getWidth() / 2);
			titleOffY = rect.height() / 2 - (noneBit.getHeight() / 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置按钮文字 正常/按下 */
	public void setBitTitle(String noneBit, String downBit) {
		setBitTitle(ResourcesModel.getInstance().loadBitmap(noneBit), ResourcesModel.getInstance().loadBitmap(downBit));
	}

	/** 变更背景图片 */
	public void setBitmap(Bitmap noneBit, Bitmap downBit) {
		// Swaps the images only; rect and downOffX/downOffY keep the values measured from the
		// previous images.
		bitnone = noneBit;
		bitDown = downBit;
	}

	/** 设置显示状态，false不显示 */
	public void setPower(boolean power) {
		visble = power;
	}

	/** 设置按钮位置 */
	public void setRect(int x, int y) {
		// Keeps the current width and height and moves the top-left corner to x,y. The int
		// arguments select the four-int setRect (left, top, right, bottom), not the byte-anchor
		// overload. rect must be non-null.
		setRect(x, y, rect.width() + x, rect.height() + y);
	}

	/** 按照当前图片计算边界 */
	public void setRect(int x, int y, byte anchorx, byte anchory) {
		// Sizes come from the normal image, or from the pressed one if that is null; with neither,
		// rect is left unchanged.
		Bitmap temp = bitnone != null ? bitnone : bitDown;
		if (temp != null) {
			int w = temp.getWidth();
			int h = temp.getHeight();
			// Half sizes use integer division: width 101 with ANCHOR_RIGHT shifts x by 100, and
			// with ANCHOR_CENTER by 50.
			x -= (w / 2) * anchorx;
			y -= (h / 2) * anchory;
			setRect(x, y, x + w, y + h);
		}
	}
}
