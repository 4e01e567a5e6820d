/*
 * Callback that receives a button's type when a press starts inside it.
 */
package com.alnetix.game.gj.view.widget.button;

/**
* 描述 ：接口:按钮被按下
*/
public interface ButtonDownListener {

	public void callButtonDown(int type);
	
}
