/*
 * Reacts to chat-server connection changes through the EMConnectionListener callbacks, handing UI
 * work to the main activity's UI thread as small Runnable tasks. On connect it marks chat as
 * logged in and refreshes conversations and the unread badge. On error -1014 it saves an error
 * log, stops the chat service, clears cached credentials, logs out of the SDK and sets the failure
 * count to the retry maximum. It then either logs the user out or finishes the main activity.
 * Error -1023 only stops the chat service.
 */
package com.belratro.wado.ui.chat.api;

import com.easemob.EMConnectionListener;
import com.easemob.util.EasyUtils;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.chat.easemob.YuejuHXSDKHelper;

class ChatHelper$MyConnectionListener
  implements EMConnectionListener
{
  @Override
  public void onConnected()
  {
    // The task runs on the main activity's UI thread, so that activity instance must exist when
    // the connection comes up.
    BaseActivity$MainActivity.getInstance().runOnUiThread(new ConnectedTask(this));
  }
  
  @Override
  public void onDisconnected(int errorCode)
  {
    WDLog.warn("ChatHelper", "connect to huanxin error, errorNo is " + errorCode + ". [onDisconnected]");
    // -1014: the account was logged in on another device
    if (errorCode == -1014)
    {
      WDLog.saveLog(WadoApplication.getInstance().getApplicationContext(), ConstellationUtils.buildReceiveErrorMessage(errorCode));
      ChatHelper.stopChatService();
      WadoApplication.isChatLoggedIn = false;
      BeanCacheHelper.saveChatId("");
      BeanCacheHelper.saveEncodedPassword("");
      YuejuHXSDKHelper.getInstance().logout(null);
      ChatHelper.loginFailCount = ChatHelper.maxLoginRetries;
      BaseActivity$MainActivity.getInstance().runOnUiThread(new AccountConflictTask(this, errorCode));
    }
    // Any code other than -1023 returns here, including -1014 after its cleanup above.
    while (errorCode != -1023) {
      return;
    }
    ChatHelper.stopChatService();
  }

  static class ConnectedTask
    implements Runnable
  {
    final ChatHelper$MyConnectionListener listener;

    ConnectedTask(ChatHelper$MyConnectionListener listener)
    {
      this.listener = listener;
    }

    @Override
    public void run()
    {
      // Runs on the UI thread after onConnected.
      WDLog.info("ChatHelper", "success connect to huanxin. [onConnected]");
      WadoApplication.isChatLoggedIn = true;
      try
      {
        // Failures in the refresh or badge reset are only printed, and the logged-in flag set
        // above stays true.
        BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
        BaseActivity$MainActivity.getInstance().resetUnreadBadge();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  static class AccountConflictTask
    implements Runnable
  {
    final ChatHelper$MyConnectionListener listener;
    final int errorCode;

    AccountConflictTask(ChatHelper$MyConnectionListener listener, int errorCode)
    {
      this.listener = listener;
      this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
      // Passes the error code itself to postUnreadCount.
      BaseActivity$MainActivity.getInstance().postUnreadCount(errorCode);
      // The foreground app logs the user out with a message string, while the background app only
      // writes a warning and closes the main activity.
      if (EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance()))
      {
        GlobalUserInfo.logout(WadoApplication.getInstance().getResources().getString(R.string.change_list));
        return;
      }
      WDLog.warn("ChatHelper", "user change device, and app is running background.");
      BaseActivity$MainActivity.getInstance().finish();
    }
  }
}
