/*
 * Full-screen image viewer that pages through images given as parallel lists of local paths,
 * remote URLs and share secrets, starting at a chosen index. newInstance packs the arguments and
 * onCreate unpacks them. initViews then builds the pager adapter, which reads those lists and
 * calls downloadImage for images not yet on disk. A download rewrites that page's imagePaths entry
 * to its local target, so later loads and saves see the file. The save button copies the current
 * page's image into a new output file and asks the media scanner to index it.
 */
package com.belratro.wado.ui.chat.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.ImageUtils;
import com.easemob.util.PathUtil;
import com.belratro.wado.R;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.utils.ImageCache;
import com.belratro.wado.ui.chat.easemob.widget.PhotoView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.FixedDurationScroller;
import com.belratro.wado.ui.widget.HackyViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowBigImageFragment extends BaseFragment {
    static final String TAG6 = ShowBigImageFragment.class.getSimpleName();
    /**
     * imagePaths, remoteUrls and secretKeys are indexed by page position. Each imagePaths entry is
     * replaced with its local download target when a download starts.
     */
    List<String> imagePaths;
    List<String> remoteUrls;
    List<String> secretKeys;

    private int                                                                               initialIndex;
    /**
     * True between ACTION_DOWN and ACTION_UP on the pager, as recorded by the touch listener in
     * initViews.
     */
    public  boolean                                                                           touching   = false;
    @BindView(R.id.photo_show_zone)
    HackyViewPager mPhotoShowZone;
    @BindView(R.id.iv_saveToLocal)
    ImageButton    mSaveToLocal;

    public static ShowBigImageFragment newInstance(ArrayList<String> imagePaths, ArrayList<String> remoteUrls, ArrayList<String> secretKeys, int index) {
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        Bundle               bundle   = new Bundle();
        bundle.putStringArrayList("urlList", imagePaths);
        bundle.putStringArrayList("remoteUrlList", remoteUrls);
        bundle.putStringArrayList("secretList", secretKeys);
        bundle.putInt("photoIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the lists stay null, but initViews needs them to build the adapter.
        if (getArguments() != null) {
            initialIndex = getArguments().getInt("photoIndex");
            imagePaths = getArguments().getStringArrayList("urlList");
            remoteUrls = getArguments().getStringArrayList("remoteUrlList");
            secretKeys = getArguments().getStringArrayList("secretList");
        }
    }

    /**
     * Called on a photo tap; popping the back stack closes the viewer.
     */
    public void initOverlayParams() {
        getFragmentManager().popBackStack();
    }

    /**
     * 加载离线亦或线上图片并执行保存
     */
    final void removeOverlay() throws Exception, OutOfMemoryError {
        String path;
        // Picks the current page's local file if it exists, otherwise its remote URL string.
        // Either value is then opened with FileInputStream as a file path.
        if (imagePaths.get(mPhotoShowZone.getCurrentItem()) != null && new File(imagePaths.get(mPhotoShowZone.getCurrentItem())).exists()) {
            path = imagePaths.get(mPhotoShowZone.getCurrentItem());

        } else {
            path = remoteUrls.get(mPhotoShowZone.getCurrentItem());
        }

        try {
            File               output = FileUtil.getOutputFile(1);
            FileInputStream    fis    = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read call, then written
            // whole to the new output file.
            byte[]             buf    = new byte[fis.available()];
            fis.read(buf);
            FileOutputStream   fos    = new FileOutputStream(output);
            fos.write(buf);
            fos.close();
            fis.close();
            CustomToast.makeText(getActivity(), getResources().getString(R.string.icon_save_dir) + output.getPath(), Toast.LENGTH_LONG).show();

            // 更新媒体库
            ImagePicker.scanMediaFile(output.getPath(), getActivity());
        } catch (Exception e) {
            // Any exception inside the copy shows the cant_save toast and is logged. Exceptions
            // before the try, such as a bad page index, reach the caller.
            CustomToast.makeText(getActivity(), R.string.cant_save, Toast.LENGTH_SHORT).show();
            AppLogger.verbose("showBigImage", "save image fail", e);
        }

    }


    /**
     * Writes a FixedDurationScroller with an accelerating interpolator into the ViewPager field
     * named m through reflection. If the field cannot be found or set, the stack trace is printed
     * and the default scroller stays.
     */
    private void replaceScroller() {
        try {
            FixedDurationScroller scroller = new FixedDurationScroller(mPhotoShowZone.getContext(), new AccelerateInterpolator());
            Field                 mScroller;
            mScroller = ViewPager.class.getDeclaredField("m");
            mScroller.setAccessible(true);
            mScroller.set(mPhotoShowZone, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public String toLocalPath(String remoteUrl) {
        // Keeps the text after the last slash, so "a/b/c.jpg" becomes "c.jpg" under the image
        // directory; a string with no slash is used whole. Remote URLs that share a file name map
        // to the same local path.
        String name = remoteUrl.contains("/") ? remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1) : remoteUrl;
        return PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + name;
    }

    void downloadImage(final String remoteUrl, Map<String, String> headers, final int index, final PhotoView imageView) {
        final String               localFilePath = toLocalPath(remoteUrl);
        // Recording the target path before the download lets loadImage and removeOverlay find the
        // file once it exists. The callbacks read the path back from this list.
        imagePaths.set(index, localFilePath);
        final HttpFileManager      httpFileMgr   = new HttpFileManager(getActivity(), EMChatConfig.getInstance().getStorageUrl());
        final CloudOperationCallback callback    = new CloudOperationCallback() {
            public void onSuccess(String resultMsg) {
                final Activity activity = getActivity();
                // A detached fragment has no activity, so a late success is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int            screenWidth  = metrics.widthPixels;
                        int            screenHeight = metrics.heightPixels;
                        // Decodes the downloaded file through ImageUtils with the screen width and
                        // height as the target size. A null result leaves the placeholder.
                        Bitmap         bitmap       = ImageUtils.decodeScaleImage(imagePaths.get(index), screenWidth, screenHeight);
                        if (bitmap == null) {
                            imageView.setImageResource(R.drawable.ic_star_big_on);
                        } else {
                            imageView.setImageBitmap(bitmap);
                            // The bitmap is cached under the local path, which is the key
                            // loadImage checks before decoding again.
                            ImageCache.getInstance().put(imagePaths.get(index), bitmap);
                            bitmapLoaded = true;
                        }
                    }

                });
            }

            @Override
            public void onProgress(int progress) {
                AppLogger.warn("ease", "Progress: " + progress);
            }

            @Override
            public void onError(String msg) {
                AppLogger.error("###", "offline file transfer error:" + msg);
                // Removes any partial file at the local path, so the adapter's exists check does
                // not later treat it as a finished download.
                File file = new File(imagePaths.get(index));
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }

        };
        final String finalRemote  = remoteUrl;
        final Map<String, String> finalHeaders = headers;
        // The download runs on a new plain thread, and exceptions thrown by downloadFile itself
        // are caught and dropped.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    httpFileMgr.downloadFile(finalRemote, imagePaths.get(index), finalHeaders, callback);
                } catch (Exception e1) {
                }
            }
        }).start();
    }

    /**
     * Set true after a downloaded image is decoded and shown.
     */
    boolean bitmapLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_bigimage;
    }

    @Override
    protected void initViews() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        mPhotoShowZone.setAdapter(adapter);
        // The adapter must be set before setCurrentItem, so the initial index falls within its
        // page count.
        mPhotoShowZone.setCurrentItem(initialIndex);

        mPhotoShowZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 记录手指是否按在图片上
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        break;
                    default:
                        break;
                }
                // Returning false lets the pager's own touch handling still run.
                return false;
            }
        });

        replaceScroller();
        mSaveToLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    removeOverlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
