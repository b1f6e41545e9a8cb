package com.belratro.wado.ui.manager;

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
@Config(qualifiers = "w360dp-h1800dp")
public class MyTagFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/me-tags"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    @Test
    public void myTagsListOnlyTheCategoriesICreated() throws Exception {
        Map<String, Object> me = MeSteps.addMe(backend);
        Map<String, Object> amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        backend.browse.addCategory("风景", "山和海", "sea_320-240wh.png");
        // a title first tagged on a biu becomes a category its author created
        backend.browse.tag(backend.topics.add(me, "我的猫", "sea_320-240wh.png"), "猫咪日常");
        backend.browse.tag(backend.topics.add(amy, "阿美的花", "sea_320-240wh.png"), "花开");
        backend.browse.tag(backend.topics.add(amy, "阿美的猫", "sea_320-240wh.png"), "猫咪日常");
        MeSteps.signInToMe(device);
        device.waitMs(1000);
        device.click("personal_data_my_tags_enter");
        assertTrue(device.waitFor(() -> MeSteps.row(device, "my_tag_recycle_view", "猫咪日常") != null, 3000));
        device.shot("tags");
        assertTrue(MeSteps.row(device, "my_tag_recycle_view", "花开") == null);
        assertTrue(MeSteps.row(device, "my_tag_recycle_view", "风景") == null);
    }
}
