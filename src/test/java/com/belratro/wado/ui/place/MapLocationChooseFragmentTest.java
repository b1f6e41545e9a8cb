package com.belratro.wado.ui.place;

import android.Manifest;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.wado.Screen;
import com.belratro.wado.R;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import amap.AmapWebService;
import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MapLocationChooseFragmentTest {

    private Backend backend;
    private AmapWebService amap;
    private Device device;
    private Map<String, Object> me;
    private Map<String, Object> red;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        amap = AmapWebService.start();
        me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(LocatingTest.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device = new Device(new File("target/screens/place"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    /** 小红 writes to me from her phone, then I sign in and open her chat. */
    private void openChatWithRed() throws Exception {
        MessageCenter.otherUserSends(red, (String) me.get("chatId"), "你在哪儿？", null);
        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "你在哪儿？");
    }

    private MapLocationChooseFragment chooser() {
        return Screen.shown(device, MapLocationChooseFragment.class);
    }

    /** The place names the list of places shows. */
    private List<String> places() {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) device.find("location_list_container");
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.place_poi_name)).getText().toString());
        }
        return names;
    }

    private boolean located(java.util.function.BooleanSupplier condition, long ms) throws Exception {
        return device.waitFor(() -> LocatingTest.gps(24.4400, 118.0930) && condition.getAsBoolean(), ms);
    }

    @Test
    public void placeNearbyOrFoundByNameIsSentToTheChat() throws Exception {
        openChatWithRed();
        device.click("location_ripple");
        assertTrue(device.waitFor(() -> chooser() != null, 2000));
        // the map centres on the user and lists the places around, nearest first
        assertTrue(located(() -> places().size() >= 3, 10000));
        assertEquals("厦门大学", places().get(0));
        assertTrue(places().contains("中山路步行街"));
        assertFalse(places().contains("厦门北站"));
        device.shot("nearby");

        device.type("location_search_keyword", "南普陀");
        assertTrue(device.waitFor(() -> places().equals(java.util.Collections.singletonList("南普陀寺")), 3000));
        ListView list = (ListView) device.find("location_list_container");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        device.waitMs(500);
        device.click("send_location_ripple");
        assertTrue(device.waitFor(() -> chooser() == null, 2000));
        assertTrue(device.texts().contains("[位置] 思明南路515号"));
        device.shot("sent");

        // 小红 gets the place on her phone
        MessageCenter.chatLogin((String) red.get("chatId"));
        device.waitMs(500);
        List<EMMessage> got = EMChatManager.getInstance().getAllConversations().get((String) me.get("chatId")).getAllMessages();
        LocationMessageBody place = (LocationMessageBody) got.get(got.size() - 1).getBody();
        assertEquals("思明南路515号", place.getAddress());
        assertEquals(24.4406, place.getLatitude(), 1e-4);
        assertEquals(118.0965, place.getLongitude(), 1e-4);
    }
}
