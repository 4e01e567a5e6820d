package com.alnetix.game.gj.view.widget.button;

/**
 * 按钮点击事件
 *
 */
public interface ButtonOwnerLisener {
    /** 响应按钮事件 */
    public void callButtonEvent(int tag);
}
