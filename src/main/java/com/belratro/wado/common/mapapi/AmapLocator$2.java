package com.belratro.wado.common.mapapi;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;

final class AmapLocator$2
        implements Runnable {
    final long scheduledTime;

    AmapLocator$2(long requestTime) {
        super();
        scheduledTime = requestTime;
    }

    @Override
    public void run() {
        if (AmapLocator.lastRequestTime != scheduledTime) {
            AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("mlistenerTime:").append(AmapLocator.lastRequestTime).append(", timenow:").append(scheduledTime).toString());
        } else {
            AmapLocator.stopLocation();
            if (AmapLocator.pendingCallback != null) {
                AppLogger.info(AmapLocator.logTag, "location timeout handle");
                GaodeMapLocationBean timeoutBean = new GaodeMapLocationBean();
                timeoutBean.setLocationType(-2);
                timeoutBean.setErrorCode(-2);
                AmapLocator.pendingCallback.onLocation(timeoutBean);
                AmapLocator.pendingCallback = null;
            }
        }
    }
}
