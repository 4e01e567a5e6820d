package com.alnetix.frame.net;

import com.alnetix.frame.message.Message;

/** 连接接口 */
public interface IConnection {

	/** 连接方法 */
	public void connect()throws Exception;
	
	/** 断开方法 */
	public void disconnect()throws Exception;
	
	/**
	 * 获取连接状态
	 * @return 状态
	 */
	public Status getStatus();

	/**
	 * 发送方法
	 * @param message 消息
	 */
	public void sendMessage(Message message);

	/**
	 * 写入
	 * @param message 消息
	 * @throws Exception 异常
	 */
	public void write(Message message) throws Exception;

}
