/*
 * In the background, fills the data source's thumbnail map from the MediaStore thumbnail table,
 * mapping each image id to its thumbnail file path. Back on the main thread, it starts loader 0
 * with AlbumLoaderCallbacks. Thumbnails are therefore gathered before the image cursor is read, so
 * the posted album data can include them. A failure while querying posts a SystemAlbum marked
 * loaded, and the loader is still started afterwards.
 */
package com.belratro.wado.model.datasource.photo.album;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.SystemAlbum;

class ImageAsyncTask extends AsyncTask<Void, Void, Object> {

    final SystemAlbumDataSourceImpl dataSource;

    ImageAsyncTask(final SystemAlbumDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected Object doInBackground(Void... params) {
        Cursor thumbnailCursor = null;
        try {
            String[] thumbnailColumns = {
                    MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
            };
            thumbnailCursor = dataSource.activity.getContentResolver().
                    query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                            thumbnailColumns, null, null, null);
            if (thumbnailCursor != null) {
                // Column indexes are looked up once and reused for every row.
                int image_id = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int data = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                for (int i = 0; i < thumbnailCursor.getCount(); i++) {
                    thumbnailCursor.moveToPosition(i);
                    // Keys come from parsing the IMAGE_ID string, so a non-numeric value throws
                    // NumberFormatException and stops filling at that row. A later thumbnail for
                    // the same image id replaces the earlier entry.
                    dataSource.thumbnailPaths.put(
                            Integer.parseInt(thumbnailCursor.getString(image_id)),
                            thumbnailCursor.getString(data)
                    );
                }
                thumbnailCursor.close();
            }
        } catch (Exception e) {
            BusProvider.getMainBus().post(new SystemAlbum().markLoaded());
        } finally {
            if (thumbnailCursor != null) {
                try {
                    thumbnailCursor.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        try {
            // If loader 0 already exists, initLoader reuses it rather than creating a new one, and
            // its last cursor can be redelivered to onLoadFinished.
            dataSource.activity.getSupportLoaderManager().initLoader(0, null, dataSource.loaderCallbacks);
        } catch (NullPointerException e) {
            // A NullPointerException here, such as from a null activity, is reported as a
            // SystemAlbum marked loaded.
            BusProvider.getMainBus().post(new SystemAlbum().markLoaded());
        }
    }
}
