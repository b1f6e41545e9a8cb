/*
 * Supplies MediaStore image cursors to a support LoaderManager and hands each finished cursor to
 * an AlbumScanTask, which groups the images into this object's folders list and reports them to
 * the PuzzleView. AlbumScanTask and FolderSizeComparator share the scanned flag, the folders list
 * and the projection. AlbumScanTask reads the projection by index, so its order (path, display
 * name, date added, id) must stay fixed.
 */
package com.belratro.wado.camera.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.listener.puzzle.PuzzleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class AlbumFolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set by AlbumScanTask after it scans a non-empty cursor; once true, later load results are
     * not scanned again.
     */
    boolean scanned = false;
    List<SystemAlbumFolderBean> folders = new ArrayList<>();
    final String[] projection =
            {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    /**
     * A weak reference, so the loader does not keep the view alive; callers check get() before
     * using it.
     */
    WeakReference<PuzzleView> viewRef;

    public AlbumFolderLoader(PuzzleView view) {
        viewRef = new WeakReference(view);
    }

    /**
     * Matches folders by the last path segment, slash included, so "/a/Camera" and "/b/Camera"
     * share one entry. Returns folders.size() when nothing matches, which the caller reads as
     * "append a new folder", and returns 0 when either argument is null.
     */
    int findFolderIndex(List<SystemAlbumFolderBean> folders, SystemAlbumFolderBean newFolder) {
        if (newFolder == null || folders == null)
            return 0;

        int index = 0;
        for (SystemAlbumFolderBean folder : folders) {
            String oldFolderName = folder.path.substring(folder.path.lastIndexOf("/"), folder.path.length());
            String newFolderName = newFolder.path.substring(newFolder.path.lastIndexOf("/"), newFolder.path.length());
            if (oldFolderName.equals(newFolderName))
                return index;
            index++;
        }
        return index;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int type, Bundle args) {
        Loader<Cursor> loader = null;
        // Id 0 queries all external images, newest first by date added. Id 1 keeps only rows whose
        // DATA contains the "path" string from args. Any other id yields null.
        switch (type) {
            case 0:
                loader = new CursorLoader(this.viewRef.get().getHostActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, projection[2] + " DESC");
                break;
            case 1:
                loader = new CursorLoader(this.viewRef.get().getHostActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                        projection[2] + " DESC");
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        new AlbumScanTask(this, data).execute(new Void[0]);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
