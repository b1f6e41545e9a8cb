/*
 * Turns the MediaStore image cursor into album folders and a flat image list held on
 * SystemAlbumDataSourceImpl. It skips rows without a name or path, GIF and WebP names, missing
 * files and files whose size is 1024 or less. The remaining images are grouped by parent folder
 * through indexOfFolder. An "all" folder holding every kept image is put first, and the folders
 * are sorted by image count. The result is posted together with the thumbnail map filled earlier
 * by ImageAsyncTask.
 */
package com.belratro.wado.model.datasource.photo.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.SystemAlbum;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final SystemAlbumDataSourceImpl dataSource;
    /**
     * Order matters: index 0 is the file path, 1 the display name, 2 the date added, 3 the id, and
     * the queries and reads below use these positions.
     */
    private final String[] columns;

    AlbumLoaderCallbacks(final SystemAlbumDataSourceImpl dataSource) {
        this.dataSource = dataSource;
        columns = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID
        };
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        // Loader id 0 is the one ImageAsyncTask starts; any id other than 0 or 1 returns null.
        switch (id) {
            case 0:
                cursorLoader = new CursorLoader(dataSource.activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns, null, null, columns[2] + " DESC");
                break;
            case 1:
                // Id 1 keeps only rows whose path contains the "path" argument; for "DCIM" the
                // pattern becomes "%DCIM%", which matches it anywhere in the stored path.
                cursorLoader = new CursorLoader(dataSource.activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns,
                        //WHERE CONDITION
                        columns[0] + " like ?",
                        new String[]{"%" + args.getString("path") + "%"},
                        //ORDER BY CONDITION
                        columns[2] + " DESC");
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            // Once albumLoaded is set, a cursor redelivered by the loader does not rebuild or
            // repost the lists.
            if (data != null && !dataSource.albumLoaded) {
                List<SystemAlbumImageBean> all = new ArrayList<>();
                if (data.getCount() > 0) {
                    // The shared lists are cleared only when rows exist, so an empty cursor leaves
                    // the earlier contents and posts nothing.
                    dataSource.folders.clear();
                    dataSource.images.clear();
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(columns[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(columns[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(columns[2]));
                        int id = data.getInt(data.getColumnIndexOrThrow(columns[3]));

                        if (name == null ||
                                name.endsWith(".gif") ||
                                name.endsWith(".webp") ||
                                path == null) {
                            // In a do-while, continue jumps to the moveToNext condition, so
                            // skipped rows still advance the cursor.
                            continue;
                        }
                        File file = new File(path);
                        if (file.exists() && FileUtil.getFileSize(path) > 1024) {
                            SystemAlbumImageBean systemAlbumImageBean =
                                    new SystemAlbumImageBean(path, name, dateTime, id);
                            all.add(systemAlbumImageBean);

                            // 获取该图片的父路径名
                            File parentFile = file.getParentFile();
                            SystemAlbumFolderBean folder = new SystemAlbumFolderBean();
                            folder.name = parentFile.getName();
                            // The first image seen for a new folder becomes its cover; rows come
                            // newest first, so that is its newest image.
                            folder.cover = systemAlbumImageBean;
                            folder.path = parentFile.getAbsolutePath();
                            // A result equal to folders.size() means no match and a new folder is
                            // added. Matching uses the last path segment, so two directories with
                            // the same name share one entry.
                            int index = dataSource.indexOfFolder(dataSource.folders, folder);
                            if (index == dataSource.folders.size()) {
                                List<SystemAlbumImageBean> single = new ArrayList<>();
                                single.add(systemAlbumImageBean);
                                folder.imageList = single;
                                dataSource.folders.add(folder);
                            } else {
                                dataSource.folders.get(index).imageList.add(systemAlbumImageBean);
                            }
                        }
                    } while (data.moveToNext());
                    dataSource.albumLoaded = true;
                    SystemAlbumFolderBean folderBean = new SystemAlbumFolderBean();
                    folderBean.name = WadoApplication.instance.getString(R.string.all);
                    folderBean.imageList = all;
                    // If every row was filtered out, all is empty and get(0) throws; that lands in
                    // the catch below, which posts markLoaded.
                    folderBean.cover = all.get(0);
                    folderBean.path = "";
                    //Add all pictures to the folder
                    dataSource.folders.add(0, folderBean);
                    // The "all" folder holds every kept image, so no folder is larger;
                    // Collections.sort is stable and the comparator returns 0 on ties, so it stays
                    // first.
                    Collections.sort(dataSource.folders, new SortComparator(dataSource));
                    // images receives the kept images in cursor order, newest first.
                    dataSource.images.addAll(all);
                    BusProvider.getMainBus().post(
                            new SystemAlbum().setData(dataSource.folders, dataSource.images, dataSource.thumbnailPaths)
                    );
                }
            }
        } catch (Exception e) {
            // Any exception while reading, including a missing column from getColumnIndexOrThrow,
            // is reported as a SystemAlbum event marked loaded with no data.
            BusProvider.getMainBus().post(new SystemAlbum().markLoaded());
        }
    }
}
