/*
 * Reads the MediaStore thumbnail table off the main thread into loader.thumbnails, keyed by image
 * id. Then, on the main thread, it starts the image-scan loader, so the scan runs only after the
 * map is filled. Failures post AlbumEvent.markLoaded, but the catch lets doInBackground return, so
 * onPostExecute still starts the scan.
 */
package com.belratro.wado.model.photo.album;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.album.AlbumEvent;

class ThumbnailQueryTask extends AsyncTask<Void, Void, Object> {

    final SystemAlbumLoader loader;

    ThumbnailQueryTask(SystemAlbumLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Object doInBackground(Void... params) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA};
            cursor = loader.activity.getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                int img_id_Index = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int data_Index = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                int count = cursor.getCount();
                for (int index = 0; index < count; index++) {
                    cursor.moveToPosition(index);
                    String imgId = cursor.getString(img_id_Index);
                    String thumDate = cursor.getString(data_Index);
                    // IMAGE_ID arrives as a string and is parsed to an int to match the ids the
                    // scan reads; a non-numeric value throws into the catch and stops filling the
                    // map.
                    loader.thumbnails.put(Integer.parseInt(imgId), thumDate);
                }
                cursor.close();
            }
        } catch (Exception e2) {
            BusProvider.getMainBus().post(new AlbumEvent().markLoaded());
        } finally {
            // The cursor may already have been closed in the try block; any exception from closing
            // it again is swallowed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Ignore failures while closing
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object p) {
        super.onPostExecute(p);
        try {
            // Loader id 0 selects the full image query in loaderCallbacks; a NullPointerException
            // here posts markLoaded instead of starting the scan.
            loader.activity.getSupportLoaderManager().initLoader(0, null, loader.loaderCallbacks);
        } catch (NullPointerException e) {
            BusProvider.getMainBus().post(new AlbumEvent().markLoaded());
        }
    }

}
