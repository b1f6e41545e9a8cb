package com.belratro.wado.common.jobscheduler.jobs;

import com.belratro.wado.common.Bus.BusProvider;

class LaunchTopicJob$6 implements Runnable {
    final LaunchTopicJob job;
    final Object event;

    LaunchTopicJob$6(LaunchTopicJob launchTopicJob, Object obj) {
        this.job = launchTopicJob;
        this.event = obj;
    }

    @Override
    public void run() {
        BusProvider.getMainBus().post(this.event);
    }
}
