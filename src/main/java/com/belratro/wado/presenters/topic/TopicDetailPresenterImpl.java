/*
 * Connects a topic detail view to a REST data source. The public methods check ids and send
 * requests, and onTopicDetailReceive takes each TopicDetail from the main bus and dispatches on
 * its numeric type to a view call. Results are dropped unless the view is attached and active.
 * Type 10 is the exception: it is acted on only while the view is inactive, and it detaches the
 * presenter unless the biu can be shown. showUserInfo resolves an author from the biu, a user
 * cache or the global user before loading it, and type 3 results refill that cache.
 */
package com.belratro.wado.presenters.topic;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.topic.TopicDetail;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.topic.TopicDetailDataSource;
import com.belratro.wado.model.datasource.topic.TopicDetailDataSourceRestImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.topic.TopicDetailView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TopicDetailPresenterImpl
  implements TopicDetailPresenter
{
  private static final String TAG = TopicDetailPresenterImpl.class.getSimpleName();

  private TopicDetailDataSource dataSource;
  private TopicDetailView view;
  
  public TopicDetailPresenterImpl(TopicDetailView view)
  {
    attachView(view);
    this.dataSource = new TopicDetailDataSourceRestImpl();
  }

    /**
     * Removes, in place, null replies and replies with a non-positive reply or topic id or no user
     * info. The index advances only when nothing was removed, so the element that shifts into
     * place is not skipped. Returns the same list, or null for null.
     */
    private List<TopicReplyBean> filterValidReplies(List<TopicReplyBean> replies) {
        if (replies != null) {
            for (int i = 0; i < replies.size(); ) {
                if (replies.get(i) == null || replies.get(i).getReplyId() <= 0
                        || replies.get(i).getTopicId() <= 0
                        || replies.get(i).getUserInfo() == null) {
                    replies.remove(i);
                } else {
                    ++i;
                }
            }
        }

        return replies;
    }

  @Override
  public void detach()
  {
      // IllegalArgumentException from unregistering is caught, so detaching again after a type 10
      // result has already detached does not throw.
      this.view = null;
      try {
          BusProvider.getMainBus().unregister(this);
      } catch (IllegalArgumentException ex) {

      }
  }
  
  @Override
  public void loadReplies(int position, long topicId, long replyId)
  {
    // Sends the delete request only for a non-negative position and positive topic and reply ids.
    if ((position >= 0) && (topicId > 0L) && (replyId > 0L)) {
      this.dataSource.deleteReply(position, topicId, replyId);
    }
  }
  
  @Override
  public void loadTopicDetail(long biuId)
  {
      view.showLoading();
      this.dataSource.loadDetail(biuId);
  }

    @Override
    public void loadReplyPage(long replyId, long topicId) {
        // topicId must be -1 or positive: -1 and 5 pass, while 0 and -2 are rejected. Ten replies
        // are requested per page.
        if (replyId > 0 && topicId >= -1 && topicId != 0) {
            this.dataSource.loadReplies(replyId, topicId, 10);
        }
    }

    @Override
    public void submitReply(long replyId, long userId, long topicId, String content, String shareIds, long receiverId, String tel) {
        if (replyId > 0L && userId > 0L) {
            dataSource.replyToTopic2(replyId, userId, topicId, content, shareIds, receiverId, tel);
        }
    }

    @Override
    public void showUserInfo(BiuBean biu) {
        if (biu == null) {
            return;
        }
        // Lookup order: the biu's own user, then the cached user for the topic's author.
        UserBean user = biu.getUserInfo();
        if (user == null && biu.getTopic() != null) {
            user = BeanCacheHelper.getUser(biu.getTopic().getUserInfoId());
        }
        if (user != null) {
            if (view != null) {
                view.showAuthor(user);
            }
        } else {
            // With no user found, the id comes from the biu, or from the topic when the biu's id
            // is not positive.
            long userId = biu.getUserInfoId();
            if (userId <= 0 && biu.getTopic() != null) {
                userId = biu.getTopic().getUserInfoId();
            }
            // A non-positive id or another user's id goes to a network load. Only the current
            // user's own id is answered from GlobalUserInfo without a request.
            if (userId <= 0 || userId != GlobalUserInfo.getUserInfo().getUserInfoId()) {
                dataSource.loadUserDetail(userId);
            } else {
                if (view != null) {
                    view.showAuthor(GlobalUserInfo.getUserInfo());
                }
            }
        }
    }
  
  public void attachView(TopicDetailView view)
  {
    this.view = view;
    BusProvider.getMainBus().register(this);
  }
  
  @Override
  public void loadTopicApprovers(long topicId)
  {
      if (topicId > 0L) {
          this.dataSource.loadApprovedUsers(topicId);
      }
  }
  
  @Override
  public void loadTopicReplies(long topicId, long userId)
  {
      // Both ids must be positive before the collect request is sent.
      if (topicId > 0L && userId > 0L) {
          this.dataSource.collectBiu(topicId, userId);
      }
  }
  
  @Override
  public void loadTopicShares(long userId)
  {
      if (userId > 0L) {
          // A non-positive id sends nothing.
          this.dataSource.deleteTopic(userId);
     }
  }
  
  @Override
  public void unlikeReply(long replyId, long topicId)
  {
      if (replyId > 0L && topicId > 0L) {
          this.dataSource.cancelCollect(replyId, topicId);
      }
  }
  
  @Subscribe
  public void onTopicDetailReceive(TopicDetail detail) {

      // Type 10 results are handled even while the view is inactive
      if ((detail != null) && (this.view != null) && ((this.view.isActive()) || (detail.type == 10))) {
          // Loading is hidden for every handled result, success or error, before the type
          // dispatch.
          this.view.hideLoading();
          if (detail.error == null) {
              if (detail.type == 1) {
                  // Replies are filtered first, so the view never receives null replies or replies
                  // without ids or users.
                  this.view.showReplies(filterValidReplies(detail.replies));
              } else if (detail.type == 2) {
                  this.view.showApproveUsers(detail.approveUserList);
              } else if (detail.type == 3) {
                  // Only an author with a positive id is shown and cached under that id, where
                  // showUserInfo looks it up later.
                  if ((detail.user != null) && (detail.user.getUserInfoId() > 0)) {
                      this.view.showAuthor(detail.user);
                      BeanCacheHelper.putUser(detail.user.getUserInfoId(), detail.user);
                  }
              } else if (detail.type == 4) {
                  this.view.showReplyCount(detail.replyPosition);
              } else if (detail.type == 6) {
                  this.view.setLikeState(detail.time);
              } else if (detail.type == 7) {
                  this.view.setApproveState(detail.time);
              } else if (detail.type == 8) {
                  this.view.setCollectState(detail.time);
              } else if (detail.type == 9) {
                  if (detail.reply == null) {
                      this.view.showError(WadoApplication.getInstance().getResources().getString(R.string.reply_no_permission));
                  } else {
                      this.view.appendReply(detail.reply);
                  }
              } else if ((detail.type == 10) && (!this.view.isActive())) {
                  if ((detail.biu != null) && (detail.biu.getBiuId() >= 1)) {
                      // For a biu with an id of at least 1, only state 1 shows it and returns
                      // without detaching. States 2 and 3 show a message, any other state shows
                      // nothing, and all of them detach.
                      if (detail.biu.getState() == 2) {
                          this.view.showMessage(WadoApplication.getInstance().getString(R.string.topic_invalid_message));
                      } else if (detail.biu.getState() == 3) {
                          this.view.showMessage(WadoApplication.getInstance().getString(R.string.topic_blocked_message));
                      } else if (detail.biu.getState() == 1) {
                          this.view.showBiuDetail(detail.biu);

                          return;
                      }
                  } else {
                      this.view.showMessage(WadoApplication.getInstance().getString(R.string.topic_not_found_message));
                  }
                  detach();
              }
          } else {
              // A type 4 error whose message equals the delete_failed string is replaced by the
              // private biu message. Type 9 always shows the permission message, whatever the
              // error says.
              if ((detail.type == 4) && (detail.error.getMessage().equals(WadoApplication.getInstance().getResources().getString(R.string.delete_failed)))) {
                  this.view.showError(WadoApplication.getInstance().getResources().getString(R.string.private_biu));
              } else if (detail.type == 9) {
                  this.view.showError(WadoApplication.getInstance().getResources().getString(R.string.reply_no_permission));
              } else if (detail.type == 10) {
                  // A type 10 error reaches here whether or not the view is active, and it always
                  // detaches.
                  this.view.showMessage(WadoApplication.getInstance().getString(R.string.topic_not_found_message));
                  detach();
              } else {
                  this.view.showError(detail.error.getMessage());
              }
          }
      } else if ((this.view != null) && (detail != null) && (detail.type == 1)) {
          // A type 1 result that reaches an inactive view shows loading instead of replies.
          this.view.showLoading();
      }
  }
}
