package com.belratro.wado.ui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import device.Device;

import static org.junit.Assert.assertTrue;

/** What the message tests share: signing in through the screens, the rows of a list, other users and the push server. */
public final class MessageCenter {

    private MessageCenter() {
    }

    /** Signs in by phone from the launcher and opens the messages tab. */
    public static void signInAndOpenMessages(Device device, String phone, String password) throws Exception {
        SignIn.byPhone(device, phone, password);
        device.waitMs(3000);
        device.click("home_message");
        device.waitMs(1000);
    }

    /** The rows of the list (a RecyclerView or ListView) inside the screen part with the view idName, each as its texts. */
    static List<List<String>> rows(Device device, String idName, int listId) {
        ViewGroup list = (ViewGroup) ((View) device.find(idName).getParent()).findViewById(listId);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts.addAll(Screen.texts(list.getChildAt(i)));
            rows.add(texts);
        }
        return rows;
    }

    /** The conversation list's row showing text (a name or a last message), or null. */
    static List<String> conversation(Device device, String text) {
        for (List<String> row : rows(device, "conv_list_container", R.id.recycler_view)) {
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the conversation list's row showing text. */
    public static void tapConversation(Device device, String text) throws Exception {
        ViewGroup list = (ViewGroup) ((View) device.find("conv_list_container").getParent()).findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts.addAll(Screen.texts(list.getChildAt(i)));
            if (texts.contains(text)) {
                list.getChildAt(i).performClick();
                device.waitMs(1500);
                return;
            }
        }
        throw new AssertionError("no conversation row shows " + text);
    }

    /** The visible texts of an activity's window (one that may be under another). */
    static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        texts.addAll(Screen.texts(activity.getWindow().getDecorView()));
        return texts;
    }

    /** The texts of the open chat's messages, oldest first, as scrolling through its list shows them. */
    static List<String> chat(Device device) {
        ListView list = (ListView) ((View) device.find("et_sendmessage").getParent()).findViewById(R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            texts.addAll(Screen.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** Signs in to chat as a user, as that user's phone would (the chat stand-in holds one signed-in user). */
    public static void chatLogin(String chatId) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        EMChatManager.getInstance().login(chatId, "chat-" + chatId, callback(done));
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static EMCallBack callback(CountDownLatch done) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String message) {
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    /** Another user sends a text from the app on that user's phone: signs in to chat as that user, sends, and signs back in as me. */
    public static void otherUserSends(Map<String, Object> from, String toChatId, String text, String me) throws Exception {
        chatLogin((String) from.get("chatId"));
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(toChatId);
        message.setAttribute("appUserName", (String) from.get("userName"));
        message.setAttribute("userInfoId", String.valueOf(from.get("userInfoId")));
        EMChatManager.getInstance().sendMessage(message);
        if (me == null) {
            chatLogout();
        } else {
            chatLogin(me);
        }
    }

    /** Signs out of chat, as the other user's phone would after sending. */
    public static void chatLogout() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        EMChatManager.getInstance().logout(callback(done));
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** The texts a user has received from another user, read on that user's phone. */
    static List<String> received(String chatId, String fromChatId, String me) throws Exception {
        chatLogin(chatId);
        List<String> texts = new ArrayList<>();
        EMConversation conversation = EMChatManager.getInstance().getAllConversations().get(fromChatId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                texts.add(((TextMessageBody) message.getBody()).getMessage());
            }
        }
        chatLogin(me);
        return texts;
    }

    /** The push server sends the app a custom message, as JPush delivers it to the app's receiver. */
    static void push(Device device, String message, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        device.waitMs(2000);
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
