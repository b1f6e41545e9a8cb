/*
 * Handles Easemob connection events on the app side. A connect sets the global connected flag,
 * posts a count change and resets the unread badge, all on the UI thread. A -1014 disconnect tears
 * the session down: it reports the error, stops the chat service, clears the cached chat id and
 * password, logs out of the SDK, saturates the login failure counter and marks a login conflict
 * for the current user. It then either logs the user out with a message (app in foreground) or
 * finishes the main activity. A -1023 disconnect only stops the chat service.
 */
package com.belratro.wado.ui.chat.api;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.util.EasyUtils;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;

class HuanxinConnectionListener implements EMConnectionListener {

	@Override
	public void onConnected() {
		// With no main activity instance the whole event is dropped, including the update to
		// huanxinConnected.
		if(BaseActivity$MainActivity.getInstance() != null) {
			BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AppLogger.info("ChatHelper", "success connect to huanxin. [onConnected]");
					WadoApplication.huanxinConnected = true;
					try{
						BusProvider.getMainBus().post( new CountChangedEvent(1) );
						BaseActivity$MainActivity.getInstance().resetUnreadBadge();
					}
					catch(Exception exp) {
						exp.printStackTrace();
					}
				}
				
			});
		}
	}

	@Override
	public void onDisconnected(final int errorNo) {
		AppLogger.error("ChatHelper", "connect to huanxin error, errorNo is " + errorNo + ". [onDisconnected]" );
		
		if (errorNo == -1014) { 
			//maybe someone logged in this user device some where, etc. log off current device.
			
			AppLogger.reportErrorMessage( WadoApplication.getInstance().getApplicationContext(), ConstellationUtils.buildReceiveErrorMessage(errorNo) );
			
			ChatHelper.stopChatService();
			
			WadoApplication.huanxinConnected = false;
			
			BeanCache.putChatId("");

			BeanCache.putEncodedPassword("");
			WadoApplication.getInstance().logout((EMCallBack)null);
			
			// HuanxinLoginCallback.onError increments before it compares, so a later failure sees
			// 21. That is not below 20, so it does not retry, and it is not equal to 20, so the
			// network toast is skipped.
			ChatHelper.loginFailCount = 20;
			WadoSharePreferencesHelper.getInstance( WadoApplication.appContext ).setIsLoginConfict( true, UserSession.getUserInfo().getUserInfoId() );
			
			if (BaseActivity$MainActivity.getInstance() != null) {
				BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BaseActivity$MainActivity.getInstance().postUnreadCount(errorNo);
						// The foreground check picks the outcome: a visible app logs the user out
						// with the here_login text, and a background app only closes the main
						// activity.
						if(EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance())) {
							UserSession.logout( WadoApplication.getInstance().getResources().getString(R.string.here_login) );
						}
						else {
							AppLogger.error("ChatHelper", "user change device, and app is running background." );

							BaseActivity$MainActivity.getInstance().finish();
						}
					}
				});
			}
		}
		else if (errorNo == -1023) {
			ChatHelper.stopChatService();
		}
		
	}

}
