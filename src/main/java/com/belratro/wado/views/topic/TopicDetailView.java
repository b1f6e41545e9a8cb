/*
 * Callbacks for a detail view built around one BiuBean: its author, approving users, reply count
 * and replies, like, approve and collect states set by id, appending a single reply, and loading.
 */
package com.belratro.wado.views.topic;

import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface TopicDetailView extends MvpView {
    void showBiuDetail(BiuBean biuBean);
    void showApproveUsers(ApproveUserListBean approveUserList);
    void showReplyCount(int count);
    void showAuthor(UserBean author);
    void setLikeState(long id);
    void setApproveState(long id);
    void setCollectState(long id);
    void showReplies(List<TopicReplyBean> data);
    void appendReply(TopicReplyBean data);
    void showLoading();

}
