package com.belratro.wado.ui.chat.api;

import com.easemob.EMConnectionListener;
import com.belratro.wado.WadoApplication;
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
    BaseActivity$MainActivity.getInstance().runOnUiThread(new ChatHelper$MyConnectionListener$1(this));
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
      BaseActivity$MainActivity.getInstance().runOnUiThread(new ChatHelper$MyConnectionListener$2(this, errorCode));
    }
    while (errorCode != -1023) {
      return;
    }
    ChatHelper.stopChatService();
  }
}
