package com.belratro.wado.ui.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belratro.wado.R;
import com.belratro.wado.Screen;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class MyTopicFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/me-topics"));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private boolean detailShown() {
        return Screen.shown(device, TopicDetailFragment.class) != null;
    }

    @Test
    public void myTopicsRepliesAndCollectionsListWhatTheBackendHolds() throws Exception {
        Map<String, Object> me = MeSteps.addMe(backend);
        Map<String, Object> amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        backend.images.put("sea.png", Start.png(320, 240));
        long morning = backend.topics.add(me, "我的早晨", "sea.png");
        long sunset = backend.topics.add(amy, "海边的日落", "sea.png");
        backend.topics.approve(sunset, me);
        backend.topics.reply(morning, amy, "拍得真好");
        MeSteps.signInToMe(device);

        // 我的话题: my bius; one opens its detail
        device.click("personal_data_my_topic_enter");
        assertTrue(device.waitFor(() -> MeSteps.row(device, "followed_topic", "我的早晨") != null, 3000));
        assertTrue(MeSteps.row(device, "followed_topic", "海边的日落") == null);
        ListView topics = (ListView) device.find("followed_topic");
        View row = MeSteps.row(device, "followed_topic", "我的早晨");
        topics.performItemClick(row, topics.getPositionForView(row), 0);
        assertTrue(device.waitFor(this::detailShown, 3000));
        device.shot("my-topic-detail");
        device.back();
        device.back();

        // 我赞过的: the bius I collected
        device.click("personal_data_collections_enter");
        assertTrue(device.waitFor(() -> MeSteps.row(device, "topic_list", "海边的日落") != null, 3000));
        device.shot("collections");
        device.back();

        // 评论 (message tab): replies on my bius
        device.click("home_message");
        device.waitMs(1000);
        ((ViewGroup) ((View) device.find("conv_list_container").getParent()).findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        assertTrue(device.waitFor(() -> MeSteps.row(device, "my_reply_topic_reply_list", "拍得真好") != null, 3000));
        device.shot("replies");
        device.back();

        // un-collecting it in the square takes it off my collections
        device.click("home_square");
        MeSteps.row(device, "list", "海边的日落").findViewById(R.id.item_approve_layout).performClick();
        assertTrue(device.waitFor(() -> !backend.topics.approvers(sunset).contains(me.get("userInfoId")), 2000));
        device.click("home_person");
        device.click("personal_data_collections_enter");
        device.waitMs(1500);
        assertFalse(MeSteps.contains(device.find("topic_list"), "海边的日落"));
    }

    @Test
    public void myTopicsOfWordsOnlyAreListed() throws Exception {
        Map<String, Object> me = MeSteps.addMe(backend);
        backend.topics.add(me, "只有文字", null);
        MeSteps.signInToMe(device);
        device.click("personal_data_my_topic_enter");
        assertTrue(device.waitFor(() -> MeSteps.row(device, "followed_topic", "只有文字") != null, 3000));
    }
}
