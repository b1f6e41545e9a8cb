/*
 * Lets the user pick a location on an AMap 2D map, from nearby points of interest or from a
 * keyword search, and hand it back through a presenter. initViews runs initArguments, initView and
 * bindListeners in that order: the first builds the presenter from the fragment arguments, the
 * second creates the map and moves it to the given or device location, and the third wires the
 * lists, search box and buttons. The presenter calls back through the LocationView methods to fill
 * the nearby list (showPoiItems) and the search list (showPoiList, addOverlay, removeOverlay).
 * Paging, POI selection and camera moves are coordinated through the shared flags isLoadingMore,
 * noMoreData, isPoiSelected and isInitialCamera.
 */
package com.belratro.wado.ui.place;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.listener.location.LocationView;
import com.belratro.wado.presenter.location2.LocationSearchPresenter;
import com.belratro.wado.presenter.location2.LocationSearchPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, and it is also the view the presenter drives.
 */
public class MapLocationChooseFragment extends BaseFragment implements View.OnClickListener,LocationView {

    private static final String TAG = MapLocationChooseFragment.class.getSimpleName();

    @BindView(R.id.mapview_container)
    LinearLayout mMapLocationContainer;
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * top page bar
     */
    @BindView(R.id.top_bar_back_button)
    RippleView mLeftBackButton;
    @BindView(R.id.send_location_ripple)
    RippleView mSendLocationRipple;
    @BindView(R.id.top_bar_title)
    TextView mPageTitle;
    @BindView(R.id.send_location)
    Button mSendLocation;

    @BindView(R.id.back_to_beginlocation)
    ImageButton mBackToBeginLocation;

    /**
     * 位置选择框
     */
    @BindView(R.id.location_search_keyword)
    EditText mQuertLocation;
    @BindView(R.id.clear_text)
    ImageButton mClearSearchText;
    @BindView(R.id.search_icon)
    ImageView mSearchHintIcon;
    @BindView(R.id.hint_text)
    TextView mHintText;
    @BindView(R.id.location_list_container)
    ListView mPoiListToChoose;
    @BindView(R.id.search_result_list)
    ListView mLocationSearchResult;
    @BindView(R.id.search_result_list_container)
    LinearLayout mLocationChooseView;
    @BindView(R.id.data_empty_list_view)
    LinearLayout mDataEmptyView;
    @BindView(R.id.location_search_result)
    RelativeLayout mLocationSearchView;


    private InputMethodManager inputMethodManager;


    /**
     * Starting place values from the arguments. They are passed once to the presenter, and
     * latitude and longitude are also the point the back-to-start button returns to.
     */
    private String roughAddress;
    private String eventCity;
    private double latitude;
    private double longitude;
    private String address;

    /**
     * Read with Bundle's default of 0 when absent. Values 0 and 1 switch off the load-more trigger
     * on the nearby list.
     */
    int eventType;

    /**
     * Set by a tap on a nearby item so that the next camera-move finish skips one reverse geocode;
     * that handler then resets it.
     */
    boolean isPoiSelected;

    /**
     * Both lists are the backing lists handed to the adapters. They are only ever cleared and
     * refilled, never reassigned after initArguments, so each adapter keeps seeing the current
     * data.
     */
    List<PoiItem> nearbyPois;
    List<PoiItem> searchResults;


    private AMap aMap;

    /**
     * True while the camera is making a programmatic move. The next camera-move finish keeps the
     * back-to-start button hidden and then clears the flag, so only later user moves reveal the
     * button.
     */
    boolean isInitialCamera = true;

    /**
     * 地图类型，用于切换标题和功能
     */
    private int mapType = 1;

    /**
     * Search result page to request. It is reset to 0 for each new keyword and incremented by the
     * search list's scroll listener.
     */
    int pageIndex = 0;

    String searchKeyword;

    /**
     * isLoadingMore makes the next result append instead of replace. noMoreData stops search
     * paging until a result page arrives.
     */
    boolean isLoadingMore = false;
    boolean noMoreData = false;
    boolean isLoadingNearby = false;
    boolean isLoadingSearchMore = false;

