/*
 * A lazily created singleton that shows a text as a short Android Toast on the activity supplied
 * by AppContext.
 */
package com.alnetix.game.gj.view.alert;

import android.widget.Toast;

import com.alnetix.game.gj.app.AppContext;

/**
 * 提示类
 * 
 * 
 */
public class AlerterApp
{
	/**
	 * Unlike the other alert singletons, it is not registered through HunterMain.addRelease.
	 */
	private static AlerterApp instance = null;

	public static AlerterApp getInstance()
	{
		if (instance == null)
		{
			instance = new AlerterApp();
		}
		return instance;
	}
	private AlerterApp()
	{
	}

	//---------------------------function--------------------------------
	/**
	 * 添加提示
	 * 
	 * @param text
	 */
	public void addText(String text)
	{
		Toast.makeText(AppContext.getActivity(), text, Toast.LENGTH_SHORT)
				.show();
	}
}
