/*
 * A base for item information screens that draws the background, a rounded list area and an exit
 * button, and closes the screen when exit is pressed. onInit reads rectBG to place the exit
 * button, so a subclass has to assign rectBG first; otherwise the exception is caught and onInit
 * returns false. onDraws also needs rectList set, and it draws in the order subclass background,
 * list area, then exit button. Touches go only to the exit button.
 */
package com.alnetix.game.gj.ui.item;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

/**道具信息界面基类**/
public abstract class ItemInfoBase extends BaseUI implements ButtonOwnerLisener {

    protected String title;
    protected Rect rectBG, rectList;// 背景

    /** 按钮 */
    protected ButtonImageMatrix btnExit;

    public ItemInfoBase(UIOwnerListener ownerListener) {
        super(ownerListener);
    }

    /**背景**/
    protected abstract void onDrawBG(Drawer canvas, Paint paint);

    @Override
    public void callButtonEvent(int buttonId) {
        switch (buttonId) {
            case -1:/* 退出 */
                exit();
                break;
        }
    }

    @Override
    public void onDraws(Drawer canvas, Paint paint) {
        try {
            onDrawBG(canvas, paint);
            CommonUI.getInstance().fillRoundUIFull(canvas, paint, rectList.left,
                    rectList.top, rectList.right, rectList.bottom, 10, 10);
            btnExit.onDraw(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInit() {
        try {
            btnExit = new ButtonImageMatrix(rectBG.right, rectBG.top, (byte) 1,
                    (byte) 1, "button/btn_exit.png", this, -1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouch(float x, float y, int action) {
        // Touches outside the exit button return false and are not consumed here.
        return btnExit.onTouchEvent(x, y, action);
    }
}
