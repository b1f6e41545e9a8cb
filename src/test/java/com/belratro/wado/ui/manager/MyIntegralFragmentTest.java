package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.TextView;

import com.belratro.wado.common.utils.EncodeUtils;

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
public class MyIntegralFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/me-points"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private String text(String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    @Test
    public void pointsAndTodaysRepliesShow() throws Exception {
        Map<String, Object> me = MeSteps.addMe(backend);
        me.put("experience", 120);
        Map<String, Object> amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        long sunset = backend.topics.add(amy, "海边的日落", null);
        for (int i = 0; i < 3; i++) {
            backend.topics.reply(sunset, me, "好看" + i);
        }
        MeSteps.signInToMe(device);
        assertEquals("120", text("integration_num"));

        device.click("integration_container");
        assertTrue(device.waitFor(() -> device.find("integral_item_layout").getVisibility() == View.VISIBLE, 3000));
        device.waitMs(1000);
        assertEquals("120", text("my_available_integral"));
        // three replies today: the reply task is done, nothing was recommended yet
        assertEquals(View.VISIBLE, device.find("publish_tick").getVisibility());
        assertEquals(View.GONE, device.find("recommend_tick").getVisibility());
        device.shot("points");
    }
}
