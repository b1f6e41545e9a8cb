/*
 * Screen for writing and posting a topic. It shows the chosen image scaled into a square box, a
 * text box that restores any saved draft, a category label and a location line. The location comes
 * from a permission check and a location request, followed by either an AMap reverse geocode (when
 * the point and country pass the China checks) or a URL-based geocode. The result is kept in
 * address and shown or hidden by toggleAddress. Posting needs a non-blank address; it then builds
 * two parameter maps, appends a LaunchTopicJobBean to the cached job list and starts a
 * LaunchTopicJob, while Otto @Subscribe handlers keep the category in sync with tag and category
 * events.
 */
package com.belratro.wado.ui.launch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CategorySelectEvent;
import com.belratro.wado.common.Bus.event.LaunchTopicAddTagEvent;
import com.belratro.wado.common.Bus.event.LaunchTopicEvent;
import com.belratro.wado.common.Bus.event.SelectCategoryEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.jobscheduler.jobs.LaunchTopicJob;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.mapapi.GaodeMapLocation;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ByteInputFilter;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.presenters.luanch.LaunchTopicPresenter;
import com.belratro.wado.presenters.luanch.LaunchTopicPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.photo.PhotoShowFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.CustomDialog$Builder;
import com.belratro.wado.ui.widget.SoftKeyboardListenerRelativeLayout;
import com.belratro.wado.views.launch.LaunchTopicView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class LaunchTopicFragment extends BaseFragment implements View.OnClickListener, LaunchTopicView {

    static final String TAG = LaunchTopicFragment.class.getSimpleName();

    @BindView(R.id.cancel_launch)
    ImageButton mCancelLaunch;

    @BindView(R.id.launch_topic)
    View mLaunchTopic;

    @BindView(R.id.topic_image_layout)
    RelativeLayout mTopicImageLayout;

    @BindView(R.id.topic_image)
    SimpleDraweeView mTopicImage;

    @BindView(R.id.category_text)
    TextView mCategoryText;

    @BindView(R.id.topic_content_tips)
    TextView mContentTips;

    @BindView(R.id.content)
    EditText mContentEdit;

    @BindView(R.id.add_layout)
    LinearLayout mAddLayout;

    @BindView(R.id.address_btn)
    ImageView mAddressIcon;

    @BindView(R.id.launch_address)
    TextView mLaunchAddress;
    @BindView(R.id.delete_address)
    ImageView mDeleteAddress;
    @BindView(R.id.address_delete_divider)
    View mDeleteDivider;

    /**
     * Read from the arguments with a default of 1. Mode 2 turns off the full-screen image preview
     * and changes the cover type in submitTopic.
     */
    int topicMode;
    /**
     * Pixel size of the chosen image, used for the aspect-ratio layout in initViews and copied
     * into the job bean. It stays 0 when the fragment is built through newInstanceWithCategory.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean isStaticImage;
    private LaunchTopicPresenter presenter;
    /**
     * Created in initViews, so reverseGeoCode must not run before initViews.
     */
    private GeocodeSearch geocodeSearch = null;
    private TourGuide tourGuide;

    /**
     * computeEndTime reads only index 0, which is 7*24 = 168 hours, so a topic ends one week after
     * it is posted.
     */
    private int[] endTimeHours = new int[]{7 * 24, 1, 2, 3, 4, 5, 6};

    private InputMethodManager inputMethodManager;

    /**
     * Resolved location text. A null or blank value blocks posting and makes toggleAddress request
     * a location instead of hiding it.
     */
    String address;
    /**
     * Set to true by showLocating while the spinner runs, and set back to false by restoreAddress.
     */
    boolean locating = false;
    /**
     * Checked once in onResume to pop this fragment from the back stack, then cleared.
     */
    private boolean popOnResume = false;
    private boolean hasNavBar;
    /**
     * When true, the address is still sent but hideAddrFlag is "1" and the line shows the
     * hide_address text.
     */
    private boolean addressHidden = false;


    private String category;
    /**
     * Path or comma-separated paths of the image to upload. submitTopic sets it to null after
     * handing it to the job, so onDestroyView deletes the file only when the topic was not posted.
     */
    String uploadImageUrl;

    /**
     * Factory for the full flow. Each value travels in the argument Bundle under a key that
     * initViews reads back with the same name, so the values survive fragment re-creation.
     */
    public static LaunchTopicFragment newInstance(int topicMode, String uploadImageUrl, String category, int bitmapWidth, int bitmapHeight, boolean isStaticImage) {
        LaunchTopicFragment fragment = new LaunchTopicFragment();
        Bundle args = new Bundle();
        args.putInt("topicMode", topicMode);
        args.putInt("bitmapWidth", bitmapWidth);
        args.putInt("bitmapHeight", bitmapHeight);
        args.putString("uploadImageUrl", uploadImageUrl);
        args.putString("category", category);
        args.putBoolean("isStaticImage", isStaticImage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a text-only launch. The missing keys fall back in initViews to topicMode 1,
     * sizes 0, a null image and isStaticImage false.
     */
    public static LaunchTopicFragment newInstanceWithCategory(String category) {
        LaunchTopicFragment fragment = new LaunchTopicFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initListeners();
        // Posts a Runnable to run 300 ms after the view is returned, which gives the layout time
        // to attach before that deferred work runs.
        new Handler().postDelayed(new LaunchTopicFragmentClosure(this), 300l);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_launch_topic;
    }

    @Override
    protected void initViews() {
        // Must run before the image sizing below, because hasNavBar selects the side margin used
        // for realWidth.
        hasNavBar = applyNavBarLayout(getActivity());
        presenter = new LaunchTopicPresenterImpl(this);
        if (getArguments() != null) {
            topicMode = getArguments().getInt("topicMode", 1);
            uploadImageUrl = getArguments().getString("uploadImageUrl");
            category = getArguments().getString("category");
            bitmapWidth = getArguments().getInt("bitmapWidth", 0);
            bitmapHeight = getArguments().getInt("bitmapHeight", 0);
            isStaticImage = getArguments().getBoolean("isStaticImage", false);
        }
        mContentEdit.requestFocus();

        // The counter starts at 0 of 140. The text watcher added in initListeners is attached to
        // the same EditText.
        mContentTips.setText(String.format("%d/%d", 0, 140));
        geocodeSearch = new GeocodeSearch(WadoApplication.getInstance());


        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Restores the draft that the cancel button saved into GlobalUserInfo.topicDraft.
        if (GlobalUserInfo.topicDraft != null && !GlobalUserInfo.topicDraft.equals("")) {
            mContentEdit.setText(GlobalUserInfo.topicDraft);
        }

        if (category != null && !category.equals("")) {
            mCategoryText.setText("#" + category);
        }

        int realWidth = 0;

        if (hasNavBar) {
            // The square box is the screen width minus twice a side margin: 12 dp when
            // applyNavBarLayout applied its layout, 7 dp otherwise. A screenWidth of 0 falls back
            // to measuring the activity.
            realWidth = (WadoApplication.screenWidth == 0 ? DensityUtil.getScreenWidth(getActivity()) : WadoApplication.screenWidth) - DensityUtil.dip2px(12) * 2;
        } else {
            realWidth = (WadoApplication.screenWidth == 0 ? DensityUtil.getScreenWidth(getActivity()) : WadoApplication.screenWidth) - DensityUtil.dip2px(7) * 2;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = realWidth;
        layoutParams.height = realWidth;
        mTopicImageLayout.setLayoutParams(layoutParams);

        // Calculate width and height
        RelativeLayout.LayoutParams topicImageParms = (RelativeLayout.LayoutParams) mTopicImage.getLayoutParams();

        // Fits the image inside the realWidth square while keeping its aspect ratio. For realWidth
        // 1000 and a 1600x900 bitmap, height = 1000*900/1600 = 562 and top/bottom margins =
        // (1000-562)/2 = 219. A 900x1600 bitmap gives width 562 and leftMargin 219. Equal sizes,
        // including 0x0, skip both branches, so no division by zero happens and the XML params
        // stay in place.
        if (bitmapWidth > bitmapHeight) {
            topicImageParms.width = realWidth;
            topicImageParms.height = realWidth * bitmapHeight / bitmapWidth;
            topicImageParms.topMargin = topicImageParms.bottomMargin = (topicImageParms.width - topicImageParms.height) / 2;
        } else if (bitmapWidth < bitmapHeight) {
            topicImageParms.height = realWidth;
            topicImageParms.width = realWidth * bitmapWidth / bitmapHeight;
            topicImageParms.leftMargin = (topicImageParms.height - topicImageParms.width) / 2;
        }
        mTopicImage.setLayoutParams(topicImageParms);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Second deferred Runnable, also 300 ms, posted once the views and window mode are set up.
        new Handler().postDelayed(new LaunchTopicFragmentClosure2(this), 300);
    }

    /**
     * Takes one of two geocoding paths. The AMap GeocodeSearch path runs only when the point is
     * not outside China and the country is empty or China; every other case goes to fetchAddress.
     * The bean goes to the listener object, while the query point is read from
     * GlobalUserInfo.latitude/longitude with a 3000 radius and the "autonavi" coordinate type. The
     * async call returns at once, and a separate Runnable is posted 10 s later whether or not the
     * request was sent. Exceptions from building or sending the query are logged and swallowed.
     */
    private void reverseGeoCode(final GaodeMapLocationBean aMapLocationBean) {
        WDLog.info(TAG, "reverseGeoCode");
        if (!GaodeMapLocation.isOutsideChina(aMapLocationBean.getLatitude(), aMapLocationBean.getLongitude()) && GaodeMapLocation.isEmptyOrChina(aMapLocationBean.getCountry())) {
            try {
                geocodeSearch.setOnGeocodeSearchListener(new LaunchTopicFragmentClosure8(this, aMapLocationBean));

                LatLonPoint latLonPoint = new LatLonPoint(GlobalUserInfo.latitude, GlobalUserInfo.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);

            } catch (Exception e) {
                WDLog.error(TAG, "reverse geo code fail.", e);
            }
            new Handler().postDelayed(new LaunchTopicFragmentClosure9(this), 10000);
        } else {
            fetchAddress(aMapLocationBean);
        }
    }

    /**
     * Static entry point that runs the private reverseGeoCode for a given fragment, so code
     * outside this class's private scope can start it.
     */
    static void access$6400(LaunchTopicFragment fragment, GaodeMapLocationBean bean) {
        fragment.reverseGeoCode(bean);
    }

    /**
     * Routes every tappable view to onClick. The input filter is built with a limit of 280, and
     * the text watcher and keyboard-state listener are separate objects holding this fragment.
     */
    private void initListeners() {
        mLaunchTopic.setOnClickListener(this);
        mLaunchAddress.setOnClickListener(this);
        mAddressIcon.setOnClickListener(this);
        mCancelLaunch.setOnClickListener(this);
        mTopicImage.setOnClickListener(this);
        mCategoryText.setOnClickListener(this);
        mDeleteAddress.setOnClickListener(this);

        mContentEdit.setFilters(new InputFilter[]{new ByteInputFilter(280)});

        mContentEdit.addTextChangedListener(new LaunchTopicFragmentClosure3(this));

        ((SoftKeyboardListenerRelativeLayout) rootView).setKeyboardStateChangedListener(new LaunchTopicFragmentClosure4(this), getActivity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.launch_topic: {
                // Throttle check. submitTopic stamps ConstellationUtils.lastRequestTime after each
                // post.
                if (ConstellationUtils.isRecentlyRefreshed()) {
                    AppTip.makeText(getActivity(), getString(R.string.action_too_frequent), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A topic cannot go out without an address. A null or whitespace-only address
                // starts the permission and location flow and shows location_failed instead.
                if (address == null || "".equals(address.trim())) {
                    requestLocationPermission();
                    AppTip.makeText(WadoApplication.getInstance(), R.string.location_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                submitTopic();
                UmengUtils.onEvent("clickCountFormal", "clickPlace", "\u53d1\u5e03\u8bdd\u9898_\u7f16\u8f91\u8bdd\u9898\u9875_\u5b8c\u6210");
                break;
            }
            case R.id.topic_image: {
                // No preview in mode 2, nor while the root view sits above the window top (see
                // isRootOffScreen).
                if (topicMode == 2 || isRootOffScreen()) {
                    return;
                }

                // PhotoShowFragment receives a one-item list holding the whole uploadImageUrl
                // string, and is added over android.R.id.content with a back-stack entry so Back
                // closes it.
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(uploadImageUrl);

                getFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.push_left_in, R.anim.push_left_out,
                        R.anim.push_left_in, R.anim.push_left_out).add(android.R.id.content, PhotoShowFragment.newInstance(urls, 0, false)).addToBackStack(null).commit();

                break;
            }
            case R.id.cancel_launch: {
                if (ConstellationUtils.isRapidTap()) {
                    return;
                }
                try {
                    // Saves the trimmed text as a draft for the next time initViews runs. Any
                    // exception is ignored so that leaving the screen still happens.
                    GlobalUserInfo.topicDraft = mContentEdit.getText().toString().trim();
                } catch (Exception e) {

                }
                getFragmentManager().popBackStack();
                break;
            }
            case R.id.category_text: {
                if (ConstellationUtils.isRapidTap()) {
                    return;
                }
                // Opening the picker counts as finishing the first-time tag guide.
                dismissTagGuide();
                // Passes the current category, or "" when none is set, to CategorySelectFragment.
                FragmentUtils.replaceFragment(
                        getFragmentManager(), R.id.fragment_container, CategorySelectFragment.newInstance(category == null ? "" : category),
                        this,
                        R.anim.activity_in_from_bottom, R.anim.activity_out_from_bottom, R.anim.activity_pop_in, R.anim.activity_out_to_bottom,
                        "", 0);
                UmengUtils.onEvent("clickCountFormal", "clickPlace", "\u53d1\u5e03\u8bdd\u9898_\u7f16\u8f91\u8bdd\u9898\u9875_\u9009\u62e9\u6807\u7b7e");
                break;
            }
            // The address icon, the address text and the delete button all call toggleAddress,
            // which switches between shown and hidden or starts locating when there is no address.
            case R.id.address_btn:
            case R.id.launch_address: {
                toggleAddress();
                break;
            }
            case R.id.delete_address: {
                toggleAddress();
                break;
            }
        }
    }

    /**
     * Applies an alternative layout only on devices without a permanent menu key, and returns true
     * only in that case. It sets fixed dp sizes for the add row, the edit box (110 dp tall, 12 dp
     * side margins, gravity 17 = CENTER) and the category label, and gives the root full-size
     * FrameLayout params. The blank params are set up but never applied to a view.
     */
    @SuppressLint("NewApi")
    public boolean applyNavBarLayout(Context context) {
        boolean hasNavBar = false;
        if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
            FrameLayout.LayoutParams rootFrame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams addLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(20));
            LinearLayout.LayoutParams blank = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            LinearLayout.LayoutParams editContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(100));
            LinearLayout.LayoutParams tagLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(35));

            addLayout.setMargins(0, DensityUtil.dip2px(3), 0, 0);

            blank.weight = 1;
            blank.setMargins(0, DensityUtil.dip2px(23), 0, 0);
            editContent.gravity = 17;
            editContent.height = DensityUtil.dip2px(110);

            editContent.leftMargin = DensityUtil.dip2px(12);
            editContent.rightMargin = DensityUtil.dip2px(12);

            tagLayout.leftMargin = DensityUtil.dip2px(12);
            tagLayout.rightMargin = DensityUtil.dip2px(12);
            tagLayout.topMargin = DensityUtil.dip2px(7);

            mContentEdit.setLayoutParams(editContent);

            hasNavBar = true;
            mAddLayout.setLayoutParams(addLayout);
            rootView.setLayoutParams(rootFrame);
            mCategoryText.setLayoutParams(tagLayout);
        }
        return hasNavBar;

    }


    /**
     * Geocoding path used outside China. The listener object handles the result from
     * GaodeMapLocation.geocodeByUrl.
     */
    private void fetchAddress(final GaodeMapLocationBean aMapLocationBean) {
        GaodeMapLocation.geocodeByUrl(aMapLocationBean, new LaunchTopicFragmentClosure10(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only when initViews never ran.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the keyboard on any returning result, whatever the request or result code.
        hideKeyboard();
    }

    /**
     * Acts as a toggle. Posting the tag already selected clears the category to "" and shows the
     * title_rank placeholder. Any other tag becomes the category with a "# " prefix, and an empty
     * name also shows the placeholder. A null tagName is ignored.
     */
    @Subscribe
    public void getTag(LaunchTopicAddTagEvent event) {
        if (event.tagName == null) {
            return;
        }
        if (event.tagName.equals(category)) {
            mCategoryText.setText(getString(R.string.title_rank));
            category = "";
        } else {
            mCategoryText.setText(event.tagName.equals("") ? getString(R.string.title_rank) : "# " + event.tagName);
            category = event.tagName;
        }
    }

    @Subscribe
    public void setCategory(CategorySelectEvent event) {
        // Shows the placeholder for an empty name and uses "#" without a space, unlike the other
        // two handlers.
        mCategoryText.setText(event.categoryName.equals("") ? getString(R.string.title_rank) : "#" + event.categoryName);
        category = event.categoryName;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String message) {
        // Uses the application context, so the toast still works after this fragment has been
        // detached.
        AppTip.makeText(WadoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return getActivity() != null && isAdded();
    }


    @Subscribe
    public void onSelectCategory(SelectCategoryEvent event) {
        // Ignores a null event or name; otherwise it behaves like setCategory but with a "# "
        // prefix.
        if (event == null || event.categoryName == null) {
            return;
        }
        mCategoryText.setText(event.categoryName.equals("") ? getString(R.string.title_rank) : "# " + event.categoryName);
        category = event.categoryName;
    }

    /**
     * buildTopicParams always returns a map, so the body always runs. The job is saved into the
     * BeanCacheHelper list before it starts, and a null cached list starts a new one.
     */
    private void submitTopic() {
        Map<String, String> params = buildTopicParams();


        if (params != null) {
            Map<String, String> biuParams = buildBiuParams();
            // Cover type is 2 for the default mode. Mode 2 uses 10, or 14 when isStaticImage is
            // true.
            int coverType = 2;
            if (topicMode == 2) {
                coverType = 10;
                if (isStaticImage) {
                    coverType = 14;
                }
            }

            LaunchTopicJobBean bean = new LaunchTopicJobBean();
            bean.userId = GlobalUserInfo.getUserInfo().getUserInfoId();
            bean.uploadFilePath = uploadImageUrl;
            bean.bitmapWidth = bitmapWidth;
            bean.bitmapHeight = bitmapHeight;
            bean.coverType = coverType;
            bean.status = 1;
            bean.topicInfo = params;
            bean.biuInfo = biuParams;

            List<LaunchTopicJobBean> list = BeanCacheHelper.getLaunchTopicJobs();
            if (list == null) {
                list = new ArrayList<LaunchTopicJobBean>();
            }
            list.add(bean);
            BeanCacheHelper.putLaunchTopicJobs(list);

            new LaunchTopicJob(bean).start2();
            // Clearing the path hands the file over to the job, so onDestroyView does not delete
            // it.
            uploadImageUrl = null;
            BusProvider.getMainBus().post(new LaunchTopicEvent());
            // Sets the timestamp after queuing the job; onClick's frequency check runs before any
            // new post.
            ConstellationUtils.lastRequestTime = System.currentTimeMillis();

        }
    }

    /**
     * Topic fields: the trimmed text (left out if the EditText is null), the address, the
     * coordinates as decimal strings and the end time from computeEndTime. The address is sent
     * even when addressHidden is true.
     */
    private Map<String, String> buildTopicParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (mContentEdit != null) {
            params.put("text", mContentEdit.getText().toString().trim());
        }
        String endTimeString = computeEndTime();
        params.put("address", address);
        params.put("lat", "" + GlobalUserInfo.latitude);
        params.put("lng", "" + GlobalUserInfo.longitude);
        params.put("endTime", endTimeString);
        return params;
    }

    /**
     * Fields for the accompanying biu record, with biuType fixed at "1". The city comes from
     * GlobalUserInfo.currentCity, then the last cached location city, then the default_city
     * string. "categories" is added only when a non-empty category is set.
     */
    private Map<String, String> buildBiuParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("biuType", Integer.toString(1));
        params.put("lat", "" + GlobalUserInfo.latitude);
        params.put("lng", "" + GlobalUserInfo.longitude);
        params.put("address", address);
        params.put("hideAddrFlag", addressHidden ? "1" : "0");
        String city = WadoApplication.getInstance().getString(R.string.default_city);
        if (GlobalUserInfo.currentCity != null && !GlobalUserInfo.currentCity.equals("")) {
            city = GlobalUserInfo.currentCity;
        } else if (!WadoSharePreferencesHelper.getInstance(getActivity()).getLastLocationCity().equals("")) {
            city = WadoSharePreferencesHelper.getInstance(getActivity()).getLastLocationCity();
        }
        params.put("city", city);
        if (category != null && !category.equals("")) {
            params.put("categories", category);
        }
        return params;
    }

    private String computeEndTime() {
        Calendar topicDateTime = Calendar.getInstance();

        // 168 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int before it is added to
        // the long. Posting at 10:00 on day D gives "… 10:00:00" on day D+7, formatted in the
        // device's default time zone.
        long endTimeMs = topicDateTime.getTimeInMillis() + endTimeHours[0] * 60 * 60 * 1000;
        String endTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(endTimeMs));
        WDLog.debug(TAG, "topic endTime : " + endTimeString);
        return endTimeString;
    }

    @Override
    public void onDestroyView() {
        // Puts the window back into ADJUST_PAN before the view goes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (tourGuide != null) {
            tourGuide.a();

        }
        // Deletes the image only when no post took place, because submitTopic sets uploadImageUrl
        // to null.
        if (uploadImageUrl != null) {
            FileUtil.deleteFile(uploadImageUrl);
        }

        super.onDestroyView();

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        // animFlag 4 picks a slide-out to the bottom and 8 a slide-out to the left, whatever the
        // enter value. Each resets the flag to 0 so it applies to one transition only. Other
        // values use the default animation.
        if (WadoApplication.getInstance().animFlag == 4) {
            anim = AnimationUtils.loadAnimation(WadoApplication.getInstance(), R.anim.activity_out_to_bottom);
            WadoApplication.getInstance().animFlag = 0;
        } else if (WadoApplication.getInstance().animFlag == 8) {
            anim = AnimationUtils.loadAnimation(WadoApplication.getInstance(), R.anim.activity_out_to_left);
            WadoApplication.getInstance().animFlag = 0;
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pops once and clears the flag so a later resume does not pop again.
        if (popOnResume) {
            getFragmentManager().popBackStack();
            popOnResume = false;
        }
    }

    final void showTopicImage(String path, boolean square) {
        mTopicImage.setVisibility(View.VISIBLE);
        ViewHelper.loadAvatar(mTopicImage, "file://" + path, 800, 800, square);
    }

    final void showTopicImages() {
        hideKeyboard();
        mTopicImage.setVisibility(View.VISIBLE);
        // uploadImageUrl must be non-null here. It is split on commas into separate paths for
        // WebpUtil, which reports back through the callback object.
        String[] imagePaths = uploadImageUrl.split(",");
        WebpUtil webpUtil = new WebpUtil(new LaunchTopicFragmentClosure12(this));

        webpUtil.loadImages(Arrays.asList(imagePaths));


    }

    /**
     * Starts locating only when both coarse and fine permission are already granted. If the system
     * advises a rationale for either one, it shows a dialog whose positive button goes to a
     * listener object. Otherwise it requests only COARSE with code 4, which
     * onRequestPermissionsResult checks.
     */
    final void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Ensure obtaining permission
            startLocating();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            new CustomDialog$Builder(getActivity())
                    .setMessage(R.string.apply_for_location_permission)
                    .setPositiveButton(R.string.gridviewwithheaderandfooter_settings,
                            new LaunchTopicFragmentClosure6(this))
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();

        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 4) {
            // One result is expected because only one permission was requested. An empty or denied
            // result shows the rejection toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                AppTip.makeText(WadoApplication.instance, R.string.permission_location_reject, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void startLocating() {
        // The spinner shows only when there is no address yet, so an address already shown stays
        // visible while it is refreshed.
        if (address == null || "".equals(address)) {
            showLocating();
        }

        GaodeMapLocation.requestLocation(new LaunchTopicFragmentClosure7(this));
    }

    /**
     * Copies the address held in GlobalUserInfo into the field and view, then resets the icon
     * state. Errors are swallowed.
     */
    final void useCachedAddress() {
        try {
            address = GlobalUserInfo.getAddress();
            mLaunchAddress.setText(address);
            restoreAddress();
        } catch (Exception e) {
        }
    }

    /**
     * Ends the locating state: it clears the flag, stops the spinner, and shows either the address
     * or the hint. The hidden state then overrides the icon and the text.
     */
    final void restoreAddress() {
        try {
            locating = false;
            if (address == null || "".equals(address)) {
                mLaunchAddress.setHint(R.string.address_hint);
                mLaunchAddress.setText("");
            } else {
                mLaunchAddress.setText(address);
                mLaunchAddress.setHint("");
            }
            mAddressIcon.clearAnimation();
            if (addressHidden) {
                mAddressIcon.setImageResource(R.drawable.launch_topic_location_hide);
                mLaunchAddress.setText(R.string.hide_address);
            } else {
                mAddressIcon.setImageResource(R.drawable.launch_topic_location_show);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does something only when no address was resolved: it shows location_failed and resets the
     * spinner and text through restoreAddress.
     */
    final void retryLocationIfMissing() {
        try {
            if (address == null || address.equals("")) {
                AppTip.makeText(getActivity(), R.string.location_failed, Toast.LENGTH_SHORT).show();
                restoreAddress();
            }
        } catch (Exception e) {
            WDLog.error(TAG, "restart reverse geo code fail.", e);
        }
    }

    /**
     * Returns false only when the old point is not (0,0), the new point is less than 50 away by
     * AMapUtils.calculateLineDistance, and GlobalUserInfo already holds a non-empty locationArea
     * and locationAddress. A point at (0,0), a larger move, missing cached text or an exception
     * all return true.
     */
    final boolean needReverseGeoCode(double latitude, double longitude, double newLatitude, double newLongitude) {
        if (latitude != 0 || longitude != 0) {
            try {
                LatLng login = new LatLng(latitude, longitude);
                LatLng newLogin = new LatLng(newLatitude, newLongitude);
                WDLog.info(TAG, "login" + login.toString() + ", new :" + newLogin.toString() + ", distance:" + AMapUtils.calculateLineDistance(login, newLogin));
                if (AMapUtils.calculateLineDistance(login, newLogin) < 50) {
                    if (!(GlobalUserInfo.locationArea == null || GlobalUserInfo.locationArea.equals("")) && !(GlobalUserInfo.locationAddress == null || GlobalUserInfo.locationAddress.equals(""))) {
                        return false;
                    }
                }
            } catch (Exception e) {
                WDLog.error(TAG, "judge if need reverseGeoCode fail.", e);
            }
        }
        return true;
    }

    final void showTagGuide() {
        // The guide is built only while the first-tag-selection preference is false.
        // dismissTagGuide sets it to true, so the guide keeps appearing until the category picker
        // is opened once.
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getFirstSelectTopicTagFinish()) {
            tourGuide = TourGuide.a(getActivity())
                    .a(TourGuide.Technique.Click)
                    .a(new ToolTip()
                            .a(R.drawable.launch_topic_tag_guide)
                            .b(Gravity.TOP | Gravity.CENTER_HORIZONTAL))
                    .a(new Overlay()
                            .a(Color.parseColor("#CC000000"))
                            .a(Overlay.Style.Rectangle)
                            .a(new LaunchTopicFragmentClosure5(this)))
                    .a(mCategoryText);
        }
    }

    final void dismissTagGuide() {
        // Marks the guide finished only when one was created here.
        if (tourGuide != null) {
            tourGuide.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstSelectTopicTagFinish(true);
        }
    }

    private void showLocating() {
        mLaunchAddress.setHint(R.string.address_locating);
        mLaunchAddress.setText("");
        mAddressIcon.setImageResource(R.drawable.launch_topic_locating);
        // One full linear turn per second about the icon centre, repeated until restoreAddress
        // calls clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mAddressIcon.startAnimation(rotateAnimation);
        locating = true;
    }


    final void hideKeyboard() {
        // Compares the whole softInputMode value with SOFT_INPUT_STATE_HIDDEN. Nothing happens
        // when there is no focused view to take a window token from.
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        if (getActivity().getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }


    /**
     * True when the root view's top lies above the window's top edge (y < 0).
     */
    private boolean isRootOffScreen() {
        int[] loca = new int[]{0, 0};
        rootView.getLocationInWindow(loca);
        return loca[1] < 0;
    }

    private void toggleAddress() {

        // A hidden address is shown again with its normal background, colour, text and delete
        // button. A shown address is hidden only when one exists; with no address, the tap starts
        // the permission and location flow and addressHidden stays false.
        if (addressHidden) {
            addressHidden = false;
            mAddLayout.setBackgroundResource(R.drawable.launch_topic_bg);
            mLaunchAddress.setTextColor(getResources().getColor(R.color.color_value_S1));
            mLaunchAddress.setText(address);
            //show to delete
            mDeleteDivider.setVisibility(View.VISIBLE);
            mAddressIcon.setImageResource(R.drawable.launch_topic_location_show);
            mDeleteAddress.setVisibility(View.VISIBLE);
        } else {
            if (address == null || "".equals(address)) {
                requestLocationPermission();
            } else {
                addressHidden = true;
                mAddLayout.setBackgroundResource(R.drawable.launch_topic_bg_hide);
                mLaunchAddress.setTextColor(getResources().getColor(R.color.color_value_d8));
                mLaunchAddress.setText(R.string.hide_address);
                mDeleteDivider.setVisibility(View.GONE);
                mAddressIcon.setImageResource(R.drawable.launch_topic_location_hide);
                //hide to delete
                mDeleteAddress.setVisibility(View.GONE);

                UmengUtils.onEvent("clickCountFormal", "clickPlace", "\u53d1\u5e03\u8bdd\u9898_\u7f16\u8f91\u8bdd\u9898\u9875_\u6a21\u7cca\u5730\u5740");
            }
        }

    }




}
