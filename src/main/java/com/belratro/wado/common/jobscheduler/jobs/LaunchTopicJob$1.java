package com.belratro.wado.common.jobscheduler.jobs;

class LaunchTopicJob$1 implements Runnable {
    final LaunchTopicJob job;

    LaunchTopicJob$1(LaunchTopicJob launchTopicJob) {
        this.job = launchTopicJob;
    }

    @Override
    public void run() {
        this.job.execute();
    }
}
