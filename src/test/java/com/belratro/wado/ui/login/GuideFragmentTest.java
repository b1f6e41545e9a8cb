package com.belratro.wado.ui.login;

import android.support.v4.view.ViewPager;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;
import loopingviewpager.RollPagerView;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/guide"));
        device.launch();
        device.waitMs(5000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void guidePagesTurnByThemselves() throws Exception {
        ViewPager pages = ((RollPagerView) device.find("view_pager")).getViewPager();
        int first = pages.getCurrentItem();
        device.waitMs(4500);
        assertNotEquals(first, pages.getCurrentItem());
    }

    @Test
    public void keptSessionSignsInAtNextStart() throws Exception {
        backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        device.click("login_by_phone");
        device.type("et_input_phone_num", "13800000002");
        device.type("et_input_password", "secret2");
        device.click("rv_login");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));

        device.launch();
        device.waitMs(5000);
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
        assertTrue(backend.requests.stream().filter(r -> r.equals("POST /token")).count() == 1);
    }
}
