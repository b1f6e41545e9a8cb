/*
 * Shows a location from the fragment arguments on an AMap 2D map, with its address below and a
 * title picked by mapType. initViews runs initOverlayParams, which creates a MarkerPresenterImpl
 * for this view and sets up the map and its listeners. It then either locates the user, asking for
 * location permission first when needed, or calls showUserMarker. The MapMarkerView callbacks move
 * the camera and add markers, and the programmaticMove flag lets the camera listener tell those
 * moves from the user's, so the back-to-location button appears only after the user pans.
 */
package com.belratro.wado.ui.place;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.location.MapMarkerView;
import com.belratro.wado.presenter.location2.MarkerPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;

public class MapLocationShowFragment extends BaseFragment implements View.OnClickListener, MapMarkerView {

    private static final String TAG = MapLocationShowFragment.class.getSimpleName();

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.title_bar)
    TopBar mTopBar;
    @BindView(R.id.back_to_beginlocation)
    ImageButton mBackToBeginLocation;
    @BindView(R.id.map_location_choose_cursor)
    ImageButton mLocationChooseCursor;
    @BindView(R.id.choosed_location_name)
    TextView mChoosedLocationName;


    private MarkerPresenterImpl locationHelper;

    private double latitude;
    private double longitude;
    private String address;
    /**
     * When true, the fragment locates the user after a permission check instead of calling
     * showUserMarker; it is read from the arguments and defaults to false.
     */
    private boolean showSelfLocation = false;

    private AMap map;

    // indicate whether the map's change is done by programmatically or by user
    boolean programmaticMove = true;

    /**
     * A value of 1 or any unknown value gives the fullscreen-map title, and 2 gives the
     * location-share title.
     */
    private int mapType = 1;

    private void initOverlayParams() {

        // Without arguments the coordinates stay 0.0, address stays null and the defaults apply; a
        // key missing from a present bundle also reads as 0.0 or null.
        if (getArguments() != null) {
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
            address = getArguments().getString("address");
            mapType = getArguments().getInt("mapType", 1);
            showSelfLocation = getArguments().getBoolean("showSelfLocation", false);
        }

        locationHelper = new MarkerPresenterImpl(this, showSelfLocation, latitude, longitude);

        // This runs before the presenter is asked below to show or locate the user, so that map is
        // already set for the MapMarkerView callbacks that use it.
        addOverlay();
        if (showSelfLocation) {
            removeOverlay();
        } else {
            locationHelper.showUserMarker();
        }
        mChoosedLocationName.setText(address);
        switch (mapType) {
            case 1:
                mTopBar.setTitleText(getString(R.string.feed_map_fullscreen));
                break;
            case 2:
                mTopBar.setTitleText(getString(R.string.feed_location_share_text));
                break;
            default:
                mTopBar.setTitleText(getString(R.string.feed_map_fullscreen));
                break;
        }
        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }
        });

    }

    private void addOverlay() {

        // MapView needs its lifecycle forwarded: onCreate is called here with no saved state
        // before getMap, and onResume, onPause and onDestroyView forward the rest.
        mapView.onCreate(null);
        map = mapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(15));

        // Only strictly positive coordinates recenter the camera. For example, 39.9 and 116.4
        // center there at zoom 15, while 0.0 from missing arguments, or any southern or western
        // value, leaves the camera where the map starts.
        if (latitude > 0 && longitude > 0) {
            try {
                LatLng cursoerLatLng = new LatLng(latitude, longitude);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(cursoerLatLng, 15));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBackToBeginLocation.setOnClickListener(this);
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Any camera movement hides the back-to-location button while it is in progress.
                mBackToBeginLocation.setVisibility(View.GONE);

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // programmaticMove starts true and is set again before code moves the camera, so
                // only a move made by the user shows the button. The flag is then cleared so the
                // next change counts as the user's.
                if (!programmaticMove) {
                    mBackToBeginLocation.setVisibility(View.VISIBLE);
                }
                programmaticMove = false;
            }
        });
        // do not display scale controls on map
        map.getUiSettings().setScaleControlsEnabled(false);
        // avoid displaying zoom controls
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }


    private void removeOverlay() {

        // Locating needs both coarse and fine permission. Both request paths ask only for coarse
        // permission, with request code 6, which onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // Have permission, do the thing!
            locationHelper.locateUser();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // When the system says a rationale should be shown, a dialog explains the need before
            // requesting; its cancel button requests nothing.
            new DialogBuilder(getActivity())
                    .setMessage(R.string.dialog_permissions_location)
                    .setPositiveButton(R.string.dialog_permissions_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 6);
                        }
                    })
                    .setNegativeButton(R.string.dialog_permissions_cancel, null)
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 6);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_location_show;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }

    @Override
    public void clearState() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // user's location
            case R.id.back_to_beginlocation:
                // The back-to-location button asks the presenter to recenter on the user.
                locationHelper.centerOnUser();
                break;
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
    public void showToast(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void setMarkerLocation(double latitude, double longitude) {
        // Only stores the coordinates; the camera does not move here.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void setMarkerPosition(LatLng latLng) {
        // Set before the move so the camera listener does not show the back-to-location button for
        // this change.
        programmaticMove = true;
        try {
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMarker(LatLng latLng, MarkerOptions markerOptions, TextOptions textOptions) {
        // Zooms to 16, closer than the initial 15, and hides the center cursor because the marker
        // now shows the point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        mLocationChooseCursor.setVisibility(View.GONE);
        //Add the marker and text to the map.
        map.addMarker(markerOptions);
        map.addText(textOptions);

    }

    @Override
    public void updateMarker(LatLng latLng, MarkerOptions markerOptions, TextOptions textOptions) {

        programmaticMove = true;
        try {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLocationChooseCursor.setVisibility(View.GONE);
        //Add the marker and text to the map.
        map.addMarker(markerOptions);
        // Text is optional here; a null textOptions adds just the marker.
        if (textOptions != null) {
            map.addText(textOptions);
        }
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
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
        if (requestCode == 6) {
            // Exactly one result is expected because only coarse permission is requested. An empty
            // array, as when the request is interrupted, or a denial shows the no-location toast
            // instead.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.locateUser();
            } else {
                CustomToast.makeText(WadoApplication.context, R.string.no_system_location_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class resumes first and then the map; onPause uses the reverse order.
        mapView.onResume();
    }

}
