/*
 * Wraps a LaunchTopicJobBean and an index that stays 0 until setIndex is called. setIndex returns
 * this, so it chains directly onto the constructor.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.LaunchTopicJobBean;

public class TopicLaunchEvent {

    public LaunchTopicJobBean topicJob;
    public int index;

    public TopicLaunchEvent(LaunchTopicJobBean topicJob){
        this.topicJob = topicJob;
    }

    public TopicLaunchEvent setIndex(int index){
        this.index = index;
        return this;
    }
}
