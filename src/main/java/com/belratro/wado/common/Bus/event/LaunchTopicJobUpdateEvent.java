/*
 * Reports progress on a topic launch job. The constructor sets the job, and setProgress, which
 * returns this, attaches an int progress that is 0 until it is called.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.LaunchTopicJobBean;

public class LaunchTopicJobUpdateEvent {
    public LaunchTopicJobBean job;
    public int progress;

    public LaunchTopicJobUpdateEvent(LaunchTopicJobBean job) {
        this.job = job;
    }

    public LaunchTopicJobUpdateEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }
}
