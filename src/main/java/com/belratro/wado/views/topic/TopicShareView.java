/*
 * Callbacks to show a BiuBean as share content and set its share count.
 */
package com.belratro.wado.views.topic;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.MvpView;

public interface TopicShareView extends MvpView {
    void showShareContent(BiuBean biuBean);
    void setShareCount(long count);
}
