/*
 * Contract for opening a topic's screen from its name and id.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.mvp.BasePresenter;

public interface TopicLoader extends BasePresenter{

    void openTopic(String topicName, int topicId);
}
