package com.belratro.wado;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", com.belratro.wado.common.utils.EncodeUtils.digestHexUpper("secret1"), "小明");
        java.util.Map<String, Object> bob = backend.users.add("13800000003", com.belratro.wado.common.utils.EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        backend.topics.add(bob, "风景", "sea_320-240wh.png");
        backend.topics.add(bob, "只有文字", null);
        device = new Device(new File("target/screens/walk"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void look(String name) throws Exception {
        System.out.println("######## " + name);
        device.layout();
        device.shot(name);
    }

    @Test
    public void walk() throws Exception {
        device.launch();
        device.waitMs(300);
        look("splash");
        device.waitMs(5000);
        look("guide");
        device.tap("register");
        look("register");
        device.tap("back");
        device.tap("login_by_phone");
        look("login");
        device.tap("rv_forget_password");
        look("reset");
        device.tap("reset_password_back");
        device.type("et_input_phone_num", "13800000001");
        device.type("et_input_password", "secret1");
        device.tap("rv_login");
        device.waitMs(3000);
        look("masters");
        device.tap("finish_master_ripple");
        look("main");
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) device.find("tab_layout_square");
        for (int i = 1; i < tabs.getTabCount(); i++) {
            device.tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            device.waitMs(2000);
            look("square-" + i);
        }
        device.tap("home_discover");
        device.waitMs(2000);
        look("discover");
        device.tap("home_message");
        device.waitMs(2000);
        look("message");
        device.tap("home_person");
        device.waitMs(2000);
        look("me");
        device.tap("settings_enter");
        device.waitMs(1000);
        look("settings");
        device.back();
        device.tap("home_launch");
        device.waitMs(2000);
        look("launch");
    }
}
