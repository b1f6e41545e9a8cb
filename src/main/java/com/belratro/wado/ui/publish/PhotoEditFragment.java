/*
 * Runs a capture-and-edit screen that fills a 1-, 2- or 4-cell layout from gallery images, a
 * single photo, or a short multi-frame shot, then overlays template caption words, filters and
 * stickers before export. The mode is held in shootMode and set by three callbacks: removeOverlay
 * sets 0 (camera), addOverlay sets 1 (album) and hidePuzzleEmpty sets 2 (animated). The presenter
 * built in attachHostFragment drives the flow and answers through showPuzzleTemplates,
 * showPuzzleAlbums, showPuzzleNames and showRestrictions. A non-null editingBiu switches on
 * editing mode, which fixes the cell count and skips template loading. Listener work runs in the
 * PhotoEditFragmentClosure classes, which reach private methods through the static access methods.
 */
package com.belratro.wado.ui.publish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.camera.presenter.CameraPresenter;
import com.belratro.wado.camera.presenter.CameraPresenterImpl;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FlagEvent;
import com.belratro.wado.common.Bus.event.RefreshEvent;
import com.belratro.wado.common.Bus.event.RetryEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.topicupload.PkLaunchJobBuilder;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.puzzle.PuzzleView;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.camera.CameraAlbumAdapter;
import com.belratro.wado.ui.camera.CameraAlbumFolderAdapter;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.ProgressTipWindow;
import com.belratro.wado.ui.widget.ResizeListenFrameLayout;
import com.belratro.wado.ui.widget.RevealBackgroundView;
import com.belratro.wado.ui.widget.RippleView;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.TourGuide;

/**
 * 图片编辑页面
 */
