package com.belratro.wado.common.jobscheduler.jobs;

class LaunchTopicJob$7 implements Runnable {
    final LaunchTopicJob job;

    LaunchTopicJob$7(LaunchTopicJob launchTopicJob) {
        this.job = launchTopicJob;
    }

    @Override
    public void run() {
        while (this.job.running) {
            try {
                if (this.job.progress > this.job.sentProgress) {
                    LaunchTopicJob launchTopicJob = this.job;
                    launchTopicJob.sentProgress++;
                    this.job.postEvent(this.job.updateEvent.setProgress(this.job.sentProgress));
                    if (this.job.sentProgress >= 100) {
                        this.job.running = false;
                    }
                }
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
