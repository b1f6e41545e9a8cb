/*
 * Creates the one static JobManager lazily on the first init call, configured with a logger that
 * sends job-queue messages to AppLogger under the JobScheduler tag. Later calls find jobManager
 * non-null and return at once. If the JobManager constructor throws, the exception is only logged
 * and jobManager stays null, so a later init call tries again.
 */
package com.belratro.wado.common.job;

import android.content.Context;

import com.belratro.wado.common.logger.AppLogger;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class JobManagerHolder {
    private static JobManager jobManager;

    public static void init(final Context context){
        if(null == jobManager){
            Configuration configuration = new Configuration.Builder(context)
                    .customLogger(new CustomLogger() {
                        @Override
                        public boolean isDebugEnabled() {
                            return false;
                        }

                        @Override
                        public void d(String text, Object... args) {
                            // Debug output goes to the warn level; the text is formatted with
                            // String.format before logging.
                            AppLogger.warn("JobScheduler", String.format(text, args));
                        }

                        @Override
                        public void e(Throwable t, String text, Object... args) {
                            AppLogger.warn("JobScheduler", String.format(text, args), t);
                        }

                        @Override
                        public void e(String text, Object... args) {
                            AppLogger.error("JobScheduler", String.format(text, args));
                        }
                    })
                    .minConsumerCount(1)//always keep at least one consumer alive
                    .maxConsumerCount(3)//up to 3 consumers at a time
                    .loadFactor(3)//3 jobs per consumer
                    .consumerKeepAlive(120)//wait 2 minute
                    .build();
            // Any exception from building the manager is caught and logged, leaving jobManager
            // null instead of crashing the caller.
            try {
                jobManager = new JobManager(context,configuration);
            }catch (Exception e) {
                AppLogger.warn("", "" ,e);
            }
        }
    }
}
