/*
 * Polls a listener on a new background thread, sleeping a_time milliseconds between isReturn
 * checks, then calls dealEvent once on that same thread.
 */
package com.alnetix;

public class RunHandler
{
    public RunHandler(final int a_time, final RunListener a_listener)
    {
        new Thread()
        {
            public void run()
            {
                // isReturn is checked before the first sleep, so a condition that already holds
                // runs dealEvent at once; an interrupted sleep is printed and polling goes on.
                while(!a_listener.isReturn())
                {
                    try
                    {
                        Thread.sleep(a_time);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                a_listener.dealEvent();
            }
        }.start();
    }
}
