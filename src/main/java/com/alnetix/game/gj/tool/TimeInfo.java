/*
 * Splits a millisecond timestamp into calendar year, month and day, and compares two such values
 * for the same date.
 */
package com.alnetix.game.gj.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeInfo{
	public long time;
	public int year,month,day;
	private TimeInfo(){}
	
	/**
	 * 根据毫秒时间获取年月日信息
	 * @param t    时间,毫秒
	 */
	public static TimeInfo getTime(long t){
		TimeInfo timeInfo = null;
		try {
			// Zero or negative times give null.
			if(t>0){
				Date date = new Date(t);
				String text = 
						new SimpleDateFormat("yyyy-MM-dd").format(date);
				String time[] = text.split("-");
				timeInfo = new TimeInfo();
				timeInfo.time = t;
				timeInfo.year = Integer.valueOf(time[0]);
				timeInfo.month = Integer.valueOf(time[1]);
				timeInfo.day = Integer.valueOf(time[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeInfo;
	}
	
	public static boolean isSomeDay(TimeInfo time1,TimeInfo time2){
		// time2 must be strictly later; equal timestamps give false.
		return time2.time>time1.time && time1.day==time2.day
				&& time1.month==time2.month && time1.year==time2.year;
	}
}
