package com.belratro.wado.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.mapapi.LocationResultListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.AppUpdater;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Arrays;

public class LoginActivity extends BaseActivity {
    private static final String tag = LoginActivity.class.getSimpleName();
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that window.
     */
    private static LoginActivity instance = null;

    @Override
    protected void onDestroy() {
        // Cleared first so getInstance stops handing out an activity that is being torn down.
        instance = null;
        dismissWaitPopup();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches only the exact array sent by requestLocationPermission, coarse then fine in that
        // order; any other order or subset falls through to the storage branch test.
        if (requestCode == 2 && permissions != null && Arrays.equals(permissions, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            // Only grantResults[0], the coarse result, decides whether a fix is requested; a
            // denied fine permission does not block it.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AmapLocator.requestLocationWithTimeout(locationListener, 10000);
            }
            // Storage is asked for whatever the location outcome was, so the storage prompt
            // follows once the location prompt is answered.
            requestStoragePermission();
        } else if (requestCode == 15 &&
                permissions != null &&
                Arrays.equals(permissions, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) &&
                (grantResults.length != 1 ||
                grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Reached when the storage request is denied or returns an unexpected length, for
            // example an empty grantResults array when the request is interrupted.
            CustomToast.makeText(WadoApplication.appContext, R.string.wf_cannot_export_data_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (uri != null) {
            AppLogger.verbose(tag, "Scheme: " + uri.getScheme());
            AppLogger.verbose(tag, "Host: " + uri.getHost());
            AppLogger.verbose(tag, "Path: " + uri.getPath());

            if ("wado".equals(uri.getScheme()) && "event".equals(uri.getHost()) && !"".equals(uri.getPath())) {
                String path = uri.getPath();
                try {
                    long mEventId = Long.parseLong(path.replace("/", ""));
                    UserSession.eventId = mEventId;
                    UserSession.hasEvent = true;
                } catch (NumberFormatException error) {
                }
            }
        }

        instance = this;

        // Runs before setContentView on every creation, including deep-link launches.
        initSdkSettings();

        AppLogger.info(tag, "welcome wado");
        setContentView(R.layout.wf_activity_login);

        // The GuideFragment is added whatever the flag is; the flag is only passed on in its
        // arguments.
        boolean isFirstLogin = WadoSharePreferencesHelper.getInstance(LoginActivity.this).getFirstLogin();
            GuideFragment mFragment = new GuideFragment();
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isFirstLogin", isFirstLogin);
            mFragment.setArguments(mBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_app_welcome, mFragment).commit();

        // A blank or missing token means not logged in, so only then is the locator initialised
        // and the permission chain started.
        if (!isLoggedIn()) {
            // Must come before requestLocationPermission, because both of its branches can lead to
            // requestLocationWithTimeout.
            AmapLocator.init(getApplicationContext());
            requestLocationPermission();
        }

        // 键盘弹出时平移布局，并始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process instead of just finishing this activity.
        System.exit(0);
    }

    public static LoginActivity getInstance(){
        return instance;
    }

    /**
     * Whitespace-only tokens count as absent, so "  " is treated as logged out.
     */
    private boolean isLoggedIn() {
        String token = BeanCache.getToken();
        return null != token && !token.trim().equals("");
    }

    /**
     * Turns delta updates off, turns analytics encryption on and disables automatic activity
     * duration tracking, then runs the update check after UserSession.autoUpdate is set to false.
     */
    private void initSdkSettings() {
        UmengUpdateAgent.setDeltaUpdate(false);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.openActivityDurationTrack(false);
        UserSession.autoUpdate = false;
        AppUpdater.checkUpdate();
    }

    /**
     * Overridden without calling super, so no view or fragment state is saved; on recreation
     * onCreate adds a fresh GuideFragment rather than restoring one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Receives the result of requestLocationWithTimeout from either the permission callback or
     * requestLocationPermission.
     */
    private LocationResultListener locationListener = new LocationResultListener() {
        @Override
        public void onLocation(GaodeMapLocationBean mapLocation) {
            // Location types 0 and 4 are treated as success and every other type as failure; a
            // failure shows the settings dialog only when getNetworkType returns 0, otherwise it
            // is dropped silently.
            if (mapLocation.getLocType() != 0 && mapLocation.getLocType() != 4) {
                // 定位失败
                if (WadoApplication.getNetworkType() == 0) {
                    showSettingsDialog(R.string.wf_location_fail, R.string.wf_location_fail_msg);
                }
            } else { // 定位成功
                // A fix that arrives after the activity started finishing is discarded without
                // touching the session.
                if (LoginActivity.this.isFinishing())
                    return;

                UserSession.latitude = mapLocation.getLatitude();
                UserSession.longitude = mapLocation.getLongitude();
                UserSession.city = mapLocation.getCity();
                // The flag is set after the three fields so any reader that checks it sees them
                // filled.
                UserSession.locationReady = true;
                // The fix is also persisted so the last city and coordinates survive a restart.
                WadoSharePreferencesHelper.getInstance(LoginActivity.this).setLastLocationCity(mapLocation.getCity());
                WadoSharePreferencesHelper.getInstance(LoginActivity.this).setLastLocationLatitude(mapLocation.getLatitude());
                WadoSharePreferencesHelper.getInstance(LoginActivity.this).setLastLocationLongitude(mapLocation.getLongitude());
                ConstellationUtils.uploadStartupStatistics(mapLocation.getCity());
            }
        }
    };

    /**
     * The positive button opens the main system settings screen, and the negative button only
     * dismisses.
     */
    private void showSettingsDialog(int titleId, int messageId) {
        DialogBuilder dialog = new DialogBuilder(this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.wf_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        LoginActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.wf_cancel, null);
        dialog.create().show();
    }

    /**
     * Both location permissions are needed; if either is missing, both are requested under code 2
     * and the chain continues in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            // With both already granted, the fix and the storage request happen immediately, in
            // the same order as in the permission callback.
            AmapLocator.requestLocationWithTimeout(locationListener, 10000);
            requestStoragePermission();
        }
    }

    /**
     * Checks both storage permissions, but the request asks only for WRITE_EXTERNAL_STORAGE under
     * code 15, which is exactly the array onRequestPermissionsResult matches.
     */
    protected void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // With no rationale to show, the request goes straight out; otherwise a message is
            // shown first, and only its OK button sends the request.
            if (!show) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
            } else {
                new DialogBuilder(this).setMessage(R.string.wf_storage_required)
                        .setPositiveButton(R.string.wf_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(LoginActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
                            }
                        })
                        .setNegativeButton(R.string.wf_understand, null)
                        .create().show();
            }
        }
    }
}
