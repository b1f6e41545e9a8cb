/*
 * Lets the user preview, filter and decorate a sequence of photo frames, then turn them into files
 * for a topic launch. The first time the fragment becomes visible, it loads the frames on a
 * background thread, either from a decoded image path or from CameraOverlayView.tempBitmaps, and
 * plays them in mFilterAnimation through a BackgroundDrawable. Tapping a thumbnail runs the
 * matching GPUImage filter over every frame off the UI thread and swaps the results into the
 * drawable. Confirming saves each frame to a temp JPEG through MultiThreadTask and opens
 * LaunchTopicFragment with the comma-joined paths. The sticker popup is filled by the presenter
 * through showStickerGroups and showStickersForGroup.
 */
package com.belratro.wado.ui.photo;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.LaunchTopicEvent;
import com.belratro.wado.common.Bus.event.RefreshAlbumListEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.utils.MultiThreadTask;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.common.view.ImageUtil;
import com.belratro.wado.common.view.MagicBeautyFilter;
import com.belratro.wado.model.models.FilterThumbnailBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.presenters.photo.PhotoFilterPresenter;
import com.belratro.wado.presenters.photo.PhotoFilterPresenterImpl;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.camera.CameraOverlayView;
import com.belratro.wado.ui.launch.LaunchTopicFragment;
import com.belratro.wado.ui.photo.filter.FilterSelectListener;
import com.belratro.wado.ui.photo.filter.FilterThumbnailAdapter;
import com.belratro.wado.ui.photo.filter.filter.IFInkwellFilter;
import com.belratro.wado.ui.photo.sticker.AnimatedOverlayView;
import com.belratro.wado.ui.photo.sticker.BackgroundDrawable;
import com.belratro.wado.ui.photo.sticker.StickerAdapter;
import com.belratro.wado.ui.photo.sticker.StickerGroupAdapter;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnRecyclerViewItemClickListener;
import com.belratro.wado.ui.widget.WaitingDialog;
import com.belratro.wado.views.photo.PhotoFilterView;
import com.squareup.otto.Subscribe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class PhotoFilterFragment extends BaseFragment implements View.OnClickListener, PhotoFilterView {
    static final String TAG = PhotoFilterFragment.class.getSimpleName();

    @BindView(R.id.confirm_filter) ImageButton mConfirmFilter;
    @BindView(R.id.cancel_filter) ImageButton mCancelFilter;
    @BindView(R.id.filter_anim) AnimatedOverlayView mFilterAnimation;
    @BindView(R.id.filter_list) CustomRecyclerView mFilterListView;
    @BindView(R.id.sticker_tag_btn) View mStickerTagBtn;
    @BindView(R.id.main_layout) View mMainLayout;
    @BindView(R.id.topbar_middle) TextView mTopbarTitle;

    /**
     * Found inside the sticker popup's inflated content view, not bound by ButterKnife, so they
     * stay null until initStickerPopup runs.
     */
    CustomRecyclerView stickerGroupRecyclerView;
    CustomRecyclerView stickerRecyclerView;

    /**
     * Ordered so that thumbnail position n applies gpuFilters[n - 1]; position 0 is the unfiltered
     * original.
     */
    List<GPUImageFilter> gpuFilters;
    /**
     * Holds the same list object as CameraOverlayView.tempBitmaps, so frames added or recycled
     * here change that shared list as well.
     */
    List<Bitmap> bitmaps;
    List<FilterThumbnailBean> filterThumbnails;
    /**
     * Temp files written by the camera screen; onDestroy deletes each one.
     */
    List<String> tempFilePaths;
    List<StickerGroupBean> stickerGroups;
    List<StickerBean> stickers;
    FilterThumbnailAdapter filterThumbnailAdapter;
    StickerAdapter stickerAdapter;
    private StickerGroupAdapter stickerGroupAdapter;
    BackgroundDrawable backgroundDrawable;

    GPUImage gpuImage;

    /**
     * Set to 2 when more than one frame path was saved and to 1 otherwise, then passed to
     * LaunchTopicFragment.
     */
    int topicType;
    String imagePath;
    String category;
    /**
     * Comma-joined temp JPEG paths, one per saved frame, built in FrameSaveCallback.onAllLoaded.
     */
    String tags;
    /**
     * True when exactly one frame was loaded; forwarded to LaunchTopicFragment.
     */
    boolean isSingleImage;
    private boolean isFromCamera;
    /**
     * Side length in pixels of the square preview area; it is the screen width, and the preview
     * and sticker popup are sized from it.
     */
    private int overlaySize;

    PhotoFilterPresenter presenter;
    WaitingDialog waitingDialog;

    private PopupWindow stickerPopup;
    /**
     * Group whose stickers are shown; responses for any other group are ignored in
     * showStickersForGroup.
     */
    long selectedGroupId = 1;

    /**
     * Ensures the heavy setup in onVisibilityChanged runs once, on the first time the fragment is
     * shown, and never again.
     */
    private boolean firstLoad = true;

    /**
     * Listeners are bound before the frames exist, and gpuFilters is built before any thumbnail
     * tap can use it. initStickers relies on presenter and overlaySize, which initViews has
     * already set.
     */
    @Override protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible && firstLoad) {
            firstLoad = false;
            bindClickListeners();
            initGpuFilters();
            loadImageInBackground();
            initStickers();
        }
    }

    /**
     * Tone-curve assets loaded in this order into gpuFilters, right after the beauty filter at
     * index 0.
     */
    private static final String[] filterFileNames = {
            "1_qingying.acv",
            "2_chuxia.acv",
            "3_weifeng.acv",
            "4_kongcui.acv",
            "5_meiying.acv",
            "6_taocha.acv",
            "7_zidi.acv",
            "8_fugu.acv",
            "9_liuli.acv",
            "10_xiangya.acv",
            "11_jiaoyan.acv",
            "12_songbai.acv",
    };

    /**
     * Index-aligned with the seventeen names in initFilterThumbnails; entry 0 is the thumbnail for
     * the unfiltered original.
     */
    private static final int[] filterThumbnailResIds = {
            R.drawable.filter_thumb_8,
            R.drawable.photo_filter_thumb_1,
            R.drawable.photo_filter_thumb_2,
            R.drawable.photo_filter_thumb_3,
            R.drawable.photo_filter_thumb_4,
            R.drawable.photo_filter_thumb_5,
            R.drawable.photo_filter_thumb_6,
            R.drawable.photo_filter_thumb_7,
            R.drawable.photo_filter_thumb_8,
            R.drawable.photo_filter_thumb_9,
            R.drawable.photo_filter_thumb_10,
            R.drawable.filter_thumb_9,
            R.drawable.photo_filter_thumb_12,
            R.drawable.photo_filter_thumb_13,
            R.drawable.photo_filter_thumb_14,
            R.drawable.photo_filter_thumb_15,
            R.drawable.photo_filter_thumb_16,
    };

    /**
     * Field initialisers run before initViews, so this listener exists when initFilterThumbnails
     * hands it to the adapter.
     */
    FilterSelectListener thumbnailClickListener = new ThumbnailSelectListener(this);

    /**
     * Decodes imagePath as a bitmap of about one megapixel at most, with extreme aspect ratios
     * cropped to 2:1 or 1:2 and EXIF rotation applied. Returns null if the decode fails.
     */
    final Bitmap decodeSampledBitmap() {

        // in the first step we obtain the image BOUNDS only
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // next we construct a rectangle that is trimmed to an 1:2 or 2:1 aspect ratio
        Rect rect = new Rect(0, 0, options.outWidth, options.outHeight);
        // Example: a 4000x1000 image has ratio 0.25, so each side is inset by (4000 - 2000) / 2 =
        // 1000, which leaves a centred 2000x1000 region.
        float ratio = (float)options.outHeight / (float)options.outWidth;
        if (ratio < 0.5f) {
            rect.inset((options.outWidth - options.outHeight * 2) / 2, 0);
        } else if (ratio > 2f) {
            // Mirrors the wide case: a 1000x3000 image is inset by (3000 - 2000) / 2 = 500 at top
            // and bottom, giving 1000x2000.
            rect.inset(0, (options.outHeight - options.outWidth * 2) / 2);
        }

        // then we calculate the minimum sample size to fit a certain mega-pixel count
        int keepPixelCount = 1024 * 1024; // 1 MP
        int originPixelCount = rect.width() * rect.height();
        // The sample size is the square root of the pixel ratio, rounded up. For 2000x1000 it is
        // ceil(sqrt(2000000 / 1048576)) = ceil(1.38) = 2, which decodes about 1000x500; a region
        // at or below 1 MP keeps 1.
        options.inSampleSize = (int)Math.ceil(originPixelCount > keepPixelCount ? Math.sqrt(
                (double)originPixelCount / (double)keepPixelCount) : 1);

        // in the second step we decode the actual bitmap, using the region decoder
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        Bitmap bitmap = null;
        try {
            // Decodes only the cropped rect, so pixels outside the trimmed region are never
            // loaded.
            bitmap = BitmapRegionDecoder.newInstance(imagePath, true).decodeRegion(rect, options);
            // Rotation is read from the file's EXIF data and applied after the crop, so the crop
            // rect is measured in unrotated file coordinates.
            int degree = ImageUtil.readExifRotation(imagePath);
            if (degree != 0) {
                bitmap = ImageUtil.rotateBitmap(bitmap, degree);
            }
        } catch (Exception ignore) {
            // on failure whatever was decoded so far (possibly null) is returned
        }
        return bitmap;
    }

    /**
     * Sets the preview's layout params in place so its longer side is overlaySize and the bitmap's
     * aspect ratio is kept. The new size takes effect only when requestLayout runs later on the UI
     * thread.
     */
    private void fitAnimationToBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mFilterAnimation.getLayoutParams();
        // Portrait example with overlaySize 1080 and a 500x1000 bitmap: height 1080, width 1080 *
        // 500 / 1000 = 540, leftMargin (1080 - 540) / 2 = 270.
        if (h > w) {
            params.height = overlaySize;
            params.width = params.height * w / h;
            params.leftMargin = (params.height - params.width) / 2;
        } else if (h < w) {
            // Landscape example with a 1000x500 bitmap: width 1080, height 540, and top and bottom
            // margins of 270 each, which centre it vertically.
            params.width = overlaySize;
            params.height = params.width * h / w;
            params.topMargin = params.bottomMargin = (params.width - params.height) / 2;
        } else {
            params.width = overlaySize;
            params.height = overlaySize;
        }
    }

    /**
     * Chooses the frame source off the UI thread and then starts playback on the UI thread. If no
     * frame can be obtained, the fragment pops itself off the back stack.
     */
    private void loadImageInBackground() {
        (new Thread(new Runnable() {
            @Override public void run() {
                // Frames and temp files prepared by the camera screen are taken by reference from
                // static fields of CameraOverlayView.
                bitmaps = CameraOverlayView.tempBitmaps;
                tempFilePaths = CameraOverlayView.tempFilePaths;
                Bitmap bitmap = null;
                // A non-empty imagePath takes priority: its decoded bitmap is appended to the
                // shared frame list and becomes the reference frame for sizing.
                if (imagePath != null && !imagePath.equals("")) {
                    bitmap = decodeSampledBitmap();
                    if (bitmap == null) {
                        getFragmentManager().popBackStack();
                        return;
                    }
                    bitmaps.add(bitmap);
                } else if (bitmaps == null || bitmaps.size() <= 0) {
                    // There is no image path and no prepared frames, so there is nothing to show.
                    getFragmentManager().popBackStack();
                    return;
                } else {
                    bitmap = bitmaps.get(0);
                }

                // Counted after the decoded image has been appended, so a lone decoded photo
                // counts as a single image.
                isSingleImage = bitmaps.size() == 1;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                fitAnimationToBitmap(bitmap);
                // View updates must run on the UI thread; isAdded skips them if the fragment was
                // detached while decoding.
                BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (isAdded()) {
                            mFilterAnimation.requestLayout();
                            backgroundDrawable = new BackgroundDrawable();
                            backgroundDrawable.setBitmaps(bitmaps);
                            mFilterAnimation.setBackgroundFrames(backgroundDrawable);
                            mFilterAnimation.startPlaying();
                        }
                    }
                });
            }
        })).start();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_camera_main;
    }

    /**
     * Creates the presenter and reads the launch arguments "imageUrl", "isFromCamera" and
     * "category". It then fixes the preview as an overlaySize square until fitAnimationToBitmap
     * resizes it.
     */
    @Override protected void initViews() {

        presenter = new PhotoFilterPresenterImpl(this);

        if (getArguments() != null) {
            imagePath = getArguments().getString("imageUrl");
            isFromCamera = getArguments().getBoolean("isFromCamera");
            category = getArguments().getString("category");
        }

        // Falls back to measuring the screen when the application-level width is still 0.
        overlaySize = WadoApplication.screenWidth;
        if (overlaySize == 0) {
            overlaySize = DensityUtil.getScreenWidth(getActivity());
        }

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mFilterAnimation.getLayoutParams();
        params.height = overlaySize;
        params.width = overlaySize;

        // Thumbnails are built here, before any frame is loaded; taps on them do nothing until
        // backgroundDrawable exists.
        initFilterThumbnails();
    }

    private void bindClickListeners() {
        mCancelFilter.setOnClickListener(this);
        mConfirmFilter.setOnClickListener(this);
        mStickerTagBtn.setOnClickListener(this);
    }

    /**
     * Builds gpuFilters in list order: index 0 is the beauty filter, then one tone-curve filter
     * per readable asset in filterFileNames, then vignette, sepia and IFInkwellFilter.
     */
    private void initGpuFilters() {
        gpuImage = new GPUImage(getActivity());
        gpuFilters = new ArrayList<>();

        AssetManager assetManager = getActivity().getAssets();
        // Index 0, applied by the second thumbnail, at position 1.
        GPUImageFilter filter = new MagicBeautyFilter();
        gpuFilters.add(filter);

        // A curve asset that fails to open or parse is left out, so every filter after it moves
        // one index down.
        for (String filterFileName : filterFileNames) {
            try {
                InputStream inputFile = assetManager.open(filterFileName);
                GPUImageToneCurveFilter tempFilter = new GPUImageToneCurveFilter();
                tempFilter.setFromCurveFileInputStream(inputFile);
                inputFile.close();
                gpuFilters.add(tempFilter);
            } catch (Exception e) {
                // a curve file that cannot be read is skipped
            }
        }

        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // GPUImage's vignette arguments: centred at (0.5, 0.5), black colour, fading from 0.4 to
        // 0.8 of the distance from the centre.
        filter =
                new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.4f, 0.8f);
        gpuFilters.add(filter);
        filter = new GPUImageSepiaFilter();
        gpuFilters.add(filter);
        filter = new IFInkwellFilter(getActivity());
        gpuFilters.add(filter);
    }

    /**
     * Pairs each display name with the thumbnail drawable at the same index and gives the list to
     * a horizontal RecyclerView.
     */
    private void initFilterThumbnails() {
        filterThumbnails = new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add("原图");
        names.add("美颜");
        names.add("轻盈");
        names.add("初夏");
        names.add("微风");
        names.add("空翠");
        names.add("美樱");
        names.add("桃茶");
        names.add("紫帝");
        names.add("复古");
        names.add("琉璃");
        names.add("象牙");
        names.add("娇艳");
        names.add("松柏");
        names.add("胶片");
        names.add("回忆");
        names.add("黑白");
        // i and j always move together, so names and filterThumbnailResIds must keep the same
        // length and order.
        for (int i = 0, j = 0; i < names.size(); i++, j++) {
            FilterThumbnailBean filterThumbnailBean = new FilterThumbnailBean();
            filterThumbnailBean.setThumbnailResourceId(filterThumbnailResIds[i]);
            filterThumbnailBean.setFilterName(names.get(j));
            filterThumbnailBean.setIsSelect(false);
            filterThumbnails.add(filterThumbnailBean);
        }
        // The first entry is marked selected because the frames start unfiltered;
        // ThumbnailSelectListener ignores taps on the entry already selected.
        filterThumbnails.get(0).setIsSelect(true);

        filterThumbnailAdapter = new FilterThumbnailAdapter(filterThumbnails, thumbnailClickListener);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFilterListView.setItemSpace(10, 10, DensityUtil.dpToPx(5.0f), DensityUtil.dpToPx(5.0f));
        mFilterListView.setLayoutManager(linearLayoutManager);
        mFilterListView.setAdapter(filterThumbnailAdapter);
    }

    /**
     * The adapters are handed the empty lists stickers and stickerGroups. Later responses clear
     * and refill these same list objects, so the adapters see the new data.
     */
    private void initStickers() {
        stickers = new ArrayList<>();
        stickerAdapter = new StickerAdapter(getActivity(), stickers);

        stickerGroups = new ArrayList<>();
        stickerGroupAdapter = new StickerGroupAdapter(getActivity(), stickerGroups);

        // The groups come back through showStickerGroups, which then loads the stickers of the
        // first group.
        presenter.loadStickerGroups();
        initStickerPopup();
    }

    /**
     * Handles close, confirm and the sticker button. Close and the sticker button also record a
     * click event with a fixed place label.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_filter:
                getFragmentManager().popBackStack();
                UmengUtils.onEvent("clickCountFormal",
                        "clickPlace", "发布话题_选择滤镜_关闭");
                break;
            case R.id.confirm_filter:
                // Confirm does nothing until loadImageInBackground has created the frame drawable.
                if (backgroundDrawable == null) {
                    break;
                }
                showLoading2();
                processFrames();
                break;
            case R.id.sticker_tag_btn:
                mTopbarTitle.setText(R.string.paste_stickers);
                UmengUtils.onEvent("clickCountFormal",
                        "clickPlace", "点击贴纸按钮");
                // The popup appears anchored to the bottom of the main layout, and the title reads
                // the sticker label until onDismiss puts the filter title back.
                stickerPopup.showAtLocation(mMainLayout, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the focusable sticker popup: a horizontal row of groups above a five-column sticker
     * grid.
     */
    private void initStickerPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_window_sticker, null);
        // Popup height is three quarters of the preview plus 45dp; with overlaySize 1080 that is
        // 810px plus 45dp.
        int height = overlaySize * 3 / 4 + DensityUtil.dip2px(getActivity(), 45.0f);
        stickerPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, height,
                true);

        stickerPopup.setAnimationStyle(R.style.StickerPopup);
        // A transparent background combined with outside-touchable lets a tap outside the popup
        // dismiss it.
        stickerPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        stickerPopup.setOutsideTouchable(true);

        // On dismiss, the title goes back to the filter label and the sticker images held by the
        // grid are cleared.
        stickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                if (isAdded()) {
                    mTopbarTitle.setText(R.string.photo_filter);
                    stickerAdapter.clearRecycledImages(stickerRecyclerView);
                }
            }
        });

        stickerGroupRecyclerView = (CustomRecyclerView) contentView.findViewById(R.id.sticker_group);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        stickerGroupRecyclerView.setLayoutManager(linearLayoutManager);
        stickerGroupRecyclerView.setAdapter(stickerGroupAdapter);
        // Position is read from the RecyclerView and checked against the list size before it is
        // used, because the list can be replaced by a presenter response.
        stickerGroupAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override public void onItemClick(View view, Object data) {
                int pos = stickerGroupRecyclerView.getChildAdapterPosition(view);
                if (pos < stickerGroups.size()) {
                    long groupId = stickerGroups.get(pos).getGroupId();
                    // Tapping the group already selected sends no new request.
                    if (groupId != selectedGroupId) {
                        selectedGroupId = groupId;
                        presenter.loadStickers(selectedGroupId);
                    }
                }
            }
        });
        stickerRecyclerView = (CustomRecyclerView) contentView.findViewById(R.id.sticker_bar);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        stickerRecyclerView.setLayoutManager(gridLayoutManager);
        stickerRecyclerView.setAdapter(stickerAdapter);
        // A tapped sticker is added to the preview by URL, and an event carrying group id, sticker
        // id and URL is recorded.
        stickerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override public void onItemClick(View view, Object data) {
                int pos = stickerRecyclerView.getChildAdapterPosition(view);
                if (pos < stickers.size()) {
                    String stickerUrl = stickers.get(pos).getUrl();
                    mFilterAnimation.addSticker(stickerUrl);
                    UmengUtils.onEvent("stickerEvent",
                            "groupId pasterId url",
                            selectedGroupId + " " + stickers.get(pos).getPasterId() + " " + stickers
                                    .get(pos)
                                    .getUrl());
                }
            }
        });

        // The grid is three fifths of overlaySize tall; the rest of the popup height goes to the
        // group row.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerRecyclerView.getLayoutParams();
        layoutParams.height = overlaySize * 3 / 5;
        stickerRecyclerView.setLayoutParams(layoutParams);

    }

    /**
     * Saves every frame of the current animation and then launches the topic screen, which
     * FrameSaveCallback does.
     */
    private void processFrames() {
        // Disabling confirm keeps a second tap from starting another save. It is enabled again
        // only after a successful launch.
        mConfirmFilter.setEnabled(false);
        mFilterAnimation.stopPlaying();

        // One work item per animation frame, with the frame count taken from the overlay.
        new MultiThreadTask(mFilterAnimation.getMaxFrameCount(), new FrameSaveCallback(this)).start3();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Detaches the presenter, drops the filter and thumbnail lists, deletes the camera photo,
     * recycles every frame, deletes the temp files, and finally asks album lists to refresh.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (gpuFilters != null) {
            gpuFilters.clear();
            gpuFilters = null;
        }
        if (filterThumbnails != null) {
            filterThumbnails.clear();
            filterThumbnails = null;
        }
        // Only a photo taken by the camera for this screen is deleted; a picked image file stays.
        if (isFromCamera) {
            ConstellationUtils.deleteFileIfExists(imagePath);
        }
        // These bitmaps sit in the list shared with CameraOverlayView.tempBitmaps, so recycling
        // and clearing them here also empties it for the camera screen.
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }
        if (tempFilePaths != null) {
            for (String path : tempFilePaths) {
                FileUtil.deleteFile(path);
            }
            tempFilePaths.clear();
        }
        BusProvider.getMainBus().post(new RefreshAlbumListEvent());
    }

    /**
     * The presenter view is active only while the fragment is attached to an activity and visible.
     */
    @Override public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override public void showLoading() {
    }

    /**
     * Creates the waiting dialog on first use and reuses it afterwards; it does nothing when the
     * fragment is detached.
     */
    @Override public void showLoading2() {
        if (isAdded()) {
            if (waitingDialog == null) {
                waitingDialog = new WaitingDialog(getActivity(), mFilterAnimation);
            }
            waitingDialog.show();
        }
    }

    @Override public void hideLoading() {
    }

    @Override public void showEmptyView() {
    }

    /**
     * Dismissal is posted to the activity's UI thread through WaitingDialogDismisser, and is
     * skipped when no dialog was ever shown.
     */
    @Override public void hideLoading2() {
        if (isAdded() && waitingDialog != null) {
            BaseActivity$MainActivity.getInstance().runOnUiThread(new WaitingDialogDismisser(this));
        }
    }

    @Override public void showError(String message) {
        AppTip.makeText(WadoApplication.getContext(), message, 0).show();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Replaces the group list in place, so the adapter keeps working on the same list. A null
     * response leaves the old groups.
     */
    @Override public void showStickerGroups(List<StickerGroupBean> stickerGroups) {
        if (stickerGroups != null) {
            this.stickerGroups.clear();
            this.stickerGroups.addAll(stickerGroups);
        }
        // The adapter is notified only while the popup is visible.
        if (stickerPopup != null && stickerPopup.isShowing()) {
            stickerGroupAdapter.notifyDataSetChanged();
        }
        // On the first group response, with no stickers loaded yet, the first group is selected
        // and its stickers are requested.
        if (stickers.size() == 0 && this.stickerGroups.size() > 0) {
            selectedGroupId = this.stickerGroups.get(0).getGroupId();
            presenter.loadStickers(selectedGroupId);
        }
    }

    /**
     * Applies a sticker response only if it is for the selected group, so a late reply for an
     * earlier group is dropped.
     */
    @Override public void showStickersForGroup(long groupId, List<StickerBean> stickers) {
        if (groupId == selectedGroupId) {
            boolean isDataChanged = false;
            // Lists are compared element by element with equals; a change in size counts as
            // changed at once. A null list keeps the current stickers and counts as unchanged.
            if (stickers != null) {
                if (stickers.size() == this.stickers.size()) {
                    for (int i = 0; i < stickers.size(); i++) {
                        if (!this.stickers.get(i).equals(stickers.get(i))) {
                            isDataChanged = true;
                            break;
                        }
                    }
                } else {
                    isDataChanged = true;
                }
                this.stickers.clear();
                this.stickers.addAll(stickers);
            }
            // The grid is refreshed and scrolled to the top only when the popup is visible and the
            // contents really changed.
            if (stickerPopup != null && stickerPopup.isShowing() && isDataChanged) {
                stickerRecyclerView.scrollToPosition(0);
                stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Subscribed on the event bus: once the topic is launched, the overlay is released and every
     * frame bitmap is recycled and removed.
     */
    @Subscribe
    public void onLaunchTopicSuccess(LaunchTopicEvent event) {
        if (isAdded()) {
            mFilterAnimation.release();
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }
    }

    /** Saves each (filtered) frame to a temp file; the joined paths go to the topic launch. */
    static class FrameSaveCallback implements MultiThreadTask.Callback<String> {
        final PhotoFilterFragment fragment;

        FrameSaveCallback(PhotoFilterFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Renders frame index into a new ARGB_8888 bitmap the size of the drawable, saves it as a
         * JPEG at quality 90 and returns the file path. The bitmap is recycled once it is saved.
         */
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
            // If any frame failed to save, the whole result becomes null, and the launch is
            // skipped.
            List<String> results = paths.contains(null) ? null : paths;
            if (results != null) {
                // Example: three saved frames give "a.jpg,b.jpg,c.jpg"; a single frame gives just
                // its path, without a comma.
                fragment.tags = TextUtils.join(",", results);
            }
            // The fragment switch has to happen on the UI thread, so it is posted to the activity.
            BaseActivity$MainActivity.getInstance().runOnUiThread(new TopicLauncher(this, results));
        }

        /**
         * Runs on the UI thread once the frames are saved. It either hides the dialog after a
         * failure or replaces this fragment with LaunchTopicFragment.
         */
        static class TopicLauncher implements Runnable {
            TopicLauncher(FrameSaveCallback callback, List results) {
                this.callback = callback;
                this.results = results;
            }

            @Override
            public void run() {
                // Nothing is done if the fragment was detached while the frames were saving.
                if (callback.fragment.isAdded()) {
                    if (results == null) {
                        callback.fragment.hideLoading2();
                    } else {
                        // A comma in tags means more than one frame was saved, which gives
                        // topicType 2; a single path gives 1.
                        if (callback.fragment.tags.contains(",")) {
                            callback.fragment.topicType = 2;
                        } else {
                            callback.fragment.topicType = 1;
                        }
                        LaunchTopicFragment launchTopicFragment = LaunchTopicFragment
                                .newInstance(callback.fragment.topicType,
                                        callback.fragment.tags, callback.fragment.category,
                                        callback.fragment.mFilterAnimation
                                                .getSavedWidth(),
                                        callback.fragment.mFilterAnimation
                                                .getSavedHeight(),
                                        callback.fragment.isSingleImage);
                        FragmentUtils.replaceFragmentDefault(callback.fragment
                                .getFragmentManager(), R.id.content_container,
                                launchTopicFragment, callback.fragment, "", 0);
                        callback.fragment.hideLoading2();
                        // Confirm is enabled again only on this success path.
                        callback.fragment.mConfirmFilter.setEnabled(true);
                    }
                }
            }

            final List results;
            final FrameSaveCallback callback;
        }
    }

    /** A thumbnail tapped: filter every frame with it (0 is the original, n uses gpuFilters[n - 1]). */
    static class ThumbnailSelectListener implements FilterSelectListener {
        final PhotoFilterFragment fragment;

        ThumbnailSelectListener(PhotoFilterFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A tap applies the chosen filter to every source frame in a background thread, then swaps
         * the results into the drawable on the UI thread.
         */
        @Override
        public void onFilterSelected(final int position) {
            // Rapid repeat taps, taps before the frames exist and taps on the current selection
            // are ignored; position must be inside filterThumbnails.
            if (ConstellationUtils.isRapidTap() || fragment.backgroundDrawable == null
                    || fragment.filterThumbnails.get(position).isSelect()) {
                return;
            }
            // Exactly one thumbnail is marked selected before the adapter is refreshed.
            for (FilterThumbnailBean thumbnail : fragment.filterThumbnails) {
                thumbnail.setIsSelect(false);
            }
            fragment.filterThumbnails.get(position).setIsSelect(true);
            fragment.filterThumbnailAdapter.notifyDataSetChanged();
            fragment.showLoading2();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Filter runs are serialised on this listener because they all share the
                    // single gpuImage and its current filter.
                    synchronized (ThumbnailSelectListener.this) {
                        // Position 0 keeps the raw frames, so gpuImage's filter is left as it was.
                        if (position > 0) {
                            fragment.gpuImage.setFilter(fragment.gpuFilters.get(position - 1));
                        }
                        final Bitmap[] frames = new Bitmap[fragment.bitmaps.size()];
                        for (int i = 0; i < frames.length; i++) {
                            Bitmap frame = fragment.bitmaps.get(i);
                            if (position > 0) {
                                frame = fragment.gpuImage.getBitmapWithFilterApplied(frame);
                            }
                            frames[i] = frame;
                        }
                        // Posting to the overlay view makes the bitmap swap happen on the UI
                        // thread, which draws the drawable.
                        fragment.mFilterAnimation.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < frames.length; i++) {
                                    Bitmap old = fragment.backgroundDrawable.replaceBitmap(i, frames[i]);
                                    // A replaced bitmap is recycled only when it is not one of the
                                    // source frames, because the sources must stay intact for the
                                    // next filter choice.
                                    if (old != null && !fragment.bitmaps.contains(old)) {
                                        old.recycle();
                                    }
                                }
                                fragment.mFilterAnimation.invalidate();
                                fragment.hideLoading2();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Dismisses the waiting dialog; hideLoading2 posts it to the UI thread.
     */
    static class WaitingDialogDismisser implements Runnable {
        final PhotoFilterFragment fragment;

        WaitingDialogDismisser(PhotoFilterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Runs only after hideLoading2 has checked that waitingDialog is not null.
            fragment.waitingDialog.dismiss();
        }
    }
}
