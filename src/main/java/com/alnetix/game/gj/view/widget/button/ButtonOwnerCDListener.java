package com.alnetix.game.gj.view.widget.button;

/**
 * 按钮点击事件的监听，监听函数的回调，用于有CD的按钮
 *
 */
public interface ButtonOwnerCDListener
{
    /** 按钮按下事件 */
    public void callEventDown(int buttonId);

    /** 按钮抬起事件 */
    public void callEventUp(int buttonId);

    /** 按钮按下时的动作 */
    public void callEventRun(int buttonId);

    /** 按钮点击事件 */
    public void callEventTouch(int buttonId);
    
}
