package com.alnetix.game.gj.view.widget.dialog;

//编辑框监听器
public interface DialogEditListener
{
    // 编辑的字符
    public void callBackEvent(String text);
}
