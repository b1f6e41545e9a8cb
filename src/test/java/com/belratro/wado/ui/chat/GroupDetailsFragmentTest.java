package com.belratro.wado.ui.chat;

import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.belratro.wado.R;
import com.belratro.wado.Screen;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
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
import static org.junit.Assert.assertFalse;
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
        String ming = (String) backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明").get("chatId");
        String red = (String) backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小红").get("chatId");
        String gang = (String) backend.users.add("13800000003", EncodeUtils.digestHexUpper("secret3"), "小刚").get("chatId");
        Device device = new Device(new File("target/screens/group"));
        // 小红 creates the group with 小明 and 小刚 on the chat server and greets it
        MessageCenter.chatLogin(red);
        EMGroup group = EMGroupManager.getInstance().createPrivateGroup("周末扫街", "", new String[]{ming, gang}, false);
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
        // the members' avatars are asked for all at once; a member's avatar opens the member's page
        assertFalse(device.texts().contains("toast: 获取群成员失败"));
        GridView grid = (GridView) device.find("gv_people_chat_group_activity");
        grid.getChildAt(((ArrayAdapter<String>) grid.getAdapter()).getPosition(gang)).findViewById(R.id.avatar).performClick();
        assertTrue(device.waitFor(() -> Screen.shown(device, PeopleDetailsFragment.class) != null, 3000));
        assertTrue(device.waitFor(() -> device.texts().contains("小刚"), 3000));
        device.back();

        device.click("bt_exit_group");
        device.click("positiveButton");
        assertTrue(device.waitFor(() -> !group.getMembers().contains(ming), 3000));
        device.waitMs(1500);
        assertEquals(Arrays.asList(red, gang), EMGroupManager.getInstance().getGroupFromServer(group.getGroupId()).getMembers());
        assertNull(device.current().findViewById(R.id.et_sendmessage));
        assertNull(MessageCenter.conversation(device, "周末扫街"));
        assertEquals(Arrays.asList(ming), backend.groups.left.get(group.getGroupId()));
    }
}
