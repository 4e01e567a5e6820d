/*
 * Keeps one TCP connection with length-prefixed framing and two background threads that share its
 * status field. connect opens the socket, creates the data streams and the send queue, then starts
 * a receive thread and a send thread, which both loop only while status is CONNECT. sendMessage
 * only queues; the send thread drains the queue in order through write, which puts each encoded
 * message's byte length in front of it. The receive thread reads a length, then that many bytes,
 * and hands them to the message factory and action dispatcher. An I/O failure on either thread, or
 * disconnect, sets status to DISCONNECT, which ends both loops.
 */
package com.alnetix.frame.net;

import com.alnetix.frame.action.ActionDispatcher;
import com.alnetix.frame.message.Message;
import com.alnetix.frame.message.MessageFactory;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.view.AppView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/** Socket连接 */
public class SocketConnection implements IConnection {

    /** socket */
	private Socket socket;
	/** host */
	private String host;
	/** 端口号 */
	private int port;
	/** 超时 */
	private int timeout;
	/** dis */
	private DataInputStream dis;
	/** dos */
	private DataOutputStream dos;

	/** 连接状态 */
	private Status status;
	/** 接收线程 */
	private ResponesReceiver receiver;
	/** 请求发送线程 */
	private RequestReceiver sendReceiver;

	/** 发送列表 */
	private Vector<Message> requestList;

	/** 上一个发送的协议id */
	private int lastCommonId;
	/** 允许连续重复发送的协议id */
	private static final int[] lastCommonList = new int[1];

	/**
	 * Only stores settings; nothing is opened until connect, and timeout later becomes the socket
	 * read timeout in milliseconds.
	 */
	public SocketConnection(String host,int port,int timeout){
		this.host=host;
		this.port=port;
		this.timeout=timeout;
	}

	/**
	 * Polls the queue every 200 ms and sends everything queued before sleeping; an exception marks
	 * the connection down and raises the network error alert, which ends this loop.
	 */
	class RequestReceiver extends Thread {
        @Override
        public void run() {
            Message message = null;
            while (status == Status.CONNECT) {
                try {
					while (requestList.size()>0){
						message=requestList.elementAt(0);
						// Removing before writing means a message whose write fails is not
						// retried.
						requestList.removeElementAt(0);
						write(message);
					}
					Thread.sleep(200);
                }catch(Exception e){
                	e.printStackTrace();
                	LogInfo.println("发送协议异常："+message.getCommandId());
					//连接断开
                    status=Status.DISCONNECT;
					AppView.getInstance().setAlertNetError();
                }
            }
            LogInfo.println("requestReceiver - out");
        }
    }

	/**
	 * readInt is tried only after available() reports bytes, but a frame body that arrives slower
	 * than the read timeout throws inside readBytes and marks the connection down.
	 */
	class ResponesReceiver extends Thread {

        byte[] receiveData = null;
        int dataLength=0;

        @Override
        public void run() {
			while(status == Status.CONNECT){
				try {
					if(dis.available()>0){
					    dataLength=dis.readInt();
					    //接收数据
	                    if(dataLength>0){
	                        receiveData = readBytes(dis, dataLength);
	                        //交给数据处理模块
	                        dealMessage(receiveData);
	                    	receiveData = null;
	                    }
					}else{
						Thread.yield();
					}	
					Thread.sleep(200);
				} catch (Exception e) {
				    e.printStackTrace();
				    //连接断开
				    if(status == Status.CONNECT){
				        status=Status.DISCONNECT;
				        AppView.getInstance().setAlertNetError();
				    }
				}
			}	
			LogInfo.println("responseReceiver - out");
		}		
	}

	/**
	 * 按已到达的数据分块读取指定长度
	 * @param in 输入流
	 * @param length 长度
	 * @return 数据
	 * @throws IOException 异常
	 */
	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		// The chunk never exceeds 8192 bytes, so a large declared length is not allocated up
		// front; length 20000 needs at least three reads of at most 8192, 8192 and 3616 bytes.
		byte[] chunk = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			// End of stream before the declared length arrives ends the frame with EOFException.
			if (n == -1) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * 数据处理
	 * @param msg_in 数据
	 */
	private void dealMessage(byte[] msg_in){
	    if(msg_in==null){
	        return;
	    }
	    ByteArrayInputStream bis = null;
	    DataInputStream dis = null;
	    try {
    		bis = new ByteArrayInputStream(msg_in);
    	    dis = new DataInputStream(bis);
    	    dealMessage(dis);
	    } catch (Exception e) {
    		e.printStackTrace();
    	} finally {
	        try {
    	        if (bis != null) {
    	           bis.close();
                }
				if (dis != null) {
				   dis.close();
				}	
			} catch (Exception e) {
			    e.printStackTrace();
			}
    	}	
    }
	
