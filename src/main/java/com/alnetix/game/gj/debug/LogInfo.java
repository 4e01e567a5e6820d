package com.alnetix.game.gj.debug;

import android.util.Log;

/**
 * 信息输出
 */
public class LogInfo {
	/**调试模式**/
	public static boolean debug	=	false;
	
	/**
	 * 输出异常堆栈信息
	 * @param str 信息
	 */
	public static void exception(String str){
		// Throwing and catching at once records the caller's stack without interrupting it; this
		// prints even when debug is false.
		try{
			throw new GameException(str);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 输出错误信息
	 * @param str 信息
	 */
	public static void err(String str){
		// Every println and err variant is silent unless debug is true.
		if(debug){
			System.err.println(str);
		}
	}
	/**
	 * 输出日志信息
	 * @param api 标签
	 * @param str 信息
	 */
	public static void println(String api, String str){
		if(debug){
			Log.v(api, str);
		}
	}
	/**
	 * 输出信息
	 * @param i 数值
	 */
	public static void println(int i){
		if(debug){
			System.out.println(i);
		}
	}
	/**
	 * 输出信息
	 * @param str 信息
	 */
	public static void println(String str){
		if(debug){
			System.out.println(str);
		}
	}
}
