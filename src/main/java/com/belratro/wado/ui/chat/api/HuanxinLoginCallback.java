/*
 * Receives the result of one SDK login for a given chat id and password and drives the retry cycle
 * through the static ChatHelper.loginFailCount. On error below 20 failures it sleeps five seconds
 * and starts another connection check and login. From 20 on it gives up: it reports the failure,
 * may show a network toast, hides the badge and clears the connected flag on the UI thread, and
 * clears loginInProgress. On success it stores the credentials, resets the badge, loads
 * conversations, updates the user's nickname, and then sets connected and clears loginInProgress.
 */
package com.belratro.wado.ui.chat.api;

import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EasyUtils;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.CustomToast;

final class HuanxinLoginCallback implements EMCallBack {

	final String chatId;
	final String password;
	
	HuanxinLoginCallback(String chatId, String password) {
		this.chatId = chatId;
		this.password = password;
	}
	
	@Override
	public void onError(final int code, final String message) {
		AppLogger.info("ChatHelper", "login to huanxin failed, error message :" + message + ", error code:" + code);
		ChatHelper.loginFailCount ++;
		
		if( ChatHelper.loginFailCount < 20 ) { //重连
			try {
				// The sleep blocks whatever thread delivered this callback for the full five
				// seconds before the retry.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// loginInProgress is not cleared on this path; it is cleared only after giving up or
			// on success.
			ChatHelper.checkConnectionAndLogin();
		}
		else {
			if (BaseActivity$MainActivity.getInstance() != null) {
				BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppLogger.info("ChatHelper", "fail to login to huanxin, error message is :" + message + ", error code:" + code);
						try{
							// Any exception while building or sending the report is ignored, so
							// the badge and flag updates below still run.
							AppLogger.reportErrorMessage( WadoApplication.getInstance(), "fail to login to huanxin, error message is :" + message + ", errorCode is : " + code + ", chatId : " + chatId + ", userInfoId : " + UserSession.getUserInfo().getUserInfoId() + ", userName : " + UserSession.getUserInfo().getUserName() );
						}
						catch(Exception exp) {
							
						}
						// The toast appears only when the count is exactly 20 and a non-empty
						// session token exists. A counter pushed to 20 by the -1014 handler
						// arrives here as 21 and shows nothing.
						if(EasyUtils.isAppRunningForeground(BaseActivity$MainActivity.getInstance()) && ChatHelper.loginFailCount == 20) {
							if( UserSession.getSessionToken() != null && !UserSession.getSessionToken().equals("")) {
                            	CustomToast.makeText(WadoApplication.getInstance(), R.string.invalid_network, Toast.LENGTH_SHORT).show();
							}
						}
						if(BaseActivity$MainActivity.getInstance() != null) {
							BaseActivity$MainActivity.getInstance().hideUnreadBadge();
						}
						WadoApplication.huanxinConnected = false;
					}
				});
			}
			
			// The flag is cleared outside the runnable, so it is cleared even when there is no
			// main activity, and possibly before the UI work runs.
			ChatHelper.loginInProgress = false;
		}
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		AppLogger.info("ChatHelper", "login to huanxin success.");
		
		// The credentials are saved before any UI or SDK follow-up, so a failure in the steps
		// below does not lose them.
		WadoApplication.getInstance().setChatId(chatId); //存储环信的chatId
		WadoApplication.getInstance().setChatPassword(password);
		
		if (BaseActivity$MainActivity.getInstance() != null) {
			BaseActivity$MainActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						BaseActivity$MainActivity.getInstance().resetUnreadBadge();
					} catch (Exception e) {
						
					}
				}
			});
		}

		ChatHelper.loadAllConversations();
		
		try{
			// A failure to update the nickname is ignored and does not stop the flags below from
			// being set.
			EMChatManager.getInstance().updateCurrentUserNick( UserSession.getUserInfo().getUserName() );
		}catch(Exception exp)
		{
			
		}

		WadoApplication.huanxinConnected = true;
		
		ChatHelper.loginInProgress = false;
	}
}
