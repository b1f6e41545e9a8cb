/*
 * Scans the device's MediaStore images and groups them into folders for an album picker,
 * delivering the folders, a flat image list and a thumbnail map in one AlbumEvent. loadAlbums
 * resets the shared lists and, after a 300 ms delay, starts ThumbnailQueryTask, which fills
 * thumbnails in the background and then starts loader 0. onLoadFinished then builds the folders.
 * The lists, map and activity are package-visible fields shared with ThumbnailQueryTask. Errors
 * post AlbumEvent.markLoaded instead of data.
 */
package com.belratro.wado.model.photo.album;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.AlbumEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SystemAlbumLoader implements AlbumLoader {
    /**
     * Set after the first non-empty scan; later cursor deliveries are then ignored, and loadAlbums
     * does not reset it, so another call on the same instance will not rescan.
     */
    boolean scanned = false;

    @Override
    public void loadAlbums(FragmentActivity activity) {
        this.activity = activity;
        folders = new ArrayList<SystemAlbumFolderBean>();
        images = new ArrayList<SystemAlbumImageBean>();
        thumbnails = new HashMap<>();
        // new Handler() binds to the calling thread's Looper, so loadAlbums must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ThumbnailQueryTask(SystemAlbumLoader.this).execute();
            }
        }, 300);
    }

    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Code reads these by position: [0] DATA is used for paths and filtering, [2] DATE_ADDED
        // for sort order.
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;

            switch (id) {
                case 0:
                    // Loader 0 lists every external image, newest DATE_ADDED first; that order
                    // makes each new folder's cover its newest image.
                    cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            projection[2] + " DESC");
                    break;
                case 1:
                    String path = args.getString("path");
                    // Loader 1 keeps only images whose DATA path contains the "path" string from
                    // args; any other id returns null.
                    cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, projection[0]
                            + " like ?", new String[]{"%" + path + "%"}, projection[2] + " DESC");
                    break;
            }
            return cursorLoader;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            try {
                if (data != null && !scanned) {
                    List<SystemAlbumImageBean> tempImages = new ArrayList<SystemAlbumImageBean>();
                    // An empty cursor leaves scanned false and posts nothing, so a later delivery
                    // can still be processed.
                    if (data.getCount() > 0) {
                        folders.clear();
                        images.clear();
                        data.moveToFirst();

                        do {

                            String data1 = data.getString(data.getColumnIndexOrThrow(projection[0]));
                            String filename = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            long date = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                            int id = data.getInt(data.getColumnIndexOrThrow(projection[3]));

                            // Skips names ending in .gif or .webp (case-sensitive), files that do
                            // not exist, and files whose FileUtil size is not above 1024.
                            if (filename != null && !filename.endsWith(".gif")
                                    && !filename.endsWith(".webp")
                                    && data1 != null) {
                                File f = new File(data1);
                                if (f.exists() && FileUtil.getFileSize(data1) > 1024) {
                                    SystemAlbumImageBean file = new SystemAlbumImageBean(data1, filename, date, id);
                                    tempImages.add(file);
                                    File parentFile = f.getParentFile();

                                    SystemAlbumFolderBean folder = new SystemAlbumFolderBean();
                                    folder.name = parentFile.getName();
                                    folder.cover = file;
                                    folder.path = parentFile.getAbsolutePath();
                                    // A position equal to the list size means no match, so a new
                                    // folder starts with this image as its cover; otherwise the
                                    // image joins the matched folder.
                                    int position = indexOfFolder(folders, folder);
                                    if (position == folders.size()) {
                                        List<SystemAlbumImageBean> imageList = new ArrayList<SystemAlbumImageBean>();
                                        imageList.add(file);
                                        folder.imageList = imageList;
                                        folders.add(folder);
                                    } else {
                                        SystemAlbumFolderBean f1 = folders.get(position);
                                        f1.imageList.add(file);
                                    }
                                }
                            }
                        } while (data.moveToNext());
                        scanned = true;
                        // Leading folder that holds every image
                        SystemAlbumFolderBean folder = new SystemAlbumFolderBean();
                        folder.name = WadoApplication.context.getString(R.string.multiimageselector_all_image);
                        folder.imageList = tempImages;
                        // If every row was filtered out, tempImages is empty, get(0) throws, and
                        // the catch posts markLoaded instead of data.
                        folder.cover = tempImages.get(0);
                        folder.path = "";
                        folders.add(0, folder);
                        // This folder holds every image, so no other folder outranks it, and on a
                        // tie the stable sort keeps index 0 ahead.
                        Collections.sort(folders, new AlbumFolderComparator(SystemAlbumLoader.this));
                        images.addAll(tempImages);
                        BusProvider.getMainBus().post(new AlbumEvent().setAlbumData(folders, images,thumbnails));
                    }
                }
            } catch (Exception e) {
                // Any exception during the scan, including a missing column from
                // getColumnIndexOrThrow, ends the load with markLoaded.
                BusProvider.getMainBus().post(new AlbumEvent().markLoaded());
            }
        }
    };

    List<SystemAlbumImageBean> images;
    List<SystemAlbumFolderBean> folders;

    /**
     * Maps MediaStore image id to thumbnail file path; ThumbnailQueryTask fills it before the scan
     * starts.
     */
    HashMap<Integer, String> thumbnails;

    FragmentActivity activity;

    /**
     * 判断文件夹列表中是否包含当前图片文件夹
     * Returns the matching index, or the list size when none matches.
     */
    final int indexOfFolder(List<SystemAlbumFolderBean> folders, SystemAlbumFolderBean folder) {
        if (folder != null && folders != null) {
            int size = 0;
            for (SystemAlbumFolderBean f : folders) {
                // Folders match by their last path segment, slash included, so /a/Camera and
                // /b/Camera merge into whichever was seen first, keeping that folder's name, cover
                // and path.
                if (f.path.substring(f.path.lastIndexOf("/"), f.path.length()).equals(folder.path.substring(folder.path.lastIndexOf("/"), folder.path.length()))) {
                    return size;
                }
                size++;
            }
            return size;
        }
        // A null list or folder gives 0.
        return 0;
    }
}
