package com.alnetix.game.gj.app;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.message.Message;
import com.alnetix.frame.net.IConnection;
import com.alnetix.frame.net.SocketConnection;
import com.alnetix.frame.net.Status;
import com.alnetix.game.gj.view.FrameView;

/**
 * 整个游戏的实体类
 */
public class AppContext implements ObjectRelease{
	/**
	 * Created lazily by getInstance and cleared by onRelease, so a later call builds a fresh
	 * context.
	 */
	private static AppContext instance = null;
	/**连接超时*/
	private static final int timeout = 10000;
	
	private IConnection connection;
	
	private AppContext(){}
	/**返回activity*/
	public static HunterMain getActivity(){
		return HunterMain.instance;
	}
	/**获取游戏实体，单例方式*/
	public static AppContext getInstance(){
		// The null check is unsynchronized, so concurrent first calls could each create an
		// instance.
		if(instance == null){//如果没有，则新建
			instance = new AppContext();
			//加入回收集合
			HunterMain.addRelease(instance);
		}
		return instance;
	}
	/**获取当前时间**/
	public static long getTime(){
		return FrameView.mCurrentTickTime;
	}
	
	/**
	 * 连接服务器，需要放在线程里处理
	 * @param ip
	 * @param port
	 * @return 成功返回true，否则返回false
	 */
	public boolean connection(String ip,int port){
		boolean isConnection = false;
		try{
			// Any previous connection is dropped before a new one is made, so at most one is held.
			if(connection != null){
				connection.disconnect();
			}
			//建立新连接
			connection = new SocketConnection(ip, port, timeout);
			connection.connect();
			// Success means the status reads CONNECT after connect(); any exception is printed and
			// reported as false.
			if(connection.getStatus() == Status.CONNECT){
				isConnection = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isConnection;
	}

	@Override
	public void onRelease() {
		instance = null;
	}
	
	/**
	 * Throws nothing: if connection() has never been called, connection stays null and the
	 * resulting exception is caught and printed like any other send failure.
	 */
	public void sendMessage(Message message){
		try {
			connection.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
