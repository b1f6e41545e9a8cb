/*
 * Handles the positive button of the logout dialog. It resets the REST client, clears the stored
 * token, profile, chat id and encoded password, moves the user to LoginActivity and signs out of
 * chat. It then drops the update listener, finishes the main activity, clears the push alias and
 * tags, and resets GlobalUserInfo.logoutInProgress.
 */
package com.belratro.wado;

import android.content.DialogInterface;
import android.content.Intent;

import com.belratro.wado.common.push.JpushUtil;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.chat.easemob.YuejuHXSDKHelper;
import com.belratro.wado.ui.login.LoginActivity;
import com.umeng.update.UmengUpdateAgent;

class LogoutConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LogoutTask task;

    LogoutConfirmListener(LogoutTask logouttask)
    {
        task = logouttask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        RestHelper.reset();
        BeanCache.putToken("");
        WadoApplication.getInstance().setToken("");
        BeanCache.remove("bean_personal_info");
        BeanCache.putChatId("");
        BeanCache.putEncodedPassword("");
        // Skipped when no activity is tracked or the login screen is already showing, so
        // LoginActivity is not stacked on itself.
        if (GlobalUserInfo.currentActivity != null && !(GlobalUserInfo.currentActivity instanceof LoginActivity))
        {
            Intent intent = new Intent(GlobalUserInfo.currentActivity, com.belratro.wado.ui.login.LoginActivity.class);
            GlobalUserInfo.currentActivity.startActivity(intent);
            GlobalUserInfo.currentActivity.finish();
            GlobalUserInfo.currentActivity = null;
        }
        YuejuHXSDKHelper.getInstance().logout(null);
        UmengUpdateAgent.setUpdateListener(null);
        // Finishes the main activity too, unless it is already finishing.
        if (BaseActivity$MainActivity.getInstance() != null && !BaseActivity$MainActivity.getInstance().isFinishing())
        {
            BaseActivity$MainActivity.getInstance().finish();
        }
        JpushUtil.setAlias(WadoApplication.getInstance(), "");
        JpushUtil.setTag(WadoApplication.getInstance(), null);
        // Cleared only after all teardown, so a new logout dialog cannot appear while this one is
        // still being handled.
        GlobalUserInfo.logoutInProgress = false;
    }
}
