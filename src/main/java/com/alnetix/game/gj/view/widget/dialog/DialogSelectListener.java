/*
 * Callback receiving the chosen entry's text and its index.
 */
package com.alnetix.game.gj.view.widget.dialog;

// 选择框监听器
public interface DialogSelectListener
{
    public void callBackEvent(String info, int index);
}
