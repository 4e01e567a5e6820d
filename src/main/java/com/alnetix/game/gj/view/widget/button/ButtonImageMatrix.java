/*
 * Draws an image button through a shared matrix instead of swapping images. Pressing changes the
 * scale applied around the image centre, and bitDown, when it is a different bitmap, is drawn as a
 * second layer centred over bitNone in both states. Every draw variant follows the same order:
 * reset the matrix, rotate and scale about the image centre, translate to rect. It then calls
 * onDrawBottom, draws the base image, calls onDrawCenter, draws the overlay and calls onDrawTop.
 * The three hooks are empty here, so subclasses can add layers between those steps.
 */
package com.alnetix.game.gj.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 图片按钮（缩放版），按住时，图标稍微缩小一点 待实现功能：均可旋转
 */
public class ButtonImageMatrix extends ButtonImageBase {

	/** 图片按下时的缩放大小 */
	public final static float btnScale = 0.96f;

	/** 图标大小 */
	private int bitW = bitNone.getWidth();
	/**
	 * Field initializers run after the super constructor returns, so these read bitNone as it left
	 * it. A null bitNone makes construction throw a NullPointerException that nothing here
	 * catches.
	 */
	private int bitH = bitNone.getHeight();
	/**
	 * Overlay size, filled in by the constructors only when bitDown is non-null; otherwise it
	 * stays 0.
	 */
	private int bitDW;
	private int bitDH;
	/** 缩放 */
	private float scaleYN = 1f; //未点击时纵向缩放
	/**
	 * The unpressed scale stays 1 unless setScaleNone is called; every constructor sets the
	 * pressed scale to btnScale.
	 */
	private float scaleXN = 1f; //未点击时横向缩放
	private float scaleYD = 1f; //点击时纵向缩放
	private float scaleXD = 1f; //点击时横向缩放
	/** 旋转 */
	private float rotate;

	public ButtonImageMatrix(String path, ButtonOwnerLisener lisener, int id) {
		super(0, 0, (byte) 0, (byte) 0, path, path, lisener, id);
		//get size
		if (bitDown != null) {
			bitDW = bitDown.getWidth();
			bitDH = bitDown.getHeight();
		}
		// Runs after the field initializers, so it replaces their pressed scale of 1 with
		// btnScale.
		setScaleDown();
	}

	public ButtonImageMatrix(Bitmap bitNone, ButtonOwnerLisener lisener, int id) {
		super(0, 0, (byte) 0, (byte) 0, bitNone, bitNone, lisener, id);
		//get size
		if (this.bitDown != null) {
			bitDW = this.bitDown.getWidth();
			bitDH = this.bitDown.getHeight();
		}
		setScaleDown();
	}

