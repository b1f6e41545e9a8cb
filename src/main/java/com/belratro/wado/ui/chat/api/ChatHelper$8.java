package com.belratro.wado.ui.chat.api;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.BaseActivity$MainActivity;

final class ChatHelper$8
  implements EMCallBack
{
  final String chatId;
  final String password;

  ChatHelper$8(String chatId, String password)
  {
    this.chatId = chatId;
    this.password = password;
  }
  
  @Override
  public void onError(int errorCode, String errorMessage)
  {
    WDLog.info("ChatHelper", "login to huanxin failed");
    if (BaseActivity$MainActivity.getInstance() != null) {
      BaseActivity$MainActivity.getInstance().runOnUiThread(new ChatHelper$8$2(this, errorMessage));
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
      BaseActivity$MainActivity.getInstance().runOnUiThread(new ChatHelper$8$1(this));
    }
    ChatHelper.loadAllConversations();
    if (!EMChatManager.getInstance().updateCurrentUserNick(GlobalUserInfo.getUserInfo().getUserName())) {
      WDLog.warn("LoginActivity", "update current user nick fail");
    }
    WadoApplication.isChatLoggedIn = true;
  }
}
