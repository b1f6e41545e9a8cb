/*
 * Runs the capture screen for a new topic. It shows a live `android.hardware.Camera` preview on a
 * SurfaceView, an album grid, and a `CameraOverlayView` split into one, two or four frames. The
 * presenter is created in `attachToParent` and reports mode changes through the `CameraView`
 * callbacks: `onShutter` sets album mode (`topicMode` 1), `showPreview` sets photo mode (0) and
 * `hidePreview` sets multi-frame mode (2). A shot either goes through
 * `takePicture`/`onPictureTaken`, or through a burst in which `onPreviewFrame` samples frames on a
 * 150 ms grid and `onFrameCaptured` fills per-slot lists until every slot is done. The surface
 * callbacks open and release the camera. `onDestroyView` saves the mode and block type so the next
 * launch restores them.
 */
package com.belratro.wado.ui.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.CustomWordPositionEvent;
import com.belratro.wado.common.Bus.event.LaunchTopicEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.CustomTextWatcher;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.presenters.camera.CameraPresenter;
import com.belratro.wado.presenters.camera.CameraPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.photo.PhotoFilterFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.ResizeListenFrameLayout;
import com.belratro.wado.ui.widget.WaitingDialog;
import com.belratro.wado.views.camera.CameraView;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Implements the camera, surface, click and touch callbacks itself, so focus results, JPEG data,
 * preview frames and surface lifetime all arrive here directly without separate listener objects.
 */
