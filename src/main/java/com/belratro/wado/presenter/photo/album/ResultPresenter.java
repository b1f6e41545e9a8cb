/*
 * Presenter contract for an AlbumView whose single operation starts loading photo albums.
 */
package com.belratro.wado.presenter.photo.album;

import com.belratro.wado.listener.sticker.album.AlbumView;
import com.belratro.wado.mvp.BasePresenter;

public interface ResultPresenter extends BasePresenter<AlbumView> {

    void loadData();

}
