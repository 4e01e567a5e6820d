/*
 * Creates one instance on demand and registers it with HunterMain for release on exit. addJson
 * passes each request to sendRequest and discards the result.
 */
package com.alnetix.frame.json;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.json.request.RequestBase;

public class JsonTool implements ObjectRelease
{
	// 单例
	private static JsonTool instance = null;

	private JsonTool()
	{

	}

	public static JsonTool getInstance()
	{
		if(instance == null)
		{
			instance = new JsonTool();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	public String sendRequest(RequestBase requestBase)
	{
		return null;
	}

	public void addJson(RequestBase requestBase)
	{
		sendRequest(requestBase);
	}

	@Override
	public void onRelease()
	{
		// 释放单例
		instance = null;
	}
}
