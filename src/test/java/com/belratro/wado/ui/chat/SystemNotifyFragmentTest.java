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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SystemNotifyFragmentTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/system-notify"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The notices on the system notice list, top first. */
    private List<String> notices() {
        List<String> messages = new ArrayList<>();
        for (List<String> row : MessageCenter.rows(device, "list_system_message", R.id.list_system_message)) {
            messages.add(row.get(row.size() - 1));
        }
        return messages;
    }

    @Test
    public void noticesAreListedAndKeptInTheLocalDatabase() throws Exception {
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        backend.messages.notify(me, "挖豆小助手", "欢迎来到挖豆");
        backend.messages.notify(me, "挖豆小助手", "你的作品上了精选");

        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        MessageCenter.tapConversation(device, "系统通知");
        assertTrue(device.waitFor(() -> device.texts().contains("欢迎来到挖豆"), 2000));
        assertEquals(Arrays.asList("你的作品上了精选", "欢迎来到挖豆"), notices());
        device.back();

        device.waitMs(1000);
        backend.messages.notify(me, "挖豆小助手", "新版本上线了");
        MessageCenter.push(device, "新版本上线了", "{\"type\":\"system_update\"}");
        assertTrue(device.waitFor(() -> MessageCenter.conversation(device, "系统通知").contains("1"), 2000));
        backend.stop();
        MessageCenter.tapConversation(device, "系统通知");
        assertTrue(device.waitFor(() -> device.texts().contains("新版本上线了"), 2000));
        device.shot("notices");
        assertEquals(Arrays.asList("新版本上线了", "你的作品上了精选", "欢迎来到挖豆"), notices());
    }
}