public class CameraFragment extends BaseFragment
        implements Camera.AutoFocusCallback, Camera.PictureCallback, Camera.PreviewCallback, SurfaceHolder.Callback,
        View.OnClickListener, View.OnTouchListener, CameraView {

    /**
     * Used both as the log tag and as the back stack entry name, so popping the back stack returns
     * to the hidden parent.
     */
    static final String TAG = CameraFragment.class.getSimpleName();
    /**
     * The fragment hidden while this screen shows. While it is set, loading, activity and context
     * requests go to it; `showRestrictions(null)` clears it, after which they fall back to this
     * fragment.
     */
    BaseFragment parentFragment;
    @BindView(R.id.main_layout)
    ResizeListenFrameLayout mMainLayout;
    @BindView(R.id.sv_preview)
    SurfaceView mSurfaceView;
    @BindView(R.id.top_bar_view)
    View mTopBarView;
    @BindView(R.id.block_layout)
    View mBlockLayout;
    @BindView(R.id.block_type_one_btn)
    ImageButton mBlockTypeOne;
    @BindView(R.id.block_type_two_btn)
    ImageButton mBlockTypeTwo;
    @BindView(R.id.block_type_four_btn)
    ImageButton mBlockTypeFour;
    @BindView(R.id.camera_layout)
    RelativeLayout mCameraLayout;
    @BindView(R.id.camera_overlay_view)
    CameraOverlayView mCameraOverlayView;
    @BindView(R.id.change_text)
    ImageButton mChangeText;
    @BindView(R.id.camera_container_header_layout)
    View mCameraContainerHeaderLayout;
    @BindView(R.id.album_list)
    CustomRecyclerView mAlbumList;
    @BindView(R.id.interceptionLayout)
    TouchInterceptionFrameLayout mInterceptionLayout;
    /**
     * Null whenever no camera is held: `openCamera` opens one only when this is null, and
     * `releaseCamera` and `onCameraFailed` reset it.
     */
    Camera camera;
    /**
     * With one camera or none, `switchLens` does nothing and `openCamera` hides the lens button.
     */
    int cameraCount;
    @BindView(R.id.cancel)
    ImageButton mCancel;
    @BindView(R.id.next)
    ImageButton mNext;
    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;
    @BindView(R.id.album_folder_icon)
    ImageView mAlbumFolderIcon;
    /**
     * Created once by `initAlbumPopup`, so the top-bar title only opens it after album mode has
     * been entered.
     */
    PopupWindow albumFolderPopup;
    CameraAlbumFolderAdapter folderAdapter;
    /**
     * Full-screen popup that hosts `focusView`; it stays null until `initPreviewPopup` runs, and
     * `showFocusIndicator` does nothing while it is null.
     */
    PopupWindow previewPopup;
    private View previewPopupContent;
    SimpleDraweeView focusView;
    @BindView(R.id.switch_lens)
    ImageButton mSwitchLens;
    private SurfaceHolder surfaceHolder;
    CameraAlbumAdapter albumAdapter;
    @BindView(R.id.take_photo_layout)
    View mTakePhotoLayout;
    @BindView(R.id.frame_choose_layout)
    RelativeLayout mFrameChooseLayout;
    @BindView(R.id.frame_choose)
    TextView mFrameChoose;
    @BindView(R.id.frame_choose_tip)
    TextView mFrameChooseTip;
    private PopupWindow framePopup;
    @BindView(R.id.photograph)
    ImageButton mPhotograph;
    @BindView(R.id.cus_word_view)
    View mCustomWordView;
    @BindView(R.id.album_btn)
    View mAlbumBtn;
    @BindView(R.id.album_btn_selected)
    View mAlbumBtnSelected;
    @BindView(R.id.photo_btn)
    View mPhotoBtn;
    @BindView(R.id.photo_btn_selected)
    View mPhotoBtnSelected;
    @BindView(R.id.gif_btn)
    View mGifBtn;
    @BindView(R.id.gif_btn_selected)
    View mGifBtnSelected;
    /**
     * Half of this is subtracted from the tap point so the focus indicator is centred on it; for
     * example, a tap at x 500 with size 100 gives a left margin of 450.
     */
    int focusSize;
    /**
     * Starts at 1 rather than 0 so the aspect division in `updatePreviewLayout` cannot divide by
     * zero before a preview size has been chosen.
     */
    private int previewWidth = 1;
    private int previewHeight = 1;
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Filled in place by `showAlbumFolders` because `folderAdapter` holds this same list instance.
     */
    private List<SystemAlbumFolderBean> folders = new ArrayList<>();
    /**
     * Shared with `albumAdapter` in the same way; `selectFolder` clears and refills it instead of
     * replacing it.
     */
    List<SystemAlbumImageBean> images = new ArrayList<>();
    /**
     * Maps an overlay slot index (0 to 3) to the chosen image path; it is shared with
     * `albumAdapter` and trimmed by `restoreSelectedImages` when the layout has fewer slots.
     */
    Map<Integer, String> selectedImages = new HashMap<>();
    CameraPresenter presenter;
    float headerOffset = 0;
    /**
     * Added to the album grid height in `updateAlbumTranslation`, so the grid grows by exactly the
     * distance the header slides up.
     */
    int headerHeight;
    boolean needsLayout = true;
    int imageOffset = 0;
    boolean cameraReady = true;
    float scrollRatio = 0;
    private String category;
    /**
     * True from `takePhoto` until `onFrameCaptured` finds every slot filled; while it is set,
     * `onClick` ignores every button except change_text.
     */
    boolean capturing;
    /**
     * `capturedBitmaps` and `imagePaths` are parallel lists, one entry per overlay slot; a slot
     * counts as done when either entry is non-null.
     */
    List<Bitmap> capturedBitmaps;
    List<String> imagePaths;
    /**
     * Records the current mode as set by the mode callbacks (0 photo, 1 album, 2 multi-frame); it
     * is saved on destroy and read back in `attachToParent`.
     */
    private int topicMode;
    private int selectedFolderIndex;
    /**
     * Stores 0, 1 or 2 for the one-, two- and four-frame layouts; this is not a view id, unlike
     * the parameter of `selectBlockType`.
     */
    private int blockType = 0;
    /**
     * Stays true until a mode callback runs; it gates the one-time setup in `onVisibilityChanged`
     * and the fallback in `onRequestPermissionsResult`.
     */
    private boolean firstShow = true;
    private int topBarHeight;
    private TourGuide puzzleTour;
    /**
     * Cleared at start in multi-frame mode so the shooting-time tour waits until
     * `dismissPuzzleTour` sets it again.
     */
    private boolean showShootingTimeTip = true;
    private int screenWidth;
    private int screenHeight;
    private int pictureWidth;
    private int pictureHeight;
    private TourGuide shootingTimeTour;
    private TourGuide topicLinesTour;
    private TourGuide customWordTour;
    private boolean flashEnabled;
    private WaitingDialog waitingDialog;
    /**
     * Id of the chosen frame-count button; `updateFrameChoice` reads that button's tag as the
     * overlay image count.
     */
    private int selectedFrameId;
    private boolean hasMenuKey;
    /**
     * Makes the exposure shift in `openCamera` happen once per fragment, so reopening the camera
     * on a lens switch does not shift it again.
     */
    private boolean exposureAdjusted = false;
    int lastPosition = -1;
    /**
     * Overlay slot whose word is being edited; `confirmWordInput` writes to it only when the text
     * differs from `originalWord`.
     */
    int editingPosition = -1;
    String originalWord;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.word_input_container)
    LinearLayout mWordInputContainer;
    @BindView(R.id.word_input)
    EditText mWordInput;

    /**
     * Category taken from the current template; `showPreviewImage` falls back to it when no
     * category argument was passed.
     */
    private String defaultTag;

    @BindView(R.id.clean_word)
    ImageView mCleanWord;
    @BindView(R.id.edit_finish)
    Button mEditFinish;
    @BindView(R.id.word_edit_mask)
    View mWordEditMask;
    /**
     * Switched on by `takePhoto` for multi-image layouts; `onPreviewFrame` ignores frames while it
     * is false.
     */
    private boolean collectingFrames;
    /**
     * Base of the 150 ms sampling grid for a burst; 0 means no burst is in progress.
     */
    private long lastFrameTime;
    /**
     * `pendingElapsed` and `pendingFrame` keep the latest frame that arrived before the next 150
     * ms slot, and its elapsed time, as a candidate for that slot.
     */
    private long pendingElapsed;
    private byte[] pendingFrame;
    /**
     * Maps a scene id (0, 1 or 2, set by `selectBlockType`) to that scene's templates; it stays
     * null until `initPresenter` runs, so earlier template results are dropped.
     */
    private Map<Long, List<PuzzleTemplateBean>> templatesBySceneId;
    private long sceneId;
    /**
     * Index of the next template `showTemplateWords` will show; it is reset to 0 on every
     * block-type change.
     */
    private int templateIndex;
    /**
     * Count of frames dispatched in the current burst, and also the slot index given to the next
     * frame.
     */
    private int frameCount;
    private TouchInterceptionFrameLayout.TouchInterceptionListener interceptionListener =
            new CameraFragmentClosure23(this);

    /**
     * Passes the category through the arguments Bundle, which `initViews` reads back, then
     * attaches the new fragment to the parent.
     */
    public static void launch(BaseFragment parentFragment, String category) {
        CameraFragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);

        fragment.attachToParent(parentFragment);
    }

    /**
     * Creates the presenter before the transaction commits, so `initViews` can already call
     * `presenter.isRecording`. The saved mode and block type are loaded here and applied on first
     * visibility. The parent is hidden and the step goes on the back stack, so popping it shows
     * the parent again.
     */
    private void attachToParent(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
        presenter = new CameraPresenterImpl(this);
        topicMode = WadoSharePreferencesHelper.getInstance(parentFragment.getActivity()).getLastSelectedLaunchTopicMode();
        blockType = WadoSharePreferencesHelper.getInstance(parentFragment.getActivity()).getLastSelectedLaunchBlockType();
        this.parentFragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_out_to_right, R.anim.slide_right_enter, R.anim.slide_top_exit, R.anim.slide_top_up_enter)
                .add(R.id.container, this)
                .hide(this.parentFragment)
                .addToBackStack(TAG).commitAllowingStateLoss();

        presenter.takePicture();
    }

    /**
     * Runs once on first visibility. The template map must exist before template results arrive,
     * because `showPuzzleTemplates` ignores them while it is null.
     */
    private void initPresenter() {
        templatesBySceneId = new HashMap<>();
        presenter.setTimer(1L);
        presenter.setTimer(2L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_camera;
    }

    /**
     * Sizes the layout from the screen, wires the surface, album grid and word input, and may
     * start the puzzle tour.
     */
    @Override
    protected void initViews() {
        initDimensions(getActivity());

        if (getArguments() != null) {
            category = getArguments().getString("category");
        }

        // Uses the screen size cached on `WadoApplication` when it is non-zero, and measures the
        // display otherwise.
        screenWidth = WadoApplication.screenWidth == 0 ? DensityUtil.getScreenWidth(getActivity()) : WadoApplication.screenWidth;
        screenHeight = WadoApplication.screenHeight == 0 ? DensityUtil.getScreenWidth(getActivity()) : WadoApplication.screenHeight;
        pictureWidth = screenWidth > 1080 ? 1080 : screenWidth;
        pictureHeight = screenHeight > 1920 ? 1920 : screenHeight;
        // These two assignments decide the final values: each dimension is raised to at least 720
        // by 1280. For example, 600x1024 becomes 720x1280, while 1440x2560 stays 1440x2560. The
        // result is the target size passed to `choosePictureSize`.
        pictureWidth = screenWidth < 720 ? 720 : screenWidth;
        pictureHeight = screenHeight < 1280 ? 1280 : screenHeight;
        ViewGroup.LayoutParams mCameraLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The camera area is a square as wide as the screen; `updatePreviewLayout` then sizes the
        // SurfaceView inside it.
        int cameraWidth = screenWidth;
        mCameraLayoutParams.height = cameraWidth;
        mCameraLayoutParams.width = cameraWidth;
        mCameraLayout.setLayoutParams(mCameraLayoutParams);
        // One frame is the default selection; `restoreBlockType` may change it on first
        // visibility.
        mBlockTypeOne.setSelected(true);

        cameraCount = Camera.getNumberOfCameras();
        surfaceHolder = mSurfaceView.getHolder();
        // From here the surface callbacks drive the camera: `surfaceCreated` opens it and
        // `surfaceDestroyed` releases it.
        surfaceHolder.addCallback(this);

        // `openCamera` only consults this flag, and only for the back camera.
        flashEnabled = presenter.isRecording();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mAlbumList.setLayoutManager(layoutManager);
        albumAdapter = new CameraAlbumAdapter(getActivity(), images, selectedImages);
        mAlbumList.setAdapter(albumAdapter);
        // Single choice matches the one-frame layout selected above; `selectBlockType` switches it
        // for two or four frames.
        albumAdapter.setSingleChoice(true);
        showPuzzleTour();
        mInterceptionLayout.setScrollInterceptionListener(interceptionListener);
        FrameLayout.LayoutParams albumLayoutParams = (FrameLayout.LayoutParams) mAlbumList.getLayoutParams();
        // The album grid starts below the square camera area plus a strip of 54 dp with a
        // permanent menu key or 40 dp without, matching `initDimensions`.
        albumLayoutParams.topMargin = cameraWidth + DensityUtil.dp2px(hasMenuKey ? 54 : 40);
        mAlbumList.requestLayout();

        // In multi-frame mode the shooting-time tip is held back here and released by
        // `dismissPuzzleTour`.
        if (topicMode == 2) {
            showShootingTimeTip = false;
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mMainLayout.setOnResizeListener(new CameraFragmentClosure(this));
        mWordInput.addTextChangedListener(new CustomTextWatcher(20, false, false));

    }

    /**
     * Called once on first visibility, after the views are bound. edit_finish and clean_word use
     * `onTouch`, so they act on the touch-down rather than on a completed click.
     */
    private void bindListeners() {
        mCancel.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mSwitchLens.setOnClickListener(this);
        mPhotograph.setOnClickListener(this);

        mBlockTypeOne.setOnClickListener(this);
        mBlockTypeTwo.setOnClickListener(this);
        mBlockTypeFour.setOnClickListener(this);
        mFrameChooseLayout.setOnClickListener(this);
        mChangeText.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);
        mPhotoBtn.setOnClickListener(this);
        mGifBtn.setOnClickListener(this);
        mTopBarTitle.setOnClickListener(this);
        mEditFinish.setOnTouchListener(this);
        mCleanWord.setOnTouchListener(this);
        mWordEditMask.setOnClickListener(this);
        mCameraOverlayView.setListener(new CameraFragmentClosure10(this));
        albumAdapter.setOnItemClickListener(new CameraFragmentClosure11(this));
        mAlbumList.addOnScrollListener(new CameraFragmentClosure12(this));
    }

    /**
     * Builds the folder popup only once and reuses it. It is focusable and full screen, and has a
     * transparent background drawable, which PopupWindow needs for outside touches to dismiss it
     * on older platform versions.
     */
    private void initAlbumPopup() {
        if (albumFolderPopup == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_folder_list, null);
            CustomRecyclerView recyclerView = (CustomRecyclerView)
                    popupView.findViewById(R.id.folder_list);
            albumFolderPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            albumFolderPopup.setAnimationStyle(R.style.MenuAnimation);
            albumFolderPopup.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            albumFolderPopup.setOutsideTouchable(true);

            folderAdapter = new CameraAlbumFolderAdapter(getActivity(), folders);
            recyclerView.setAdapter(folderAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayout.VERTICAL, false));

            folderAdapter.setOnItemClickListener(new CameraFragmentClosure7(this, recyclerView));

            albumFolderPopup.setOnDismissListener(new CameraFragmentClosure8(this, recyclerView));
        }
    }

    /**
     * Builds the popup lazily, using the content view as the marker. Only `showPreview` and
     * `hidePreview` call this, so the focus indicator needs one of those modes to have been
     * entered first.
     */
    private void initPreviewPopup() {
        if (previewPopupContent == null) {
            previewPopupContent = LayoutInflater.from(getActivity()).inflate(R.layout.pop_iv_focus, null);
            previewPopup = new PopupWindow(previewPopupContent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            focusView = (SimpleDraweeView) previewPopupContent.findViewById(R.id.iv_focus);

            focusView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraFragmentClosure9(this));
        }
    }

    /**
     * Runs only until the preference records the puzzle tour as finished; it highlights the
     * four-frame and two-frame buttons and hands overlay clicks to a helper.
     */
    private void showPuzzleTour() {
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getFirstSelectPuzzleFinish()) {
            puzzleTour = TourGuide.a(getActivity()).a(TourGuide.Technique.Click)
                    .a(new ToolTip().a(R.drawable.ic_puzzle_tour).b(Gravity.TOP | Gravity.LEFT))
                    .a(new Overlay().a(Color.parseColor("#CC000000")).a(new CameraFragmentClosure2(this)))
                    .a(mBlockTypeFour, mBlockTypeTwo, 300);
        }
    }

    /**
     * Needs both the unfinished-tour preference and `showShootingTimeTip`, so in multi-frame mode
     * it stays hidden until the puzzle tour is dismissed.
     */
    private void showShootingTimeTour() {
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getFirstSelectShootingTimeFinish() &&
                showShootingTimeTip) {
            shootingTimeTour = TourGuide.a(getActivity()).a(TourGuide.Technique.Click)
                    .a(new ToolTip().a(R.drawable.ic_shooting_time_tour).b(Gravity.TOP | Gravity.LEFT))
                    .a(new Overlay().a(Color.parseColor("#CC000000")).a(new CameraFragmentClosure3(this))
                    ).a(mFrameChooseLayout);
        }
    }

    /**
     * Shown when a two- or four-frame layout is picked; dismissing it leads on to the custom word
     * tour.
     */
    private void showTopicLinesTour() {
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getFirstSwitchTopicLines()) {
            topicLinesTour = TourGuide.a(getActivity()).a(TourGuide.Technique.Click)
                    .a(new ToolTip().a(R.drawable.ic_switch_word_tour).b(Gravity.LEFT))
                    .a(new Overlay().a(Color.parseColor("#CC000000")).a(new CameraFragmentClosure4(this)))
                    .a(mChangeText);
        }
    }

    private void showCustomWordTour() {
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getFirstCustomTopicLines()) {
            customWordTour = TourGuide.a(getActivity())
                    .a(TourGuide.Technique.Click).a(new ToolTip().a(R.drawable.ic_custom_word_tour).b(Gravity.TOP))
                    .a(new Overlay().a(Overlay.Style.Rectangle).a(Color.parseColor("#CC000000"))
                            .a(new CameraFragmentClosure5(this)))
                    .a(mCustomWordView);
        }
    }

    /**
     * Runs after every block-type click. The preference is written only when a tour exists, while
     * the shooting-time tour is retried in multi-frame mode each time; `showShootingTimeTour`
     * checks its own preference.
     */
    final void dismissPuzzleTour() {
        if (puzzleTour != null) {
            puzzleTour.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstSelectPuzzleFinish(true);
        }
        if (topicMode == 2) {
            showShootingTimeTip = true;
            showShootingTimeTour();
        }
    }

    final void dismissShootingTimeTour() {
        if (shootingTimeTour != null) {
            shootingTimeTour.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstSelectShootingTimeFinish(true);
        }
    }

    /**
     * Chains the tours: the custom word tour is offered only after this tour is dismissed.
     */
    final void dismissTopicLinesTour() {
        if (topicLinesTour != null) {
            topicLinesTour.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstSwitchTopicLinesFinish(true);
            //展示编辑文字Tour
            showCustomWordTour();
        }
    }

    final void dismissCustomWordTour() {
        if (customWordTour != null) {
            customWordTour.a();
            // `mCustomWordView` serves only as the highlight target, placed by
            // `getCustomWordPosition`, so it is hidden once the tour ends.
            mCustomWordView.setVisibility(View.GONE);
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstCustomTopicLinesFinish(true);
        }
    }

    /**
     * Built once on first entry to multi-frame mode. Its three buttons send their clicks to
     * `onClick`, and each button's tag carries the image count that `updateFrameChoice` reads.
     */
    private void initFramePopup() {
        if (framePopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_frame_choose, null);
            framePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            framePopup.setAnimationStyle(R.style.MenuAnimation);
            framePopup.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            framePopup.setOutsideTouchable(true);
            view.findViewById(R.id.frame_choose_69).setOnClickListener(this);
            view.findViewById(R.id.frame_choose_47).setOnClickListener(this);
            view.findViewById(R.id.frame_choose_13).setOnClickListener(this);
        }
    }

    /**
     * Without a permanent menu key, the top bar and block bar shrink from 55 dp to 40 dp.
     * `topBarHeight` follows, because `getCustomWordPosition` offsets by it.
     */
    @SuppressLint("NewApi")
    public void initDimensions(Context context) {
        topBarHeight = DensityUtil.dp2px(55);
        hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        if (!hasMenuKey) {
            mTopBarView.getLayoutParams().height = DensityUtil.dp2px(40);
            mBlockLayout.getLayoutParams().height = DensityUtil.dp2px(40);
            topBarHeight = DensityUtil.dp2px(40);
        }
    }

    /**
     * The overlay shows loading and the shutter is disabled before capture starts, so a second
     * press cannot start another shot.
     */
    private void takePhoto() {
        capturing = true;

        mCameraOverlayView.setLoading(true);
        mPhotograph.setEnabled(false);

        // A single-image overlay uses a full still picture that arrives in `onPictureTaken`.
        // Multi-image overlays instead collect preview frames in `onPreviewFrame`.
        if (mCameraOverlayView.getImageCount() == 1) {
            camera.takePicture(null, null, this);
        } else {
            int i = 0;
            imagePaths = new ArrayList<>();
            capturedBitmaps = new ArrayList<>();
            // Both lists are pre-filled with nulls, one per slot. This lets `onFrameCaptured` set
            // slots in any order and lets its completion scan tell empty slots apart.
            while (i < mCameraOverlayView.getImageCount()) {
                imagePaths.add(null);
                capturedBitmaps.add(null);
                i += 1;
            }

            collectingFrames = true;
        }
    }

    /**
     * Opens the camera if none is held; in every case it then reconfigures the camera and restarts
     * the preview, which lets `switchLens` reuse it after a release.
     */
    private void openCamera() {
        if (camera == null) {
            try {
                if (cameraCount > 1) {
                    camera = Camera.open(cameraFacing);
                } else {
                    // With a single camera the default camera is opened and the lens button is
                    // hidden, since switching has no target.
                    camera = Camera.open();
                    mSwitchLens.setVisibility(View.GONE);
                }
                camera.setPreviewDisplay(surfaceHolder);
                camera.setPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Open failures are only printed above, so this null check is where the user learns that
        // no camera is available.
        if (camera == null) {
            AppTip.makeText(getActivity(), R.string.msg_camera_no_support, 1).show();
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            // The JPEG rotation is 90 degrees for the back camera and 270 for the front one, to
            // match the fixed 90-degree portrait display orientation set next.
            parameters.setRotation(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
            camera.setDisplayOrientation(90);
            parameters.setJpegQuality(100);

            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                WDLog.info(TAG, "support FOCUS_MODE_CONTINUOUS_VIDEO");
                // 连续对焦模式
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // The picture size is chosen first and the preview size is matched to it; if no
            // preview size matches, the picture size is used for the preview too. `previewWidth`
            // and `previewHeight` are what `yuvToBitmap` and `updatePreviewLayout` rely on.
            Camera.Size pictureSize = presenter.choosePictureSize(parameters.getSupportedPictureSizes(),
                    pictureWidth, pictureHeight);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            //根据选出的PictureSize，确定最优预览尺寸
            Camera.Size previewSize = presenter.choosePreviewSize(parameters.getSupportedPreviewSizes(),
                    pictureSize.width, pictureSize.height);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            } else if (pictureSize != null) {
                parameters.setPreviewSize(pictureSize.width, pictureSize.height);
            }
            Camera.Size usedPreviewSize = previewSize != null ? previewSize : pictureSize;
            this.previewWidth = usedPreviewSize.width;
            this.previewHeight = usedPreviewSize.height;

            if (!exposureAdjusted) {
                // Shifts exposure up by half the maximum compensation. For example, current 0 with
                // a range of -12 to 12 gives 6. The value is applied only if it stays in range,
                // and the flag is set either way, so this runs once.
                int currentExposure = parameters.getExposureCompensation() + parameters.getMaxExposureCompensation() / 2;
                if (currentExposure >= parameters.getMinExposureCompensation() && currentExposure <= parameters.getMaxExposureCompensation()) {
                    parameters.setExposureCompensation(currentExposure);
                }
                exposureAdjusted = true;
            }

            // The flash is set to off, and only when the flag is on and the back camera is in use.
            if (flashEnabled) {
                //如果支持闪光灯
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //该相机支持闪光灯，默认关闭
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }
            camera.setParameters(parameters);
            camera.startPreview();

            updatePreviewLayout();

        } catch (RuntimeException e) {
            e.printStackTrace();
            onCameraFailed();
        }
    }

    /**
     * Places the SurfaceView over the overlay's preview rectangle, or over the full screen width
     * when there is none. It then resets zoom and restarts the preview.
     */
    final void updatePreviewLayout() {
        RelativeLayout.LayoutParams previewLayoutParams = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        previewLayoutParams.width = screenWidth;

        RectF previewRect = mCameraOverlayView.getPreViewRect();
        if (previewRect != null) {
            previewLayoutParams.width = (int) previewRect.width();
            previewLayoutParams.topMargin = (int) previewRect.top;
            previewLayoutParams.leftMargin = (int) previewRect.left;
        }
        // The preview is rotated 90 degrees, so the sensor width becomes the vertical extent. For
        // example, a 1080-pixel width with a 1920x1080 preview gives a height of 1920. Multiplying
        // before dividing keeps the integer result exact.
        previewLayoutParams.height = previewLayoutParams.width * previewWidth / previewHeight;
        mSurfaceView.setLayoutParams(previewLayoutParams);

        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            if (p.isZoomSupported()) {
                p.setZoom(0);
                camera.setParameters(p);
            }

            camera.startPreview();
        }

    }

    /**
     * Leaves the shutter and lens buttons disabled and shows a tip. A NullPointerException from
     * any of these steps ends the method silently.
     */
    private void onCameraFailed() {
        try {
            releaseCamera();
            camera = null;
            mPhotograph.setEnabled(false);
            mSwitchLens.setEnabled(false);

            AppTip.makeText(getActivity(),
                    R.string.msg_open_camera_failed,
                    1).show();
        } catch (NullPointerException e) {
            return;
        }
    }

    /**
     * The preview callback is cleared first, so no further frames reach `onPreviewFrame` for a
     * camera that is being released.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
                // nothing interesting to do here
            }
        }
    }

    /**
     * Cycles through the templates for the current scene. With 3 templates, calls show 0, 1 and 2.
     * The fourth call finds index 3 out of range, sets it to -1 and passes null words, then the
     * increment makes it 0, so the next call shows template 0 again. A scene without templates
     * gets null words and the index is unchanged.
     */
    private void showTemplateWords() {
        List<PuzzleTemplateBean> templates = templatesBySceneId.get(sceneId);
        List<String> words = null;
        if (templates != null) {
            if(templates.size() > templateIndex) {
                words = templates.get(templateIndex).words;
                defaultTag = templates.get(templateIndex).defaultTag;
            } else if(templates.size() <= templateIndex){
                templateIndex = -1;
                defaultTag = null;
            }
            templateIndex ++;
        }
        mCameraOverlayView.setWords(words);
    }

    /**
     * Toggles the stored facing. The camera is reopened only if one is currently held; otherwise
     * the new facing is used on the next `openCamera`.
     */
    private void switchLens() {
        if (cameraCount > 1) {
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            if (camera != null) {
                releaseCamera();
                openCamera();
            }
        }
    }

    /**
     * Needs `framePopup` to exist. It marks only the chosen button as selected, copies its label,
     * and sets the overlay image count from its tag.
     */
    private void updateFrameChoice() {
        View frameChooseParentContent = framePopup.getContentView();
        frameChooseParentContent.findViewById(R.id.frame_choose_69).setSelected(false);
        frameChooseParentContent.findViewById(R.id.frame_choose_47).setSelected(false);
        frameChooseParentContent.findViewById(R.id.frame_choose_13).setSelected(false);
        View selectedFrameView = frameChooseParentContent.findViewById(selectedFrameId);
        selectedFrameView.setSelected(true);
        mFrameChoose.setText(((Button) selectedFrameView).getText());
        mCameraOverlayView.setImageCount(Integer.parseInt(selectedFrameView.getTag().toString()));
    }

    private void resetModeButtons() {
        mAlbumBtn.setSelected(false);
        mAlbumBtn.setEnabled(true);
        mAlbumBtnSelected.setVisibility(View.INVISIBLE);
        mPhotoBtn.setSelected(false);
        mPhotoBtn.setEnabled(true);
        mPhotoBtnSelected.setVisibility(View.INVISIBLE);
        mGifBtn.setSelected(false);
        mGifBtn.setEnabled(true);
        mGifBtnSelected.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the fragment's own waiting dialog and hands the work to a helper run through
     * `execute`. `showPreviewImage` hides the dialog again.
     */
    private void processPhotos() {
        showLoading2();
        new CameraFragmentClosure21(this).execute(new Void[0]);
    }

    /**
     * Does nothing once the fragment is detached. The cursor goes to the end so editing continues
     * after the existing word.
     */
    private void showKeyboard() {
        try {
            if(isAdded()) {
                mWordInput.requestFocus();
                InputMethodManager fetchImm = (InputMethodManager) WadoApplication.getInstance().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                fetchImm.showSoftInput(mWordInput, 0);
                //将光标移到最后一个
                mWordInput.setSelection(mWordInput.getText().length());
            }
        } catch (Exception e) {
            WDLog.error(TAG, "show key bord error", e);
        }
    }

    /**
     * Skipped when the window is already in the hidden state or nothing has focus, since hiding
     * the keyboard needs the focused view's window token.
     */
    private void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void showWordInput() {
        mWordInputContainer.setVisibility(View.VISIBLE);
        mWordEditMask.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    /**
     * Also clears the input and the overlay's editing state, so the next edit starts empty.
     */
    final void hideWordInput() {
        mWordInputContainer.setVisibility(View.GONE);
        hideKeyboard();
        mWordInput.setText("");
        mCameraOverlayView.clearEditing();
        mWordEditMask.setVisibility(View.GONE);
    }

    private void confirmWordInput() {
        String word = mWordInput.getText().toString();
        // The text from an EditText is never null, so the real check is whether the word changed;
        // an unchanged word leaves the overlay as it was.
        if (word != null && !word.equals(originalWord)) {
            mCameraOverlayView.setWord(editingPosition, word);
        }
        hideWordInput();
    }

    private void clearWordInput() {
        mWordInput.setText("");
    }

    /**
     * Stores or replaces the templates for one scene; the result is dropped if it arrives before
     * `initPresenter` creates the map.
     */
    @Override
    public void showPuzzleTemplates(long sceneId, List<PuzzleTemplateBean> templates) {
        if (templates != null && templatesBySceneId != null) {
            templatesBySceneId.put(sceneId, templates);
        }
    }

    @Override
    public void showRestrictions(RestrictionsBean res) {
        // Non-null restrictions are handled by a helper after 300 ms. A null result detaches the
        // parent, so loading and context then come from this fragment.
        if (res != null) {
            new Handler().postDelayed(new CameraFragmentClosure18(this, res), 300L);
        } else {
            parentFragment = null;
        }
    }

    /**
     * A stored 0 needs no action, because `initViews` already selected the one-frame button.
     */
    private void restoreBlockType() {
        if (blockType == 1) {
            selectBlockType(R.id.block_type_two_btn);
        } else if (blockType == 2) {
            selectBlockType(R.id.block_type_four_btn);
        }
    }

    /**
     * The argument is a view id, not the `blockType` field; the field is set to 0, 1 or 2 at the
     * end of each case.
     */
    private void selectBlockType(int blockType) {
        mBlockTypeOne.setSelected(false);
        mBlockTypeTwo.setSelected(false);
        mBlockTypeFour.setSelected(false);
        templateIndex = 0;
        switch (blockType) {
            case R.id.block_type_one_btn:
                mBlockTypeOne.setSelected(true);
                // The one-frame layout forces the back camera, while the two- and four-frame
                // layouts force the front camera. Each case calls `switchLens` only when the
                // facing differs.
                if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK) {
                    switchLens();
                }
                mCameraOverlayView.setOverlayType(CameraOverlayView.OverlayType.ONE_RECT);
                mChangeText.setVisibility(View.GONE);
                sceneId = 0;
                defaultTag = null;
                restoreSelectedImages(1);
                albumAdapter.setSingleChoice(true);
                this.blockType = 0;
                break;
            case R.id.block_type_two:
            case R.id.block_type_two_btn:
                mBlockTypeTwo.setSelected(true);
                if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    switchLens();
                }
                showTopicLinesTour();
                mCameraOverlayView.setOverlayType(CameraOverlayView.OverlayType.TWO_RECT);
                mChangeText.setVisibility(View.VISIBLE);
                sceneId = 1;
                // `templateIndex` was just reset, so this shows the scene's first template and
                // moves the index to 1.
                showTemplateWords();
                restoreSelectedImages(2);
                albumAdapter.setSingleChoice(false);
                this.blockType = 1;
                break;
            case R.id.block_type_four:
            case R.id.block_type_four_btn:
                mBlockTypeFour.setSelected(true);
                if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    switchLens();
                }
                showTopicLinesTour();
                mCameraOverlayView.setOverlayType(CameraOverlayView.OverlayType.FOUR_RECT);
                mChangeText.setVisibility(View.VISIBLE);
                sceneId = 2;
                showTemplateWords();
                restoreSelectedImages(4);
                albumAdapter.setSingleChoice(false);
                this.blockType = 2;
                break;
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only in album mode with some images chosen. Slots at or beyond the new count are
     * removed and their grid cells refreshed; lower slots are redrawn on the overlay. For example,
     * going from four frames to two drops slots 2 and 3 and redraws 0 and 1.
     */
    private void restoreSelectedImages(int imageCount) {
        if (!mAlbumBtn.isSelected() || selectedImages == null || selectedImages.size() == 0) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            if (i >= imageCount) {
                int folderPosition = presenter.findImageIndex(images, selectedImages.get(i));
                selectedImages.remove(i);
                if (folderPosition >= 0) {
                    albumAdapter.notifyItemChanged(folderPosition);
                }
            } else {
                addImageToOverlay(selectedImages.get(i), i);
            }
        }
    }

    /**
     * Static accessor that lets the helper classes reach the private `yuvToBitmap`.
     */
    static Bitmap access$6500(CameraFragment fragment, byte[] data) {
        return fragment.yuvToBitmap(data);
    }

    // Crops a square from the NV21 preview frame and decodes it as JPEG
    private Bitmap yuvToBitmap(byte[] data) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
        // The square side equals `previewHeight`. The back camera crops from the left edge and the
        // front camera from the right. For example, with a 1920x1080 preview the back crop is 0 to
        // 1080 and the front crop is 840 to 1920.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            image.compressToJpeg(new Rect(0, 0, previewHeight, previewHeight), 100, stream);
        } else {
            image.compressToJpeg(new Rect(previewWidth - previewHeight, 0, previewWidth, previewHeight), 100, stream);
        }
        byte[] jpegData = stream.toByteArray();
        try {
            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
    }

    /**
     * Static accessor for `addImageToOverlay`.
     */
    static void access$7000(CameraFragment fragment, String path, int position) {
        fragment.addImageToOverlay(path, position);
    }

    /**
     * Null paths are ignored, which covers empty slots read from `selectedImages`. The loaded
     * bitmap goes to the overlay as one-element lists at the given slot, with a null path entry.
     */
    private void addImageToOverlay(String path, int position) {
        if (path != null) {
            Bitmap bitmap = presenter.loadBitmap(path, mBlockTypeOne.isSelected());
            if (bitmap != null) {
                List<String> paths = new ArrayList<>();
                List<Bitmap> bitmaps = new ArrayList<>();
                paths.add(null);
                bitmaps.add(bitmap);
                mCameraOverlayView.setImages(paths, bitmaps, position);
            }
        }
    }

    /**
     * Static accessor for `showPreviewImage`.
     */
    static void access$7100(CameraFragment fragment, String path, boolean fromCamera) {
        fragment.showPreviewImage(path, fromCamera);
    }

    /**
     * The category argument wins unless it is null or empty; otherwise the template's `defaultTag`
     * is used, and when neither is present no category is passed. The boolean is stored under
     * "isFromCamera". The filter fragment replaces this one in the same container.
     */
    private void showPreviewImage(String path, boolean deviceFront) {
        PhotoFilterFragment photoFilterFragment = new PhotoFilterFragment();
        Bundle bundle = new Bundle();
        if (category != null && !"".equals(category)) {
            bundle.putString("category", category);
        } else {
            if (defaultTag != null) {
                bundle.putString("category", defaultTag);
            }
        }
        bundle.putBoolean("isFromCamera", deviceFront);
        bundle.putString("imageUrl", path);
        photoFilterFragment.setArguments(bundle);
        FragmentUtils.replaceFragmentDefault(getFragmentManager(), R.id.container, photoFilterFragment, this, "", 0);
        hideLoading2();
    }

    /**
     * Static accessor for `updateAlbumTranslation`.
     */
    static void access$7500(CameraFragment fragment, float translation) {
        fragment.updateAlbumTranslation(translation);
    }

    /**
     * The translation is 0 or negative as the header slides up, and the grid's height grows by the
     * same amount. For example, a translation of -300 with a header height of 200 gives a height
     * of 501. The close icon changes once the header leaves its resting position.
     */
    private void updateAlbumTranslation(float translation) {
        if (translation == 0) {
            mCancel.setImageResource(R.drawable.ic_album_close);
        } else {
            mCancel.setImageResource(R.drawable.ic_camera_close);
        }
        ViewHelper.setTranslationY(mCameraContainerHeaderLayout, translation);
        ViewHelper.setTranslationY(mAlbumList, translation);
        mAlbumList.getLayoutParams().height = (int) -translation + headerHeight + 1;
        mAlbumList.requestLayout();
    }

    /**
     * Static accessor for `animateHeader`.
     */
    static void access$6700(CameraFragment fragment, float destination) {
        fragment.animateHeader(destination);
    }

    /**
     * Animates from the header's current offset to the destination over 200 ms, with a helper
     * applying each value; nothing runs when the header is already there.
     */
    private void animateHeader(float destination) {
        float currentTranslation = ViewHelper.getTranslationY(mCameraContainerHeaderLayout);
        if (currentTranslation != destination) {
            ValueAnimator animator = ValueAnimator.ofFloat(currentTranslation, destination).setDuration(200L);
            animator.addUpdateListener(new CameraFragmentClosure22(this));
            animator.start();
        }
    }

    /**
     * Static accessor for `showFocusIndicator`.
     */
    static void access$6800(CameraFragment fragment, float x, float y) {
        fragment.showFocusIndicator(x, y);
    }

    /**
     * Shows the full-screen popup at the top-left, then uses margins to place the indicator
     * centred on the tap. A helper posted for 1500 ms later ends the display.
     */
    private void showFocusIndicator(float x, float y) {
        if (previewPopup != null) {
            previewPopup.showAtLocation(previewPopupContent.getRootView(), Gravity.TOP | Gravity.START, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) focusView.getLayoutParams();
            params.setMargins((int) (x - focusSize / 2), (int) (y - focusSize / 2), 0, 0);
            focusView.setLayoutParams(params);

            Animation mFocusAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.camera_focus_tips);
            focusView.startAnimation(mFocusAnimation);

            new Handler().postDelayed(new CameraFragmentClosure17(this), 1500L);
        }
    }

    /**
     * Static accessor for `onFrameCaptured`.
     */
    static void access$6900(CameraFragment fragment, Bitmap bitmap, int position) {
        fragment.onFrameCaptured(bitmap, position);
    }

    /**
     * The crop is mirrored for any camera other than the back one and passed a 90-degree rotation.
     * The result replaces the null placeholder in this slot.
     */
    private void onFrameCaptured(Bitmap bitmap, int position) {
        Bitmap completedBitmap = mCameraOverlayView.cropBitmap(bitmap, cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        capturedBitmaps.set(position, completedBitmap);

        // For multi-frame layouts a helper thread also processes the cropped bitmap for this slot.
        if (!mBlockTypeOne.isSelected()) {
            new Thread(new CameraFragmentClosure15(this, completedBitmap, position)).start();
        }

        // Finds the first slot with neither a bitmap nor a path. For example, with four slots and
        // bitmaps at 0, 1 and 3, it stops at 2, so the capture is not yet done.
        int position1 = 0;
        while (position1 < capturedBitmaps.size() &&
                (capturedBitmaps.get(position1) != null || imagePaths.get(position1) != null)) {
            position1 += 1;
        }

        // Only the call that completes every slot while `capturing` is set clears the flag and
        // posts the completion helper to the overlay's thread, so completion runs once per
        // capture.
        if (capturing && position1 >= capturedBitmaps.size() && capturedBitmaps.size() > 0) {
            capturing = false;
            mCameraOverlayView.post(new CameraFragmentClosure16(this));
        }
    }

    /**
     * Scales the view to 1.2 and back on both axes over 500 ms, as press feedback.
     */
    private void playScaleAnimation(View target) {
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f, 1f);
        animatorSet.playTogether(scaleY, scaleX);  //设置动画
        animatorSet.setDuration(500);
        animatorSet.start();  //启动动画
    }

    /**
     * Uses the parent's activity while a parent is attached, so callers get an activity even when
     * this fragment's own transaction has not attached it yet.
     */
    @Override
    public FragmentActivity getActivity2() {
        return parentFragment != null ? parentFragment.getActivity() : getActivity();
    }

    @Override
    public Context getContext() {
        return parentFragment != null ? parentFragment.getContext() : super.getContext();
    }

    /**
     * Loading shows on the parent while it is set, and in this fragment's own dialog otherwise.
     */
    @Override
    public void showLoading() {
        if (parentFragment != null) {
            parentFragment.showLoading2();
        } else {
            showLoading2();
        }
    }

    @Override
    public void hideLoading() {
        if (parentFragment != null) {
            parentFragment.hideLoading2();
        } else {
            hideLoading2();
        }
    }

    /**
     * Switches to album mode: it hides the preview surface and makes the overlay a single,
     * changeable image. It then redraws the saved selections for the current layout.
     */
    @Override
    public void onShutter() {
        topicMode = 1;
        initAlbumPopup();
        resetModeButtons();
        mAlbumBtn.setSelected(true);
        mAlbumBtn.setEnabled(false);
        mAlbumBtnSelected.setVisibility(View.VISIBLE);
        // Until folders have loaded (for example, an empty list), the index is out of range and
        // the "all" title is shown instead.
        if (selectedFolderIndex < folders.size()) {
            mTopBarTitle.setText(folders.get(selectedFolderIndex).name);
        } else {
            mTopBarTitle.setText(R.string.album_folder_all);
        }
        mTopBarTitle.setVisibility(View.VISIBLE);
        mAlbumFolderIcon.setVisibility(View.VISIBLE);
        mSurfaceView.setVisibility(View.INVISIBLE);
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
        firstShow = false;
    }

    /**
     * Photo mode: the frame chooser is hidden and the overlay takes one fixed image. Layouts other
     * than one frame switch to the front camera.
     */
    @Override
    public void showPreview() {
        topicMode = 0;
        initPreviewPopup();
        resetModeButtons();
        mPhotoBtn.setSelected(true);
        mPhotoBtn.setEnabled(false);
        mPhotoBtnSelected.setVisibility(View.VISIBLE);
        mTopBarTitle.setVisibility(View.GONE);
        mAlbumFolderIcon.setVisibility(View.INVISIBLE);
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mFrameChooseLayout.setVisibility(View.INVISIBLE);
        mFrameChooseTip.setVisibility(View.INVISIBLE);

        if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            if (!mBlockTypeOne.isSelected()) {
                switchLens();
            }
        }
        mCameraOverlayView.setImageCount(1);
        mCameraOverlayView.setImageChangeable(false);
        firstShow = false;
    }

    /**
     * Multi-frame mode: the frame chooser is shown and its selection is reset to `frame_choose_47`
     * on every entry. The overlay becomes fixed, and the shooting-time tour may appear.
     */
    @Override
    public void hidePreview() {
        topicMode = 2;
        initPreviewPopup();
        initFramePopup();
        resetModeButtons();
        mGifBtn.setSelected(true);
        mGifBtn.setEnabled(false);
        mGifBtnSelected.setVisibility(View.VISIBLE);
        mTopBarTitle.setVisibility(View.GONE);
        mAlbumFolderIcon.setVisibility(View.INVISIBLE);
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mFrameChooseLayout.setVisibility(View.VISIBLE);
        mFrameChooseTip.setVisibility(View.VISIBLE);
        selectedFrameId = R.id.frame_choose_47;
        updateFrameChoice();

        if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            if (!mBlockTypeOne.isSelected()) {
                switchLens();
            }
        }
        mCameraOverlayView.setImageCount(13);
        mCameraOverlayView.setImageChangeable(false);
        showShootingTimeTour();
        firstShow = false;
    }

    /**
     * Replaces the folder list in place, refreshes the popup only while it is showing, and then
     * opens the first folder.
     */
    @Override
    public void showAlbumFolders(List<SystemAlbumFolderBean> items) {
        folders.clear();
        folders.addAll(items);
        if (albumFolderPopup != null && albumFolderPopup.isShowing()) {
            folderAdapter.notifyDataSetChanged();
        }
        selectFolder(0);
    }

    /**
     * Ignores out-of-range positions. Outside album mode the image list is refilled but the grid
     * is not notified until a later refresh.
     */
    public void selectFolder(int position) {
        if (position < 0 || position >= folders.size()) {
            return;
        }
        selectedFolderIndex = position;
        imageOffset = 0;
        SystemAlbumFolderBean targetFolder = folders.get(position);
        List<SystemAlbumImageBean> targetImages = targetFolder.imageList;

        mTopBarTitle.setText(targetFolder.name);
        images.clear();
        images.addAll(targetImages);

        String target = targetImages.get(0).path;

        if (!mAlbumBtn.isSelected()) {
            return;
        }

        albumAdapter.notifyDataSetChanged();

        // In the one-frame layout, the folder's first image is preselected in slot 0 and a helper
        // receives its path after 100 ms.
        if (mBlockTypeOne.isSelected()) {
            selectedImages.put(0, target);
            new Handler().postDelayed(new CameraFragmentClosure19(this, target), 100L);
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    /**
     * The first time the screen becomes visible, it binds listeners, prepares the presenter,
     * enters the saved mode and restores the saved layout. Later, the preview is shown again only
     * in camera modes when the overlay has no image yet.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstShow) {
                bindListeners();
                initPresenter();
                switchMode(topicMode);
                restoreBlockType();
            } else {
                if (!mAlbumBtn.isSelected() && !mCameraOverlayView.hasImage()) {
                    mSurfaceView.setVisibility(View.VISIBLE);
                }
                albumAdapter.notifyDataSetChanged();
            }
        } else if (!isVisibleToUser) {
            if (mSurfaceView != null) {
                mSurfaceView.setVisibility(View.INVISIBLE);
            }

            if (albumAdapter != null) {
                albumAdapter.releaseImages(mAlbumList);
            }
        }
    }

    /**
     * Cancelling after each focus result lets continuous-picture focus resume.
     */
    @Override
    public void onAutoFocus(boolean focused, Camera camera) {
        camera.cancelAutoFocus();
    }

    @Override
    public void onClick(View v) {
        // Double taps are ignored, and so is every button except change_text while a capture is in
        // progress.
        if (ConstellationUtils.isRapidTap() || capturing) {
            if (!(v.getId() == R.id.change_text)) {
                return;
            }
        }

        switch (v.getId()) {

            case R.id.block_type_one_btn:
            case R.id.block_type_two:
            case R.id.block_type_two_btn:
            case R.id.block_type_four:
            case R.id.block_type_four_btn:
                selectBlockType(v.getId());

                dismissPuzzleTour();
                break;
            case R.id.photograph:
                // The shutter does nothing while no camera is held.
                if (camera != null) {
                    playScaleAnimation(mPhotograph);
                    takePhoto();
                    UmengUtils.onEvent("clickCountFormal", "clickPlace", "发布话题_拍摄_拍摄");
                }
                break;
            case R.id.change_text:
                dismissTopicLinesTour();
                showTemplateWords();
                playScaleAnimation(mChangeText);
                break;
            case R.id.frame_choose_layout:
                dismissShootingTimeTour();
                framePopup.showAsDropDown(mFrameChoose, 0, DensityUtil.dp2px(-92));
                updateFrameChoice();
                break;
            case R.id.frame_choose_13:
            case R.id.frame_choose_47:
            case R.id.frame_choose_69:
                selectedFrameId = v.getId();
                updateFrameChoice();
                framePopup.dismiss();
                break;
            case R.id.cancel:
                // If the header is scrolled up, the first tap only brings it back; a tap at rest
                // leaves the screen.
                if (ViewHelper.getTranslationY(mCameraContainerHeaderLayout) < 0) {
                    animateHeader(0);
                } else {
                    getFragmentManager().popBackStack();
                    UmengUtils.onEvent("clickCountFormal", "clickPlace", "发布话题_拍摄_关闭");
                }
                break;
            case R.id.next:
                processPhotos();
                // Scene 0 (one frame) reports no template. Otherwise, the template at the current
                // index is reported, or empty strings when the index is past the end.
                if(sceneId != 0) {
                    String templateId = "";
                    String words = "";
                    List<PuzzleTemplateBean> templates = templatesBySceneId.get(sceneId);
                    if (templates != null && templates.size() > templateIndex) {
                        templateId = templates.get(templateIndex).templateId + "";
                        words = templates.get(templateIndex).words.toString();
                    }
                    UmengUtils.onEvent("puzzleEvent", "sceneId templateId words", sceneId + " " + templateId + " " +
                            words);
                }
                break;
            case R.id.switch_lens:
                switchLens();
                playScaleAnimation(mSwitchLens);
                break;
            case R.id.top_bar_title:
                // The folder popup only opens in album mode, because `initAlbumPopup` runs in
                // `onShutter`. Cancel and next are hidden while it is open.
                if (mAlbumBtn.isSelected()) {
                    albumFolderPopup.showAsDropDown(mTopBarView);
                    folderAdapter.notifyDataSetChanged();
                    mAlbumFolderIcon.setImageResource(R.drawable.ic_album_dropdown_reverse);
                    folderAdapter.notifyDataSetChanged();
                    mCancel.setVisibility(View.GONE);
                    mNext.setVisibility(View.GONE);
                }
                break;
            case R.id.album_btn:
                switchMode(1);
                break;
            case R.id.photo_btn:
                switchMode(0);
                break;
            case R.id.gif_btn:
                switchMode(2);
                break;
            case R.id.word_edit_mask:
                hideWordInput();
                break;
        }
    }

    /**
     * Resets the header, then asks the presenter to change mode; the mode callbacks above update
     * the screen when the presenter answers.
     */
    private void switchMode(int mode) {
        animateHeader(0);
        if (mode == 1) {
            presenter.switchCamera();
        } else if (mode == 2) {
            presenter.stopPreview();
        } else {
            presenter.startPreview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and keeps it in `rootView`.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Frees the captured bitmaps and deletes each listed capture file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        surfaceHolder = null;
        if (presenter != null) {
            presenter.detach();
        }
        if (capturedBitmaps != null) {
            for (Bitmap bitmap : capturedBitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            capturedBitmaps.clear();
        }
        if (imagePaths != null) {
            for (String path : imagePaths) {
                FileUtil.deleteFile(path);
            }

            imagePaths.clear();
        }
    }

    /**
     * Stops any burst and detaches the overlay listener before teardown. It saves the mode and
     * block type that `attachToParent` reads on the next launch, and restores pan input mode for
     * the activity.
     */
    @Override
    public void onDestroyView() {
        hideLoading2();
        mSurfaceView.setVisibility(View.INVISIBLE);

        collectingFrames = false;

        if (mCameraOverlayView != null) {
            mCameraOverlayView.setListener(null);
        }

        if (shootingTimeTour != null) {
            shootingTimeTour.a();
        }

        if (puzzleTour != null) {
            puzzleTour.a();
        }
        if (topicLinesTour != null) {
            topicLinesTour.a();
        }
        if (customWordTour != null) {
            customWordTour.a();
        }

        WadoSharePreferencesHelper.getInstance(getActivity()).setLastSelectedLaunchTopicMode(topicMode);
        WadoSharePreferencesHelper.getInstance(getActivity()).setLastSelectedLaunchTopicBlockType(blockType);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }

    /**
     * The soft-input mode is window-wide, so it is set again each time this fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Ignored after detach. The JPEG is decoded on a new thread by a helper, with the loading
     * dialog shown only for the one-frame layout.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (isAdded()) {
            if (mBlockTypeOne.isSelected()) {
                showLoading2();
            }
            new Thread(new CameraFragmentClosure20(this, data)).start();
        }
    }

    /**
     * Sizes and places the tour highlight over the reported word box; the top margin adds
     * `topBarHeight` to the reported top.
     */
    @Subscribe
    public void getCustomWordPosition(CustomWordPositionEvent event) {
        if(isAdded() && mCustomWordView != null) {
            int left = (int) event.left;
            int top = (int) event.top;
            int right = (int) event.right;
            int bottom = (int) event.bottom;
            RelativeLayout.LayoutParams customWordParams = (RelativeLayout.LayoutParams) mCustomWordView.getLayoutParams();
            customWordParams.width = right - left;
            customWordParams.height = bottom - top;
            customWordParams.topMargin = topBarHeight + top;
            mCustomWordView.setLayoutParams(customWordParams);
        }
    }

    @Subscribe
    public void onLaunchTopicSuccess(LaunchTopicEvent event) {
        if(isAdded()) {
            mCameraOverlayView.reset();
        }
    }

    /**
     * Samples one frame per 150 ms slot until every overlay slot has a frame, dispatching each
     * frame to its own thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!collectingFrames) {
            return;
        }

        // The first frame of a burst backdates the grid by 150 ms, so it is taken at once.
        if (lastFrameTime <= 0) {
            lastFrameTime = System.currentTimeMillis() - 150;
        }

        long interval = System.currentTimeMillis() - lastFrameTime;

        // Each frame is copied before being kept or handed to another thread.
        byte[] newData = new byte[data.length];
        System.arraycopy(data, 0, newData, 0, data.length);
        if (interval >= 150) {
            // Picks whichever frame lies closer to the slot boundary: the current late frame is
            // `interval - 150` past it, the pending early frame is `150 - pendingElapsed` before
            // it. For example, pending at 140 ms and current at 170 ms gives 20 versus 10, so
            // pending is used; current at 155 ms gives 5, so current is used. Ties go to pending.
            if (interval - 150 >= 150 - pendingElapsed && pendingFrame != null) {
                data = pendingFrame;
            } else {
                data = newData;
            }

            pendingElapsed = 0;
            pendingFrame = null;

            final byte[] temp = data;
            final int position = frameCount++;
            new Thread(new CameraFragmentClosure14(this, position, temp)).start();

            // Once every slot has a frame, the burst stops and its state resets for the next
            // capture.
            if (isAdded() && frameCount >= mCameraOverlayView.getImageCount()) {
                collectingFrames = false;
                lastFrameTime = 0;
                frameCount = 0;

                if (mBlockTypeOne.isSelected()) {
                    showLoading2();
                }
            } else {
                // Moving the base forward by exactly 150 ms keeps a fixed grid, so late frames do
                // not push later slots back.
                lastFrameTime += 150;
            }
        } else {
            pendingElapsed = interval;
            pendingFrame = newData;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only when exactly one result came back and it is granted.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        presenter.setCameraOption(requestCode, granted);
        // A denial during first show makes the presenter fall back to a different mode, depending
        // on the request code and current mode; otherwise a helper runs after 1000 ms.
        if (!granted && firstShow) {
            if (requestCode == 1 && topicMode != 1) {
                presenter.switchCamera();
            } else if (requestCode != 1 && topicMode == 1) {
                presenter.startPreview();
            } else {
                new Handler().postDelayed(new CameraFragmentClosure6(this), 1000L);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on touch-down and consumes the event, so the finish and clear buttons never receive
        // a click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edit_finish:
                    confirmWordInput();
                    return true;
                case R.id.clean_word:
                    clearWordInput();
                    return true;
            }

        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each surface change runs a helper 100 ms later instead of reconfiguring here.
        new Handler().postDelayed(new CameraFragmentClosure13(this), 100L);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A hidden or detached fragment keeps the camera closed even though its surface exists.
        if (isAdded() && isVisible()) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Shows nothing once detached. The dialog is created on first use and reused after that.
     */
    @Override
    public void showLoading2() {
        if (isAdded()) {
            if (waitingDialog == null) {
                waitingDialog = new WaitingDialog(getActivity(), mCameraOverlayView);
            }
            waitingDialog.show();
        }
    }

    @Override
    public void hideLoading2() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Uses the application context, so the tip can still show after this fragment has lost its
     * activity.
     */
    @Override
    public void showError(String error) {
        AppTip.makeText(WadoApplication.getInstance(), error, 0).show();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isAdded();
    }

    @Override
    public void onLoadFinished() {
    }
}
