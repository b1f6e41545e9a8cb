package com.belratro.wado.ui.place;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.belratro.wado.Screen;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.chat.MessageCenter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MapLocationShowFragmentTest {

    private Backend backend;
    private AmapWebService amap;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        amap = AmapWebService.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        device = new Device(new File("target/screens/place"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private MapLocationShowFragment shown() {
        return Screen.shown(device, MapLocationShowFragment.class);
    }

    /** Taps the first view under root showing text. */
    private static boolean tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void drag(View view, float dx) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void placeFromChatIsShownAndRecentred() throws Exception {
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        Map<String, Object> red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        // 小红 sends me a place from her phone
        MessageCenter.chatLogin((String) red.get("chatId"));
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody("思明南路515号", 24.4406, 118.0965));
        message.setReceipt((String) me.get("chatId"));
        message.setAttribute("appUserName", "小红");
        message.setAttribute("userInfoId", String.valueOf(red.get("userInfoId")));
        EMChatManager.getInstance().sendMessage(message);
        MessageCenter.chatLogout();

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "[位置]");
        assertTrue(tap(device.current().getWindow().getDecorView(), "[位置] 思明南路515号"));
        assertTrue(device.waitFor(() -> shown() != null, 2000));

        // the place's name and a marker at it, the map centred there
        assertTrue(device.texts().contains("思明南路515号"));
        assertTrue(device.texts().contains("位置分享"));
        AMap map = shown().mapView.getMap();
        LatLng place = new LatLng(24.4406, 118.0965);
        boolean marked = false;
        for (Marker marker : map.getMapScreenMarkers()) {
            marked |= marker.getPosition().equals(place);
        }
        assertTrue(marked);
        assertEquals(place.latitude, map.getCameraPosition().target.latitude, 1e-4);
        device.shot("show");

        // the user moves the map away; back to the start point recentres on the place
        drag(shown().mapView, -200);
        device.waitMs(500);
        assertNotEquals(place.longitude, map.getCameraPosition().target.longitude, 1e-4);
        assertTrue(device.find("back_to_beginlocation").isShown());
        device.click("back_to_beginlocation");
        assertEquals(place.latitude, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(place.longitude, map.getCameraPosition().target.longitude, 1e-4);

        device.back();
        assertTrue(device.waitFor(() -> shown() == null, 2000));
        assertTrue(device.texts().contains("[位置] 思明南路515号"));
    }
}
