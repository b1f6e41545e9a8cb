package com.belratro.wado.ui.chat;

import android.app.Activity;
import android.app.Notification;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push (common/push/NotificationReceiver) as the messages rest on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NotificationReceiverTest {

    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        device = new Device(new File("target/screens/push"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pushPostsTheAppsNotificationWhichOpensTheScreenItNames() throws Exception {
        Map<String, Object> me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        Map<String, Object> gang = backend.users.add("13800000002", EncodeUtils.digestHexUpper("secret2"), "小刚");
        MessageCenter.signInAndOpenMessages(device, "13800000001", "secret1");
        Activity main = device.current();

        backend.messages.follow(gang, me);
        MessageCenter.push(device, "小刚关注了你", "{\"type\":\"new_follower\"}");
        Notification notification = shadowOf(MessageCenter.notifications()).getNotification(25);
        assertEquals("您有1条未读消息", shadowOf(notification).getContentTitle());
        assertEquals("小刚关注了你", shadowOf(notification).getContentText());

        notification.contentIntent.send();
        device.waitMs(1000);
        assertTrue(MessageCenter.texts(main).toString(), MessageCenter.texts(main).contains("小刚"));
        assertNull(shadowOf(MessageCenter.notifications()).getNotification(25));
    }
}
