/*
 * Receives Handler messages: the Message overload passes only msg.what on to the abstract int
 * version.
 */
package com.alnetix;

import android.os.Message;

public abstract class HandlerCallBack
{
    public abstract void callBack(int what);
    public void callBack(Message msg)
    {
        callBack(msg.what);
    }
}
