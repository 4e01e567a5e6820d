/*
 * Callback that singletons register with HunterMain so that exit can discard them.
 */
package com.alnetix;

public interface ObjectRelease
{
    /**
     * 釋放資源
     */
    public void onRelease();
}
