/*
 * Walks the image cursor on a background thread and keeps the usable images. It groups them by
 * parent directory into the loader's folders list, puts an all-images folder first and sorts the
 * list by image count. On the main thread it then shows the result, if the view is still active.
 * It returns false and shows nothing for a null cursor, a repeat scan, an empty cursor, no kept
 * images or any exception.
 */
package com.belratro.wado.camera.presenter;

import android.database.Cursor;
import android.os.AsyncTask;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AlbumScanTask extends AsyncTask<Void, Integer, Boolean> {

    final Cursor cursor;
    final AlbumFolderLoader albumLoader;

    AlbumScanTask(AlbumFolderLoader albumLoader, Cursor cursor) {

        this.albumLoader = albumLoader;
        this.cursor = cursor;
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        // Once the loader has completed a scan, later cursors are ignored.
        if (cursor != null && !albumLoader.scanned) {
            List<SystemAlbumImageBean> images = new ArrayList<>();
            try {
                if (cursor.getCount() > 0) {
                    // The list is cleared only when rows exist, so an empty cursor leaves the
                    // earlier folders in place.
                    albumLoader.folders.clear();
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(albumLoader.projection[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(albumLoader.projection[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(albumLoader.projection[2]));
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(albumLoader.projection[3]));

                        // not include webp image & gif image
                        if (name == null || name.endsWith(".gif") || name.endsWith(".webp") || path == null)
                            continue;

                        File file = new File(path);
                        // skip missing or too small files
                        if (!(file.exists() && FileUtil.getFileSize(path) > 1024))
                            continue;

                        SystemAlbumImageBean image = new SystemAlbumImageBean(path, name, dateTime, id);
                        images.add(image);
                        file = file.getParentFile();
                        SystemAlbumFolderBean folder = new SystemAlbumFolderBean();
                        folder.name = file.getName();
                        // The first image seen in a folder becomes its cover; with the id-0 query
                        // ordered by date added descending, that is the newest image.
                        folder.cover = image;
                        folder.path = file.getAbsolutePath();
                        int folderIndex = albumLoader.findFolderIndex(albumLoader.folders, folder);
                        // A result equal to the list size means no folder with this name exists
                        // yet.
                        if (folderIndex == albumLoader.folders.size()) {
                            List<SystemAlbumImageBean> folderImages = new ArrayList<>();
                            folderImages.add(image);
                            folder.imageList = folderImages;
                            albumLoader.folders.add(folder);
                        } else {
                            albumLoader.folders.get(folderIndex).imageList.add(image);
                        }

                    } while (cursor.moveToNext());
                    // Set before the empty check, so a cursor whose rows were all filtered out is
                    // also never scanned again.
                    albumLoader.scanned = true;

                    if (images.size() == 0) {
                        return false;
                    }
                    SystemAlbumFolderBean folder = new SystemAlbumFolderBean();
                    folder.name = WadoApplication.appContext.getString(R.string.all_images);
                    folder.imageList = images;
                    folder.cover = images.get(0);
                    folder.path = "";
                    // The sort keeps this entry first: it holds every kept image, so no folder is
                    // larger, and Collections.sort is stable when counts tie.
                    albumLoader.folders.add(0, folder);
                    Collections.sort(albumLoader.folders, new FolderSizeComparator(albumLoader));

                    return true;
                }
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean scanned) {
        deliverResult(scanned);
    }

    protected void deliverResult(Boolean scanned) {
        // Delivered only on success, and only while the view is still referenced and reports
        // itself active.
        if (scanned)
            if (albumLoader.viewRef.get() != null && albumLoader.viewRef.get().isActive())
                albumLoader.viewRef.get().showPuzzleAlbums(this.albumLoader.folders);
    }
}
