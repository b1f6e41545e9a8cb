package com.belratro.wado.common.jobscheduler.jobs;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

class LaunchTopicJob$2 implements OSSProgressCallback {
    final LaunchTopicJob job;

    LaunchTopicJob$2(LaunchTopicJob launchTopicJob) {
        this.job = launchTopicJob;
    }

    @Override
    public void onProgress(Object object, long currentSize, long totalSize) {
        if (totalSize > 0) {
            int percent = (int) (60 * currentSize / totalSize);
            if (this.job.lastProgress != percent) {
                this.job.updateProgress(percent);
            }
        }
    }
}
