/*
 * Loads the users who approved a topic and shows them in a view. loadUsers records the load type
 * and asks the data source after a delay, and returnResult receives the TopicApproveUser result
 * from the main bus. Type 0 shows a loading indicator and replaces the shown list, while any other
 * type appends. The stored loadType, not the result, decides how users are shown, so a result is
 * treated by the type of the most recent call.
 */
package com.belratro.wado.presenters.topic;

import android.os.Handler;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.topic.TopicApproveUser;
import com.belratro.wado.model.datasource.topic.TopicApprovedUserDataSource;
import com.belratro.wado.model.datasource.topic.TopicApprovedUserDataSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.topic.TopicApprovedUserView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TopicApprovedUserPresenterImpl
  implements TopicApprovedUserPresenter
{
  TopicApprovedUserDataSource dataSource;
  private int loadType;
  private TopicApprovedUserView view;
  
  public TopicApprovedUserPresenterImpl(TopicApprovedUserView view)
  {
    attachView(view);
    this.dataSource = new TopicApprovedUserDataSourceImpl();
  }
  
  @Override
  public void detach()
  {
    // The view is cleared after unregistering, and returnResult drops any result while it is null.
    BusProvider.getMainBus().unregister(this);
    this.view = null;
  }
  
  @Override
  public void loadUsers(final int type, final long topicId)
  {
    if (type == 0) {
      this.view.showLoading();
    }
    this.loadType = type;
    // The first page is requested with a short delay
    int delay = type == 0 ? 500 : 0;
    // new Handler() binds to the calling thread's Looper, so loadUsers must be called on a thread
    // that has one, normally the main thread.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        TopicApprovedUserPresenterImpl.this.dataSource.loadApprovedUsers(type, topicId);
      }
    }, delay);
  }
  
  public void attachView(TopicApprovedUserView view)
  {
    BusProvider.getMainBus().register(this);
    this.view = view;
  }
  
  @Subscribe
  public void returnResult(TopicApproveUser result)
  {
    if ((result != null) && (this.view != null) && (this.view.isActive()))
    {
      // Loading is hidden for every handled result, whether it is an error, a list or empty.
      this.view.hideLoading();
      if (result.error != null) {
        this.view.showError(result.error.getMessage());
      }
      else if (result.approveUserList != null)
      {
        List<UserBean> users = result.approveUserList.getUserBeanList();
        if ((users != null) && (users.size() > 0))
        {
          if (this.loadType == 0)
          {
            this.view.showApprovedUsers(users);
          }
          else
          {
            this.view.appendApprovedUsers(users);
          }
        }
        else
        {
          // A missing or empty user list calls onDetach instead of showing or appending anything.
          this.view.onDetach();
        }
      }
    }
  }
}
