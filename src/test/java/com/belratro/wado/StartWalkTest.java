package com.belratro.wado;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Map;

import backend.Ads;
import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertTrue;

/**
 * A user's first walk through the app on a phone of 360 by 740 dp, every step a touch on the screen: each control
 * touched must have a size, lie on the screen and take the touch itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        Map<String, Object> bob = backend.users.add("13800000003", EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        backend.topics.add(bob, "风景", "sea_320-240wh.png");
        backend.images.put("landing.png", Start.png(32, 48));
        Ads.addLandingAd(backend, null, backend.imageUrl() + "landing.png", "");
        device = new Device(new File("target/screens/walk"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Prints each view of the screen with its place and size, and saves its picture. */
    private void look(String name) throws Exception {
        device.layout();
        device.shot(name);
    }

    @Test
    public void everyScreenNearTheStartIsReachedByTouch() throws Exception {
        device.launch();
        device.waitMs(1100);
        look("splash");
        device.tap("id_splash_countdown_ly");
        assertTrue(device.current() instanceof LoginActivity);
        look("guide");
        device.tap("register");
        look("register");
        device.tap("back");
        device.tap("login_by_phone");
        look("login");
        device.tap("rv_forget_password");
        look("reset-password");
        device.tap("reset_password_back");
        device.type("et_input_phone_num", "13800000001");
        device.type("et_input_password", "secret1");
        device.tap("rv_login");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 3000));
        look("masters");
        device.tap("finish_master_ripple");
        device.waitMs(1000);
        look("square");
        ViewGroup squareTabs = (ViewGroup) ((TabLayout) device.find("tab_layout_square")).getChildAt(0);
        for (int i = 1; i < squareTabs.getChildCount(); i++) {
            device.tap(squareTabs.getChildAt(i));
            device.waitMs(1000);
            look("square-tab-" + i);
        }
        device.tap("home_discover");
        look("discover");
        device.tap("essence_layout");
        look("essence");
        device.back();
        device.tap("home_message");
        look("message");
        device.tap(Feed.row((ViewGroup) device.find("recycler_view"), "系统通知"));
        look("system-notices");
        device.back();
        device.tap("home_person");
        look("me");
        device.tap("personal_data_my_topic_enter");
        look("my-topics");
        device.back();
        device.tap("settings_enter");
        look("settings");
        device.tap("logout");
        look("logout");
        device.tap("item_exit");
        device.back();
        device.tap("home_launch");
        look("launch");
        device.tap("holder_2");
        look("album");
    }
}
