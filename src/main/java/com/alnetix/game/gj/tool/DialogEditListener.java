/*
 * Callback for an edit dialog's OK action that receives the entered text.
 */
package com.alnetix.game.gj.tool;

public interface DialogEditListener{
	/**
	 * ok事件，读取输入
	 */
	public void callBackEvent(String str);
}
