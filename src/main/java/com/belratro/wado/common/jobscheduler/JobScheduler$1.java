package com.belratro.wado.common.jobscheduler;

import com.belratro.wado.common.logger.WDLog;
import com.path.android.jobqueue.log.CustomLogger;

final class JobScheduler$1 implements CustomLogger {
    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void d(String s, Object... objects) {
        WDLog.debug("JobScheduler", String.format(s, objects));
    }

    @Override
    public void e(Throwable t, String s, Object... objects) {
        WDLog.debug("JobScheduler", String.format(s, objects), t);
    }

    @Override
    public void e(String s, Object... objects) {
        WDLog.error("JobScheduler", String.format(s, objects));
    }
}
