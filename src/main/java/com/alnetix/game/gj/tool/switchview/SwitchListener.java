/*
 * Lets an owner add or remove transition layers it draws.
 */
package com.alnetix.game.gj.tool.switchview;

public interface SwitchListener {
	public void addSwitchBody(ViewSwitchBase ui);//添加图层
	public void removewitchBody(ViewSwitchBase ui);//删除图层
}
