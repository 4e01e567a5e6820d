/*
 * Cycles an index through a list of durations, moving to the next index once the current one's
 * time, measured by AppContext.getTime, has passed. updata must be called repeatedly, and the
 * index wraps to 0 after the last entry. The single-value constructor alternates between indices 0
 * and 1 with equal durations.
 */
package com.alnetix.game.gj.view.widget.offy;

import com.alnetix.game.gj.app.AppContext;

/** 替换信息 */
public class SwitchInfo
{
    private long timeEndTime;
    private byte index;// 第几个图片
	private int[] timeDisList;//每个序号持续的时间
    
    public SwitchInfo(int timeDis)
    {
    	this(new int[]{timeDis,timeDis});//两个序号使用相同间隔
    }
    
    public SwitchInfo(int[] timeDisList)
    {
    	this.timeDisList = timeDisList;
	this.index = 0;
	nextTime(index);
    }

    private void nextTime()
    {
	index++;
	index = index >= timeDisList.length ? 0 : index;
	nextTime(index);
    }

    private void nextTime(byte targetIndex)
    {
    	timeEndTime = AppContext.getTime()+timeDisList[targetIndex];
    }

    /** 获得序号 */
    public byte getIndex()
    {
	return index;
    }
    
    /** 判断指定序号 */
    public boolean isIndex(int targetIndex)
    {
	return index == targetIndex;
    }
    
    /** 更新 */
    public void updata()//到时间后轮换
    {
    // Advances at most one step per call, and the next end time counts from now, not from the
    // previous end.
    if (timeEndTime<AppContext.getTime())
    {
    	nextTime();
    }
    }
}
