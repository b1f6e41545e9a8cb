/*
 * Loads pages of approving users through ApproveUserLoader and shows them when the matching
 * ApproveUserEvent arrives on the main Otto bus. The page type of the latest request decides
 * whether a result replaces the list or is appended to it. The constructor registers on the bus;
 * detach unregisters and nulls the view, after which events are ignored.
 */
package com.belratro.wado.presenter2;

import android.os.Handler;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.ApproveUserEvent;
import com.belratro.wado.listener2.UserListCallback;
import com.belratro.wado.model.interaction.ApproveUserLoader;
import com.belratro.wado.model.interaction.ApproveUserRepository;
import com.belratro.wado.model.models.UserBean;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * User list presenter
 */
public class UserListPresenterImpl implements UserListPresenter {
  ApproveUserLoader repository;
  private UserListCallback view;
  /**
   * Only the latest request's page type is kept, so if requests overlap, every result is shown
   * according to the newer one.
   */
  private int pageType;

  public UserListPresenterImpl(UserListCallback view) {
    attach(view);
    repository = new ApproveUserRepository();
  }

  @Override public void detach() {
    BusProvider.getMainBus().unregister(this);
    view = null;
  }

  @Override public void requestUsers(final int pageType, final long cursor) {
    if (pageType == 0) {
      view.showLoading();
    }
    this.pageType = pageType;
    // A first-page load is posted 500 ms later and other pages with no delay; new Handler() binds
    // to the calling thread's Looper, so callers need a Looper thread.
    int delayTime = pageType == 0 ? 500 : 0;
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        repository.loadApproveUsers(pageType, cursor);
      }
    }, delayTime);
  }

  public void attach(UserListCallback view) {
    BusProvider.getMainBus().register(this);
    this.view = view;
  }

  @Subscribe public void returnResult(ApproveUserEvent event) {
    if (event != null && view != null && view.isActive()) {
      view.hideLoading();
      if (event.error != null) {
        view.showToast(event.error.getMessage());
      } else {
        if (event.approveUser != null) {
          List<UserBean> userBeanList = event.approveUser.getUserBeanList();
          // An empty or missing user list calls clearState instead of showing anything; a null
          // approveUser only hides the loading indicator.
          if (userBeanList != null && userBeanList.size() > 0) {
            if (pageType == 0) {
              view.showUsers(userBeanList);
            } else {
              view.appendUsers(userBeanList);
            }
          } else {
            view.clearState();
          }
        }
      }
    }
  }
}
