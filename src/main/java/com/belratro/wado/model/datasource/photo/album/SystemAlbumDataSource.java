/*
 * Contract for loading the device's image albums for the given activity.
 */
package com.belratro.wado.model.datasource.photo.album;

import android.support.v4.app.FragmentActivity;

public interface SystemAlbumDataSource {

    void loadAlbums(final FragmentActivity activity);
}
