/*
 * Event payload for the approved-topic list: the topics, a count and any exception, all set by the
 * constructor, which leaves the inherited message and error unset.
 */
package com.belratro.wado.common.Bus.data.chat;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.CollectorBean;

import java.util.List;

public class ApprovedTopicList extends BaseData{
    public List<CollectorBean> topicList ;
    public int count;
    public Exception exception;

    public ApprovedTopicList(List<CollectorBean> list, int count, Exception e) {
        this.topicList = list;
        this.count = count;
        this.exception = e;
    }
}
