/*
 * Shows the logout dialog on the main thread; if show() throws, it resets
 * GlobalUserInfo.logoutInProgress so a later logout can retry.
 */
package com.belratro.wado;

import com.belratro.wado.ui.widget.CustomDialog;

class ShowDialogRunnable
    implements Runnable
{

    final LogoutTask task;
    final CustomDialog dialog;

    ShowDialogRunnable(LogoutTask logouttask, CustomDialog customdialog)
    {
        task = logouttask;
        dialog = customdialog;
    }

    @Override
    public void run()
    {
        try
        {
            dialog.show();
        }
        catch (Exception exception)
        {
            GlobalUserInfo.logoutInProgress = false;
        }
    }
}
