package com.belratro.wado.ui.place;

import android.Manifest;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
    private Map<String, Object> red;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        amap = AmapWebService.start();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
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

    /** Signs in to chat as the user (or out, for null), as that user's phone would. */
    static void chatLogin(String chatId) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        EMCallBack callback = new EMCallBack() {
            public void onSuccess() {
                done.countDown();
            }

            public void onError(int code, String message) {
                done.countDown();
            }

            public void onProgress(int progress, String status) {
            }
        };
        if (chatId == null) {
            EMChatManager.getInstance().logout(callback);
        } else {
            EMChatManager.getInstance().login(chatId, "chat-" + chatId, callback);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** 小红 writes to me from her phone, then I sign in and open her chat. */
    private void openChatWithRed() throws Exception {
        chatLogin((String) red.get("chatId"));
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("你在哪儿？"));
        message.setReceipt("wado1");
        message.setAttribute("appUserName", "小红");
        message.setAttribute("userInfoId", String.valueOf(red.get("userInfoId")));
        EMChatManager.getInstance().sendMessage(message);
        chatLogin(null);
        SignIn.byPhone(device, "13800000001", "secret1");
        device.waitMs(3000);
        device.click("home_message");
        device.waitMs(1000);
        ViewGroup conversations = (ViewGroup) ((View) device.find("conv_list_container").getParent()).findViewById(R.id.recycler_view);
        for (int i = 0; i < conversations.getChildCount(); i++) {
            if (shows(conversations.getChildAt(i), "你在哪儿？")) {
                conversations.getChildAt(i).performClick();
            }
        }
        device.waitMs(1500);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
        chatLogin((String) red.get("chatId"));
        device.waitMs(500);
        List<EMMessage> got = EMChatManager.getInstance().getAllConversations().get("wado1").getAllMessages();
        LocationMessageBody place = (LocationMessageBody) got.get(got.size() - 1).getBody();
        assertEquals("思明南路515号", place.getAddress());
        assertEquals(24.4406, place.getLatitude(), 1e-4);
        assertEquals(118.0965, place.getLongitude(), 1e-4);
    }
}
