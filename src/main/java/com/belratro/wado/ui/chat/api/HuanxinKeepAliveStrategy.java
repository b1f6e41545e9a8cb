/*
 * Counts consecutive failed heartbeat checks and lengthens the heartbeat delay with each one; a
 * successful check sets the count to zero and the delay back to 100 seconds.
 */
package com.belratro.wado.ui.chat.api;

import com.belratro.wado.common.logger.AppLogger;

public class HuanxinKeepAliveStrategy implements KeepAliveStrategy {

	private int notLoginCount = 0;
	private int loginCount = 0;
	private int maxNotLoginCount = 300;
	
	private int keepAliveLimit = 5 * 60;
	private int retryLimit = 10;
	private int heartbeatDelay = 100 * 1000;
	
	@Override
	public void resetNotLoginCount() {
		AppLogger.verbose("HuanxinKeepAliveStrategy", "LoginOnCount" );
		this.notLoginCount = 0;
		this.heartbeatDelay = 100 * 1000;
	}

	@Override
	public int checkNotLogin() {
		AppLogger.info( "HuanxinKeepAliveStrategy", "notLoginCount" );
		
		this.notLoginCount ++;
		
		//非登陆状态，在开始的时候缩短重进时间
		if( this.notLoginCount <= 2 ) {
			this.heartbeatDelay = 10 * 1000;
		}
		// Trace: the first failure gives 10000 + 1000 = 11000 ms, the second gives 10000 + 2000 =
		// 12000, and the third gives 12000 + 3000 = 15000. From the third failure on, the delay
		// keeps growing.
		heartbeatDelay += notLoginCount * 1000;
		
		// Returns 1 (relogin) for failures 1 through 300 and 3 (stop) from the 301st on, until the
		// next reset.
		return this.notLoginCount <= maxNotLoginCount ? 1 : 3;
	}

	@Override
	public void relogin() {
		AppLogger.info( "HuanxinKeepAliveStrategy", "relogin" );
		
		try {
			// Any exception from the relogin attempt is swallowed, so the heartbeat loop never
			// sees it.
			ChatHelper.reloginHuanxin();
		} catch (Exception e) { 
			
		}
	}

	@Override
	public int getHeartbeatDelay() {
		return this.heartbeatDelay;
	}

}
