package com.belratro.wado.ui.chat.api;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.BaseActivity$MainActivity;

class ChatHelper$8$2 implements Runnable
{
    final ChatHelper$8 callback;
    final String errorMessage;

    ChatHelper$8$2(ChatHelper$8 callback, String errorMessage)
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
