package com.belratro.wado.ui.place;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.belratro.wado.SignIn;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import amap.AmapWebService;
import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LocatingTest {

    private Backend backend;
    private AmapWebService amap;
    private Device device;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        amap = AmapWebService.start();
        me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        // the user allowed locating; the phone's GPS is on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device = new Device(new File("target/screens/place"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's GPS reports a position (WGS-84; AMap's SDK shifts it to its own coordinates). */
    static boolean gps(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        return true;
    }

    @Test
    public void signedInUserIsLocatedAndTheBackendHearsWhere() throws Exception {
        SignIn.byPhone(device, "13800000001", "secret1");
        // near Xiamen University, as the phone's GPS keeps saying
        assertTrue(device.waitFor(() -> gps(24.4400, 118.0930) && backend.places.position(me) != null, 15000));

        Map<String, String> position = backend.places.position(me);
        assertEquals(24.44, Double.parseDouble(position.get("lat")), 0.01);
        assertEquals(118.093, Double.parseDouble(position.get("lng")), 0.01);
        assertEquals(UserSession.latitude, Double.parseDouble(position.get("lat")), 1e-9);
        assertEquals(UserSession.longitude, Double.parseDouble(position.get("lng")), 1e-9);
        // the city comes from AMap's reverse geocoding of that position
        assertEquals("厦门", UserSession.city);
        // the address and its area are kept apart for the next start
        WadoSharePreferencesHelper prefs = WadoSharePreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("厦门市思明区思明南路", prefs.getLastLocationAddress());
        assertEquals("厦门市思明区", prefs.getLastLocationAddressArea());
        assertTrue(amap.requests.get(0).startsWith("POST /v3/geocode/regeo"));
    }
}
