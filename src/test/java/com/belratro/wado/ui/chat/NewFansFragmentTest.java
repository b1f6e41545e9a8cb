package com.belratro.wado.ui.chat;

import android.view.View;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NewFansFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/new-fans"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The names on the new fans list, top first. */
    private List<String> fans() {
        List<String> names = new ArrayList<>();
        for (List<String> row : MessageCenter.rows(device, "new_fans_list", R.id.new_fans_list)) {
            names.add(row.get(0));
        }
        return names;
    }

    @Test
    public void followersAreListedAndLaterOnesCountAsNew() throws Exception {
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        Map<String, Object> red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        Map<String, Object> gang = backend.users.add("13800000003", EncodeUtils.digestHexUpper("secret3"), "小刚");
        backend.messages.follow(red, me);

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        assertFalse(MessageCenter.conversation(device, "新粉丝").contains("1"));
        MessageCenter.tapConversation(device, "新粉丝");
        assertTrue(device.waitFor(() -> device.texts().contains("小红"), 2000));
        device.back();

        device.waitMs(1000);
        backend.messages.follow(gang, me);
        MessageCenter.push(device, "小刚关注了你", "{\"type\":\"new_follower\"}");
        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "新粉丝").contains("1"), 2000));
        // 首页消息标签的未读数随同步到的新粉丝更新
        assertEquals("1", ((TextView) device.find("home_unread_num")).getText().toString());
        assertEquals(View.VISIBLE, device.find("home_unread_num").getVisibility());
        MessageCenter.tapConversation(device, "新粉丝");
        assertTrue(device.waitFor(() -> device.texts().contains("小刚"), 2000));
        device.shot("new-fans");
        assertEquals(Arrays.asList("小刚", "小红"), fans());
    }
}
