/*
 * Runnable that closes the loading dialog only when at least 2000 ms have passed since
 * lastDialogTime; e.g. a dialog stamped at 10000 stays open for a run at 11500 but closes for one
 * at 12000.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$16 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$16(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (System.currentTimeMillis() - this.activity.lastDialogTime >= 2000) {
            try {
                // Any exception from dismiss is swallowed, so the runnable never throws.
                this.activity.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
