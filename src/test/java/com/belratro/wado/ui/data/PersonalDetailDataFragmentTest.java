package com.belratro.wado.ui.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.BaseActivity$MainActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class PersonalDetailDataFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        device = new Device(new File("target/screens/me-data"));
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
        device.type("et_input_phone_num", "13800000001");
        device.type("et_input_password", "secret1");
        device.click("rv_login");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
        device.click("home_person");
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private String text(String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    private void modify(String rippleId, String value) throws Exception {
        device.click(rippleId);
        device.type("personal_data_modify_edit_data", value);
        device.click("personal_data_modify_submit_ripple");
        device.waitMs(1000);
    }

    private static TextView labelled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsAndKeepsNicknameSignatureCityAndTags() throws Exception {
        device.click("rough_info");
        assertEquals("小明", text("nick_name_text_view"));
        assertEquals("13800000001", text("phone_num"));

        modify("nick_name_ripple", "小明同学");
        assertTrue(device.waitFor(() -> "小明同学".equals(me.get("userName")), 2000));
        assertEquals("小明同学", text("nick_name_text_view"));
        modify("signature_ripple", "喜欢拍海");
        assertTrue(device.waitFor(() -> "喜欢拍海".equals(me.get("signature")), 2000));
        modify("city_ripple", "厦门");
        assertTrue(device.waitFor(() -> "厦门".equals(me.get("city")), 2000));
        assertEquals("厦门", text("city_text"));

        device.click("tag_ripple");
        labelled(device.find("personal_data_select_tag_layout"), "暖男").performClick();
        device.click("personal_data_select_tag_confirm_ripple");
        assertTrue(device.waitFor(() -> String.valueOf(me.get("tags")).contains("暖男"), 2000));
        device.shot("profile");
    }
}
