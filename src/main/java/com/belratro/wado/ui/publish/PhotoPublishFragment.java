/*
 * Shows the screen where a user adds text to a photo, picks a category, sets the address, sharing
 * and local-save switches, and publishes the photo as a background upload job. initViews runs
 * initData first, which reads the fragment arguments and the four switch preferences, and then
 * bindListeners, which wires the ripple views and the byte-limited text field. For location,
 * checkLocationPermission leads to requestLocation, which passes a callback to AmapLocator, and
 * reverseGeoCode then either queries GeocodeSearch or calls fetchAddress; address and
 * addressLoading are shared with the view helpers. publish builds two parameter maps from this
 * state, queues a LaunchTopicJobBean, starts TopicPublisher and stores any switch states that
 * changed.
 */
package com.belratro.wado.ui.publish;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.RefreshEvent;
import com.belratro.wado.common.Bus.event.TitleEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.topicupload.TopicPublisher;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ByteLengthFilter;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.puzzle.PuzzleListener;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.launch.CategorySelectFragment;
import com.belratro.wado.ui.photo.PhotoShowFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.SoftKeyboardListenerRelativeLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PhotoPublishFragment extends BaseFragment implements PuzzleListener, OnRippleCompleteListener {


    static final String TAG = PhotoPublishFragment.class.getSimpleName();
    private String category;
    private InputMethodManager inputMethodManager;
    /**
     * Current display address: null or empty means no location is known yet, and clickAddress,
     * requestLocation and the parameter builders all test for that.
     */
    String address;
    /**
     * True means the address is not shown; toggleAddressSwitch flips it and buildBiuParams sends
     * it as hideAddrFlag.
     */
    private boolean addressHidden = false;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.publish_photo_image)
    SimpleDraweeView publishPhotoImage;
    @BindView(R.id.publish_photo_image_ripple)
    RippleView publishPhotoImageRipple;
    @BindView(R.id.publish_photo_content_edit)
    EditText publishPhotoContentEdit;
    @BindView(R.id.publish_photo_cancel)
    RippleView publishPhotoCancel;
    @BindView(R.id.publish_photo_share)
    RippleView publishPhotoShare;
    @BindView(R.id.publish_weixin_share_switch)
    ImageView publishWeixinShareSwitch;
    @BindView(R.id.publish_weixin_share)
    RippleView publishWeixinShare;
    @BindView(R.id.publish_qq_share_switch)
    ImageView publishQqShareSwitch;
    @BindView(R.id.publish_qq_share)
    RippleView publishQqShare;
    @BindView(R.id.publish_save_switch)
    ImageView publishSaveSwitch;
    @BindView(R.id.publish_save)
    RippleView publishSave;
    @BindView(R.id.publish_address)
    TextView publishAddress;
    @BindView(R.id.publish_address_ly)
    RippleView publishAddressLy;
    @BindView(R.id.publish_address_switch)
    ImageView publishAddressSwitch;
    @BindView(R.id.address_icon)
    ImageView mAddressIcon;
    @BindView(R.id.tip_container)
    CoordinatorLayout mTipContainer;

    @BindView(R.id.publish_photo_category_ly)
    RippleView publishPhotoCategoryLy;
    @BindView(R.id.publish_photo_category)
    TextView publishPhotoCategory;
    @BindView(R.id.publish_photo_category_pound)
    TextView publishPhotoCategoryPound;

    private String imageUrl;
    private boolean saveLocal = false;
    private boolean shareWeixin = false;
    private boolean shareQq = false;
    /**
     * The saved* fields hold the preference values read in initData, so saveSwitchStates can write
     * back only the switches the user changed.
     */
    private boolean savedSaveLocal = false;
    private boolean savedShareWeixin = false;
    private boolean savedShareQq = false;
    private boolean savedShowAddress = false;
    private ArrayList<StickerBean> stickers;
    private int layoutType;
    private double duration;
    private String dialog;
    private int frameType;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Set by showAddressLoading and cleared by resetAddressView, so it is true only while the
     * spinning location icon is shown.
     */
    boolean addressLoading = false;

    /**
     * Created in initData, so it is null until initViews has run and reverseGeoCode must not be
     * called before that.
     */
    private GeocodeSearch geocodeSearch = null;

    /**
     * Runs after a geocode attempt: if no address has arrived yet it shows the failure toast and
     * puts the address row back to its idle hint. Any exception is logged, not thrown.
     */
    final void restartReverseGeoCode() {
        try {
            if (address == null || address.equals("")) {
                CustomToast.makeText(getActivity(), R.string.location_failed, 0).show();
                resetAddressView();
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "restart reverse geo code fail.", e);
        }
    }

    private void showAddressLoading() {
        try {
            publishAddress.setHint(R.string.trying_to_locate);
            publishAddress.setText("");
            mAddressIcon.setImageResource(R.drawable.ic_location_off);
            // One full turn around the icon's centre every 1000 ms, repeated with no end and at
            // constant speed; it runs until resetAddressView calls clearAnimation.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            mAddressIcon.startAnimation(animation);
            addressLoading = true;
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "", e);
        }
    }

    /**
     * Shows the address if there is one, otherwise the location hint, and always stops the spinner
     * and restores the normal icon; exceptions are ignored.
     */
    final void resetAddressView() {
        try {
            addressLoading = false;
            if (address == null || "".equals(address)) {
                publishAddress.setHint(R.string.location_hint);
                publishAddress.setText("");
            } else {
                publishAddress.setText(address);
                publishAddress.setHint("");
            }
            mAddressIcon.clearAnimation();
            mAddressIcon.setImageResource(R.drawable.ic_location);
        } catch (Exception e) {
            // ignore
        }
    }

    private void showSnackbar(int msgRes) {
        // A duration of -1 is Snackbar.LENGTH_SHORT. The text is set to white after make() because
        // the default text colour comes from the theme.
        Snackbar snackbar = Snackbar.make(mTipContainer, msgRes, -1);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The AMap GeocodeSearch path is used only when AmapLocator reports the fix as inside China
     * and the country is empty or China; any other fix goes to fetchAddress. The query point is
     * built from UserSession's coordinates, and the bean only drives the region test and the
     * listener.
     */
    private void reverseGeoCode(GaodeMapLocationBean bean) {
        AppLogger.info(TAG, "reverseGeoCode");
        if (!AmapLocator.isOutsideChina(bean.getLatitude(), bean.getLongitude())
                && AmapLocator.isEmptyOrChina(bean.getCountry())) {
            try {
                geocodeSearch.setOnGeocodeSearchListener(new PhotoPublishFragmentClosure11(this, bean));
                LatLonPoint point = new LatLonPoint(UserSession.latitude, UserSession.longitude);
                // Asks for addresses within a 3000 m radius of the point.
                RegeocodeQuery query = new RegeocodeQuery(point, 3000.0F, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
            } catch (Exception e) {
                AppLogger.error(TAG, "reverse geo code fail.", e);
            }
            // gives up waiting for the geocode result after 10 seconds
            new Handler().postDelayed(new PhotoPublishFragmentClosure2(this), 10000L);
        } else {
            fetchAddress(bean);
        }
    }

    /**
     * These static helpers forward to private methods so that other classes in the package can
     * call them with a fragment reference.
     */
    static void access$4800(PhotoPublishFragment fragment, int msgRes) {
        fragment.showSnackbar(msgRes);
    }

    static void access$5600(PhotoPublishFragment fragment, GaodeMapLocationBean bean) {
        fragment.reverseGeoCode(bean);
    }

    static void access$6400(PhotoPublishFragment fragment, String path) {
        fragment.shareText(path);
    }

    /**
     * Runs only when the save-local switch is on and the path is non-empty. An animated or framed
     * photo (duration > 0 or frameType > 1) is scaled with scope 5, and any other photo is
     * converted from WebP to PNG with scope 6; for example, duration 0 and frameType 1 gives
     * webpToPng with scope 6.
     */
    private void processImage(final String imagePath) {
        if (saveLocal && imagePath != null && !imagePath.equals("")) {
            Observable<String> observable;
            final int scope;
            if (duration > 0.0 || frameType > 1) {
                scope = 5;
                observable = WebpUtil.scaleToFit(imagePath);
            } else {
                scope = 6;
                observable = WebpUtil.webpToPng(imagePath);
            }
            // The conversion and both map steps run on the io scheduler, and the success and error
            // callbacks run on the main thread so they can touch views.
            observable.map(new PhotoPublishFragmentClosure9(this))
                    .map(new PhotoPublishFragmentClosure8(this, scope))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PhotoPublishFragmentClosure6(this), new PhotoPublishFragmentClosure7(this));
        }
    }

    /**
     * Returns true unless all of these hold: the stored point is not (0, 0), it lies under 50 m
     * from the user's point, and UserSession has both a rough and a current address. For example,
     * a stored point of (0, 0) always gives true. An exception while measuring also leaves the
     * result true.
     */
    final boolean needReverseGeoCode(double latitude, double longitude, double userLatitude, double userLongitude) {
        boolean refreshed = true;
        if (latitude != 0 || longitude != 0) {
            try {
                LatLng upPoint = new LatLng(latitude, longitude);
                LatLng userPoint = new LatLng(userLatitude, userLongitude);
                AppLogger.info(TAG, "login" + upPoint.toString() + ", new :" + userPoint.toString() + ", distance:" + AMapUtils.calculateLineDistance(upPoint, userPoint));
                if (AMapUtils.calculateLineDistance(upPoint, userPoint) < 50.0F && UserSession.roughAddress != null && !UserSession.roughAddress.equals("") && UserSession.currentAddress != null && !UserSession.currentAddress.equals("")) {
                    refreshed = false;
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "judge if need reverseGeoCode fail.", e);
            }
        }
        return refreshed;
    }

    private void fetchAddress(final GaodeMapLocationBean bean) {
        AmapLocator.reverseGeocodeViaGoogle
                (bean, new PhotoPublishFragmentClosure3(this));
    }

    /**
     * Tells the user where the image was saved and asks the media scanner to index the file so it
     * appears in the gallery; a NullPointerException is swallowed.
     */
    private void shareText(final String voucherPath) {
        try {
            showError(WadoApplication.getInstance().getResources().getString(R.string.common_text_save_done) + voucherPath);
            ImagePicker.scanMediaFile(voucherPath, WadoApplication.appContext);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Must run before bindListeners, because it fills the fields and the view state that the
     * listeners act on.
     */
    private void initData() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        Bundle arg = getArguments();
        if (arg != null) {
            imageUrl = arg.getString("imageUrl");
            category = arg.getString("category");
            bitmapWidth = arg.getInt("bitmapWidth", 0);
            bitmapHeight = arg.getInt("bitmapHeight", 0);
            // Default values when an argument is missing: layout 1, frame 1, and 0 for duration
            // and the bitmap size.
            layoutType = arg.getInt("layout", 1);
            duration = arg.getDouble("duration", 0);
            dialog = arg.getString("dialog");
            frameType = arg.getInt("frame", 1);
            stickers = arg.getParcelableArrayList("stickers");
        }

        if (UserSession.publishDraftText != null && !UserSession.publishDraftText.equals("")) {
            publishPhotoContentEdit.setText(UserSession.publishDraftText);
        }

        if (category != null && !category.equals("")) {
            publishPhotoCategory.setText(category);
        }

        ThumbnailLoader.create(publishPhotoImage, "file://" + imageUrl).setAutoRotate(true).start();

        geocodeSearch = new GeocodeSearch(WadoApplication.getInstance());
        publishPhotoContentEdit.requestFocus();

        if (UserSession.publishDraftText != null && !UserSession.publishDraftText.equals("")) {
            publishPhotoContentEdit.setText(UserSession.publishDraftText);
        }

        savedSaveLocal = WadoSharePreferencesHelper.getInstance(getContext()).getPublicBiuSave();
        savedShareWeixin = WadoSharePreferencesHelper.getInstance(getContext()).getPublicBiuShareWechat();
        savedShareQq = WadoSharePreferencesHelper.getInstance(getContext()).getPublicBiuShareQq();
        savedShowAddress = WadoSharePreferencesHelper.getInstance(getContext()).getPublicBiuShowAddress();

        // inverted here so that the toggles below restore the saved states
        saveLocal = !savedSaveLocal;
        shareWeixin = !savedShareWeixin;
        shareQq = !savedShareQq;
        addressHidden = !savedShowAddress;

        toggleWeixinShare();
        toggleQqShare();
        toggleSaveLocal();
        toggleAddressSwitch();
    }

    /**
     * The text filter and watcher are attached here, after initData has restored the draft text.
     */
    private void bindListeners() {
        ((SoftKeyboardListenerRelativeLayout) rootView).setKeyboardStateChangedListener(
                new PhotoPublishFragmentClosure4(this), getActivity());
        //注册点击事件
        publishPhotoCancel.setOnRippleCompleteListener(this);
        publishPhotoImageRipple.setOnRippleCompleteListener(this);
        publishPhotoCategoryLy.setOnRippleCompleteListener(this);
        publishAddressLy.setOnRippleCompleteListener(this);
        publishWeixinShare.setOnRippleCompleteListener(this);
        publishQqShare.setOnRippleCompleteListener(this);
        publishSave.setOnRippleCompleteListener(this);

        // Limits the text by byte length to 280. What happens when input is cut off is decided by
        // the callback passed in.
        InputFilter[] filters = {new ByteLengthFilter(280, new PhotoPublishFragmentClosure5(this))};
        publishPhotoContentEdit.setFilters(filters);
        publishPhotoContentEdit.addTextChangedListener(new ContentLimitWatcher(this));
    }

    /**
     * address can be null here and is put in as-is. Coordinates are turned into strings by
     * concatenation. The endTime comes from TimeUtils.
     */
    private Map<String, String> buildTopicParams() {
        Map<String, String> topicParams = new HashMap<>();
        if (publishPhotoContentEdit != null) {
            topicParams.put("text", publishPhotoContentEdit.getText().toString().trim());
        }

        String endTime = TimeUtils.getEndTime();
        topicParams.put("address", address);
        topicParams.put("lat", UserSession.latitude + "");
        topicParams.put("lng", UserSession.longitude + "");
        topicParams.put("endTime", endTime);
        return topicParams;
    }

    /**
     * biuType is fixed at "1". categories is added only for a non-empty category, so an empty
     * selection leaves that key out.
     */
    private Map<String, String> buildBiuParams() {
        Map<String, String> biuParams = new HashMap<>();
        biuParams.put("biuType", Integer.toString(1));
        biuParams.put("lat", UserSession.latitude + "");
        biuParams.put("lng", UserSession.longitude + "");
        biuParams.put("address", address);
        // The address is sent as hidden ("1") either when the user switched it off or when there
        // is no address to show.
        biuParams.put("hideAddrFlag", addressHidden || address == null || "".equals(address) ? "1" : "0");
        // City fallback order: UserSession.city, then the last saved location city, then the
        // default string resource.
        String city = WadoApplication.getInstance().getString(R.string.guiyang);
        if (UserSession.city != null && !UserSession.city.equals("")) {
            city = UserSession.city;
        } else if (!WadoSharePreferencesHelper.getInstance(getActivity()).getLastLocationCity().equals("")) {
            city = WadoSharePreferencesHelper.getInstance(getActivity()).getLastLocationCity();
        }
        biuParams.put("city", city);
        if (category != null && !category.equals("")) {
            biuParams.put("categories", category);
        }
        biuParams.put("layout", Integer.toString(layoutType));
        biuParams.put("duration", Double.toString(duration));
        biuParams.put("dialog", dialog);
        return biuParams;
    }

    /**
     * Taken to mean the keyboard is open when the root view has moved up above the window top
     * (negative y), as it does when the layout is pushed up.
     */
    private boolean isKeyboardVisible() {
        int[] locs = new int[]{0, 0};
        rootView.getLocationInWindow(locs);
        return locs[1] < 0;
    }

    final void hideKeyboard() {
        // Skips the call when the window's soft input state is already hidden or nothing has
        // focus, because getCurrentFocus() would return null.
        int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
        // hide keyboard at first.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copies the session address into the field and the view, then reports the activity with that
     * same address for both address arguments; failures are ignored.
     */
    final void updateCurrentAddress() {
        try {
            address = UserSession.getAddress();
            publishAddress.setText(address);
            ConstellationUtils.reportUserActivity(UserSession.city, address, address, UserSession.longitude, UserSession.latitude);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Request code 4 must match the check in onRequestPermissionsResult.
     */
    final void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
        }
    }

    /**
     * Writes each switch only when it differs from the value read in initData, which avoids
     * needless preference writes.
     */
    private void saveSwitchStates() {
        if (shareQq != savedShareQq) {
            WadoSharePreferencesHelper.getInstance(getContext()).setPublicBiuShareQq(shareQq);
        }
        if (shareWeixin != savedShareWeixin) {
            WadoSharePreferencesHelper.getInstance(getContext()).setPublicBiuShareWechat(shareWeixin);
        }
        if (saveLocal != savedSaveLocal) {
            WadoSharePreferencesHelper.getInstance(getContext()).setPublicBiuSave(saveLocal);
        }
        if (addressHidden != savedShowAddress) {
            WadoSharePreferencesHelper.getInstance(getContext()).setPublicBiuShowAddress(addressHidden);
        }
    }

    /**
     * The spinner is shown only when there is no address yet. An address that is already known
     * stays on screen while the new fix is requested.
     */
    private void requestLocation() {
        if (address == null || "".equals(address)) {
            showAddressLoading();
        }
        AmapLocator.requestLocation(new
                PhotoPublishFragmentClosure10(this));
    }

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
        // True only while the fragment is attached to an activity.
        return getActivity() != null && isAdded();
    }

    @Override
    public void clearState() {
    }

    /**
     * Runs from the cancel button: it stores the trimmed text in UserSession.publishDraftText,
     * which initData restores on the next visit, and then leaves by popping the back stack.
     */
    public void initOverlayParams() {
        try {
            UserSession.publishDraftText = publishPhotoContentEdit.getText().toString().trim();
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "", e);
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Ignores repeated taps and taps made while the keyboard is open. Otherwise it adds a
     * full-screen PhotoShowFragment over android.R.id.content and puts it on the back stack, so
     * Back returns here.
     */
    public void addOverlay() {
        if (ConstellationUtils.isRapidDuplicateTap(R.id.publish_photo_image_ripple)
                || isKeyboardVisible()) {
            return;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("file://" + imageUrl);
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.photo_show_in,
                R.anim.photo_show_out,
                R.anim.photo_show_in,
                R.anim.photo_show_out)
                .add(android.R.id.content, PhotoShowFragment.newInstance(imageUrls, 0, false)).addToBackStack((String) null).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_publish_2;
    }

    @Override
    public void showToast(String info) {
        CustomToast.makeText(WadoApplication.getInstance(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only starts locating when no address is known yet. A tap while an address is shown does
     * nothing here.
     */
    @OnClick
    public void clickAddress() {
        if (address == null || "".equals(address)) {
            checkLocationPermission();
        }
    }

    /**
     * initData must come before bindListeners. The delayed task runs 300 ms after the views are
     * set up.
     */
    @Override
    protected void initViews() {
        initData();
        bindListeners();
        new Handler().postDelayed(new PhotoPublishFragmentClosure(this), 300);
    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(WadoApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens CategorySelectFragment with the current category, or "" if there is none, ignoring
     * rapid repeat taps.
     */
    public void removeOverlay() {
        if (ConstellationUtils.isRapidDuplicateTap(R.id.publish_photo_category_ly))
            return;

        FragmentNavigator.jumpToFragment(getFragmentManager()
                , R.id.content, CategorySelectFragment.newInstance(category == null ? "" : category), this
                , R.anim.browser_fragment_push_in, R.anim.category_select_fragment_push_out
                , R.anim.browser_fragment_pop_in, R.anim.category_select_fragment_pop_out, "", 0);

        EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_选择标签");
    }

    /**
     * Each toggle flips its flag, swaps the switch drawable and sends a tracking event. Here "on"
     * means the address is shown, so addressHidden false goes with set_right_on.
     */
    public void toggleAddressSwitch() {
        if (addressHidden) {
            publishAddressSwitch.setBackgroundResource(R.drawable.set_right_on);
            addressHidden = false;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_地址显示");
        } else {
            publishAddressSwitch.setBackgroundResource(R.drawable.set_right_off);
            addressHidden = true;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_地址隐藏");
        }
    }

    public void toggleWeixinShare() {
        if (shareWeixin) {
            publishWeixinShareSwitch.setBackgroundResource(R.drawable.set_right_off);
            shareWeixin = false;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_微信分享关闭");
        } else {
            publishWeixinShareSwitch.setBackgroundResource(R.drawable.set_right_on);
            shareWeixin = true;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_微信分享打开");
        }
    }

    public void toggleQqShare() {
        if (shareQq) {
            publishQqShareSwitch.setBackgroundResource(R.drawable.set_right_off);
            shareQq = false;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_QQ分享关闭");
        } else {
            publishQqShareSwitch.setBackgroundResource(R.drawable.set_right_on);
            shareQq = true;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_QQ分享打开");
        }
    }

    public void toggleSaveLocal() {
        if (saveLocal) {
            publishSaveSwitch.setBackgroundResource(R.drawable.set_right_off);
            saveLocal = false;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_保存到本地关闭");
        } else {
            publishSaveSwitch.setBackgroundResource(R.drawable.set_right_on);
            saveLocal = true;
            EventTracker.onEvent("clickCountFormal", "clickPlace", "发布话题_编辑话题页_保存到本体打开");
        }
    }

    /**
     * Routes each ripple completion to its action by view id; ids it does not know are ignored.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.publish_photo_cancel:
                initOverlayParams();
                break;
            case R.id.publish_photo_image_ripple:
                addOverlay();
                break;
            case R.id.publish_photo_category_ly:
                removeOverlay();
                break;
            case R.id.publish_address_ly:
                toggleAddressSwitch();
                break;
            case R.id.publish_save:
                toggleSaveLocal();
                break;
            case R.id.publish_weixin_share:
                toggleWeixinShare();
                break;
            case R.id.publish_qq_share:
                toggleQqShare();
                break;
            case R.id.publish_photo_share:
                publish();
                break;
            default:
                break;
        }
    }

    /**
     * Detaches every listener, text filter and keyboard callback that refers to this fragment
     * before the view is destroyed, so none of them can fire on views that are gone.
     */
    @Override
    public void onDestroyView() {
        //卸载点击事件
        publishPhotoCancel.setOnRippleCompleteListener(null);
        publishPhotoImageRipple.setOnRippleCompleteListener(null);
        publishPhotoCategoryLy.setOnRippleCompleteListener(null);
        publishPhotoShare.setOnRippleCompleteListener(null);
        publishAddressLy.setOnRippleCompleteListener(null);

        publishWeixinShare.setOnRippleCompleteListener(null);
        publishQqShare.setOnRippleCompleteListener(null);
        publishSave.setOnRippleCompleteListener(null);

        publishPhotoContentEdit.setFilters(new InputFilter[0]);
        ((SoftKeyboardListenerRelativeLayout) rootView).setKeyboardStateChangedListener(null, getActivity());
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only when exactly one result came back and it was a grant; a denial or a
        // cancelled request (empty array) shows the failure toast.
        if (requestCode == 4) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                CustomToast.makeText(getActivity(), R.string.location_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Refuses to publish while ConstellationUtils reports a recent refresh; otherwise the loading
     * overlay is shown and hidden on both branches.
     */
    @OnClick
    public void publish() {
        if (ConstellationUtils.isRecentlyRefreshed()) {
            CustomToast.makeText(PhotoPublishFragment.this.getActivity(), getString(R.string.processing_square_refreshing_request), Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            if (FileUtil.isFileExist(imageUrl)) {
                Map<String, String> topicParams = buildTopicParams();
                if (topicParams != null) {
                    Map<String, String> biuParams = buildBiuParams();
                    // coverType depends on frame and duration. frameType 1 gives 2; frameType 3
                    // with duration 2.5 gives 10; frameType 3 with duration 0 gives 14.
                    int coverType = 2;
                    if (frameType > 1) {
                        coverType = 10;
                        if (duration == 0) {
                            coverType = 14;
                        }
                    }
                    LaunchTopicJobBean job = new LaunchTopicJobBean();
                    job.userId = UserSession.getUserInfo().getUserInfoId();
                    job.uploadFilePath = imageUrl;
                    job.bitmapWidth = bitmapWidth;
                    job.bitmapHeight = bitmapHeight;
                    job.coverType = coverType;
                    job.status = 1;
                    job.topicInfo = topicParams;
                    job.biuInfo = biuParams;
                    job.blockType = layoutType;
                    job.shareWeixin = shareWeixin;
                    job.shareQq = shareQq;
                    job.duration = duration;
                    job.usedStickers = stickers;

                    // The job is appended to the cached job list, which is created if missing, and
                    // the list is written back before the publisher starts.
                    List<LaunchTopicJobBean> topicJobSet = BeanCache.getTopicJobs();
                    if (topicJobSet == null)
                        topicJobSet = new ArrayList<>();
                    topicJobSet.add(job);
                    BeanCache.putTopicJobs(topicJobSet);

                    TopicPublisher publisher = new TopicPublisher(job);
                    publisher.start3();

                    // The local copy is made from imageUrl before the field is cleared below.
                    processImage(imageUrl);
                    saveSwitchStates();

                    imageUrl = null;

                    BusProvider.getMainBus().post(new RefreshEvent());
                    // Records when this publish happened in ConstellationUtils.lastRequestTime.
                    ConstellationUtils.lastRequestTime = System.currentTimeMillis();
                    hideLoading();
                }
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Receives TitleEvent from the bus. An empty title shows the add-tag text but stores "" as the
     * category, so buildBiuParams leaves categories out.
     */
    @Subscribe
    public void setCategory(TitleEvent titleEvent) {
        if (titleEvent != null) {
            publishPhotoCategory.setText(titleEvent.title.equals("") ? getString(R.string.add_tag) : titleEvent.title);
            category = titleEvent.title;
        }
    }
}
