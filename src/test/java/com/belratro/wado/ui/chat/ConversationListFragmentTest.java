package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ConversationListFragmentTest {

    private Backend backend;
    private Device device;
    private String me;
    private Map<String, Object> red;
    private Map<String, Object> gang;
    private Map<String, Object> li;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        me = (String) backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明").get("chatId");
        red = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        gang = backend.users.add("13800000003", EncodeUtils.digestHexUpper("secret3"), "小刚");
        li = backend.users.add("13800000004", EncodeUtils.digestHexUpper("secret4"), "小李");
        device = new Device(new File("target/screens/conversations"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signingInSignsInToChatAndListsConversationsWithLastMessageAndUnreadCount() throws Exception {
        MessageCenter.otherUserSends(red, me, "在吗", null);
        MessageCenter.otherUserSends(red, me, "晚上一起拍照吗", null);

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");

        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "晚上一起拍照吗") != null, 3000));
        List<String> row = MessageCenter.conversation(device, "晚上一起拍照吗");
        assertTrue(row.toString(), row.contains("2"));
        assertFalse(row.contains("在吗"));
        device.shot("conversations");
    }

    @Test
    public void conversationsAreOrderedByTheirLatestMessage() throws Exception {
        MessageCenter.otherUserSends(gang, me, "小刚的第一条", null);
        device.waitMs(1000);
        MessageCenter.otherUserSends(li, me, "小李的消息", null);
        device.waitMs(1000);
        MessageCenter.otherUserSends(gang, me, "小刚的第二条", null);

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");

        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "小李的消息") != null, 3000));
        List<List<String>> rows = MessageCenter.rows(device, "conv_list_container", R.id.recycler_view);
        assertTrue(rows.toString(), rows.indexOf(MessageCenter.conversation(device, "小刚的第二条"))
                < rows.indexOf(MessageCenter.conversation(device, "小李的消息")));
    }
}
