/*
 * Lazily builds one process-wide JobManager from the android-priority-jobqueue library, with its
 * log output routed to WDLog. Only a call to init that finds jobManager null creates it; later
 * calls change nothing.
 */
package com.belratro.wado.common.jobscheduler;

import android.content.Context;

import com.belratro.wado.common.logger.WDLog;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

/**
 * 作业调度器
 */
public class JobScheduler {
    private static JobManager jobManager;

    public static void init(Context context) {
        if (jobManager == null) {
            // The pool runs 1 to 3 consumer threads, adds a consumer per 3 pending jobs and keeps
            // an idle consumer alive for 120 seconds.
            Configuration config = new Configuration.Builder(context)
                    .customLogger(new JobLogger())
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(3)
                    .consumerKeepAlive(120)
                    .build();
            jobManager = new JobManager(context, config);
        }
    }

    /**
     * Debug logging is reported as disabled to the library. Messages are formatted with
     * String.format, so a format string that does not match its arguments throws.
     */
    static final class JobLogger implements CustomLogger {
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
            // The throwable variant logs at debug level with the exception attached; the plain
            // variant below logs at error level.
            WDLog.debug("JobScheduler", String.format(s, objects), t);
        }

        @Override
        public void e(String s, Object... objects) {
            WDLog.error("JobScheduler", String.format(s, objects));
        }
    }
}
