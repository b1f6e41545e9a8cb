/*
 * Presenter contract for a topic share view, adding one call that takes a share result and one
 * that takes the biu to share.
 */
package com.belratro.wado.presenters.topic;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.topic.TopicShareView;

public abstract interface TopicSharePresenter
  extends Presenter<TopicShareView>
{
  public abstract void saveShareResult(ShareResultBean shareResult);
  
  public abstract void showShareBiu(BiuBean biu);
}
