/*
 * Declares one call that starts loading device photo albums for an activity.
 */
package com.belratro.wado.model.photo.album;

import android.support.v4.app.FragmentActivity;

public interface AlbumLoader {
    void loadAlbums(FragmentActivity activity);
}
