/*
 * Connection states; SocketConnection's threads keep running only while CONNECT.
 */
package com.alnetix.frame.net;

/** 连接状态 */
public enum Status {

    CONNECT,
    DISCONNECT;

}
