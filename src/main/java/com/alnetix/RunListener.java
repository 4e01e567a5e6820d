/*
 * Pair of callbacks for RunHandler: a condition polled repeatedly and an action run once it holds.
 */
package com.alnetix;

public interface RunListener
{
    /**
     * 检测返回成功后，处理逻辑
     */
    public void dealEvent();
    /**
     * 返回判断，返回true为程序返回成功，false为失败
     * @return boolean
     */
    public boolean isReturn();
}