    LocationSearchPresenter presenter;

    PoiListAdapter nearbyAdapter;
    private PoiListAdapter searchAdapter;

    /**
     * Must run first, since initView and the listeners call the presenter created here. Missing
     * coordinates read as 0.0, which initMap treats as no position.
     */
    private void initArguments() {
        if (getArguments() != null) {
            roughAddress = getArguments().getString("roughAddress");
            this.eventCity = getArguments().getString("eventCity");
            this.latitude = getArguments().getDouble("latitude");
            this.longitude = getArguments().getDouble("longitude");
            this.address = getArguments().getString("address");
            this.mapType = getArguments().getInt("mapType", 1);
            this.eventType = getArguments().getInt("eventType");
        }

        this.isPoiSelected = false;
        this.nearbyPois = new ArrayList<>();
        this.searchResults = new ArrayList<>();

        this.presenter = new LocationSearchPresenterImpl(this, address, roughAddress, latitude, longitude, eventCity);
    }

    /**
     * initialize fragment view
     */
    private void initView(){
        // Must precede everything else: aMap is assigned inside initMap and is used by
        // showLocation and by bindListeners.
        initMap();
        // With a known rough address the passed coordinates are shown directly; otherwise the
        // device location is requested, which depends on permissions.
        if (roughAddress != null && !roughAddress.equals("")) {
            showLocation(latitude, longitude);
        }else{
            requestLocation();
        }

        // Only mapType 2 gets the event title; 1 and any unknown value fall back to the share
        // title.
        switch(mapType){
            case 1:
                mPageTitle.setText(getString(R.string.map_share_title));
                break;
            case 2:
                mPageTitle.setText(getString(R.string.event_map_title));
                break;
            default:
                mPageTitle.setText(getString(R.string.map_share_title));
                break;
        }
        mHintText.setText(R.string.support_check_in_hint);

        mLocationSearchResult.setEmptyView(mDataEmptyView);

        // ALWAYS_HIDDEN keeps the keyboard closed on entry, and ADJUST_PAN pans rather than
        // resizes, so the map keeps its size. onDestroyView switches back to ADJUST_RESIZE.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
    }

