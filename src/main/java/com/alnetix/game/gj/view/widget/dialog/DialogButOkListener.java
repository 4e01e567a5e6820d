/*
 * Callback for a dialog's single OK button press.
 */
package com.alnetix.game.gj.view.widget.dialog;

public interface DialogButOkListener
{
    public void callBackOk();
}
