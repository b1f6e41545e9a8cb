/*
 * Presenter contract for a SystemAlbumView: attach a view and load the album into it.
 */
package com.belratro.wado.presenters.photo.album;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.photo.album.SystemAlbumView;

public abstract interface SystemAlbumPresenter
  extends Presenter<SystemAlbumView>
{
  public abstract void loadAlbum();

  public abstract void attachView(SystemAlbumView view);
}
