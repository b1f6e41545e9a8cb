package com.belratro.wado.ui.chat.api;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.BaseActivity$MainActivity;

class ChatHelper$8$1 implements Runnable
{
    final ChatHelper$8 callback;

    ChatHelper$8$1(ChatHelper$8 callback)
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
