/*
 * Sends approve and cancel requests for a topic reply to a TopicReplyApprover, first storing the
 * reply id, topic id and type of the latest call. Results come back as CounterEvent on the main
 * Otto bus and are matched only against that latest reply id, so an answer to an earlier request
 * is dropped once a newer one has started. The constructor registers on the bus; detach
 * unregisters and nulls the view.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.CounterEvent;
import com.belratro.wado.listener2.PositionCallback;
import com.belratro.wado.model.interaction.TopicReplyApprover;
import com.belratro.wado.model.interaction.TopicReplyApproverImpl;
import com.squareup.otto.Subscribe;

/**
 * Present TopicReplyBean approve
 */
public class ReplyApprovePresenterImpl implements ReplyApprovePresenter {
  private PositionCallback view;
  private TopicReplyApprover model;
  private long replyId;
  private long topicId;
  private int approveType;

  public ReplyApprovePresenterImpl(PositionCallback view) {
    attach(view);
    model = new TopicReplyApproverImpl();
  }

  @Override public void detach() {
    view = null;
    BusProvider.getMainBus().unregister(this);
  }

  @Override public void approveTopicReply(long replyId, long topicId, int replyType) {
    this.replyId = replyId;
    this.topicId = topicId;
    this.approveType = replyType;
    model.approveReply2(replyId, topicId, replyType);
  }

  public void attach(PositionCallback view) {
    this.view = view;
    BusProvider.getMainBus().register(this);
  }

  @Override public void cancelTopicReply(long replyId, long topicId, int replyType) {
    this.replyId = replyId;
    this.topicId = topicId;
    this.approveType = replyType;
    model.cancelApproveReply(replyId, topicId, replyType);
  }

  @Subscribe public void onTopicReplyApproveReceive(CounterEvent result) {
    // The event's startTime carries the reply id here; endTime and count are passed on to the
    // view.
    if (result != null && view != null && view.isActive() && this.replyId == result.startTime) {
      if (result.position == 1) {
        // Position 1 calls setPosition and any other value calls updatePosition; the last argument
        // is -1 when the event has an error and 0 otherwise.
        view.setPosition(result.endTime, result.count, result.error != null ? -1 : 0);
      } else {
        view.updatePosition(result.endTime, result.count, result.error != null ? -1 : 0);
      }
    }
  }
}
