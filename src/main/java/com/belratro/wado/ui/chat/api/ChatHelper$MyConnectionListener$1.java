package com.belratro.wado.ui.chat.api;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.BaseActivity$MainActivity;

class ChatHelper$MyConnectionListener$1
  implements Runnable
{
  final ChatHelper$MyConnectionListener listener;

  ChatHelper$MyConnectionListener$1(ChatHelper$MyConnectionListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    WDLog.info("ChatHelper", "success connect to huanxin. [onConnected]");
    WadoApplication.isChatLoggedIn = true;
    try
    {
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
