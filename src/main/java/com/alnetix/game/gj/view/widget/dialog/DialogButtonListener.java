/*
 * Callback pair for a dialog's left and right buttons.
 */
package com.alnetix.game.gj.view.widget.dialog;

public interface DialogButtonListener
{
    public void callBackLeft();// 确定
    
    public void callBackRight();// 取消
}
