package com.belratro.wado.ui.login;

import android.widget.PopupWindow;

import com.belratro.wado.R;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/third-party"));
        device.launch();
        device.waitMs(5000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the platform's button on the guide screen; returns the user the kept session stands for. */
    private Map<String, Object> signInWith(String button) throws Exception {
        device.click(button);
        // a new user's avatar is fetched from the platform before the main screen opens
        for (int i = 0; i < 40 && !(device.current() instanceof BaseActivity$MainActivity); i++) {
            device.waitMs(500);
        }
        assertTrue(device.current() instanceof BaseActivity$MainActivity);
        assertFalse(BeanCache.getToken().isEmpty());
        Map<String, Object> user = backend.users.byToken(BeanCache.getToken());
        assertNotNull(user);
        return user;
    }

    /** Signs out as a user would: the "me" tab, settings, sign out, confirm. */
    private void signOut() throws Exception {
        device.click("home_person");
        device.click("settings_enter");
        device.click("logout");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.holder_2).performClick();
        device.waitMs(500);
        assertTrue(device.current() instanceof LoginActivity);
    }

    private long count(String request) {
        return backend.requests.stream().filter(r -> r.equals(request)).count();
    }

    @Test
    public void firstUseRegistersAndLaterUsesSignTheSameUserIn() throws Exception {
        Map<String, Object> wechatUser = signInWith("login_by_wechat");
        assertEquals(1, count("POST /user/wechat"));
        assertNotNull(wechatUser.get("wechatId"));
        assertTrue(String.valueOf(wechatUser.get("userName")).startsWith("Wechat user"));

        signOut();
        assertEquals(wechatUser, signInWith("login_by_wechat"));
        assertEquals(1, count("POST /user/wechat"));

        signOut();
        Map<String, Object> qqUser = signInWith("login_by_login");
        assertEquals(1, count("POST /user/qq"));
        assertNotNull(qqUser.get("qqId"));
        assertNotEquals(wechatUser.get("userInfoId"), qqUser.get("userInfoId"));

        signOut();
        assertEquals(qqUser, signInWith("login_by_login"));
        assertEquals(1, count("POST /user/qq"));
    }
}
