package com.belratro.wado.ui.main.topic;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.wado.Feed;
import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.models.TopicReplyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class TopicDetailFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> amy;
    private Map<String, Object> bob;
    private long sunset;
    private long cat;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        bob = backend.users.add("13800000003", EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", Start.png(320, 240));
        cat = backend.topics.add(me, "我家的猫", "sea_320-240wh.png");
        backend.topics.add(bob, "山里的早晨", "sea_320-240wh.png");
        sunset = backend.topics.add(amy, "海边的日落", "sea_320-240wh.png");
        backend.topics.reply(sunset, bob, "真好看");
        backend.topics.approve(sunset, bob);
        device = new Device(new File("target/screens/topic"));
        SignIn.byPhone(device, "13800000001", "secret1");
        assertTrue(device.waitFor(() -> row("海边的日落") != null, 5000));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    /** The feed's row that shows the text, or null. */
    private View row(String text) {
        return Feed.row((ListView) device.find("list"), text);
    }

    private TopicDetailFragment detail() {
        return Screen.shown(device, TopicDetailFragment.class);
    }

    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        ListView list = (ListView) device.find("topic_detail_reply_list");
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TopicReplyBean) list.getItemAtPosition(i)).getText());
        }
        return texts;
    }

    private String text(String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    private void openSunset() throws Exception {
        row("海边的日落").findViewById(com.belratro.wado.R.id.image_ripple).performClick();
        assertTrue(device.waitFor(() -> detail() != null, 5000));
        assertTrue(device.waitFor(() -> replies().size() == 1, 3000));
    }

    @Test
    public void detailShowsTheBiuAndTakesAReply() throws Exception {
        openSunset();
        assertTrue(text("topic_detail_content").contains("海边的日落"));
        assertEquals("阿美", text("topic_detail_topbar_username"));
        assertEquals("1", text("topic_detail_reply_number"));
        assertEquals("真好看", replies().get(0));
        // who approved it
        assertTrue(device.waitFor(() -> text("topic_detail_approve_number").equals("1"), 2000));
        assertEquals(View.VISIBLE, device.find("topic_detail_approve_container").getVisibility());

        device.type("topic_detail_reply_input", "我也想去");
        device.click("topic_detail_reply_button");
        assertTrue(device.waitFor(() -> replies().size() == 2, 3000));
        assertEquals("我也想去", replies().get(1));
        assertEquals(java.util.Arrays.asList("真好看", "我也想去"), backend.topics.replies(sunset));
        assertEquals("", text("topic_detail_reply_input"));
        device.shot("replied");
        // the feed shows it under the biu
        device.back();
        assertTrue(device.waitFor(() -> detail() == null && Screen.texts(row("海边的日落")).contains("我也想去"), 3000));
    }

    @Test
    public void authorDeletesHisBiu() throws Exception {
        openSunset();
        assertEquals(View.GONE, device.find("topic_detail_delete").getVisibility());
        device.back();
        assertTrue(device.waitFor(() -> detail() == null && row("我家的猫") != null, 3000));
        device.waitMs(1000);
        row("我家的猫").findViewById(com.belratro.wado.R.id.image_ripple).performClick();
        assertTrue(device.waitFor(() -> detail() != null, 5000));
        device.click("topic_detail_delete");
        assertTrue(device.waitFor(() -> detail() == null && row("海边的日落") != null, 3000));
        assertEquals(false, backend.topics.exists(cat));
        assertEquals(null, row("我家的猫"));
    }

    @Test
    public void blankReplyIsNotSent() throws Exception {
        openSunset();
        device.type("topic_detail_reply_input", "   ");
        device.click("topic_detail_reply_button");
        device.waitMs(1000);
        assertEquals(1, replies().size());
        assertEquals(0, backend.requests.stream().filter(r -> r.startsWith("POST /topic/")).count());
        assertEquals(java.util.Collections.singletonList("真好看"), backend.topics.replies(sunset));
    }

    @Test
    public void biuDeletedMeanwhileSaysSoAndStaysOnTheFeed() throws Exception {
        backend.topics.remove(sunset);
        row("海边的日落").findViewById(com.belratro.wado.R.id.image_ripple).performClick();
        assertTrue(device.waitFor(() -> device.texts().contains("toast: 该内容已被删除"), 3000));
        assertEquals(null, detail());
    }
}
