package com.belratro.wado.ui.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.utils.MultiThreadTask;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import java.util.List;

/** Saves each (filtered) frame to a temp file; the joined paths go to the topic launch. */
class PhotoFilterFragmentClosure5 implements MultiThreadTask.Callback<String> {
    final PhotoFilterFragment fragment;

    PhotoFilterFragmentClosure5(PhotoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String loadItem(int index) {
        Bitmap frame = Bitmap.createBitmap(fragment.backgroundDrawable.getWidth(),
                fragment.backgroundDrawable.getHeight(), Bitmap.Config.ARGB_8888);
        fragment.backgroundDrawable.drawItem(new Canvas(frame), index);
        String path = FileUtil.saveBitmapToTemp(frame, Bitmap.CompressFormat.JPEG, 90);
        frame.recycle();
        return path;
    }

    @Override
    public void onAllLoaded(List<String> paths) {
        List<String> results = paths.contains(null) ? null : paths;
        if (results != null) {
            fragment.tags = TextUtils.join(",", results);
        }
        BaseActivity$MainActivity.getInstance().runOnUiThread(new PhotoFilterFragmentClosure5x1(this, results));
    }
}
