/*
 * Runs a background loop that sleeps for the strategy's current delay, then checks both ChatHelper
 * connection tests; when both pass it resets the strategy's failure count, otherwise it asks the
 * strategy whether to relogin (1) or stop checking (3). After 3, `running` is false but `active`
 * stays true, so the loop keeps sleeping without checking until stopMonitoring clears both flags.
 */
package com.belratro.wado.ui.chat.api;

import com.belratro.wado.common.logger.AppLogger;

/**
 * 心跳线程
 */
public class HeartBeatThread extends Thread {

	private String logTag = "HeartBeatThread";
	
	private boolean running = true;  //循环控制标志
	private boolean active = true; //监测控制标志
	
	private KeepAliveStrategy	keepAliveStrategy;
	
	public HeartBeatThread() {
		this.keepAliveStrategy = new HuanxinKeepAliveStrategy();
	}
	
	public void stopMonitoring() {
		AppLogger.info(logTag, "stop heartbeat thread monitor.");
		this.running = false;
		this.active = false;
	}

    @Override
	public void run() {
		while (running || active) {
			try {
				// The delay is read again on every pass, so changes made by checkNotLogin or
				// resetNotLoginCount take effect on the next sleep. An interrupt is only printed
				// and the loop continues.
				sleep( keepAliveStrategy.getHeartbeatDelay() );
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			AppLogger.verbose( logTag, "monitor heartbeat count." );
			
			if (running) {
				boolean status2 = ChatHelper.isHuanxinConnected();
				
				boolean isConnected2 = ChatHelper.isConnectedWithLog();
				
				if( status2 && isConnected2 ) { //在线
					keepAliveStrategy.resetNotLoginCount();
				}
				else { //没有登录
					int strategyCode = keepAliveStrategy.checkNotLogin();
					 
					 if(strategyCode == 1) { //重新登录
						keepAliveStrategy.relogin();
					 } 
					 else if(strategyCode == 3) { //其他
						 running = false;
					 }
				}
			}
		}
	}

}
