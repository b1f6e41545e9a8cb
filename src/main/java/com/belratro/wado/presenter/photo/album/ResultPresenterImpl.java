/*
 * Loads the device photo albums for an album screen. loadData shows loading and asks
 * SystemAlbumLoader to load, and the outcome returns to returnResult as an AlbumEvent on the main
 * bus. The presenter registers on the bus in attachView, which the constructor calls, and
 * unregisters in detach, so events reach it only in between.
 */
package com.belratro.wado.presenter.photo.album;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.AlbumEvent;
import com.belratro.wado.listener.sticker.album.AlbumView;
import com.belratro.wado.model.photo.album.AlbumLoader;
import com.belratro.wado.model.photo.album.SystemAlbumLoader;
import com.squareup.otto.Subscribe;

public class ResultPresenterImpl implements ResultPresenter {

    private static final String TAG = ResultPresenterImpl.class.getSimpleName();

    private AlbumView view;
    private FragmentActivity activity;
    private AlbumLoader model;

    public ResultPresenterImpl(AlbumView view, FragmentActivity activity) {
        attachView(view);
        this.activity = activity;
        this.model = new SystemAlbumLoader();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        this.view = null;
    }

    public void attachView(AlbumView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading();
        model.loadAlbums(activity);
    }

    @Subscribe
    public void returnResult(AlbumEvent event) {
        if (event == null) {
            return;
        }

        // Events are ignored once the view is gone or reports inactive.
        if (view != null && view.isActive()) {
            view.hideLoading();
            // A set loaded flag shows the no-photo toast; otherwise the album is shown only when
            // folders, images and labels are all non-null.
            if (event.loaded) {
                view.showToast(activity.getString(R.string.no_photo));
            } else {
                if (event.labels == null || event.images == null || event.folders == null) {
                    return;
                }
                view.showAlbum(event.folders, event.images, event.labels);
            }
        }
    }

}
