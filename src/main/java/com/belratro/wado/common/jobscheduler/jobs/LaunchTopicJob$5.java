package com.belratro.wado.common.jobscheduler.jobs;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.AppTip;

class LaunchTopicJob$5 implements Runnable {
    final LaunchTopicJob job;
    final String message;

    LaunchTopicJob$5(LaunchTopicJob launchTopicJob, String str) {
        this.job = launchTopicJob;
        this.message = str;
    }

    @Override
    public void run() {
        AppTip.makeText(WadoApplication.getInstance(), this.message, 0).show();
    }
}
