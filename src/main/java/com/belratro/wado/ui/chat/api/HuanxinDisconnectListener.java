/*
 * Service-side listener that shuts its HuanxinMessageService down on fatal disconnects and ignores
 * connects. On -1014 it reports the error with a service prefix, records a login conflict for the
 * current user, clears the cached chat id, then releases the service's resources and stops it. On
 * -1023 it only stops the service.
 */
package com.belratro.wado.ui.chat.api;

import com.easemob.EMConnectionListener;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

class HuanxinDisconnectListener implements EMConnectionListener {
	
	final HuanxinMessageService	messageService;
	
	HuanxinDisconnectListener(HuanxinMessageService messageService) {
		this.messageService = messageService;
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected(int errorNo) {
		AppLogger.info(HuanxinMessageService.logTag, "connect to huanxin error, errorNo is " + errorNo + ". [onDisconnected]" );
		
		if (errorNo == -1014) { 
			AppLogger.reportErrorMessage( WadoApplication.getInstance().getApplicationContext(), "report from service. " + ConstellationUtils.buildReceiveErrorMessage(errorNo) );
			
			WadoSharePreferencesHelper.getInstance( WadoApplication.appContext ).setIsLoginConfict( true, UserSession.getUserInfo().getUserInfoId() ); 
			BeanCache.putChatId("");
			
			// Resources are released before stopSelf, so the teardown does not depend on when the
			// service is destroyed.
			messageService.releaseResources();
			messageService.stopSelf();
		}
		else if (errorNo == -1023) {
			messageService.stopSelf();
		}
	}

}