	/**
	 * 数据处理
	 * @param dis 数据
	 */
    private void dealMessage(DataInputStream dis){
        try {
        	// Each payload must start with a four-byte command id, which picks the message type
        	// that decodes the rest.
        	int commandId=dis.readInt();
        	Message msg = MessageFactory.getInstance().create(commandId);
	        if(msg != null){
	        	//有协议，解析
	        	msg.decode(dis);
	        	//交给行为模块处理
	        	ActionDispatcher.getInstance().dispatcher(msg);
	        }else{
	        	//无该协议，丢弃数据
	        	LogInfo.println("msg为空："+commandId);
	        }	

	        // Clearing the last sent id after each processed reply lets the same command be
	        // written again; this is skipped if decoding throws first.
	        lastCommonId=-1;
	     
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * 根据消息封装字节数组
     * @param msg 消息
     * @return 字节数组
     */
	private byte[] getMessageByteArray(Message msg) {
    	// Stays null if encode throws, and write then logs instead of sending.
    	byte[] msg_out = null;
    	ByteArrayOutputStream bos = null;
    	DataOutputStream dos = null;
		try {
			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);
			msg.encode(dos);
			msg_out = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}	
		return msg_out;    	
    }

    /**
     * 先检测协议是否满足数据流规则，如果不满足数据流规则，不发送
     * @param commandId id
     * @return true可发送，false不允许发送
     */
	private boolean isCheckCommandId(int commandId){
        // Ids in lastCommonList skip the repeat check; any other id equal to lastCommonId is
        // refused, so sending id 7 twice with no reply in between drops the second.
        boolean result = true;
        for(int i = lastCommonList.length-1;i>=0;i--){
        	if(commandId==lastCommonList[i]){
        		return result;
        	}
        }    
        //是否连续相同协议
        if(lastCommonId == commandId){
            result = false;
        }
        return result;
    }
	
	@Override
	public void connect()throws Exception {
		try{
			LogInfo.println("连接："+host+":"+port);
			socket = new Socket(host, port,true);
			if(socket==null || socket.isClosed() || !socket.isConnected()){
				status=Status.DISCONNECT;
				LogInfo.println("失败");
			}else{
				//socket设置
				socket.setTcpNoDelay(true);			
				// Relative ranks: latency highest, connection time next, bandwidth lowest.
				socket.setPerformancePreferences(1,2,0);
				//低延迟、高吞吐、高可靠
				socket.setTrafficClass(28);
				// Bounds each blocking read at timeout ms; the receive thread treats a timeout as
				// a lost connection.
				socket.setSoTimeout(timeout);
				socket.setKeepAlive(true);
				
				dis = new DataInputStream(socket.getInputStream());
			    dos = new DataOutputStream(socket.getOutputStream());
			    // Created before status becomes CONNECT, because sendMessage queues only when
			    // status is CONNECT and the queue exists.
			    requestList=new Vector<>();
			    
	            // Must be set before the threads start, or their loops would exit at once.
	            status = Status.CONNECT;
	            //接收线程启动
	            receiver = new ResponesReceiver();
	            receiver.start();
	            //发送线程启动
	            sendReceiver = new RequestReceiver();
	            sendReceiver.start();
	            LogInfo.println("成功");
			}
		}catch(Exception e){
			e.printStackTrace();
			LogInfo.println("失败");
			status = Status.DISCONNECT;
		}
	}
	
	@Override
	public void disconnect()throws Exception{
		try{
			LogInfo.println("socket - disconnect");
			// Setting status first lets both thread loops end; closing the streams also breaks a
			// receive thread that is blocked in a read.
			status = Status.DISCONNECT;
			if(dos!=null){
				dos.close();
			}
			if(dis!=null){
				dis.close();
			}
			if(socket!=null){
				socket.close();
			}
			if(receiver.isAlive()){
				receiver.stop();
			}
		}catch(Exception e){
		    e.printStackTrace();
		}
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public void sendMessage(Message message){
		//放入缓冲，由发送线程按顺序逐个发送
		if(getStatus() == Status.CONNECT && requestList != null && message!=null){
			// Vector's methods are synchronized, so callers can add here while the send thread
			// removes.
			requestList.addElement(message);
		}
	}

	@Override
	public void write(Message message) throws Exception {
		// A null message or a refused repeat is skipped without error.
		if (message != null && isCheckCommandId(message.getCommandId())) {
			//检测通过
			lastCommonId = message.getCommandId();
			//开始发送消息
			byte[] msgToOut = getMessageByteArray(message);
			if (msgToOut != null) {
				//长度
				dos.writeInt(msgToOut.length);
				dos.write(msgToOut);
				dos.flush();
			} else {
				LogInfo.println("数据为空");
			}
		}
	}
	
}
