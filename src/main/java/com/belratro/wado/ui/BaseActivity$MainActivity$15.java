/*
 * Dialog key listener that treats key code 4 as a request to quit. It re-enables automatic update
 * popups, calls the activity's pause and destroy callbacks directly and finishes it, then clears
 * the static references and ends the process.
 */
package com.belratro.wado.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belratro.wado.UserSession;
import com.umeng.update.UmengUpdateAgent;

class BaseActivity$MainActivity$15 implements DialogInterface.OnKeyListener {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$15(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
        // Any other key returns false, so the dialog handles it as usual.
        if (keyCode != 4) {
            return false;
        }
        UmengUpdateAgent.setUpdateAutoPopup(true);
        this.activity.onPause();
        this.activity.onDestroy();
        this.activity.finish();
        BaseActivity$MainActivity.instance = null;
        UserSession.currentActivity = null;
        System.exit(0);
        return true;
    }
}
