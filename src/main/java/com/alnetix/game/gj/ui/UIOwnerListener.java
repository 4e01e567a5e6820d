package com.alnetix.game.gj.ui;

/**
 * UI视图的持有者监听事件
 * */
public interface UIOwnerListener
{
	//设置新的UI，并且关闭自己，取代自己
	public void setUI(BaseUI ui);
	//关闭自己
	public void setUIEmpty();
}
