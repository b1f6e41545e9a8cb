/*
 * BaseView extension for replies. Replies are shown either plain or with a Long-keyed map of
 * TopicImageSizeBean, and single replies are added or removed by id. Approvers, a user, a biu,
 * count changes, a second loading pair and an empty state are also covered. validateContent alone
 * returns a value, a boolean verdict on the given text.
 */
package com.belratro.wado.listener2;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;
import java.util.Map;

public interface TopicReplyCallback extends BaseView {

    void onCountChanged(int count);

    void showApprovers(ApproveUserListBean data);

    void showBiu(BiuBean biu);

    void showUser(UserBean user);

    void showReplies(List<TopicReplyBean> replies);

    void showRepliesWithImages(List<TopicReplyBean> replies, Map<Long,TopicImageSizeBean> sizes);

    boolean validateContent(String content);

    void addReply(TopicReplyBean reply);

    void removeReply(long id);

    void showLoading2();

    void hideLoading2();

    void showEmpty();

}
