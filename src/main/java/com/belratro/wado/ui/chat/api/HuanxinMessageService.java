/*
 * An Android background service that keeps the Easemob chat connection monitored and turns
 * incoming chat messages into system notifications while the main activity is gone. onCreate
 * starts a HeartBeatThread, registers an event listener plus a HuanxinDisconnectListener, and
 * resumes JPush if it is stopped; new-message events go to handleNewMessage. onStartCommand
 * returns START_STICKY so the system may restart the service after killing it, and onDestroy calls
 * releaseResources to stop the monitor and unregister the listener.
 */
package com.belratro.wado.ui.chat.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.push.NotificationHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;

/**
 * 环信后台服务。用于维持与网络的连接，及时获取新消息推送。
 */
public class HuanxinMessageService extends Service {
	/** 日志 */
	final static String logTag = HuanxinMessageService.class.getSimpleName();
	/** 定时器监控任务，确保消息通知线程可用 */
	private HeartBeatThread messageWorker;
	/** 消息接收事件监听器 */
	private EMEventListener eventListener;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		AppLogger.info(logTag, "HuanxinMessageService onCreate");
		// 初始化心跳监听
		messageWorker = new HeartBeatThread();
		// The thread is started before listener setup, so the catch below stops its monitoring if
		// registration throws.
		messageWorker.start();
		try {
			eventListener = new EMEventListener() {
				@Override
				public void onEvent(EMNotifierEvent event) {
					AppLogger.info(logTag,"on event . receive new message");
					// Logout and command-message events are registered but reach no case here, so
					// they are ignored.
					switch (event.getEvent()) {
					case EventNewMessage:
						handleNewMessage((EMMessage) event.getData());
						break;
					}
				}
			};
			EMChatManager.getInstance().registerEventListener(
					eventListener,
					new EMNotifierEvent.Event[] {
							EMNotifierEvent.Event.EventNewMessage,
							EMNotifierEvent.Event.EventLogout,
							EMNotifierEvent.Event.EventNewCMDMessage });		
			EMChatManager.getInstance().addConnectionListener(new HuanxinDisconnectListener(this));
		} catch (Exception e) {
			AppLogger.verbose(logTag, "init huanxin environment fail.", e);
			messageWorker.stopMonitoring();
		}
		

		// 检查JPush的状态，如果已停止，则恢复
		if (JPushInterface.isPushStopped(WadoApplication.getAppContext())) {
			AppLogger.error(logTag, "jpush service is stopped. resume it.");
			JPushInterface.resumePush(WadoApplication.getAppContext());
		}
	}

	/**
	 * 处理接收到新消息
	 */
	final void handleNewMessage(final EMMessage message) {
		AppLogger.verbose(logTag,"receive new message.");
		if (message != null) {
			AppLogger.verbose(logTag, "receive message : " + ChatHelper.getSenderAndDigest(message, this));

			// A null main-activity instance is taken to mean the app is in the background; only
			// then is a notification published.
			if (BaseActivity$MainActivity.getInstance() == null) {
				AppLogger.warn(logTag,"app is running background and the activity is killed");
				// app is running background. publish notification to notify user that he receive new message
				try {
					
					// The title counts unread messages via ChatHelper, and the body is the sender
					// and digest of this message.
					NotificationHelper.getInstance(this).publishChatNotification(
							1,
							"您有" + ChatHelper.getUnreadTotal() + "条未读消息",
							ChatHelper.getSenderAndDigest(message, this),
							ChatHelper.getNotifyPromptType(message));
				} catch (Exception e) {
					AppLogger.warn(logTag,"handle new message fail.", e);
				}
			} else {
				AppLogger.warn(logTag,"app is running foreground or activity is alive.");
			}
			
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// We want this service to continue running until it is explicitly
		// stopped, so return sticky.
		return START_STICKY;
	}

	public void releaseResources() {
		// Also called from onDestroy; it stops heartbeat monitoring and unregisters the same
		// listener instance registered in onCreate.
		messageWorker.stopMonitoring();
		EMChatManager.getInstance().unregisterEventListener(eventListener);
	}

	@Override
	public void onDestroy() {
		AppLogger.info(logTag, "HuanxinMessageService onDestroy");
		releaseResources();
		super.onDestroy();
	}
}
