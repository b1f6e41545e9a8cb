/*
 * Holds the activity and the album state shared by the album loading helpers. loadAlbums resets
 * the lists and the thumbnail map. After a 300 ms delay, AlbumLoadRunnable starts ImageAsyncTask,
 * and its completion starts the cursor loader handled by AlbumLoaderCallbacks.
 */
package com.belratro.wado.model.datasource.photo.album;

import android.database.Cursor;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemAlbumDataSourceImpl implements SystemAlbumDataSource {

    FragmentActivity activity;
    /**
     * Set by AlbumLoaderCallbacks once a load completes; while true, further cursors are ignored.
     */
    boolean albumLoaded = false;
    List<SystemAlbumImageBean> images;
    List<SystemAlbumFolderBean> folders;
    HashMap<Integer, String> thumbnailPaths;
    /**
     * Created once per instance, so every initLoader call from ImageAsyncTask passes the same
     * callbacks object.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new AlbumLoaderCallbacks(this);

    // Returns the index of the folder with the same last path segment, or the list size if none matches
    final int indexOfFolder(final List<SystemAlbumFolderBean> folders, final SystemAlbumFolderBean folder) {
        // With a null argument the result is 0, which callers read as a match with the first
        // folder.
        if (folder == null || folders == null) {
            return 0;
        }
        int index = 0;
        for (SystemAlbumFolderBean each : folders) {
            // Compares from the last "/" to the end; "/sdcard/DCIM/Camera" and "/storage/x/Camera"
            // both give "/Camera" and so match.
            if (each.path.substring(each.path.lastIndexOf("/"), each.path.length())
                    .equals(folder.path.substring(folder.path.lastIndexOf("/"), folder.path.length()))) {
                return index;
            }
            index++;
        }
        return index;
    }

    @Override
    public void loadAlbums(final FragmentActivity activity) {
        this.activity = activity;
        folders = new ArrayList<>();
        images = new ArrayList<>();
        thumbnailPaths = new HashMap<>();
        // new Handler() binds to the calling thread's Looper, so loadAlbums needs a thread with a
        // Looper, normally the main thread, where ImageAsyncTask.execute then runs.
        new Handler().postDelayed(new AlbumLoadRunnable(this), 300L);
    }
}
