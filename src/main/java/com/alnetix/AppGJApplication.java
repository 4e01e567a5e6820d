/*
 * Loads the native library megjb when the application process starts.
 */
package com.alnetix;

import android.app.Application;

public class AppGJApplication extends Application
{
	@Override
	public void onCreate()
	{
		System.loadLibrary("megjb");
	}
}
