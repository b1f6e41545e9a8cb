/*
 * Loads album data for a SystemAlbumView. loadAlbum shows loading and asks the data source to load
 * with the activity. The result arrives later as a SystemAlbum on the main bus, and returnResult
 * then hides loading and passes folders, images and names to the view. attachView, which the
 * constructor calls, registers on the bus; detach unregisters and clears the view.
 */
package com.belratro.wado.presenters.photo.album;

import com.belratro.wado.R;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.SystemAlbum;
import com.belratro.wado.model.datasource.photo.album.SystemAlbumDataSource;
import com.belratro.wado.model.datasource.photo.album.SystemAlbumDataSourceImpl;
import com.belratro.wado.views.photo.album.SystemAlbumView;
import com.squareup.otto.Subscribe;

public class SystemAlbumPresenterImpl
        implements SystemAlbumPresenter {

    private final static String TAG = SystemAlbumPresenterImpl.class.getSimpleName();

    private SystemAlbumView view;
    private SystemAlbumDataSource dataSource;
    private FragmentActivity activity;

    public SystemAlbumPresenterImpl(SystemAlbumView view, FragmentActivity activity) {
        attachView(view);

        this.activity = activity;

        dataSource = new SystemAlbumDataSourceImpl();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        view = null;
    }

    @Override
    public void attachView(SystemAlbumView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Override
    public void loadAlbum() {
        // Must be called while a view is attached, since it uses view directly.
        view.showLoading();
        dataSource.loadAlbums(activity);
    }

    @Subscribe
    public void returnResult(SystemAlbum systemAlbum) {
        // Results that arrive after detach or while the view is inactive are ignored.
        if (systemAlbum != null && view != null && view.isActive()) {
            view.hideLoading();
            // A true loaded flag shows the temp_apply_vip message instead of contents; contents
            // are shown only when all three collections are non-null.
            if (systemAlbum.loaded) {
                view.showError(activity.getString(R.string.temp_apply_vip));
            } else {
                if (systemAlbum.imageNamesById != null && systemAlbum.images != null
                        && systemAlbum.folders != null) {
                    view.showAlbumContents(systemAlbum.folders, systemAlbum.images, systemAlbum.imageNamesById);
                }
            }
        }
    }
}
