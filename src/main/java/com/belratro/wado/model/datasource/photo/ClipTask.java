/*
 * Background task that hands the clip work to the activity's UI thread through ClipRunnable. Then,
 * on the main thread, onPostExecute posts a PhotoClip event. That event carries the data source's
 * current encodedImage as target path and the raw image path as source path.
 */
package com.belratro.wado.model.datasource.photo;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoClip;
import com.belratro.wado.ui.widget.ClipZoomImageView;

class ClipTask extends AsyncTask<Void, Void, Void> {

    final PhotoClipDataSourceImpl dataSource;
    final FragmentActivity activity;
    final ClipZoomImageView view;
    final String path;

    ClipTask(final PhotoClipDataSourceImpl dataSource, final FragmentActivity activity,
             final ClipZoomImageView view, final String path) {
        this.dataSource = dataSource;
        this.activity = activity;
        this.view = view;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The view is touched only through runOnUiThread, so the clip itself runs on the UI thread
        // while doInBackground returns right after posting it.
        activity.runOnUiThread(new ClipRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        BusProvider.getMainBus().post(new PhotoClip().setTargetPath(dataSource.encodedImage).setSourcePath(path));
    }
}