    /**
     * bind view listeners
     */
    private void bindListeners() {
        mMapLocationContainer.setOnClickListener(this);
        mBackToBeginLocation.setOnClickListener(this);
        mClearSearchText.setOnClickListener(this);

        mPoiListToChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Chosen from the nearby list, so any earlier search selection is dropped before
                // the new POI goes to the presenter. The row is highlighted at the tapped index.
                isPoiSelected = true;
                presenter.setSelectedPoi(null);
                presenter.selectPoi(nearbyPois.get(i));
                nearbyAdapter.setSelectedPosition(i);
            }
        });

        mLocationSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is stored before the text is cleared. Clearing fires onTextChanged
                // with empty text, which hides the search panel and turns off presenter load-more
                // before selectPoi runs.
                presenter.setSelectedPoi(searchResults.get(i));
                mQuertLocation.getText().clear();
                presenter.selectPoi(searchResults.get(i));
            }
        });

        mQuertLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only text counts as empty. Any real keyword starts a fresh search
                // from page 0, and the keyword is kept so that scroll paging can request later
                // pages.
                if(charSequence.toString().trim().length() > 0){
                    showOverlay();
                    mLocationSearchView.setVisibility(View.VISIBLE);
                    mLocationChooseView.setVisibility(View.GONE);
                    mSearchHintIcon.setVisibility(View.GONE);
                    mClearSearchText.setVisibility(View.VISIBLE);
                    mHintText.setVisibility(View.INVISIBLE);

                    presenter.setLoadMore(true);
                    pageIndex = 0;
                    presenter.searchPoi(charSequence.toString(), pageIndex);
                    searchKeyword = charSequence.toString();
                }else{
                    mSearchHintIcon.setVisibility(View.VISIBLE);
                    mHintText.setVisibility(View.VISIBLE);
                    mClearSearchText.setVisibility(View.INVISIBLE);
                    mLocationSearchView.setVisibility(View.GONE);
                    mLocationChooseView.setVisibility(View.VISIBLE);
                    presenter.setLoadMore(false);
                }

                // Reset after either branch, so the next showPoiList replaces the list instead of
                // appending to a stale one.
                isLoadingMore = false;

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPoiListToChoose.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is fully reached in a non-empty list. isLoadingNearby
                // blocks repeat triggers, because onScroll is called many times while the list
                // sits at the bottom.
                if(!isLoadingNearby && eventType != 0
                        && eventType != 1
                        && totalItemCount != 0 && (firstVisibleItem + visibleItemCount) == totalItemCount){
                    showOverlay();
                    isLoadingNearby = true;
                    presenter.reverseGeocode();
                }
            }
        });

        mLocationSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests the next page when the last search row is shown. For example, after
                // page 0 with 10 rows, reaching row 10 asks for page 1 with isLoadingMore set, so
                // showPoiList appends.
                if(!isLoadingSearchMore && !noMoreData && totalItemCount != 0 && (firstVisibleItem + visibleItemCount) == totalItemCount){
                    showOverlay();
                    isLoadingSearchMore = true;
                    isLoadingMore = true;
                    pageIndex++;
                    presenter.searchPoi(searchKeyword, pageIndex);
                }
            }
        });

        // Runs the click action only after the ripple animation ends, then hides the keyboard. The
        // same is done for the send button below.
        mLeftBackButton.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                onClick(mLeftBackButton);
                initOverlayParams();
            }
        });


        mSendLocationRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                onClick(mSendLocation);
                initOverlayParams();
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                initOverlayParams();
            }
        });
    }

    /**
     * 地图移动到初始位置
     */
    private void moveBackToInitLocation(){
        // Marked as a programmatic move, so arriving at the start point does not show the
        // back-to-start button again.
        isInitialCamera = true;
        try {
            LatLng backToLocation = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(backToLocation));
        }catch(Exception e){
            AppLogger.verbose(TAG, "move back to init location fail.", e);
        }
    }

    /**
     * 初始化地图相关功能
     */
    private void initMap() {
        // No saved state is passed, so the map always starts fresh at zoom 15.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Both values must be positive. Missing arguments (0.0) and negative coordinates such as
        // western longitudes leave the camera where zoomTo put it.
        if(latitude > 0.0 && longitude > 0.0){
            try {
                final LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mapView.setLongClickable(true);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Hidden while the camera moves; onCameraChangeFinish decides whether it
                // reappears.
                mBackToBeginLocation.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                try {
                    // look for places near the new location
                    presenter.setCenter(cameraPosition.target);
                    if(!isPoiSelected){
                        presenter.reverseGeocode();
                    }

                    if(!isInitialCamera) mBackToBeginLocation.setVisibility(View.VISIBLE);

                    isInitialCamera = false;

                    isPoiSelected = false;

                    // Exceptions here are swallowed, so a failure in the presenter leaves the
                    // flags unchanged for the next move.
                    initOverlayParams();
                } catch (Exception e) {
                }
            }
        });

        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * 请求定位
     */
    private void requestLocation(){
        int permissionCheck = ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheck2 = ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        // Location starts only when both coarse and fine are granted. If the system would not show
        // a rationale (first request or denied permanently), coarse is requested at once;
        // otherwise a dialog explains first. Either way request code 5 comes back to
        // onRequestPermissionsResult.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED
                && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
            showOverlay();
            presenter.startLocation();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(R.string.geolocation_on)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
                        }
                    })
                    .setNegativeButton(R.string.cancel,null)
                    .create().show();
        }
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
        // The presenter can check this before updating views after the fragment is detached or
        // hidden.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    public void initOverlayParams(){
        // Hides the keyboard only when a view has focus to give a window token. The mode set in
        // initView, ALWAYS_HIDDEN (3) with ADJUST_PAN (0x20), makes 0x23, which never equals
        // STATE_HIDDEN (2), so that check normally passes.
        if(getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null){
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 直接定位到位置
     * @param latitude
     * @param longitude
     */
    @Override
    public void showLocation(double latitude, double longitude) {
        // Flagged before the move so that the resulting camera finish does not show the
        // back-to-start button. A map error here is shown as a geolocation failure only while the
        // fragment is added.
        isInitialCamera = true;
        try {
            LatLng mapCenter = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 16));

            // look for nearby places
            presenter.updateCenter(mapCenter);
        } catch(Exception e) {
            if (isAdded()) {
                CustomToast.makeText(getActivity(), R.string.geolocation_failed, Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * 移动地图到经纬点latlng
     * @param latlng
     */
    @Override
    public void showLatLng(LatLng latlng) {
        try {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示POI地址列表
     * @param pois
     */
    @Override
    public void showPoiList(ArrayList<PoiItem> pois) {
        // A fresh search replaces the list and a load-more appends to it. Then the presenter
        // filters the combined list in place.
        if(!isLoadingMore) searchResults.clear();
        searchResults.addAll(pois);
        presenter.filterPois(searchResults);

        // The adapter is created once over searchResults; later calls only change that list.
        if(searchAdapter == null) {
            searchAdapter = new PoiListAdapter(getActivity(), searchResults);
            mLocationSearchResult.setAdapter(searchAdapter);
        }

        // A fresh result scrolls back to the top, while an appended page only ends the load-more
        // state. Either way a page arrived, so paging is enabled again.
        if(!isLoadingMore)
            mLocationSearchResult.smoothScrollToPosition(0);
        else
            isLoadingMore = false;

        noMoreData = false;
        searchAdapter.setSelectedPosition(-1);
    }

    @Override
    public void showPoiItems(List<PoiItem> pois) {
        // The whole nearby list is replaced on each call, and its first row is marked selected.
        nearbyPois.clear();
        nearbyPois.addAll(pois);

        if(nearbyAdapter == null) {
            nearbyAdapter = new PoiListAdapter(getActivity(), nearbyPois);
            mPoiListToChoose.setAdapter(nearbyAdapter);
        }

        nearbyAdapter.setSelectedPosition(0);
    }

    @Override
    public void addOverlay() {
        // Only a fresh search clears the shown results. In both cases search paging stops until
        // the next result page.
        if(searchAdapter != null && !isLoadingMore) {
            searchResults.clear();
            searchAdapter.notifyDataSetChanged();
        }

        noMoreData = true;
        isLoadingMore = false;
    }

    @Override
    public void moveToLocation(double latitude, double longitude) {
        // Only stored: the camera is not moved, but this becomes the point that the back-to-start
        // button returns to.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_choose;
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        initArguments();
        initView();
        bindListeners();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeOverlay() {
        if(searchAdapter != null) {
            // During a load-more this ends paging and tells the user there are no more rows; on a
            // fresh search it empties the results instead.
            if(isLoadingMore) {
                isLoadingMore = false;
                noMoreData = true;
                showError("没有更多数据了");
            }
            else {
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.top_bar_back_button:
                getFragmentManager().popBackStack();
                break;
            case R.id.send_location:
                // The result is posted after the fragment is popped from the back stack.
                getFragmentManager().popBackStack();
                presenter.postResult();
                break;
            case R.id.back_to_beginlocation:
                moveBackToInitLocation();
                break;
            case R.id.clear_text:
                // Clearing fires the text watcher's empty branch, which restores the nearby list
                // panel.
                mQuertLocation.getText().clear();
        }
    }

    @Override
    public void onDestroyView() {
        if(mapView!= null) {
            mapView.onDestroy();
        }
        // Restores ADJUST_RESIZE for the host activity after the ADJUST_PAN mode set in initView.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches code 5 from requestLocation. Only coarse location was requested, so exactly one
        // grant result is expected.
        if (requestCode == 5) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showOverlay();
                presenter.startLocation();
            } else {
                // The application context is used for this toast, so it does not depend on the
                // fragment's activity.
                CustomToast.makeText(WadoApplication.appContext, R.string.geolocation_none_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map's lifecycle calls follow the fragment's own: onResume runs after super, onPause
        // before super, and onDestroy in onDestroyView.
        mapView.onResume();
    }
}
