package com.belratro.wado.ui.chat;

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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ApprovedTopicListFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/approved"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void approvalsOfMyTopicsAreListedAndOpenTheTopic() throws Exception {
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        Map<String, Object> red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        backend.images.put("sunset.png", Start.png(64, 64));
        long biuId = backend.topics.add(me, "海边的落日", "sunset.png");
        backend.messages.approve(red, biuId, backend.imageUrl() + "sunset.png", me);

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "赞");
        assertTrue(device.waitFor(() -> device.texts().contains("小红"), 2000));
        device.shot("approved");

        device.click("approved_topic_ripple_biu");
        device.waitMs(1500);
        device.shot("topic");
        assertTrue(backend.requests.contains("GET /biu/" + biuId));
        assertTrue(device.texts().contains("海边的落日"));
    }
}
