/*
 * Contract for a container that keeps widgets; WidgetUnit calls removeWidget on itself when it
 * exits.
 */
package com.alnetix.game.gj.view.widget;

public interface WidgetOwnerListener {
	/**添加注册一个界面控件到父类*/
	public void addWidget(WidgetUnit item);
	/**删除一个界面控件*/
	public void removeWidget(WidgetUnit item);
}
