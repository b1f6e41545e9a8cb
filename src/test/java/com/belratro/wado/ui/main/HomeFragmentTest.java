package com.belratro.wado.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        device = new Device(new File("target/screens/home"));
        SignIn.byPhone(device, "13800000001", "secret1");
        device.waitMs(1000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private int page() {
        return ((ViewPager) device.find("home_view_pager")).getCurrentItem();
    }

    private boolean selected(String tab) {
        return device.find("home_" + tab + "_img").isSelected() && device.find("home_" + tab + "_text").isSelected();
    }

    @Test
    public void mainScreenOpensWithItsTabsAndMovesBetweenThem() throws Exception {
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("广场", "发现", "消息", "我", "推荐", "我打招呼的", "精选")));
        assertEquals(0, page());
        assertTrue(selected("square"));

        device.click("home_discover");
        assertEquals(1, page());
        assertTrue(selected("discover") && !selected("square"));
        device.click("home_message");
        assertEquals(2, page());
        assertTrue(selected("message"));
        device.click("home_person");
        assertEquals(3, page());
        assertTrue(selected("person") && device.texts().contains("小明"));
        device.click("home_square_ripple");
        device.waitMs(500);
        assertEquals(0, page());
        assertTrue(selected("square") && !selected("person"));

        // the square's own tabs: recommended, followed, choice
        TabLayout squareTabs = (TabLayout) device.find("tab_layout_square");
        squareTabs.getTabAt(1).select();
        device.waitMs(2000);
        assertEquals(1, ((ViewPager) device.find("viewpager_square")).getCurrentItem());
        assertTrue(backend.requests.contains("GET /biu/following"));
        squareTabs.getTabAt(2).select();
        device.waitMs(500);
        assertEquals(2, ((ViewPager) device.find("viewpager_square")).getCurrentItem());
        device.shot("square-choice");
    }
}
