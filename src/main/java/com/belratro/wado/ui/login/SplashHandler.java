/*
 * Drives the splash countdown: each message with what 2 lowers SplashActivity.countdownSeconds,
 * updates the label and requeues itself one second later, or opens LoginActivity when the count
 * reaches zero. It does nothing once the activity is gone or skipped is set.
 */
package com.belratro.wado.ui.login;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler {
    /**
     * Weak so queued delayed messages do not keep a finished activity alive; get() may then return
     * null.
     */
    private WeakReference<SplashActivity> activityRef;

    public SplashHandler(SplashActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    // Message 2 ticks the splash countdown once per second
    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.what == 2) {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    if(!activity.skipped) {
                        activity.countdownSeconds--;
                        // Reaching 0 ends the chain with no further message, e.g. from 1 the next
                        // tick gives 0 and opens LoginActivity.
                        if (activity.countdownSeconds <= 0) {
                            activity.hideSoftInput();
                        } else {
                            activity.mCountdown.setText(activity.countdownSeconds + "秒");
                            sendMessageDelayed(obtainMessage(2), 1000L);
                        }
                    }
                }
                catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }
    }
};
