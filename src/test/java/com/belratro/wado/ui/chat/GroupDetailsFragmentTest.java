package com.belratro.wado.ui.chat;

import android.widget.GridView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.EncodeUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class GroupDetailsFragmentTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void groupChatShowsItsMembersAndLeavingTheGroupClosesTheChat() throws Exception {
        backend = Start.backend();
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红");
        backend.users.add("13800000003", EncodeUtils.digestHexUpper("secret3"), "小刚");
        Device device = new Device(new File("target/screens/group"));
        // 小红 creates the group with 小明 and 小刚 on the chat server and greets it
        MessageCenter.chatLogin("wado2");
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("周末扫街", "", new String[]{"wado1", "wado3"}, false);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("周六早上八点集合"));
        message.setReceipt(group.getGroupId());
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMChatManager.getInstance().sendMessage(message);
        MessageCenter.chatLogout();

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "周末扫街") != null, 3000));
        MessageCenter.tapConversation(device, "周末扫街");
        assertTrue(device.texts().toString(), device.texts().contains("周末扫街(3人)"));
        assertTrue(MessageCenter.chat(device).contains("周六早上八点集合"));

        device.click("right_menu");
        assertTrue(device.texts().contains("群名称：周末扫街(3人)"));
        assertEquals(3, ((GridView) device.find("gv_people_chat_group_activity")).getChildCount());

        device.click("bt_exit_group");
        device.click("positiveButton");
        assertTrue(device.waitFor(() -> !group.getMembers().contains("wado1"), 3000));
        device.waitMs(1500);
        assertEquals(Arrays.asList("wado2", "wado3"), EMGroupManager.getInstance().getGroupFromServer(group.getGroupId()).getMembers());
        assertNull(device.current().findViewById(R.id.et_sendmessage));
        assertNull(MessageCenter.conversation(device, "周末扫街"));
        assertEquals(Arrays.asList("wado1"), backend.groups.left.get(group.getGroupId()));
    }
}
