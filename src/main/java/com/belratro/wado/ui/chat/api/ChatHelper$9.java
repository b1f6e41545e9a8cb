package com.belratro.wado.ui.chat.api;

import android.os.AsyncTask;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.belratro.wado.common.logger.WDLog;

final class ChatHelper$9
  extends AsyncTask<String, Void, Boolean>
{
  final String groupId;

  ChatHelper$9(String groupId)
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
