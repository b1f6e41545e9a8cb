/*
 * Forwards like requests for a biu to a BiuCollectionRepository, tagging each with the key given
 * at construction, and turns MessageEvent results from the main Otto bus into follow or block
 * state on the view. The constructor attaches, which stores the view and registers on the bus;
 * detach nulls the view and unregisters, after which events are ignored. likeBiu calls
 * addCollection, while likeBiuWithCount calls cancelCollection with the count.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.MessageEvent;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.model.interaction.BiuCollectionRepository;
import com.squareup.otto.Subscribe;

public class BiuLikePresenterImpl implements BiuLikePresenter {
  private UserStateCallback view;
  private BiuCollectionRepository model = new BiuCollectionRepository();
  private String biuKey;

  public BiuLikePresenterImpl(UserStateCallback view, String biuKey) {
    this.biuKey = biuKey;
    attach(view);
  }

  @Override public void detach() {
    view = null;
    BusProvider.getMainBus().unregister(this);
  }

  @Override public void likeBiu(long biuId) {
    model.addCollection(biuId, biuKey);
  }

  @Override public void likeBiuWithCount(long biuId, long count) {
    model.cancelCollection(biuId, count, biuKey);
  }

  public void attach(UserStateCallback view) {
    this.view = view;
    BusProvider.getMainBus().register(this);
  }

  @Subscribe public void getResult(MessageEvent result) {
    // Only events whose text equals this presenter's key are handled, so each instance reacts to
    // its own requests; the key must be non-null because equals is called on it.
    if (result != null && view != null && view.isActive() && biuKey.equals(result.text)) {
      // On error the state is set back to false and a failure toast is shown; code 1 means follow,
      // code 2 means block, and any other code is ignored.
      if (result.error != null) {
        if (result.code == 1) {
          view.setFollowed(result.userId, false);
          view.showToast(WadoApplication.getInstance().getString(R.string.follow_fail));
        } else if (result.code == 2) {
          view.setBlocked(result.userId, false);
          view.showToast(WadoApplication.getInstance().getString(R.string.block_fail));
        }
      } else {
        if (result.code == 1) {
          view.setFollowed(result.userId, true);
        } else if (result.code == 2) {
          view.setBlocked(result.userId, true);
        }
      }
    }
  }
}
