package com.belratro.wado.ui.chat.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EasyUtils;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.push.NotificationHelper;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewApproved;
import com.belratro.wado.model.dao.NewFollower;
import com.belratro.wado.model.dao.SystemMessage;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.datasource.chat.ApprovedTopicListDataSourceImpl;
import com.belratro.wado.model.datasource.chat.NewFansDataSourceRestImpl;
import com.belratro.wado.model.datasource.chat.SystemNotifyDataSourceImpl;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.chat.easemob.utils.CommonUtils;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.widget.AppTip;

import java.util.List;

/**
 * 环信服务、消息相关的辅助类
 */
public class ChatHelper {

    // 环信监听器
    private static EMEventListener eventListener;

    static int loginFailCount = 0;
    static int maxLoginRetries = 20;
    static int retryDelayMillis = 5000;
    static boolean loginInProgress = false;

    /**
     * 重新登录环信：先注销，再登录
     */
    public static void reloginHuanxin() {
        WDLog.info("ChatHelper", "relogin to huanxin.");

        final String chatId = GlobalUserInfo.getChatId();
        final String password = GlobalUserInfo.getChatPassword();
        if (chatId == null || chatId.equals("") || password == null || password.equals("")) {
            WDLog.info("ChatHelper", "chatId or password is null");
            return;
        }

        // 异步从环信服务器注销，无论成功与否都重新登录
        WadoApplication.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                WDLog.info("ChatHelper", "logout from huanxin success.");
                loginAfterLogout(chatId, password);
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                WDLog.info("ChatHelper", "logout from huanxin error.");
                loginAfterLogout(chatId, password);
            }
        });
    }

    /**
     * 注销后重新登录环信
     *
     * @param chatId
     * @param password
     */
    static void loginAfterLogout(final String chatId, final String password) {
        WDLog.info("ChatHelper", "login to huanxin, userName : " + chatId);

        try {
            EMChatManager.getInstance().login(chatId, password, new EMCallBack() {
                //  登陆成功
                @Override
                public void onSuccess() {
                    // 加载所有会话
                    ChatHelper.loadAllConversations();

                    try {
                        EMChatManager.getInstance().updateCurrentUserNick(GlobalUserInfo.getUserInfo().getUserName());
                    } catch (Exception e) {}

                    WadoApplication.huanxinLoggedIn = true;
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                // 登陆环信失败
                @Override
                public void onError(final int code, final String message) {
                    WDLog.info("ChatHelper", "login to huanxin failed");

                    loginFailCount ++;

                    // 尚未登录且未超过重试次数时，等待后重试
                    if(!WadoApplication.huanxinLoggedIn && loginFailCount < maxLoginRetries) {
                        try {
                            Thread.sleep(retryDelayMillis);
                        }catch(InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        checkConnectionAndLogin();
                    } else {
                        if(BaseActivity$MainActivity.getInstance() != null) {
                            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WDLog.info("ChatHelper", "fail to login to huanxin, error message is :" + message);

                                    try {
                                        WDLog.record(WadoApplication.getInstance(), "fail to login to huanxin, error message is :" + message + ", errorCode is : " + code +
                                                ", chatId : " + chatId + ", userInfoId : " + GlobalUserInfo.getUserInfo().getUserInfoId() +
                                                ", userName : " + GlobalUserInfo.getUserInfo().getUserName());
                                    } catch(Exception ex) {
                                        //
                                    }

                                    // 应用在前台
                                    if (EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance())) {
                                        // 重试次数用完
                                        if (loginFailCount == maxLoginRetries) {
                                            if (GlobalUserInfo.getChatId() != null && !GlobalUserInfo.getChatId().equals("")) {
                                                // 提示登录失败
                                                AppTip.makeText(WadoApplication.getInstance(), R.string.tip_network_failed, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    // 通知主界面登录失败
                                    if (BaseActivity$MainActivity.getInstance() != null) {
                                        BaseActivity$MainActivity.getInstance().hideUnreadBadge();
                                    }

                                    WadoApplication.huanxinLoggedIn = false;
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e){}
    }

    // 未连接时先注销再登录；已连接且未在重试时加载会话
    static void checkConnectionAndLogin() {
        try {
            if (!EMChatManager.getInstance().isConnected()) {
                WDLog.info("ChatHelper", "connection to huanxin is error, logout and login.");

                final String chatId = GlobalUserInfo.getChatId();
                final String password = GlobalUserInfo.getChatPassword();

                WadoApplication.getInstance().logout(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        WDLog.info("ChatHelper", "logout from huanxin success.");
                        loginHuanxin(chatId, password);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        WDLog.info("ChatHelper", "logout from huanxin error.");
                        loginHuanxin(chatId, password);
                    }
                });
            }
            else{
                if(loginFailCount == 0) {
                    loadAllConversations();
                }
            }
        }catch (Exception ex_login) {
            WDLog.error("ChatHelper", "logout huanxin error", ex_login);
        }
    }

    static void loginHuanxin(final String chatId, final String password) {
        WDLog.info("ChatHelper", "login to huanxin, userName : " + chatId);

        try {
            EMChatManager.getInstance().login(chatId, password, new EMCallBack() {

                //  登陆成功
                @Override
                public void onSuccess() {
                    WDLog.info("ChatHelper", "login to huanxin success.");

                    // 保存聊天账号和密码
                    WadoApplication.getInstance().setChatId(chatId);
                    WadoApplication.getInstance().setChatPassword(password);

                    if(BaseActivity$MainActivity.getInstance() != null) {
                        BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    BaseActivity$MainActivity.getInstance().resetUnreadBadge();
                                    try {
                                        Thread.sleep(1500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                                } catch (Exception ex_syncApprovered) {
                                    //
                                }
                            }
                        });
                    }

                    // 加载所有会话
                    ChatHelper.loadAllConversations();

                    try {
                        EMChatManager.getInstance().updateCurrentUserNick(GlobalUserInfo.getUserInfo().getUserName());
                    } catch (Exception e) {}

                    WadoApplication.huanxinLoggedIn = true;

                }

                @Override
                public void onProgress(int progress, String status) {
                }

                // 登陆环信失败
                @Override
                public void onError(final int code, final String message) {
                    WDLog.info("ChatHelper", "login to huanxin failed");

                    loginFailCount ++;

                    // 尚未登录且未超过重试次数时，等待后重试
                    if(!WadoApplication.huanxinLoggedIn && loginFailCount < maxLoginRetries) {
                        try {
                            Thread.sleep(retryDelayMillis);
                        }catch(InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        checkConnectionAndLogin();
                    } else {
                        if(BaseActivity$MainActivity.getInstance() != null) {
                            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WDLog.info("ChatHelper", "fail to login to huanxin, error message is :" + message);

                                    try {
                                        WDLog.record(WadoApplication.getInstance(), "fail to login to huanxin, error message is :" + message + ", errorCode is : " + code +
                                                ", chatId : " + chatId + ", userInfoId : " + GlobalUserInfo.getUserInfo().getUserInfoId() +
                                                ", userName : " + GlobalUserInfo.getUserInfo().getUserName());
                                    } catch(Exception ex) {
                                        //
                                    }

                                    // 应用在前台
                                    if (EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance())) {
                                        // 重试次数用完
                                        if (loginFailCount == maxLoginRetries) {
                                            if (GlobalUserInfo.getChatId() != null && !GlobalUserInfo.getChatId().equals("")) {
                                                // 提示登录失败
                                                AppTip.makeText(WadoApplication.getInstance(), R.string.tip_network_failed, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    // 通知主界面登录失败
                                    if (BaseActivity$MainActivity.getInstance() != null) {
                                        BaseActivity$MainActivity.getInstance().hideUnreadBadge();
                                    }

                                    WadoApplication.huanxinLoggedIn = false;
                                }
                            });
                        }
                    }
                }
            });
        } catch(Exception ex) {
            WDLog.error("ChatHelper", "login huanxin error", ex);
        }
    }

    public static boolean ensureGroupCached(final String groupId) {
        try {
            EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
            if (group != null) {
                return true;
            }
        } catch (Exception ex) {
            return false;
        }

        // 本地没有该群组时，从环信服务器获取
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {

                try {
                    EMGroup groupFromServer = EMGroupManager.getInstance().getGroupFromServer(groupId);
                    WDLog.info("ChatHelper", "found group from EB Server, Group Id is :" + groupFromServer.getGroupId() + ", Group name is :" + groupFromServer.getGroupName());
                } catch (Exception e) {
                    WDLog.info("ChatHelper", "can not found group from EB Server, Group Id is :" + groupId);
                    WDLog.info("ChatHelper", "get group from EB Server failed...,ll:" + e.getMessage());
                }

                return null;
            }

        }.execute();
        return false;
    }

    /**
     * 后台加载所有会话，完成后刷新未读数和会话列表
     */
    public static void loadAllConversations() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception ex) {
                    ;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (BaseActivity$MainActivity.getInstance() != null) {
                    BaseActivity$MainActivity.getInstance().refreshUnreadBadge();
                }
                BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
            }
        }.execute();
    }

    public static boolean isGifEmotionText(String text) {
        if (text.matches("\\[\\#[\u4e00-\u9fa5]{1,3}[a-zA-Z]{0,10}\\#\\]") &&
                SmileUtils.getGifEmotionName(text) != null &&
                !SmileUtils.getGifEmotionName(text).equals("")) {
            return true;
        }
        return false;
    }

    public static boolean isStaticBigEmotionText(String text){
        if (text != null && !text.equals("") && text.matches("\\[\\%.+\\%\\]") &&
                SmileUtils.getGifEmotionName(text) != null &&
                !SmileUtils.getGifEmotionName(text).equals("")) {
            return true;
        }
        return false;
    }

    public static boolean isGifEmotionMessage(EMMessage message) {
        boolean gifEmotion = true;
        try {
            gifEmotion = message.getBooleanAttribute("gif_emotion");
        } catch (Exception ex) {
            ;
        }

        // 没有gif_emotion属性时按gif表情处理
        if (gifEmotion && message != null &&
                message.getBody() != null &&
                isGifEmotionText(((TextMessageBody) message.getBody()).getMessage())) {
            return true;
        }
        return false;
    }

    public static boolean isStaticBigEmotionMessage(EMMessage message) {
        boolean staticBigEmotion = true;
        try {
            staticBigEmotion = message.getBooleanAttribute("static_big_emotion");
        } catch (Exception ex) {
            ;
        }

        // 没有static_big_emotion属性时按静态大表情处理
        if (staticBigEmotion && message != null &&
                message.getBody() != null &&
                isStaticBigEmotionText(((TextMessageBody) message.getBody()).getMessage())) {
            return true;
        }
        return false;
    }

    public static String getSenderAndDigest(final EMMessage message,
                                               final Context context) {
        String digest = CommonUtils.getMessageDigest(message, context);

        // 文字消息中的表情替换为[表情]
        if (message.getType() == EMMessage.Type.TXT) {
            digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]")
                    .replaceAll("\\[\\(g.{1,3}\\)\\]", "[表情]");
        }

        String senderName = "";

        // 优先使用消息中的appUserName属性
        try {
            senderName = message.getStringAttribute("appUserName");
        } catch (EaseMobException e) {
        }

        if (senderName.equals("")) {
            senderName = ChatApi.getAppUserName(context,
                    message.getFrom(),
                    null);
        }

        // 群聊时使用群组名
        if (senderName.equals("")) {
            WDLog.info("ChatHelper", "query group name from local group DB");

            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                try {
                    senderName = EMGroupManager.getInstance().getGroup(message.getTo()).getGroupName();
                } catch (Exception ex) {
                    WDLog.info("ChatHelper", "can not find group");
                }
            }
        }

        if (senderName.equals("")) {
            senderName = "...";
        }

        // UserName：消息
        return senderName + "："+digest;
    }

    public static int getNotifyPromptType(EMMessage message) {
        int notifyPromptType = 1;
        try {
            notifyPromptType = Integer.parseInt(message.getStringAttribute("notifyPromptType"));
        } catch (EaseMobException e) {
            // no notifyPromptType attribute, use the default type
        }

        return notifyPromptType;
    }

    /**
     * 启动消息服务，连接环信并注册监听器，同步通知数据
     */
    public static void startChatService() {
        Intent intent = new Intent(BaseActivity$MainActivity.getInstance(), HuanxinMessageService.class);
        BaseActivity$MainActivity.getInstance().startService(intent);

        loginFailCount = 0;

        try {
            checkConnectionAndLogin();

            registerChatListeners();

            startBackgroundSync();

        } catch (Exception ex) {
            ex.printStackTrace();

            // 停止后续的登录重试
            loginFailCount = maxLoginRetries;
        }
    }

    public static void stopChatService(){
        Intent intent = new Intent(WadoApplication.getInstance(), HuanxinMessageService.class);
        WadoApplication.getInstance().stopService(intent);
    }

    /**
     * 从本地最新记录的时间起同步系统消息、批准话题和新粉丝
     */
    public static void startBackgroundSync() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return getLastSystemMessageTime();
            }

            @Override
            protected void onPostExecute(String time) {
                if(GlobalUserInfo.getUserInfo().getUserInfoId() > 0) {
                    new SystemNotifyDataSourceImpl().syncSystemNotify(GlobalUserInfo.getUserInfo().getUserInfoId(), time);
                }
            }
        }.execute();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return getLastApprovedTime();
            }

            @Override
            protected void onPostExecute(String time) {
                if(GlobalUserInfo.getUserInfo().getUserInfoId() > 0) {
                    new ApprovedTopicListDataSourceImpl().syncApprovedTopics(GlobalUserInfo.getUserInfo().getUserInfoId(), time);
                }
            }
        }.execute();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return getLastNewFollowerTime();
            }

            @Override
            protected void onPostExecute(String time) {
                if(GlobalUserInfo.getUserInfo().getUserInfoId() > 0) {
                   new NewFansDataSourceRestImpl().syncNewFans(GlobalUserInfo.getUserInfo().getUserInfoId(), time);
                }
            }
        }.execute();
    }

    public static String getLastSystemMessageTime() {
        String timeStamp = "1970-01-01 00:00:01";

        List<SystemMessage> systemMessages = DbService.getInstance(WadoApplication.getInstance()).getLastSystemMessage(GlobalUserInfo.getUserInfo().getUserInfoId());
        if(systemMessages != null && systemMessages.size() > 0) {
            timeStamp = systemMessages.get(0).getTimestamp();
        }

        WDLog.debug("ChatHelper", "get time stamp : " + timeStamp);
        return timeStamp;
    }

    public static String getLastApprovedTime() {
        String lastTime = "1970-01-01 00:00:01";
        List<NewApproved> newApprovedList;
        // 从本地数据库取最新一条记录
        newApprovedList = DbService.getInstance(WadoApplication.instance).getLastNewApproved(GlobalUserInfo.getUserInfo().getUserInfoId());
        if(newApprovedList != null && newApprovedList.size() > 0) {
             lastTime = newApprovedList.get(0).getTime();
        }

        WDLog.debug("ChatHelper", "get last approved topic time stamp : " + lastTime);
        return lastTime;
    }

    public static String getLastNewFollowerTime() {
        String lastTime = "1970-01-01 00:00:01";
        List<NewFollower> newFollowerList;
        // 从本地数据库取最新一条记录
        newFollowerList = DbService.getInstance(WadoApplication.instance).getLastNewFollower(GlobalUserInfo.getUserInfo().getUserInfoId());
        if(newFollowerList != null && newFollowerList.size() > 0) {
            lastTime = newFollowerList.get(0).getFollowTime();
        }

        WDLog.debug("ChatHelper", "get last new fans time stamp : " + lastTime);
        return lastTime;
    }

    // 在主线程刷新未读数和会话列表
    static void refreshConversationList() {
        if( BaseActivity$MainActivity.getInstance() != null ){
            BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
                public void run() {
                    BaseActivity$MainActivity.getInstance().refreshUnreadBadge();
                    BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                }
            });
        }
    }

    static void refreshChatFragment() {
        if(ChatFragment.resumed) {
            // 聊天画面未添加时不刷新
            if(!ChatFragment.instance.isAdded()) {
                return;
            }

            ChatFragment.instance.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    ChatFragment.instance.refreshMessages();
                }
            });
        }
    }

    public static void registerChatListeners() {
        eventListener = new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {
                WDLog.info("ChatHelper", "on event . receive new message[" + event.getEvent() + "]");
                switch (event.getEvent()) {
                    case EventNewMessage:
                        EMMessage message = (EMMessage) event.getData();

                        onNewMessage(message);

                        break;

                    case EventOfflineMessage:
                        break;

                    case EventConversationListChanged:
                        refreshConversationList();

                        break;

                    case EventReadAck:
                        refreshChatFragment();
                        break;
                    case EventDeliveryAck:
                        refreshChatFragment();
                        break;

                    case EventLogout:
                        break;

                    case EventNewCMDMessage:
                        break;

                    default:
                        break;
                }
            }
        };

        // 注册事件监听器
        EMChatManager.getInstance().registerEventListener(eventListener, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage,
                EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventConversationListChanged,
                EMNotifierEvent.Event.EventReadAck,
                EMNotifierEvent.Event.EventDeliveryAck,
                EMNotifierEvent.Event.EventLogout,
                EMNotifierEvent.Event.EventNewCMDMessage});

        // 监听连接状态
        EMChatManager.getInstance().addConnectionListener(new ChatHelper$MyConnectionListener());

        // 通知SDK应用已初始化完成
        EMChat.getInstance().setAppInited();
    }

    public static void unregisterChatListener() {
        try {
            EMChatManager.getInstance().unregisterEventListener(eventListener);
            eventListener = null;
        } catch (Exception ex){}
    }

    /**
     * 未读总数：聊天消息、系统消息、话题回复、新粉丝和新批准话题
     */
    public static int getUnreadTotal() {
        int unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();

        long systemUnreadNum = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getSystemMessageUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId());
        unreadMsgCountTotal += systemUnreadNum;

        long topicReplyUnreadNum = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getTopicReplyUnreadNum(GlobalUserInfo.getUserInfo().getUserInfoId());
        unreadMsgCountTotal += topicReplyUnreadNum;

        int newFansUnreadDotNumber = (int) WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getNewFansUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId());
        unreadMsgCountTotal += newFansUnreadDotNumber;

        int newApprovedUnreadDotNumber = (int) WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getNewApprovedUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId());
        unreadMsgCountTotal += newApprovedUnreadDotNumber;

        return unreadMsgCountTotal;
    }

    /**
     * 新消息提示：应用在后台时显示带摘要的通知，在前台时只做提示
     *
     * @param message
     */
    protected static void notifyNewMessage(final EMMessage message) {
        if(!EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance())) {
            WDLog.info("ChatHelper", "background notify");

            NotificationHelper.getInstance(WadoApplication.getInstance()).publishChatNotification(1,
                    "您有" + getUnreadTotal() + "条未读消息",
                    getSenderAndDigest(message, WadoApplication.getInstance()),
                    getNotifyPromptType(message)
                    );
        } else {
            WDLog.info("ChatHelper", "app foreground notify.");
            NotificationHelper.getInstance(WadoApplication.getInstance()).publishChatNotification(3,
                    "",
                    "",
                    getNotifyPromptType(message)
                    );
        }
    }

    public static boolean isHuanxinConnected() {
        boolean isConnected = false;
        try {
            isConnected = EMChatManager.getInstance().isConnected();
        } catch (Exception e){}
        return isConnected;
    }

    public static boolean isConnectedWithLog() {
        boolean isConnected = false;
        try {
            isConnected = EMChatManager.getInstance().isConnected();
        } catch (Exception e){
            WDLog.error("ChatHelper", "isConnectToHuanxin juge fail.", e);
        }

        return isConnected;
    }

    static void onNewMessage(EMMessage message){
        if(message == null) {
            return;
        }

        String addressFrom = message.getFrom();

        WDLog.info("ChatHelper", "receive message : " + getSenderAndDigest(message, WadoApplication.getInstance()));

        // 如果在聊天画面
        if(ChatFragment.resumed) {
            refreshChatFragment();

            // 消息属于当前打开的会话时只做会话内提示
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                if (message.getTo().equals(ChatFragment.instance.getChatId()) && ChatFragment.resumed) {
                    WDLog.info("ChatHelper", "chat groupchat notify.");

                    NotificationHelper.getInstance(WadoApplication.getInstance()).publishChatNotification(2,
                            "",
                            "",
                            getNotifyPromptType(message));
                    return;
                }
            }else {
                if (addressFrom.equals(ChatFragment.instance.getChatId()) && ChatFragment.resumed) {
                    WDLog.info("ChatHelper", "single chat notify");

                    NotificationHelper.getInstance(WadoApplication.getInstance()).publishChatNotification(2,
                            "",
                            "",
                            getNotifyPromptType(message));
                    return;
                }
            }
        }

        // 不在对应的聊天画面时，发出新消息提示并刷新会话列表
        notifyNewMessage(message);
        refreshConversationList();
    }

    static final class ReloginCallback
      implements EMCallBack
    {
      final String chatId;
      final String password;

      ReloginCallback(String chatId, String password)
      {
        this.chatId = chatId;
        this.password = password;
      }
      
      @Override
      public void onError(int errorCode, String errorMessage)
      {
        WDLog.info("ChatHelper", "login to huanxin failed");
        if (BaseActivity$MainActivity.getInstance() != null) {
          BaseActivity$MainActivity.getInstance().runOnUiThread(new LoginFailureHandler(this, errorMessage));
        }
      }
      
      @Override
      public void onProgress(int progress, String status) {}
      
      @Override
      public void onSuccess()
      {
        WDLog.info("ChatHelper", "relogin to huanxin success.");
        WadoApplication.getInstance().setChatId(chatId);
        WadoApplication.getInstance().setChatPassword(password);
        if (BaseActivity$MainActivity.getInstance() != null) {
          BaseActivity$MainActivity.getInstance().runOnUiThread(new ConversationRefresher(this));
        }
        ChatHelper.loadAllConversations();
        if (!EMChatManager.getInstance().updateCurrentUserNick(GlobalUserInfo.getUserInfo().getUserName())) {
          WDLog.warn("LoginActivity", "update current user nick fail");
        }
        WadoApplication.isChatLoggedIn = true;
      }

      static class ConversationRefresher implements Runnable
      {
          final ReloginCallback callback;

          ConversationRefresher(ReloginCallback callback)
          {
              this.callback = callback;
          }

          @Override
          public void run()
          {
              WDLog.info("ChatHelper", "refresh mainactivity.");
              try
              {
                  BaseActivity$MainActivity.getInstance().resetUnreadBadge();
                  Thread.sleep(1500L);
                  BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                  return;
              }
              catch (Exception e)
              {
                  e.printStackTrace();
              }
          }
      }

      static class LoginFailureHandler implements Runnable
      {
          final ReloginCallback callback;
          final String errorMessage;

          LoginFailureHandler(ReloginCallback callback, String errorMessage)
          {
              this.callback = callback;
              this.errorMessage = errorMessage;
          }

          @Override
          public void run()
          {
              WDLog.info("ChatHelper", "fail to login to huanxin, error message is :" + errorMessage);
              BaseActivity$MainActivity.getInstance().hideUnreadBadge();
              WadoApplication.isChatLoggedIn = false;
          }
      }
    }

    static final class GroupFetchTask
      extends AsyncTask<String, Void, Boolean>
    {
      final String groupId;

      GroupFetchTask(String groupId)
      {
        this.groupId = groupId;
      }

      protected Boolean fetchGroup(String... params)
      {
        try
        {
          WDLog.info("ChatHelper", "get group from server. groupId : " + groupId);
          EMGroup group = EMGroupManager.getInstance().getGroupFromServer(groupId);
          EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
          return Boolean.valueOf(true);
        }
        catch (EaseMobException e)
        {
          e.printStackTrace();
        }
        return Boolean.valueOf(false);
      }

      @Override
      protected Boolean doInBackground(String... params)
      {
        return fetchGroup(params);
      }
    }
}
