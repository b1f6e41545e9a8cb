package com.belratro.wado.ui.chat.easemob.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.belratro.wado.R;
import com.belratro.wado.ui.chat.easemob.utils.ImageCache;
import com.belratro.wado.ui.chat.easemob.widget.PhotoView;

/**
 * 在后台解码本地大图，缓存后显示在PhotoView上
 */
public class LoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
    private final Activity activity;
    private final String path;
    private final PhotoView photoView;
    private final ProgressBar pb;
    private final int width;
    private final int height;

    public LoadLocalBigImgTask(Activity activity, String path, PhotoView photoView, ProgressBar pb, int width, int height) {
        this.activity = activity;
        this.path = path;
        this.photoView = photoView;
        this.pb = pb;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        pb.setVisibility(View.GONE);
        if (activity.isFinishing()) {
            return;
        }
        if (bitmap == null) {
            photoView.setImageResource(R.drawable.ic_star_big_on);
        } else {
            ImageCache.getInstance().put(path, bitmap);
            photoView.setImageBitmap(bitmap);
        }
    }
}