public class PhotoEditFragment extends BaseFragment
        implements View.OnClickListener,
        PuzzleView, OnPhotosReadyListener {

    /**
     * Log tag; used when onPhotosReady swallows a NullPointerException.
     */
    static final String TAG = PhotoEditFragment.class.getSimpleName();

    /**
     * Scene id paired with the single-cell layout; selectBlockType maps 1 cell to scene 3, 2 cells
     * to scene 1 and 4 cells to scene 2, and loadTemplates requests exactly these three.
     */
    private static final int DEFAULT_SCENE_ID = 3;
    /**
     * Set by attachHostFragment; getHostActivity and getContext prefer it over this fragment's own
     * activity, and showRestrictions(null) clears it.
     */
    BaseFragment hostFragment;
    /**
     * Animated-shot length in seconds: 1 to 3 from the chosen time button (index + 1), or taken
     * from the edited item. Sent to the publish page and to the upload job.
     */
    private double duration;
    private FilterChoiceDialog filterDialog;
    private StickerChoiceDialog stickerDialog;
    /**
     * Templates per scene id, rebuilt empty by loadTemplates; showPuzzleTemplates drops results
     * while this is still null.
     */
    private Map<Long, List<PuzzleTemplateBean>> templateMap;
    private ProgressTipWindow progressTipWindow;
    /**
     * True when the template cursor has run off the end, so no template words are shown; the next
     * advanceTemplate clears it without moving the index.
     */
    private boolean templateCycled = false;
    /**
     * Non-null only while an existing item is edited; isEditing tests exactly this.
     */
    BiuBean editingBiu;
    /**
     * Created in setupViews over albumImages and selectedPaths; every change made here to those
     * collections is followed by a notify call on this adapter.
     */
    CameraAlbumAdapter imageAdapter;
    private TourGuide customWordGuide;
    /**
     * Key into templateMap for the current cell count; refreshPuzzleWords and the publish
     * analytics read templates only for this scene.
     */
    private long selectedSceneId = DEFAULT_SCENE_ID;
    @BindView(R.id.reveal_view)
    RevealBackgroundView mRevealView;
    @BindView(R.id.album_filter_sticker_layout)
    View mAlbumFilterStickerLayout;
    @BindView(R.id.album_folder_icon)
    ImageView mAlbumFolderIcon;
    @BindView(R.id.album_list)
    CustomRecyclerView mAlbumList;
    @BindView(R.id.block_layout)
    View mBlockLayout;
    @BindView(R.id.bt_4)
    ImageButton mBlockTypeFour;
    @BindView(R.id.bt_4_layout)
    RelativeLayout mBlockTypeFourLayout;
    @BindView(R.id.bt_1)
    ImageButton mBlockTypeOne;
    @BindView(R.id.bt_2)
    ImageButton mBlockTypeTwo;
    @BindView(R.id.bt_2_layout)
    RelativeLayout mBlockTypeTwoLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.camera_container_header_layout)
    View mCameraContainerHeaderLayout;
    @BindView(R.id.camera_layout)
    RelativeLayout mCameraLayout;
    @BindView(R.id.camera_overlay_view)
    PreviewOverlayView mCameraOverlayView;
    @BindView(R.id.photo_edit_cancel_btn)
    ImageButton mCancel;
    @BindView(R.id.center_layout)
    RelativeLayout mCenterLayout;
    @BindView(R.id.change_wording)
    ImageButton mChangeText;
    @BindView(R.id.custom_word_view)
    View mCustomWordView;
    @BindView(R.id.duration_text)
    TextView mDurationText;
    @BindView(R.id.frame_choose_layout)
    LinearLayout mFrameChooseLayout;
    @BindView(R.id.gif_mode_btn)
    View mGifBtn;
    @BindViews({R.id.gifTime_one, R.id.gifTime_tow, R.id.gifTime_three})
    List<View> mGifTimeList;
    @BindView(R.id.interception_layout)
    TouchInterceptionFrameLayout mInterceptionLayout;
    @BindView(R.id.main_layout)
    ResizeListenFrameLayout mMainLayout;
    @BindView(R.id.next_ipt)
    ImageButton mNext;
    @BindView(R.id.next_ripple)
    RippleView mNextRipple;
    @BindView(R.id.photo_mode_btn)
    View mPhotoBtn;
    @BindView(R.id.photo_btn)
    View mPhotograph;
    @BindView(R.id.photograph_layout)
    LinearLayout mPhotographLayout;
    @BindView(R.id.publish_pk)
    TextView mPublishPK;
    @BindView(R.id.surface_scroll_view)
    ScrollView mSurfaceScrollView;
    @BindView(R.id.surface_view)
    GLSurfaceView mSurfaceView;
    @BindView(R.id.switch_lens_btn)
    ImageButton mSwitchLens;
    @BindView(R.id.take_photo_filter_layout)
    RelativeLayout mTakePhotoFilterLayout;
    @BindView(R.id.take_photo_layout)
    View mTakePhotoLayout;
    @BindView(R.id.topbar_tv)
    TextView mTopBarTitle;
    @BindView(R.id.topbar_view)
    View mTopBarView;
    /**
     * Read from the "category" argument; a non-empty value wins over defaultTag when the publish
     * page is opened.
     */
    private String category;
    /**
     * Set by onPhotoClick and cleared by onPhotosReady; while true, onClick (except caption
     * switching) and the filter and sticker dialogs do nothing.
     */
    private boolean capturing;
    /**
     * Default tag of the template now on screen; cleared when the cursor wraps past the last
     * template.
     */
    private String defaultTag;
    /**
     * Position in the current scene's template list; reset to 0 on every cell-count change when
     * not editing.
     */
    private int templateIndex;
    CameraPresenter presenter;
    /**
     * 是否是pk模式
     */
    boolean isPkMode;
    /**
     * 预览视图
     */
    private View previewView;
    /**
     * Screen size, with a fallback in setupViews when WadoApplication has not yet recorded it; fed
     * to CameraCapture.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Created in setupViews with the GL surface as its preview; camera opening, release, lens and
     * zoom all go through it.
     */
    CameraCapture cameraController;
    /**
     * 被选中的相册index
     */
    private int selectedFolderIndex;
    /**
     * Guides stay non-null only while shown; each dismiss method clears its field, and
     * onDestroyView handles any still set.
     */
    private TourGuide shootingTimeGuide;
    private TourGuide topicLinesGuide;
    private TourGuide puzzleGuide;
    /**
     * 当前模式
     */
    int shootMode;
    /**
     * 相册
     */
    private List<SystemAlbumFolderBean> folders = new ArrayList<>();
    /**
     * 相册图片
     */
    List<SystemAlbumImageBean> albumImages = new ArrayList<>();
    /**
     * 已选择图片
     */
    Map<Integer, String> selectedPaths = new HashMap<>();
    float pendingOffset = 0;
    boolean albumLoaded = true;
    /**
     * Reset to 0 by selectFolder when a new folder replaces the grid contents.
     */
    int albumPageIndex = 0;
    boolean firstLoadFlag = true;
    float lastOffsetValue = 0;
    /**
     * 图集大小
     */
    private int blockType = 1;
    /**
     * 首次拍照页面
     */
    boolean firstVisit = true;
    /**
     * 文件夹布局
     */
    PopupWindow folderPopup;
    /**
     * Height the album list keeps when the header is not scrolled; updateHeaderOffset adds the
     * scrolled distance to it.
     */
    int albumListTopOffset;
    /**
     * 预览
     */
    PopupWindow previewPopup;
    CameraAlbumFolderAdapter folderAdapter;
    /**
     * Attached to the album list by bindListeners and nulled by clearListeners.
     */
    private PhotoEditScrollListener albumScrollListener = new PhotoEditScrollListener(this);
    /**
     * 预览图
     */
    SimpleDraweeView previewImage;
    /**
     * 预览图大小
     */
    int previewSize;

    /**
     * Installed on the interception layout in setupViews; clearListeners nulls both the field and
     * the layout's reference.
     */
    private TouchInterceptionFrameLayout.TouchInterceptionListener interceptionListener = new PhotoEditFragmentClosure27(this);

    /**
     * 加载模版词汇
     */
    final void loadTemplates() {
        // The map is replaced before any request goes out, so answers from an older load cannot
        // mix in; answers come back through showPuzzleTemplates. In editing mode nothing is
        // requested, the map stays empty, and refreshPuzzleWords always sets null words.
        templateMap = new HashMap<>();
        if (!isEditing()) {
            presenter.loadPuzzleTemplates(DEFAULT_SCENE_ID);
            presenter.loadPuzzleTemplates(1L);
            presenter.loadPuzzleTemplates(2L);
        }
    }

    private int topBarOffset;

    /**
     * 调整摄像头布局
     */
    final void adjustSurfaceLayout() {
        // Width falls back to the full screen width when the overlay has no preview rect;
        // otherwise the surface takes the rect's width and position. The height is width times the
        // camera's preview ratio, e.g. width 1080 with ratio 1.333 gives 1440. Zoom is reset to 0
        // after each relayout.
        RelativeLayout.LayoutParams p =
                (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        p.width = screenWidth;
        RectF rect = mCameraOverlayView.getPreViewRect();
        if (rect != null) {
            p.width = (int) rect.width();
            p.topMargin = (int) rect.top;
            p.leftMargin = (int) rect.left;
        }
        p.height = (int) (p.width * cameraController.getPreviewRatio());
        mSurfaceView.setLayoutParams(p);
        cameraController.setZoom(0.0F);
    }

    /**
     * 前进到下一个模版词汇
     */
    private void advanceTemplate() {
        // Steps through the templates with one empty slot after the last. With 3 templates: index
        // 0, 1, 2, then 3 overflows in refreshPuzzleWords (index back to 0, cycled set, no words),
        // and the next tap clears cycled and shows index 0 again. Reaching index 4 sets cycled
        // here directly.
        if (templateCycled) {
            templateCycled = false;
        } else {
            templateIndex++;
            if (templateIndex == 4) {
                templateCycled = true;
            }
        }
        refreshPuzzleWords();
    }

    /**
     * 更新模版词汇显示
     */
    private void refreshPuzzleWords() {
        // No list for the scene (not loaded yet, or editing) leaves words null, which clears the
        // overlay's caption.
        List<PuzzleTemplateBean> puzzleTemplateBeen = templateMap.get(selectedSceneId);
        List<String> words = null;
        if (puzzleTemplateBeen != null) {
            if (templateCycled) {
                words = null;
            } else {
                if (puzzleTemplateBeen.size() > templateIndex) {
                    words = puzzleTemplateBeen.get(templateIndex).words;
                    defaultTag = puzzleTemplateBeen.get(templateIndex).defaultTag;
                } else {
                    // Index past the end: wrap to 0 and mark cycled, so this call shows no
                    // template and the next advance shows the first one.
                    templateIndex = 0;
                    templateCycled = true;
                    words = null;
                    defaultTag = null;
                }
            }
        }
        mCameraOverlayView.setWords(words);
    }

    /**
     * 提交前处理
     */
    private void prepareSubmit() {
        // The progress window goes up before export starts. Sizes are computed on the main thread
        // first, the export runs on the IO scheduler, and success or failure arrives on the main
        // thread in closures 13 and 14.
        showOverlay();
        mCameraOverlayView.computeSizes();
        mCameraOverlayView.exportAsync().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoEditFragmentClosure13(this), new PhotoEditFragmentClosure14(this));
    }

    /**
     * 创建拼图所需继任务
     */
    final Observable<Object> createCompressVideoTask() {
        // Emits one item per cell (0 to blockType-1), transforms each through two maps and a
        // flatMap, then collects them all with toList, so the final map runs once, only after
        // every cell has finished.
        return Observable.range(0, blockType)
                .map(new PhotoEditFragmentClosure25(this))
                .map(new PhotoEditFragmentClosure24(this))
                .flatMap(new PhotoEditFragmentClosure22(this))
                .toList()
                .map(new PhotoEditFragmentClosure21(this));
    }

    /**
     * 创建图片提取任务
     */
    final Observable<Object> createImageObservable() {
        // One inner observable per overlay image; last() passes on only the final emitted item,
        // and with zero images RxJava's last() signals NoSuchElementException instead.
        return Observable.range(0, mCameraOverlayView.getImageCount())
                .flatMap(new PhotoEditFragmentClosure26(this))
                .last();
    }

    /**
     * 复原之前图集模式
     */
    final void restoreBlockType() {
        // Values 2 and 4 are re-applied through selectBlockType so buttons, overlay mode and scene
        // match; any other value is forced to 1 without touching the UI.
        if (blockType == 2) {
            selectBlockType(R.id.bt_2);
        } else if (blockType == 4) {
            selectBlockType(R.id.bt_4);
        } else {
            blockType = 1;
        }
    }

    /**
     * 定位词汇位置
     */
    private void positionCustomWordView() {
        // Places the custom-word view exactly over the first caption word. The overlay's rect does
        // not include the top bar, so topBarOffset is added to the top: rect (100, 50, 300, 120)
        // with a 40dp bar gives left 100, width 200, height 70, top 40dp + 50. A null rect leaves
        // the view where it is.
        RectF rectF = mCameraOverlayView.getFirstWordRectF();
        if (rectF != null) {
            int l = (int) rectF.left;
            int t = (int) rectF.top;
            int r = (int) rectF.right;
            int b = (int) rectF.bottom;
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mCustomWordView.getLayoutParams();
            layoutParams.leftMargin = l;
            layoutParams.width = r - l;
            layoutParams.height = b - t;
            layoutParams.topMargin = topBarOffset + t;
            mCustomWordView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 是否是编辑模式
     */
    final boolean isEditing() {
        return editingBiu != null;
    }

    /**
     * 启动头部移动动画
     */
    private void animateHeader(float to) {
        // Starts from the header's current translation so a running scroll continues smoothly;
        // when it is already at the target no animator is created. Each frame goes to closure 15.
        float from = ViewHelper.getTranslationY(mCameraContainerHeaderLayout);
        if (from != to) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(200L);
            animator.addUpdateListener(new PhotoEditFragmentClosure15(this));
            animator.start();
        }
    }

    /**
     * 展示预览图
     */
    private void showPreviewAt(float x, float y) {
        // Does nothing until ensurePreviewPopup has run, which happens only in camera and animated
        // modes. The popup fills the screen from the top-left, and the image margins put its
        // centre on the touch point: previewSize 300 at (500, 800) gives margins 350, 650. Closure
        // 9 runs 1.5 s later.
        if (previewPopup != null) {
            previewPopup.showAtLocation(previewView.getRootView(), Gravity.TOP | Gravity.START, 0, 0);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) previewImage.getLayoutParams();
            layoutParams.setMargins((int) (x - previewSize / 2),
                    (int) (y - previewSize / 2), 0, 0);
            previewImage.setLayoutParams(layoutParams);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_tips);
            previewImage.startAnimation(animation);
            new Handler().postDelayed(new PhotoEditFragmentClosure9(this), 1500);
        }
    }

    /**
     * 脉动效果
     */
    private void pulseView(View target) {
        // Scales the view up to 1.2 and back on both axes over 500 ms, as tap feedback.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.2f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.2f, 1));
        animSet.setDuration(500);
        animSet.start();
    }

    // 供回调类调用
    static void access$7000(PhotoEditFragment fragment, float to) {
        fragment.animateHeader(to);
    }

    static void access$7100(PhotoEditFragment fragment, float x, float y) {
        fragment.showPreviewAt(x, y);
    }

    static void access$7200(PhotoEditFragment fragment, int mode) {
        fragment.switchDisplayMode(mode);
    }

    static void access$7300(PhotoEditFragment fragment, BaseFragment host) {
        fragment.attachHostFragment(host);
    }

    static void access$7400(PhotoEditFragment fragment, String firstImagePath) {
        fragment.submitBiu(firstImagePath);
    }

    static void access$7500(PhotoEditFragment fragment, String path, int position) {
        fragment.downloadAndSelectImage(path, position);
    }

    /**
     * 打开发射界面
     */
    private void openPublishFragment(String imageUrl) {
        // The category argument takes the explicit category if non-empty, else the current
        // template's default tag, else it is left out. Layout, frame count, bitmap size, duration,
        // caption dialog and used stickers all come from the overlay's saved export state, so
        // prepareSubmit's export must have finished first.
        PhotoPublishFragment fragment = new PhotoPublishFragment();
        Bundle args = new Bundle();
        if (category != null && !"".equals(category)) {
            args.putString("category", category);
        } else if (defaultTag != null)
            args.putString("category", defaultTag);
        args.putString("imageUrl", imageUrl);
        args.putInt("layout", blockType);
        args.putInt("frame", mCameraOverlayView.getSavedMaxFrameCount());
        args.putInt("bitmapWidth", mCameraOverlayView.getSavedWidth());
        args.putInt("bitmapHeight", mCameraOverlayView.getSavedHeight());
        args.putDouble("duration", duration);
        args.putString("dialog", BiuBean.createDialog(mCameraOverlayView.getWordList()));
        args.putParcelableArrayList("stickers", mCameraOverlayView.getUsedStickers());
        fragment.setArguments(args);
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.fade_in_and_scale_layout, fragment, this, "", 0);
        // The progress window shown by prepareSubmit is closed only after navigation is requested.
        hideOverlay();
    }

    /**
     * 选中pk图片
     */
    private void downloadAndSelectImage(String path, int position) {
        // Wraps one path: if the filter rejects it, toList still emits an empty list. The work
        // runs on the IO scheduler and closure 16 receives the result on the main thread, together
        // with the cell position to fill.
        Observable.just(path)
                .filter(new PhotoEditFragmentClosure20(this))
                .map(new PhotoEditFragmentClosure19(this))
                .flatMap(new PhotoEditFragmentClosure18(this))
                .toList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoEditFragmentClosure16(this, position), new PhotoEditFragmentClosure17(this));
    }

    /**
     * 启动reveal动画
     */
    private void startRevealAnimation(int[] startLocation) {
        // Sizes the scroll view to a square of the screen width and hides the centre controls
        // before the reveal. In album mode the interception layout is pushed down half a screen;
        // in other modes the overlay view is hidden. The reveal itself starts from startLocation
        // in a pre-draw listener, once layout is known.
        int size = WadoApplication.screenWidth;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                mSurfaceScrollView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        mSurfaceScrollView.setLayoutParams(lp);
        mCenterLayout.setVisibility(View.GONE);
        if (shootMode == 1) {
            mTakePhotoLayout.setVisibility(View.GONE);
            mInterceptionLayout.setTranslationY(WadoApplication.screenHeight / 2);
        } else {
            mCameraOverlayView.setVisibility(View.GONE);
        }
        mRevealView.setFillPaintColor(getResources().getColor(R.color.black));
        mRevealView.setOnStateChangeListener(new PhotoEditFragmentClosure(this));
        mRevealView.getViewTreeObserver()
                .addOnPreDrawListener(new PhotoEditFragmentClosure12(this, startLocation));
    }

    /**
     * 调整头部偏移给ui元素
     */
    private void updateHeaderOffset(float offset) {
        // The close icon changes only at exactly 0, the header's rest position. The album list
        // moves with the header and grows by the same distance: offset -200 with
        // albumListTopOffset 300 gives height 501.
        if (offset == 0)
            mCancel.setImageResource(R.drawable.camera_close_selector);
        else
            mCancel.setImageResource(R.drawable.camera_close_up);
        ViewHelper.setTranslationY(mCameraContainerHeaderLayout,
                offset);
        ViewHelper.setTranslationY(mAlbumList, offset);
        mAlbumList.getLayoutParams().height = (int) -offset + albumListTopOffset + 1;
        mAlbumList.requestLayout();
    }

    /**
     * 选择相册模式
     */
    private void selectBlockType(int blockTypeId) {
        // All three buttons are cleared first, so only the matched case is left selected; an id
        // outside the cases leaves none selected. The camera id is set to 1 on every change.
        mBlockTypeOne.setSelected(false);
        mBlockTypeTwo.setSelected(false);
        mBlockTypeFour.setSelected(false);
        cameraController.setCameraId(1);
        switch (blockTypeId) {
            case R.id.bt_1:
                mBlockTypeOne.setSelected(true);
                mCameraOverlayView.setLayoutMode(1);
                selectedSceneId = DEFAULT_SCENE_ID;
                restoreSelectedImages(1);
                imageAdapter.setSingleChoice(true);
                blockType = 1;
                EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_切换1格");
                break;
            case R.id.bt_2:
            case R.id.bt_2_layout:
                mBlockTypeTwo.setSelected(true);
                mCameraOverlayView.setLayoutMode(2);
                selectedSceneId = 1L;
                restoreSelectedImages(2);
                imageAdapter.setSingleChoice(false);
                blockType = 2;
                EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_切换2格");
                break;
            case R.id.bt_4:
            case R.id.bt_4_layout:
                mBlockTypeFour.setSelected(true);
                mCameraOverlayView.setLayoutMode(4);
                selectedSceneId = 2L;
                restoreSelectedImages(4);
                imageAdapter.setSingleChoice(false);
                blockType = 4;
                EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_切换4格");
                break;
        }
        // Templates restart from the first one for the new scene; in editing mode they are never
        // loaded, so this step is skipped.
        if (!isEditing()) {
            templateIndex = 0;
            templateCycled = false;
            refreshPuzzleWords();
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定宿主fragment
     */
    private void attachHostFragment(BaseFragment fragment) {
        // Must run before this fragment is shown: it creates the presenter and sets blockType,
        // which setupViews and the template calls depend on. An edited item with layout 1 uses 2
        // cells and any other layout uses 4; otherwise the last saved choice is read from
        // preferences.
        hostFragment = fragment;
        presenter = new CameraPresenterImpl(this);
        if (isEditing()) {
            if (editingBiu.getLayout() == 1) {
                blockType = 2;
            } else {
                blockType = 4;
            }
        } else {
            blockType = WadoSharePreferencesHelper.getInstance(fragment.getActivity())
                    .getLastSelectedLaunchBlockType();
        }
        FragmentNavigator.jumpToFragmentWithOptions(hostFragment.getFragmentManager(),
                R.id.fade_in_and_scale_layout, this, hostFragment, 0, 0,
                R.anim.fade_in_and_scale, R.anim.fade_out_and_scale, "", 0, false, false);
        presenter.releaseResources();
    }

    static void access$8000(PhotoEditFragment fragment, float offset) {
        fragment.updateHeaderOffset(offset);
    }

    static void access$8100(PhotoEditFragment fragment, String imageUrl) {
        fragment.openPublishFragment(imageUrl);
    }

    /**
     * 提交发布
     */
    private void submitBiu(String firstImagePath) {
        List<String> wordList = mCameraOverlayView.getWordList();
        if (wordList != null &&
                wordList.size() > 0 &&
                editingBiu != null) {
            for (int i = 0, s = wordList.size(); i < s; i++) {
                wordList.add(wordList.get(i));
            }
        }
        // The upload job takes the overlay's saved export size, image count and frame count, so
        // the export must be finished when this runs.
        new PkLaunchJobBuilder().setBiu(editingBiu).setUploadFilePath(firstImagePath)
                .setBlockType(blockType)
                .setBitmapSize(mCameraOverlayView.getSavedWidth(),
                        mCameraOverlayView.getSavedHeight())
                .setCategories(category)
                .setCoverType(mCameraOverlayView.getImageCount(),
                        mCameraOverlayView.getSavedMaxFrameCount())
                .setDuration(duration)
                .setUsedStickers(mCameraOverlayView.getUsedStickers())
                .setDialog(BiuBean.createDialog(wordList))
                .build()
                .start();
        // Leaves the screen right after starting the job; the upload continues outside this
        // fragment.
        getFragmentManager().popBackStack();
    }

    /**
     * 切换相册模式
     */
    private void switchDisplayMode(int currentMode) {
        // The header always returns to rest first. Mode 1 asks for album access, 2 for restricted
        // capture, and any other value for normal camera capture.
        animateHeader(0);
        switch (currentMode) {
            case 1:
                presenter.requestAlbumAccess();
                break;
            case 2:
                presenter.requestRestrictedCapture();
                break;
            default:
                presenter.requestCameraCapture();
                break;
        }
    }

    /**
     * 恢复目前集合模式下的已选图片
     */
    private void restoreSelectedImages(int blockType) {
        // Runs only in album mode with at least one selection. Positions at or beyond the new cell
        // count are dropped and their grid cells refreshed; the lower positions are loaded again
        // into their cells. With blockType 2, cells 0 and 1 are reloaded and 2 and 3 removed.
        if (shootMode != 1 || selectedPaths == null ||
                selectedPaths.size() == 0)
            return;
        for (int position = 0; position < 4; position++) {
            if (position >= blockType) {
                int index = presenter.findImageIndex(albumImages, selectedPaths.get(position));
                selectedPaths.remove(position);
                if (index >= 0) {
                    imageAdapter.notifyItemChanged(index);
                }
            } else {
                downloadAndSelectImage(selectedPaths.get(position), position);
            }
        }
    }

    /**
     * 清除所有监听
     */
    private void clearListeners() {
        // Undoes bindListeners from onDestroyView so views, adapter and dialogs no longer refer to
        // this fragment after the view is gone.
        mCancel.setOnClickListener(null);
        mSwitchLens.setOnClickListener(null);
        mBlockTypeOne.setOnClickListener(null);
        mBlockTypeTwo.setOnClickListener(null);
        mBlockTypeFour.setOnClickListener(null);
        mBlockTypeTwoLayout.setOnClickListener(null);
        mBlockTypeFourLayout.setOnClickListener(null);
        mChangeText.setOnClickListener(null);
        mTopBarTitle.setOnClickListener(null);
        interceptionListener = null;
        mInterceptionLayout.setScrollInterceptionListener(null);
        imageAdapter.setOnItemClickListener((OnItemClickListener) null);
        mCameraOverlayView.setListener(null);
        albumScrollListener = null;
        mAlbumList.addOnScrollListener(null);
        filterDialog.setListener(null);
        stickerDialog.setListener(null);
    }


    /**
     * 初始化界面
     */
    private void setupViews() {
        // Reads category and mode from the arguments, builds the camera controller over the GL
        // surface and makes the camera area a square of the screen width.
        if (getArguments() != null) {
            category = getArguments().getString("category");
            shootMode = getArguments().getInt("mode");
        }
        screenWidth = WadoApplication.screenWidth == 0 ?
                DensityUtils.getScreenWidth(getActivity()) :
                WadoApplication.screenWidth;
        screenHeight = WadoApplication.screenHeight == 0 ?
                DensityUtils.getScreenWidth(getActivity()) :
                WadoApplication.screenHeight;
        cameraController = new CameraCapture(screenWidth, screenHeight, this);
        cameraController.setPreviewView(mSurfaceView);
        int size = screenWidth;
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height = size;
        lp.width = size;
        mCameraLayout.setLayoutParams(lp);
        // Editing locks the layout: the single-cell option is hidden, only the edited item's
        // layout stays visible and selected, and caption switching and custom words are turned
        // off.
        if (isEditing()) {
            isPkMode = true;
            mBlockTypeOne.setVisibility(View.GONE);
            if (editingBiu.getLayout() == 1) {
                mBlockTypeTwo.setSelected(true);
                mBlockTypeFourLayout.setVisibility(View.GONE);
            } else {
                mBlockTypeTwoLayout.setVisibility(View.GONE);
                mBlockTypeFourLayout.setSelected(true);
            }
            mChangeText.setVisibility(View.GONE);
            mCameraOverlayView.setPKMode(true);
            mCustomWordView.setVisibility(View.GONE);
        } else {
            mBlockTypeOne.setSelected(true);
        }
        //加载图集适配器
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mAlbumList.setLayoutManager(manager);
        imageAdapter = new CameraAlbumAdapter(getActivity(), albumImages, selectedPaths);
        mAlbumList.setAdapter(imageAdapter);
        imageAdapter.setSingleChoice(true);
        mInterceptionLayout.setScrollInterceptionListener(interceptionListener);
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mAlbumList.getLayoutParams();
        // The album grid starts below the square camera area plus the control bar: 54dp with a
        // menu key, 40dp without.
        lp1.topMargin = size + DensityUtils.dp2px(hasMenuKey ? 54 : 40);
        mAlbumList.requestLayout();
        filterDialog = new FilterChoiceDialog(getActivity(), rootView);
        stickerDialog = new StickerChoiceDialog(getActivity(), rootView);
    }

    /**
     * 展示图集引导
     */
    final void showPuzzleGuideIfNeeded() {
        // Part of a chain of first-run guides: topic switch, then custom word, then cell layout,
        // then shooting time. The layout guide is built only once, only when not editing and only
        // while its preference is unset; otherwise the chain moves on to the shooting-time guide.
        if (!WadoSharePreferencesHelper
                .getInstance(WadoApplication.getAppContext()).getFirstSelectPuzzleFinish() && puzzleGuide == null) {
            if (!isEditing()) {
                puzzleGuide = TourGuide.a(getActivity())
                        .a(TourGuide.Technique.Click)
                        .a(new tourguide.tourguide.b()
                                .a(R.drawable.puzzle_tip).b(Gravity.TOP | Gravity.LEFT))
                        .a(new Overlay().a(0xCC000000).a(new PhotoEditFragmentClosure23(this)))
                        .a(mBlockTypeFour, mBlockTypeTwo, 300);
                mBlockTypeTwo.setVisibility(View.GONE);
                mBlockTypeTwo.setVisibility(View.VISIBLE);
            }
        } else {
            showShootingTimeGuide();
        }
    }

    /**
     * 展示动图时长引导
     */
    private void showShootingTimeGuide() {
        // Shown only while its preference is unset and the time chooser is visible, which holds
        // only in animated mode when not editing.
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
                .getFirstSelectShootingTimeFinish() &&
                mFrameChooseLayout.getVisibility() == View.VISIBLE) {
            shootingTimeGuide = TourGuide.a(getActivity())
                    .a(TourGuide.Technique.Click)
                    .a(new tourguide.tourguide.b()
                            .a(R.drawable.shootingtime_tip)
                            .b(Gravity.TOP | Gravity.LEFT))
                    .a(new Overlay().a(Overlay.Style.Rectangle)
                            .a(0xCC000000).a(new PhotoEditFragmentClosure28(this)))
                    .a(mFrameChooseLayout);
            mFrameChooseLayout.setVisibility(View.GONE);
            mFrameChooseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换话题引导
     */
    final void showTopicSwitchGuide() {
        // If this guide was already done, the next step is posted 500 ms later through closure 29;
        // otherwise it is shown only while the switch button is visible.
        if (WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getFirstSwitchTopicLines()) {
            // 0.5秒后再展示
            new Handler().postDelayed(new PhotoEditFragmentClosure29(this), 500);
        } else if (mChangeText.getVisibility() == View.VISIBLE) {
            topicLinesGuide = TourGuide.a(getActivity())
                    .a(TourGuide.Technique.Click)
                    .a(new tourguide.tourguide.b()
                            .a(R.drawable.switchtopic_tip).b(Gravity.LEFT))
                    .a(new Overlay().a(0xCC000000).a(new PhotoEditFragmentClosure30(this)))
                    .a(mChangeText);
        }
    }

    /**
     * 自定义话题引导
     */
    final void showCustomWordGuide() {
        // When already done, the chain moves to the layout guide. Otherwise the target view is
        // first placed over the first caption word, so the guide points at the right spot.
        if (WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getFirstCustomTopicLines()) {
            showPuzzleGuideIfNeeded();
        } else {
            positionCustomWordView();
            if (mCustomWordView.getVisibility() == View.VISIBLE) {
                customWordGuide = TourGuide.a(getActivity())
                        .a(TourGuide.Technique.Click)
                        .a(new tourguide.tourguide.b()
                                .a(R.drawable.custom_tip).b(Gravity.TOP | Gravity.CENTER_VERTICAL))
                        .a(new Overlay().a(Overlay.Style.Rectangle)
                                .a(0xCC000000).a(new PhotoEditFragmentClosure31(this)))
                        .a(mCustomWordView);
            }
        }
    }

    /**
     * 关闭图集引导
     */
    final void dismissPuzzleGuide() {
        // The preference is saved only if the guide was actually showing; in animated mode the
        // shooting-time guide follows either way.
        if (puzzleGuide != null) {
            puzzleGuide.a();
            puzzleGuide = null;
            WadoSharePreferencesHelper
                    .getInstance(WadoApplication.getAppContext())
                    .setFirstSelectPuzzleFinish(true);
        }
        if (shootMode == 2) {
            showShootingTimeGuide();
        }
    }

    /**
     * 关闭动图时长引导
     */
    final void dismissShootingTimeGuide() {
        if (shootingTimeGuide != null) {
            shootingTimeGuide.a();
            shootingTimeGuide = null;
            WadoSharePreferencesHelper
                    .getInstance(WadoApplication.getAppContext())
                    .setFirstSelectShootingTimeFinish(true);
        }
    }

    /**
     * 关闭切换话题引导
     */
    final void dismissTopicSwitchGuide() {
        // Saves the preference and moves to the custom-word step, only when this guide was
        // showing.
        if (topicLinesGuide != null) {
            topicLinesGuide.a();
            topicLinesGuide = null;
            WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
                    .setFirstSwitchTopicLinesFinish(true);
            showCustomWordGuide();
        }
    }

    /**
     * 关闭自定义话题引导
     */
    final void dismissCustomWordGuide() {
        // The custom-word target is hidden as well, since it exists only for this guide.
        if (customWordGuide != null && mCustomWordView != null) {
            customWordGuide.a();
            customWordGuide = null;
            mCustomWordView.setVisibility(View.GONE);
            WadoSharePreferencesHelper
                    .getInstance(WadoApplication.getAppContext())
                    .setFirstCustomTopicLinesFinish(true);
        }
    }

    /**
     * 初始化弹出框
     */
    private void ensureFolderPopup() {
        // Built once and reused. The popup is focusable, full size, with a transparent drawable so
        // touches outside dismiss it. Its adapter is built over the folders list, so
        // showPuzzleAlbums only has to notify it.
        if (folderPopup == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.album_popup_layout, null);
            CustomRecyclerView recyclerView = (CustomRecyclerView) popupView.findViewById(R.id
                    .popup_recyclerview);
            folderPopup = new PopupWindow(popupView, CustomRecyclerView.LayoutParams.MATCH_PARENT,
                    CustomRecyclerView.LayoutParams.MATCH_PARENT, true);
            folderPopup.setAnimationStyle(R.style.loc_info_dialog_animations);
            folderPopup.setBackgroundDrawable(new ColorDrawable(0));
            folderPopup.setOutsideTouchable(true);
            folderAdapter = new CameraAlbumFolderAdapter(getActivity(), folders);
            recyclerView.setAdapter(folderAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false));
            folderAdapter.setOnItemClickListener(new PhotoEditFragmentClosure33(this, recyclerView));
            folderPopup.setOnDismissListener(new PhotoEditFragmentClosure2(this, recyclerView));
        }
    }

    /**
     * 初始化预览
     */
    private void ensurePreviewPopup() {
        // Built once, keyed on previewView; closure 3 runs on the preview image's layout passes.
        if (previewView == null) {
            previewView = LayoutInflater.from(getActivity()).inflate(R.layout.preview_popup_layout, null);
            previewPopup = new PopupWindow(previewView, CustomRecyclerView.LayoutParams.MATCH_PARENT,
                    CustomRecyclerView.LayoutParams.MATCH_PARENT);
            previewImage = (SimpleDraweeView) previewView.findViewById(R.id.preview_image);
            previewImage.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoEditFragmentClosure3(this));
        }
    }

    /**
     * 绑定事件监听
     */
    final void bindListeners() {
        // Pairs with clearListeners; views must be bound and setupViews must have created the
        // adapter and dialogs before this runs.
        mCancel.setOnClickListener(this);
        mSwitchLens.setOnClickListener(this);
        mBlockTypeOne.setOnClickListener(this);
        mBlockTypeTwo.setOnClickListener(this);
        mBlockTypeFour.setOnClickListener(this);
        mBlockTypeTwoLayout.setOnClickListener(this);
        mBlockTypeFourLayout.setOnClickListener(this);
        mChangeText.setOnClickListener(this);
        mTopBarTitle.setOnClickListener(this);
        mCameraOverlayView.setListener(new PhotoEditFragmentClosure4(this));
        imageAdapter.setOnItemClickListener(new PhotoEditFragmentClosure5(this));
        mAlbumList.addOnScrollListener(albumScrollListener);
        mNextRipple.setOnRippleCompleteListener(new PhotoEditFragmentClosure6(this));
        filterDialog.setListener(new PhotoEditFragmentClosure7(this));
        stickerDialog.setListener(new PhotoEditFragmentClosure8(this));
    }

    /**
     * Loading state is shown with the same progress window used for export.
     */
    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        // True only while attached to a live activity.
        return getActivity() != null && isAdded();
    }

    @Override
    public void clearState() {

    }

    @Override
    public FragmentActivity getHostActivity() {
        // Prefers the host's activity, since this fragment may not be attached yet when the
        // presenter asks.
        return hostFragment != null ? hostFragment.getActivity() : getActivity();
    }

    /**
     * 选中相册
     */
    public void selectFolder(int position) {
        // Out-of-range positions are ignored. The grid contents are replaced in place and the
        // title set to the folder name.
        if (position < 0 || position >= folders.size()) {
            return;
        }
        selectedFolderIndex = position;
        albumPageIndex = 0;
        SystemAlbumFolderBean folderBean = folders.get(position);
        List<SystemAlbumImageBean> imageBeanList = folderBean.imageList;
        mTopBarTitle.setText(folderBean.name);
        albumImages.clear();
        albumImages.addAll(imageBeanList);
        imageAdapter.notifyDataSetChanged();
        // In single-cell mode, or with nothing selected, the folder's first image goes into cell 0
        // and closure 11 runs 100 ms later with its path.
        if (mBlockTypeOne.isSelected() || selectedPaths.size() == 0) {
            String path = imageBeanList.get(0).path;
            selectedPaths.put(0, path);
            new Handler().postDelayed(new PhotoEditFragmentClosure11(this, path), 100);
        }
    }

    @Override
    public void showPuzzleTemplates(long sceneId, List<PuzzleTemplateBean> list) {
        // Results for other scenes are kept for later switches, but only the current scene redraws
        // the caption.
        if (list != null && templateMap != null) {
            templateMap.put(sceneId, list);
            if (sceneId == selectedSceneId) {
                refreshPuzzleWords();
            }
        }
    }

    /**
     * Set by initLayoutSizes; decides bar heights and the album list's top margin.
     */
    private boolean hasMenuKey;

    /**
     * 调整启动相关尺寸
     */
    @SuppressLint("NewApi")
    public void initLayoutSizes(Context context) {
        // Bars are 55dp by default and 40dp on devices without a permanent menu key; topBarOffset
        // follows, so the custom-word view lines up under the bar.
        topBarOffset = DensityUtils.dp2px(55);
        hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        if (!hasMenuKey) {
            mTopBarView.getLayoutParams().height = DensityUtils.dp2px(40);
            mBlockLayout.getLayoutParams().height = DensityUtils.dp2px(40);
            topBarOffset = DensityUtils.dp2px(40);
        }
    }

    /**
     * Restrictions are applied 300 ms later through closure 10; a null bean drops the host
     * fragment reference.
     */
    @Override
    public void showRestrictions(RestrictionsBean bean) {
        if (bean != null)
            new Handler().postDelayed(new PhotoEditFragmentClosure10(this, bean), 300);
        else {
            hostFragment = null;
        }
    }

    /**
     * 设置相册数据
     */
    @Override
    public void showPuzzleAlbums(List<SystemAlbumFolderBean> list) {
        folders.clear();
        folders.addAll(list);
        if (folderPopup != null && folderPopup.isShowing()) {
            folderAdapter.notifyDataSetChanged();
        }
        selectFolder(0);
    }

    /**
     * A null result shows an error toast but still ends the capture, so the shutter is enabled
     * again either way. A NullPointerException anywhere in the block is only logged; if thrown
     * before the last line, capturing stays true.
     */
    @Override
    public void onPhotosReady(List<ImageItem> imageItems, List<ImageItem> usedImages) {
        try {
            if (imageItems == null) {
                showToast(getString(R.string.err_bitmaps_empty));
            } else {
                mCameraOverlayView.setImages(imageItems, usedImages);
            }
            mCameraOverlayView.setLoading(false);
            mPhotograph.setEnabled(true);
            capturing = false;
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    /**
     * On becoming visible after the first visit, the camera is reopened in non-album modes unless
     * all cells already hold images. On hiding, the camera and grid images are released. The soft
     * input mode switches between adjust-nothing and adjust-resize.
     */
    @Override
    protected void onAnimationEnd(boolean isVisible) {
        super.onAnimationEnd(isVisible);
        if (isVisible) {
            if (!firstVisit) {
                if (shootMode != 1
                        && !mCameraOverlayView.isAllLoaded())
                    cameraController.openCamera();
                imageAdapter.notifyDataSetChanged();
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            if (mSurfaceView != null) {
                cameraController.releaseCamera();
            }
            if (imageAdapter != null) {
                imageAdapter.releaseImages(mAlbumList);
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Album mode: the title shows the selected folder's name, or the generic album label if that
     * index is out of range. The camera is released, and selections are reloaded for whichever
     * cell-count button is selected (4 if neither 1 nor 2).
     */
    @Override
    public void addOverlay() {
        shootMode = 1;
        mAlbumFilterStickerLayout.setVisibility(View.VISIBLE);
        ensureFolderPopup();
        if (selectedFolderIndex < folders.size()) {
            mTopBarTitle.setText(folders.get(selectedFolderIndex).name);
        } else {
            mTopBarTitle.setText(R.string.album);
        }
        mTopBarTitle.setVisibility(View.VISIBLE);
        mAlbumFolderIcon.setVisibility(View.VISIBLE);
        cameraController.releaseCamera();
        mTakePhotoLayout.setVisibility(View.GONE);
        mCameraOverlayView.setImageCount(1);
        mCameraOverlayView.setImageChangeable(true);
        if (mBlockTypeOne.isSelected()) {
            restoreSelectedImages(1);
        } else if (mBlockTypeTwo.isSelected()) {
            restoreSelectedImages(2);
        } else {
            restoreSelectedImages(4);
        }
        firstVisit = false;
    }

    /**
     * 加载选中图片
     */
    @Override
    public void showPuzzleNames(List<String> localPaths) {
        // Paths become overlay images and PK mode is turned off; a null list leaves the screen.
        if (localPaths != null) {
            isPkMode = false;
            List<ImageItem> list = new ArrayList<>();
            for (String path : localPaths) {
                list.add(new ImageItem(path));
            }
            mCameraOverlayView.setImages(list, null);
            mSurfaceView.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.base_photo_edit_fragment;
    }

    @Override
    public void showToast(String toast) {
        CustomToast.makeText(WadoApplication.getAppContext(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * setupViews must run first since it reads the mode the reveal depends on. With no start
     * location given, the reveal starts from the screen centre.
     */
    @Override
    protected void initViews() {
        setupViews();
        int[] startingLocation = null;
        if (getArguments() != null)
            startingLocation = getArguments().getIntArray("animStartLocation");
        if (startingLocation == null) {
            startingLocation = new int[]{WadoApplication.screenWidth / 2, WadoApplication.screenHeight / 2};
        }
        startRevealAnimation(startingLocation);
        initLayoutSizes(getActivity());
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    protected void onAnimationStarted() {
        super.onAnimationStarted();
    }

    /**
     * Only while attached; the window is created once, anchored on the overlay view.
     */
    @Override
    public void showOverlay() {
        if (isAdded()) {
            if (progressTipWindow == null) {
                progressTipWindow = new ProgressTipWindow(getActivity(), mCameraOverlayView);
            }
            progressTipWindow.show();
        }
    }

    /**
     * Safe before any window exists, since it only dismisses an existing one.
     */
    @Override
    public void hideOverlay() {
        if (progressTipWindow != null) {
            progressTipWindow.dismiss();
        }
    }

    /**
     * Same preference as getHostActivity: the host's context first.
     */
    @Override
    public Context getContext() {
        return hostFragment != null ? hostFragment.getContext() : getActivity();
    }

    /**
     * 切换到拍照模式
     */
    @Override
    public void removeOverlay() {
        // Camera mode: one still image, no frame chooser, images fixed in their cells.
        shootMode = 0;
        ensurePreviewPopup();
        mGifBtn.setVisibility(View.GONE);
        mPhotoBtn.setVisibility(View.VISIBLE);
        mTopBarTitle.setVisibility(View.GONE);
        mAlbumFolderIcon.setVisibility(View.INVISIBLE);
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mFrameChooseLayout.setVisibility(View.GONE);
        cameraController.setCameraId(1);
        mCameraOverlayView.setImageCount(1);
        mCameraOverlayView.setImageChangeable(false);
        firstVisit = false;
    }

    /**
     * Animated mode starts at 2 s. An edited item keeps its own duration, with anything over 3
     * reset to 2, and shows it as text instead of the chooser.
     */
    @Override
    public void hidePuzzleEmpty() {
        shootMode = 2;
        ensurePreviewPopup();
        mPhotoBtn.setVisibility(View.GONE);
        mGifBtn.setVisibility(View.VISIBLE);
        mTopBarTitle.setVisibility(View.GONE);
        mAlbumFolderIcon.setVisibility(View.INVISIBLE);
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mFrameChooseLayout.setVisibility(View.VISIBLE);
        cameraController.setCameraId(1);
        duration = 2;
        if (isEditing()) {
            mFrameChooseLayout.setVisibility(View.GONE);
            duration = editingBiu.getDuration();
            if (duration > 3) {
                duration = 2;
            }
            mDurationText.setVisibility(View.VISIBLE);
            mDurationText.setText((int) duration + "s");
        }
        // Selects the button at index duration - 1, which then rewrites duration as index + 1: an
        // edited 2.5 picks index 1 and becomes 2. A duration of 0 or below selects no button.
        if (duration > 0
                && duration - 1 < mGifTimeList.size()) {
            onGifTimeChange(mGifTimeList.get((int) (duration - 1)));
        }
        mCameraOverlayView.setImageChangeable(false);
        firstVisit = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Since && binds tighter than ||, caption switching always goes through, while other taps
        // need both a non-repeated tap and no capture in progress.
        if (!ConstellationUtils.isRapidDuplicateTap(v.getId()) && !capturing || v.getId() == R.id.change_wording) {
            int id = v.getId();
            switch (id) {
                case R.id.bt_1:
                case R.id.bt_2:
                case R.id.bt_2_layout:
                case R.id.bt_4:
                case R.id.bt_4_layout:
                    selectBlockType(v.getId());
                    dismissPuzzleGuide();
                    break;
                case R.id.change_wording:
                    dismissTopicSwitchGuide();
                    advanceTemplate();
                    EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_切换台词");
                    pulseView(mChangeText);
                    break;
                case R.id.photo_edit_cancel_btn:
                    // With the header scrolled up, the first tap only brings it back; a second tap
                    // leaves the screen.
                    if (mCameraContainerHeaderLayout != null && ViewHelper.getTranslationY(mCameraContainerHeaderLayout) < 0) {
                        animateHeader(0);
                    } else {
                        getFragmentManager().popBackStack();
                        EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_关闭");
                    }
                    break;
                case R.id.switch_lens_btn:
                    cameraController.switchCamera();
                    pulseView(mSwitchLens);
                    EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_切换前后摄像头");
                    break;
                case R.id.topbar_tv:
                    if (shootMode == 1) {
                        // Only in album mode, where ensureFolderPopup has run; the top controls
                        // are hidden while the folder list is open.
                        folderPopup.showAsDropDown(mTopBarView);
                        folderAdapter.notifyDataSetChanged();
                        mAlbumFolderIcon.setImageResource(R.drawable.ic_arrow_up);
                        folderAdapter.notifyDataSetChanged();
                        mCancel.setVisibility(View.GONE);
                        mNext.setVisibility(View.GONE);
                        mPublishPK.setVisibility(View.GONE);
                        getView().findViewById(R.id.photo_edit_cancel_word).setVisibility(View.GONE);
                    }
                    break;
                case R.id.next_ipt:
                case R.id.photo_publish_btn:
                    // Starts the export, then logs which template was used. The overlay words are
                    // compared with the template list's toString, e.g. "[a, b]"; on a match the
                    // log gets the template id and the words joined by two spaces ("a  b  "),
                    // otherwise the custom label. With no words or no templates, both stay empty.
                    String words = "";
                    prepareSubmit();
                    String templateIndexStr = "";
                    List<PuzzleTemplateBean> puzzleTemplateBeans = templateMap.get(selectedSceneId);
                    String curWords = mCameraOverlayView.getWords();
                    if (curWords != null && puzzleTemplateBeans != null) {
                        if (!templateCycled && puzzleTemplateBeans.size() > templateIndex &&
                                curWords.equals(puzzleTemplateBeans.get(templateIndex).words.toString())) {
                            templateIndexStr = templateIndexStr +
                                    puzzleTemplateBeans.get(templateIndex).templateId;
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String word : puzzleTemplateBeans.get(templateIndex).words) {
                                stringBuilder.append(word).append("  ");
                            }
                            words = stringBuilder.toString();
                        } else {
                            words = "自定义";
                            templateIndexStr = "";
                        }
                    }
                    EventTracker.track("puzzleEvent2", "sceneId templateId words",
                            selectedSceneId + " " + templateIndexStr + " " + words);

                    break;

            }
        }
    }

    /**
     * Stops any running shot; the presenter is detached only if attachHostFragment ever created
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraController.stopShooting();
        if (presenter != null)
            presenter.detach();
    }

    /**
     * Guides still showing are handled before the views go, then the dialogs are released and a
     * FlagEvent(false) is posted. Listeners are cleared and, outside editing, the cell count is
     * saved for next time, before the overlay view is passed to the leak watcher.
     */
    @Override
    public void onDestroyView() {
        hideOverlay();
        if (mCameraOverlayView != null) {
            mCameraOverlayView.setListener(null);
        }
        if (shootingTimeGuide != null) {
            shootingTimeGuide.a();
        }
        if (puzzleGuide != null) {
            puzzleGuide.a();
        }
        if (topicLinesGuide != null) {
            topicLinesGuide.a();
        }
        if (customWordGuide != null) {
            customWordGuide.a();
        }
        filterDialog.release();
        stickerDialog.release();
        BusProvider.getMainBus().post(new FlagEvent(false));
        clearListeners();
        if (!isEditing())
            WadoSharePreferencesHelper.getInstance(getActivity()).setLastSelectedLaunchTopicBlockType(blockType);
        WadoApplication.getRefWatcher().watch(mCameraOverlayView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onDestroyView();
    }

    /**
     * Only one time button stays selected. Duration becomes index + 1 seconds, and the image count
     * is parsed from the button's tag, so a non-numeric tag throws NumberFormatException; the
     * overlay is reset only when the count really changes.
     */
    @OnClick({R.id.gifTime_three, R.id.gifTime_tow, R.id.gifTime_one})
    public void onGifTimeChange(View v) {
        for (View view : mGifTimeList) {
            view.setSelected(false);
        }
        v.setSelected(true);
        duration = mGifTimeList.indexOf(v) + 1;
        dismissShootingTimeGuide();
        int imageCount = Integer.parseInt(v.getTag().toString());
        if (mCameraOverlayView.getImageCount() != imageCount)
            mCameraOverlayView.setImageCount(imageCount);
        EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_动图时长_" + duration + "s切换");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Clears the overlay after a successful launch, only while attached.
     */
    @Subscribe
    public void onLaunchTopicSuccess(RefreshEvent event) {
        if (isAdded())
            mCameraOverlayView.reset();
    }

    /**
     * 拍照
     */
    @OnClick(R.id.photo_btn)
    public void onPhotoClick() {
        // Ignored until the camera is open. The shutter is disabled and capturing set until
        // onPhotosReady, and each cell's frames are shot at the overlay's maximum image size.
        if (cameraController.isOpened()) {
            mCameraOverlayView.setLoading(true);
            mPhotograph.setEnabled(false);
            capturing = true;
            pulseView(mPhotograph);
            cameraController.startShooting(mCameraOverlayView.getImageCount(),
                    mCameraOverlayView.getMaxImageSize());

            EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_拍摄");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only with exactly one result that is granted; on denial, closure 32
        // runs one second later.
        boolean granted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        presenter.onPermissionResult(requestCode, granted);
        if (!granted)
            new Handler().postDelayed(new PhotoEditFragmentClosure32(this), 1000);
    }

    /**
     * 音量键拍照
     */
    @Subscribe
    public void onVolumeKeyEvent(RetryEvent event) {
        // Fires the shutter only when it is enabled and visible, so key presses during a capture
        // or in album mode are ignored.
        if (mPhotograph.isEnabled() && mPhotograph.getVisibility() == View.VISIBLE) {
            onPhotoClick();
        }
    }

    /**
     * 设置滤镜
     */
    @OnClick(R.id.select_filter)
    public void setFilter() {
        // Blocked while a capture is in progress.
        if (!capturing) {
            filterDialog.show();
            EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_点击弹出滤镜");
        }
    }

    /**
     * 设置贴纸
     */
    @OnClick(R.id.select_sticker)
    public void setSticker() {
        // Blocked while a capture is in progress, like the filter dialog.
        if (!capturing) {
            stickerDialog.show();
            EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_点击弹出贴纸");
        }
    }

}
