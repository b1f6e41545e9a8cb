package com.belratro.wado.ui.manager.setting;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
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
        SignIn.byPhone(device, "13800000002", "secret2");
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

    private boolean shown(Class<? extends android.support.v4.app.Fragment> screen) {
        return Screen.shown(device, screen) != null;
    }

    @Test
    public void settingsSwitchesPagesUpdateCheckAndPasswordChange() throws Exception {
        device.click("home_person");
        device.click("settings_enter");
        com.belratro.wado.model.dao.WadoSharePreferencesHelper prefs =
                com.belratro.wado.model.dao.WadoSharePreferencesHelper.getInstance(device.current());
        boolean notify = prefs.getMessageNotifySwitch();
        device.click("message_notify_switch");
        assertEquals(!notify, prefs.getMessageNotifySwitch());

        device.click("delete_cache");
        assertTrue(device.texts().contains("确定清除缓存？"));
        device.click("ok");
        device.waitMs(1000);

        device.click("community_norms");
        assertTrue(Screen.assetPage(Screen.shown(device, SystemSettingsCommunityFragment.class).mCommunityWebView).contains("社区规范"));
        device.back();
        device.click("use_help");
        assertTrue(shown(SystemSettingsHelpFragment.class));
        device.back();
        device.click("about_us");
        assertTrue(shown(SystemSettingAboutUsFragment.class));
        device.back();

        // the Umeng stand-in has no update
        device.click("check_version");
        assertTrue(device.waitFor(() -> device.texts().contains("已是最新版本"), 2000));
        device.click("ok");

        device.click("change_password");
        device.type("changePasswordOld", "secret2");
        device.type("changePasswordNew", "secret2");
        device.click("submitChangePassword");
        assertTrue(device.texts().contains("新旧密码不能相同"));
        device.type("changePasswordOld", "wrong22");
        device.type("changePasswordNew", "newpass3");
        device.click("submitChangePassword");
        assertTrue(device.texts().toString(), device.texts().contains("旧密码不正确"));
        device.type("changePasswordOld", "secret2");
        device.click("submitChangePassword");
        assertTrue(device.waitFor(() -> EncodeUtils.digestHexUpper("newpass3").equals(backend.users.byPhone("13800000002").get("password")), 2000));
        assertTrue(device.waitFor(() -> device.texts().contains("设置"), 2000));
    }
}
