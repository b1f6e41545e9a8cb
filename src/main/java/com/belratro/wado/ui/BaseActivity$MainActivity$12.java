/*
 * Dialog click listener that asks for external storage write permission for the owning activity,
 * whichever button fired it.
 */
package com.belratro.wado.ui;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class BaseActivity$MainActivity$12 implements DialogInterface.OnClickListener {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$12(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        // Request code 15 is passed back to the activity's permission result callback to identify
        // this request.
        ActivityCompat.requestPermissions(this.activity, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 15);
    }
}
