/*
 * Lists the two transports a connection can use: HTTP or socket.
 */
package com.alnetix.frame.net;

/** 连接模式 */
public enum IoMode {

    HTTP,SOCKET;

}