	public ButtonImageMatrix(int x, int y, byte anchorx, byte anchory, Bitmap bitNone, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, bitNone, bitNone, lisener, id);
	}

	public ButtonImageMatrix(int x, int y, byte anchorx, byte anchory, Bitmap bitNone, Bitmap bitDown, ButtonOwnerLisener lisener, int id) {
		super(x, y, anchorx, anchory, bitNone, bitDown, lisener, id);
		//get size
		if (this.bitDown != null) {
			bitDW = this.bitDown.getWidth();
			bitDH = this.bitDown.getHeight();
		}
		setScaleDown();
	}

	public ButtonImageMatrix(int x, int y, byte anchorx, byte anchory, String pathNone, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, ResourcesModel.getInstance().loadBitmap(pathNone), lisener, id);
	}

	public ButtonImageMatrix(int x, int y, byte anchorx, byte anchory, String pathNone, String pathDown, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, ResourcesModel.getInstance().loadBitmap(pathNone), ResourcesModel.getInstance().loadBitmap(pathDown), lisener, id);
	}

	@Override
	public void onDraw(Drawer g, Paint p) {
		onDraw(g, p, 0, 0);
	}

	@Override
	public void onDraw(Drawer g, Paint p, int offx, int offy) {
		// Returns without drawing when there is no matrix or base image. An exception while
		// drawing is printed, and the remaining layers are skipped.
		if (matrix() == null || bitNone == null) {
			return;
		}
		try {
			matrix().reset();
			// 缩放
			matrix().postRotate(rotate, bitW / 2, bitH / 2);
			if (isDown) {
				matrix().postScale(scaleXD, scaleYD, bitW / 2, bitH / 2);
			} else {
				matrix().postScale(scaleXN, scaleYN, bitW / 2, bitH / 2);
			}
			// offx/offy move only the drawing; rect, which is used for hit-testing, stays put.
			matrix().postTranslate(rect.left + offx, rect.top + offy);

			// 底图
			onDrawBottom(g, p, offx, offy);
			// 处理按钮
			if (bitNone != null) {
				g.drawBitmap(bitNone, matrix(), p);
			}
			// 中图
			onDrawCenter(g, p, offx, offy);
			// 处理文字
			if (bitDown != null && bitNone != bitDown) {
				// The overlay gets its own matrix pivoted on its own centre. It is then shifted by
				// half the size difference so it sits centred on the base: a 100 px base and a 60
				// px overlay give a 20 px shift.
				matrix().reset();
				matrix().postRotate(rotate, bitDW / 2, bitDH / 2);
				if (isDown) {
					matrix().postScale(scaleXD, scaleYD, bitDW / 2, bitDH / 2);
				} else {
					matrix().postScale(scaleXN, scaleYN, bitDW / 2, bitDH / 2);
				}
				matrix().postTranslate(rect.left + (bitW - bitDW) / 2 + offx, rect.top + (bitH - bitDH) / 2 + offy);
				g.drawBitmap(bitDown, matrix(), p);
			}
			// 上图
			onDrawTop(g, p, offx, offy);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 绘制指定图片 */
	public void onDraw(Drawer g, Paint p, Bitmap bit, int offx, int offy) {
		// Draws bit in place of bitNone but keeps bitNone's cached size for the pivots and
		// placement, so a bit of another size is not centred on rect. bitDown is still layered on
		// top unless bit is bitDown itself.
		if (matrix() == null || bit == null) {
			return;
		}
		try {
			matrix().reset();
			// 缩放
			matrix().postRotate(rotate, bitW / 2, bitH / 2);
			if (isDown) {
				matrix().postScale(scaleXD, scaleYD, bitW / 2, bitH / 2);
			} else {
				matrix().postScale(scaleXN, scaleYN, bitW / 2, bitH / 2);
			}
			matrix().postTranslate(rect.left + offx, rect.top + offy);

			// 底图
			onDrawBottom(g, p, offx, offy);
			// 处理按钮
			if (bit != null) {
				g.drawBitmap(bit, matrix(), p);
			}
			// 中图
			onDrawCenter(g, p, offx, offy);
			// 处理文字
			if (bitDown != null && bit != bitDown) {
				matrix().reset();
				matrix().postRotate(rotate, bitDW / 2, bitDH / 2);
				if (isDown) {
					matrix().postScale(scaleXD, scaleYD, bitDW / 2, bitDH / 2);
				} else {
					matrix().postScale(scaleXN, scaleYN, bitDW / 2, bitDH / 2);
				}
				matrix().postTranslate(rect.left + (bitW - bitDW) / 2 + offx, rect.top + (bitH - bitDH) / 2 + offy);
				g.drawBitmap(bitDown, matrix(), p);
			}
			// 上图
			onDrawTop(g, p, offx, offy);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 绘制指定的两张图片 */
	public void onDraw(Drawer g, Paint p, Bitmap bit0, Bitmap bit1, int offx, int offy) {
		// Same layering with both images supplied. bit1 is pivoted and centred with bitDown's
		// cached bitDW/bitDH, not with its own size.
		if (matrix() == null || bit0 == null) {
			return;
		}
		try {
			matrix().reset();
			// 缩放
			matrix().postRotate(rotate, bitW / 2, bitH / 2);
			if (isDown) {
				matrix().postScale(scaleXD, scaleYD, bitW / 2, bitH / 2);
			} else {
				matrix().postScale(scaleXN, scaleYN, bitW / 2, bitH / 2);
			}
			matrix().postTranslate(rect.left + offx, rect.top + offy);

			// 底图
			onDrawBottom(g, p, offx, offy);
			// 处理按钮
			if (bit0 != null) {
				g.drawBitmap(bit0, matrix(), p);
			}
			// 中图
			onDrawCenter(g, p, offx, offy);
			// 处理文字
			if (bit1 != null && bit0 != bit1) {
				matrix().reset();
				matrix().postRotate(rotate, bitDW / 2, bitDH / 2);
				if (isDown) {
					matrix().postScale(scaleXD, scaleYD, bitDW / 2, bitDH / 2);
				} else {
					matrix().postScale(scaleXN, scaleYN, bitDW / 2, bitDH / 2);
				}
				matrix().postTranslate(rect.left + (bitW - bitDW) / 2 + offx, rect.top + (bitH - bitDH) / 2 + offy);
				g.drawBitmap(bit1, matrix(), p);
			}
			// 上图
			onDrawTop(g, p, offx, offy);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 重绘文字 */
	@Override
	public void onDraw(Drawer g, Paint p, String str, int size1, int size2) {
		onDraw(g, p);
		// Uses size2 while pressed and size1 otherwise.
		onDrawRectString(g, p, str, isDown ? size2 : size1, -1, Color.BLACK);
	}

	/** 重绘文字 */
	public void onDraw(Drawer g, Paint p, String str, int size1, int size2, int color) {
		onDraw(g, p);
		// Uses size1 while pressed and size2 otherwise.
		onDrawRectString(g, p, str, isDown ? size1 : size2, color, Color.BLACK);
	}

	/** 绘制按钮底图 */
	public void onDrawBottom(Drawer g, Paint p, int offx, int offy) {
	}

	/** 绘制按钮中图 */
	public void onDrawCenter(Drawer g, Paint p, int offx, int offy) {
	}

	/** 输出字符串，自适应缩放 */
	public void onDrawStr(Drawer g, Paint p, String str, int size1, int size2, int color) {
		// Text size follows the pressed state, and the baseline sits size1 * 0.375 below rect's
		// centre. There is no offset and no catch, so a null paint throws to the caller.
		onDraw(g, p);
		p.setTextSize(isDown ? size2 : size1);
		p.setColor(color);
		p.setFakeBoldText(true);
		g.drawTextAlign(str, rect.centerX(), rect.centerY() + size1 * 0.375f, p);// .375=(.5*3/4)
		p.setFakeBoldText(false);
	}

	/** 输出文字图像 */
	public void onDrawTitle(Drawer g, Paint p, Bitmap bit1, int offx, int offy) {
		// The title image is pivoted and centred using its own current size, so a title of any
		// size sits centred on bitNone.
		if (matrix() == null || bitNone == null) {
			return;
		}
		try {
			matrix().reset();
			// 缩放
			matrix().postRotate(rotate, bitW / 2, bitH / 2);
			if (isDown) {
				matrix().postScale(scaleXD, scaleYD, bitW / 2, bitH / 2);
			} else {
				matrix().postScale(scaleXN, scaleYN, bitW / 2, bitH / 2);
			}
			matrix().postTranslate(rect.left + offx, rect.top + offy);

			// 底图
			onDrawBottom(g, p, offx, offy);
			// 处理按钮
			if (bitNone != null) {
				g.drawBitmap(bitNone, matrix(), p);
			}
			// 中图
			onDrawCenter(g, p, offx, offy);
			// 文字
			if (bit1 != null && bitNone != bit1) {
				matrix().reset();
				matrix().postRotate(rotate, bit1.getWidth() / 2, bit1.getHeight() / 2);
				if (isDown) {
					matrix().postScale(scaleXD, scaleYD, bit1.getWidth() / 2, bit1.getHeight() / 2);
				} else {
					matrix().postScale(scaleXN, scaleYN, bit1.getWidth() / 2, bit1.getHeight() / 2);
				}
				matrix().postTranslate(rect.left + (bitW - bit1.getWidth()) / 2 + offx, rect.top + (bitH - bit1.getHeight()) / 2 + offy);
				g.drawBitmap(bit1, matrix(), p);
			}
			// 上图
			onDrawTop(g, p, offx, offy);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 绘制按钮上图 */
	public void onDrawTop(Drawer g, Paint p, int offx, int offy) {
	}

	public void setBitmap(Bitmap bitNone) {
		// Uses one bitmap for both slots, so draws skip the overlay layer. rect is not resized,
		// and a null bitmap leaves the cached sizes from the previous images.
		this.bitNone = bitNone;
		if (this.bitNone != null) {
			bitW = this.bitNone.getWidth();
			bitH = this.bitNone.getHeight();
		}
		this.bitDown = bitNone;
		if (bitDown != null) {
			bitDW = bitDown.getWidth();
			bitDH = bitDown.getHeight();
		}
	}

	/** 按下缩放比使用默认值 */
	public void setScaleDown() {
		setScaleDown(btnScale);
	}

	/** 按下缩放比 */
	public void setScaleDown(float scale) {
		setScaleDown(scale, scale);
	}

	/** 按下缩放比 */
	public void setScaleDown(float scaleX, float scaleY) {
		scaleXD = scaleX;
		scaleYD = scaleY;
	}

	/** 未按下缩放比使用默认值 */
	public void setScaleNone() {
		// Applies btnScale to the unpressed state too, so both states draw at 0.96 unless
		// setScaleDown changes the pressed one.
		setScaleNone(btnScale);
	}

	/** 未按下缩放比 */
	public void setScaleNone(float scale) {
		setScaleNone(scale, scale);
	}

	/** 未按下缩放比 */
	public void setScaleNone(float scaleX, float scaleY) {
		scaleXN = scaleX;
		scaleYN = scaleY;
	}
}
