package com.belratro.wado.ui.manager.setting;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        device = new Device(new File("target/screens/logout"));
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
        device.type("et_input_phone_num", "13800000002");
        device.type("et_input_password", "secret2");
        device.click("rv_login");
        device.waitMs(300);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signOutFromSettingsEndsTheSessionAndShowsLogin() throws Exception {
        assertTrue(device.current() instanceof BaseActivity$MainActivity);
        String token = BeanCache.getToken();
        assertNotNull(backend.users.byToken(token));

        device.click("home_person");
        device.click("settings_enter");
        device.click("logout");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        assertEquals(device.current().getString(R.string.logout),
                ((TextView) confirm.getContentView().findViewById(R.id.text_2)).getText().toString());
        confirm.getContentView().findViewById(R.id.holder_2).performClick();
        device.waitMs(500);
        // DELETE /token/{token} goes out as the login screen opens
        for (int i = 0; i < 20 && backend.users.byToken(token) != null; i++) {
            device.waitMs(100);
        }

        assertTrue(device.current() instanceof LoginActivity);
        assertEquals("", BeanCache.getToken());
        assertNull(backend.users.byToken(token));
    }
}
