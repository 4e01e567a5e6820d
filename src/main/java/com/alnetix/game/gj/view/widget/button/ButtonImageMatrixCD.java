/*
 * Adds hold-to-repeat to the matrix button. After a press, onLogic runs from every onDraw and
 * waits out a start delay. It then fires the button event again each time disTime milliseconds
 * pass, shortening disTime by 10 per repeat down to 50. Timing is therefore checked only as often
 * as the button is drawn. Dragging outside rect clears the press through setDown(false), which
 * also stops the repeat.
 */
package com.alnetix.game.gj.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.module.resources.ResourcesModel;

/**
 * 按钮，长按触发，有CD功能
 */
public class ButtonImageMatrixCD extends ButtonImageMatrix {

	/** 持续触屏的间隔,单位毫秒 */
	public long disTime = 200;
	/** 结束时间戳,处理间隔使用 */
	public long endTime;
	/** 当前是否正在执行连续触屏,如果刚刚触发则false */
	private boolean isRun;

	public ButtonImageMatrixCD(int x, int y, byte anchorx, byte anchory, Bitmap bitmap0, Bitmap bitmap1, ButtonOwnerLisener lisener, int id) {
		super(x, y, anchorx, anchory, bitmap0, bitmap1, lisener, id);
	}

	public ButtonImageMatrixCD(int x, int y, byte anchorx, byte anchory, Bitmap bitmap, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, bitmap, bitmap, lisener, id);
	}

	public ButtonImageMatrixCD(int x, int y, byte anchorx, byte anchory, String pathNone, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, ResourcesModel.getInstance().loadBitmap(pathNone), lisener, id);
	}

	public ButtonImageMatrixCD(int x, int y, byte anchorx, byte anchory, String pathNone, String pathDown, ButtonOwnerLisener lisener, int id) {
		this(x, y, anchorx, anchory, ResourcesModel.getInstance().loadBitmap(pathNone), ResourcesModel.getInstance().loadBitmap(pathDown), lisener, id);
	}

	@Override
	public void dealButtonDown() {
		// With endTime set to press time + disTime, the start step in onLogic waits until the time
		// passes endTime + disTime. That is just over 2 * disTime after the press, or 400 ms with
		// the default 200.
		isRun = false;
		endTime = AppContext.getTime() + disTime;
	}

	/** 重置 */
	@Override
	public void dealButtonEvent() {
		// Clearing isRun makes the next hold pass through the start delay again.
		isRun = false;
		super.dealButtonEvent();
	}

	@Override
	public void onDraw(Drawer g, Paint p, int offx, int offy) {
		super.onDraw(g, p, offx, offy);
		// Runs after drawing, so the repeat check happens once per frame.
		onLogic();
	}

	/** 处理按住动作 */
	public void onLogic() {
		if (isDown()) {
			// 按钮已经被按下
			if (!isRun && (AppContext.getTime() - disTime) > endTime) {
				// 开始执行
				endTime = AppContext.getTime();
				// The start step fires nothing; it only resets endTime so the first repeat comes
				// disTime later. Repeats call super.dealButtonEvent, which bypasses this class's
				// override, so isRun stays true.
				isRun = true;
			} else if (isRun && (AppContext.getTime() - disTime) > endTime) {
				// 正常间隔触发
				endTime = AppContext.getTime();
				// 判断到,触发按钮
				super.dealButtonEvent();
				// Each repeat trims 10 ms down to a floor of 50 (200, 190, ..., 50). The shortened
				// value stays for later presses unless setDisTime sets it again.
				if (disTime > 50) {
					disTime -= 10;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(float x, float y, int action) {
		// Only ACTION_MOVE is intercepted. Leaving rect unpresses the button and returns true
		// without passing the event to the parent class. rect must be non-null here.
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			// 滑动屏幕
			if (!rect.contains((int) x, (int) y)) {
				// 滑动到按钮外面,重置
				setDown(false);
				return true;
			}
		}
		return super.onTouchEvent(x, y, action);
	}

	public void setDisTime(long disTime) {
		this.disTime = disTime;
	}

	@Override
	public void setDown(boolean down) {
		super.setDown(down);
		// Releasing also stops the repeat, so a new press restarts from the start delay.
		if (!down) {
			isRun = false;
		}
	}
}
