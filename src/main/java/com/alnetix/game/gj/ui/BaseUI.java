/*
 * Base for screens that can host one child screen in currUI, forming a chain. onDraw draws this
 * screen and then the child on top, and onTouchEvent offers each touch to the child first,
 * reaching this screen's onTouch only if the child returns false. setUI installs a child only
 * after its onInit succeeds, releasing any child it replaces. exit() marks the screen and asks its
 * owner to empty its slot. Releasing a screen empties and releases its own child, so a whole chain
 * is released from the top.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

public abstract class BaseUI implements UIOwnerListener {
	protected UIOwnerListener uiOwner;
	public boolean isExit;
	public BaseUI currUI;

	public BaseUI(UIOwnerListener uiOwner) {
		this.uiOwner = uiOwner;
	}

	// ---------------------------- 功能函数 和 必须实现函数 -----------------------
	public void exit() {
		this.isExit = true;
		if (uiOwner != null) {
			uiOwner.setUIEmpty();
		}
	}

	public abstract void onDraws(Drawer g, Paint p);

	public abstract boolean onTouch(float touch_x, float touch_y, int pointId);

	public void onLogic() {
		if (currUI != null) {
			currUI.onLogic();
		}
	}

	public void onReset() {

	}

	public boolean onInit() {
		return true;
	}

	public void onRelease() {
		this.setUIEmpty();
	}

	// ---------------------------------------------------------------------------------------
	private boolean onTouchUI(float touch_x, float touch_y, int pointId) {
		boolean ret = false;
		if (currUI != null) {
			ret = currUI.onTouchEvent(touch_x, touch_y, pointId);
		}
		return ret;
	}

	private void onDrawUI(Drawer g, Paint p) {
		if (currUI != null) {
			currUI.onDraw(g, p);
		}
	}

	public final void onDraw(Drawer g, Paint p) {
		if (uiOwner != null) {
			// The shared rect is drawn under the content only for screens that have an owner, that
			// is for nested screens.
			CommonUI.getInstance().onDrawRect(g, p);
		}
		onDraws(g, p);
		onDrawUI(g, p);
	}

	public final boolean onTouchEvent(float touch_x, float touch_y, int pointId) {
		boolean b = onTouchUI(touch_x, touch_y, pointId);
		if (b) {
			return true;
		} else {
			return onTouch(touch_x, touch_y, pointId);
		}
	}

	@Override
	public void setUI(BaseUI ui) {
		try {
			if (ui != null) {
				// The new screen becomes current before the old one is released, and onReset runs
				// only when it replaces an existing screen, not when the slot was empty.
				if (ui.onInit()) {
					if (currUI == null) {
						currUI = ui;
					} else {
						BaseUI old = currUI;
						currUI = ui;
						currUI.onReset();
						old.onRelease();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setUIEmpty() {
		try {
			if (currUI != null) {
				BaseUI old = currUI;
				currUI = null;
				old.onRelease();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
