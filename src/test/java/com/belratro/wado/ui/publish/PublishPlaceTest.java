package com.belratro.wado.ui.publish;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.belratro.wado.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import amap.AmapWebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishPlaceTest extends PublishSteps {

    private AmapWebService amap;

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's GPS reports a position near Xiamen University (WGS-84). */
    private static boolean gps() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.4400);
        fix.setLongitude(118.0930);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        return true;
    }

    /** The user allowed locating and the GPS is on before signing in. */
    @Override
    @Before
    public void setUp() throws Exception {
        amap = AmapWebService.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps();
        super.setUp();
    }

    @Test
    public void publishedBiuCarriesThePlaceTheScreenShows() throws Exception {
        assertTrue(device.waitFor(() -> gps() && UserSession.latitude != 0 && !UserSession.city.isEmpty(), 15000));
        photoInAlbum("beach.png", 400, 400);
        PreviewOverlayView overlay = openAlbum();
        assertTrue(device.waitFor(overlay::isAllLoaded, 3000));
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        TextView place = (TextView) device.find("publish_address");
        assertTrue(device.waitFor(() -> gps() && place.getText().toString().startsWith("厦门市"), 15000));
        String shown = place.getText().toString();
        device.shot("place");
        device.type("publish_photo_content_edit", "南普陀的早晨");
        device.click("publish_photo_share");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1, 5000));
        Map<String, Object> biu = backend.publish.published().get(0);
        assertEquals("南普陀的早晨", biu.get("text"));
        assertEquals(shown, biu.get("address"));
        assertEquals("0", biu.get("hideAddrFlag"));
        assertEquals("厦门", biu.get("city"));
        assertEquals(24.44, Double.parseDouble((String) biu.get("lat")), 0.01);
        assertEquals(118.093, Double.parseDouble((String) biu.get("lng")), 0.01);
    }
}
