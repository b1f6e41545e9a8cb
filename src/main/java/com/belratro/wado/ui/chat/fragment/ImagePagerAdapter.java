/*
 * Supplies one zoomable page per image for the big-image pager, reading the fragment's parallel
 * path, URL and secret lists by page position. Each page shows a placeholder at once. It is then
 * filled from the image cache, from a background decode of the local file, or from a download that
 * the fragment starts. Tapping a page pops the fragment off the back stack. getItemPosition forces
 * the first rebuilds of existing pages.
 */
package com.belratro.wado.ui.chat.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.chat.easemob.task.LoadLocalBigImgTask;
import com.belratro.wado.ui.chat.easemob.utils.ImageCache;
import com.belratro.wado.ui.chat.easemob.widget.PhotoView;
import com.belratro.wado.ui.chat.easemob.widget.PhotoViewAttacher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ImagePagerAdapter extends PagerAdapter {
    /**
     * Starts at the image count, and each getItemPosition call spends one. With 3 images, the
     * first three calls return POSITION_NONE and later ones defer to the superclass.
     */
    private int                 pendingInvalidations;
    final   ShowBigImageFragment fragment;

    ImagePagerAdapter(ShowBigImageFragment fragment) {
        this.fragment = fragment;
        pendingInvalidations = fragment.imagePaths.size();
    }

    @Override
    public int getCount() {
        return fragment.imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView   view = new PhotoView(fragment.getActivity());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                fragment.initOverlayParams();

            }
        });

        // Placeholder shown until a cached, decoded or downloaded bitmap replaces it; it stays if
        // no source is available.
        view.setImageResource(R.drawable.ic_star_big_on);
        container.addView(view);
        ProgressBar loadLocalPb = new ProgressBar(fragment.getActivity());
        loadLocalPb.setVisibility(View.GONE);
        container.addView(loadLocalPb);

        // An OutOfMemoryError while loading is logged and swallowed, so the pager still gets its
        // page, left on the placeholder.
        try {
            loadImage(position, view, loadLocalPb);
        } catch (OutOfMemoryError e) {
            AppLogger.warn(ShowBigImageFragment.TAG6, "加载图片" + position + "失败",e);
        }

        // The PhotoView itself is the page key; isViewFromObject matches it by identity and
        // destroyItem removes it.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 前几次刷新时强制重建页面
        if (pendingInvalidations > 0) {
            pendingInvalidations--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void loadImage(final int position, final PhotoView imageView, final ProgressBar loadLocalPb) {
        // 获取本地地址，如果存在则加载原生图片，不存在则加载网络图片。
        if (fragment.imagePaths.get(position) != null && new File(fragment.imagePaths.get(position)).exists()) {
            DisplayMetrics metrics = new DisplayMetrics();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Bitmap bitmap       = ImageCache.getInstance().get(fragment.imagePaths.get(position));
            if (bitmap == null) {

                LoadLocalBigImgTask task = new LoadLocalBigImgTask(fragment.getActivity(), fragment.imagePaths.get(position), imageView, loadLocalPb, 640, 960);
                // Since API 11, AsyncTask.execute runs tasks one after another, so the thread pool
                // lets several pages decode at once.
                if (Build.VERSION.SDK_INT > 10) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } else if (fragment.remoteUrls.get(position) != null) {
            Map<String, String> headers = new HashMap<String, String>();
            // The share-secret header is sent only for a non-empty secret.
            if (!TextUtils.isEmpty(fragment.secretKeys.get(position)))
                headers.put("share-secret", fragment.secretKeys.get(position));
            fragment.downloadImage(fragment.remoteUrls.get(position), headers, position, imageView);

        } else {
            imageView.setImageResource(R.drawable.ic_star_big_on);
        }

    }
}
