package com.belratro.wado.ui.chat.api;

import com.belratro.wado.R;
import com.easemob.util.EasyUtils;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.BaseActivity$MainActivity;

class ChatHelper$MyConnectionListener$2
  implements Runnable
{
  final ChatHelper$MyConnectionListener listener;
  final int errorCode;

  ChatHelper$MyConnectionListener$2(ChatHelper$MyConnectionListener listener, int errorCode)
  {
    this.listener = listener;
    this.errorCode = errorCode;
  }

  @Override
  public void run()
  {
    BaseActivity$MainActivity.getInstance().postUnreadCount(errorCode);
    if (EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance()))
    {
      GlobalUserInfo.logout(WadoApplication.getInstance().getResources().getString(R.string.change_list));
      return;
    }
    WDLog.warn("ChatHelper", "user change device, and app is running background.");
    BaseActivity$MainActivity.getInstance().finish();
  }
}
