/*
 * Passes a biu to the share view for display and uploads share results through the data source.
 * The presenter registers on the main bus in the constructor. While a view is attached, it
 * forwards each RefreshShareCountEvent's topic id to the view's setShareCount. detach clears the
 * view before unregistering.
 */
package com.belratro.wado.presenters.topic;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.RefreshShareCountEvent;
import com.belratro.wado.model.datasource.topic.TopicShareDataSource;
import com.belratro.wado.model.datasource.topic.TopicShareDataSourceImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.views.topic.TopicShareView;
import com.squareup.otto.Subscribe;

public class TopicSharePresenterImpl
  implements TopicSharePresenter
{
  private static final String TAG = TopicSharePresenterImpl.class.getSimpleName();
  private TopicShareDataSource dataSource;
  private TopicShareView view;
  
  public TopicSharePresenterImpl(TopicShareView view)
  {
    attachView(view);
    this.dataSource = new TopicShareDataSourceImpl();
  }
  
  @Override
  public void detach()
  {
    this.view = null;
    BusProvider.getMainBus().unregister(this);
  }
  
  @Override
  public void showShareBiu(BiuBean biu)
  {
    this.view.showShareContent(biu);
  }
  
  @Override
  public void saveShareResult(ShareResultBean shareResult)
  {
    this.dataSource.uploadShareResult(shareResult);
  }
  
  public void attachView(TopicShareView view)
  {
    this.view = view;
    BusProvider.getMainBus().register(this);
  }
  
  @Subscribe
  public void refreshShareCount(RefreshShareCountEvent event)
  {
    // An event delivered with no view attached is ignored.
    if (this.view != null) {
      this.view.setShareCount(event.topicId);
    }
  }
}
