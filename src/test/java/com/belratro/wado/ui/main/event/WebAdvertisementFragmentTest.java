package com.belratro.wado.ui.main.event;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;
import loopingviewpager.RollPagerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class WebAdvertisementFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> amy;
    private String page;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        backend.images.put("summer_720-300wh.png", Start.png(720, 300));
        backend.topics.add(amy, "海边的日落", "sea_320-240wh.png");
        page = "http://127.0.0.1:" + backend.port() + "/event/summer";
        backend.topics.addBanner(0, 0, "夏日摄影大赛", "summer_720-300wh.png", page);
        device = new Device(new File("target/screens/ad"));
        SignIn.byPhone(device, "13800000001", "secret1");
        assertTrue(device.waitFor(() -> banner().getAdapter() != null && banner().getAdapter().getCount() > 0, 5000));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ViewPager banner() {
        return ((RollPagerView) device.find("viewPager")).getViewPager();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        return Screen.shown(device, type);
    }

    private String call(String action, String... params) {
        WebView web = shown(WebAdvertisementFragment.class).mWebView;
        WebAdvertisementFragment$WadoJavaScriptInterface js =
                (WebAdvertisementFragment$WadoJavaScriptInterface) shadowOf(web).getJavascriptInterface("wado_native");
        return js.callNativeInterface(action, params);
    }

    @Test
    public void bannerOpensTheWebPageWhoseScriptReachesTheApp() throws Exception {
        banner().getChildAt(0).performClick();
        assertTrue(device.waitFor(() -> shown(WebAdvertisementFragment.class) != null, 3000));
        WebAdvertisementFragment ad = shown(WebAdvertisementFragment.class);
        String url = shadowOf(ad.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page + "?token=") && url.contains("&userInfoId=1&"));
        assertTrue(device.texts().contains("夏日摄影大赛"));

        // the page's script calls the app through wado_native
        assertTrue(call("setWebViewTitle", "投票开始了").contains("\"Errno\":\"0\""));
        device.waitMs(200);
        assertTrue(device.texts().contains("投票开始了"));
        assertTrue(call("noSuchAction").contains("\"Errno\":1"));
        assertTrue(call("jumpToUserDetail", "abc").contains("params error"));

        call("jumpToUserDetail", String.valueOf(amy.get("userInfoId")));
        assertTrue(device.waitFor(() -> shown(PeopleDetailsFragment.class) != null, 3000));
        assertTrue(device.texts().contains("阿美"));
        device.shot("ad-user");
    }
}
