/*
 * Dialog click listener that opens the system settings screen and sets needPermissionRecheck, so
 * the activity can check permissions again when the user returns.
 */
package com.belratro.wado.ui;

import android.content.DialogInterface;
import android.content.Intent;

class BaseActivity$MainActivity$14 implements DialogInterface.OnClickListener {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$14(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.SETTINGS"));
        this.activity.needPermissionRecheck = true;
    }
}
