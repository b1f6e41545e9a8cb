package com.belratro.wado.ui.chat;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ChatFragmentTest {

    private Backend backend;
    private Device device;
    private String me;
    private Map<String, Object> red;
    private Map<String, Object> gang;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        me = (String) backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明").get("chatId");
        red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        gang = backend.users.add("13800000003", EncodeUtils.digestHexUpper("secret3"), "小刚");
        device = new Device(new File("target/screens/chat"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the first emotion of the emotion panel's page on show. */
    private void tapEmotion() throws Exception {
        ViewPager pages = (ViewPager) device.find("vPager");
        GridView grid = (GridView) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem())
                .getView().findViewById(R.id.emotion_page);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        device.waitMs(500);
    }

    @Test
    public void chatSendsTextAndEmotionAndShowsIncomingMessages() throws Exception {
        MessageCenter.otherUserSends(red, me, "晚上一起拍照吗", null);
        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "晚上一起拍照吗");
        assertTrue(MessageCenter.chat(device).contains("晚上一起拍照吗"));

        device.type("et_sendmessage", "好啊，几点？");
        device.click("btn_send_ripple");
        assertEquals("", ((EditText) device.find("et_sendmessage")).getText().toString());
        assertTrue(MessageCenter.chat(device).contains("好啊，几点？"));
        device.click("iv_emoticons_normal_ripple");
        device.click("orther_page_point2");
        tapEmotion();
        device.shot("sent");

        device.back();
        assertTrue(MessageCenter.conversation(device, "[表情]") != null);
        assertFalse(MessageCenter.conversation(device, "[表情]").contains("1"));
        assertEquals(Arrays.asList("晚上一起拍照吗", "好啊，几点？", "[#大笑#]"), MessageCenter.received((String) red.get("chatId"), me, me));

        MessageCenter.otherUserSends(red, me, "七点吧", me);
        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "七点吧") != null, 3000));
        assertTrue(MessageCenter.conversation(device, "七点吧").contains("1"));
        MessageCenter.tapConversation(device, "七点吧");
        assertTrue(MessageCenter.chat(device).contains("七点吧"));
        device.back();
        assertFalse(MessageCenter.conversation(device, "七点吧").contains("1"));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        MessageCenter.otherUserSends(gang, me, "你好", null);
        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "你好");

        device.type("et_sendmessage", "   ");
        assertEquals(View.GONE, device.find("btn_send_ripple").getVisibility());
        device.click("btn_send_ripple");

        assertTrue(MessageCenter.chat(device).contains("你好"));
        assertFalse(MessageCenter.chat(device).contains("   "));
        assertEquals(Collections.singletonList("你好"), MessageCenter.received((String) gang.get("chatId"), me, me));
    }
}
