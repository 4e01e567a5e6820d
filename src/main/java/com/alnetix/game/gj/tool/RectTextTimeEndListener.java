/*
 * Called when a fading-in text box is dismissed after being fully shown.
 */
package com.alnetix.game.gj.tool;

/**
 * 文字渐出动画执行完毕的监听器
 *
 */
public interface RectTextTimeEndListener {
	public void onFinish();
}
