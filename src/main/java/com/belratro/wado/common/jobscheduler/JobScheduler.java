package com.belratro.wado.common.jobscheduler;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

/**
 * 作业调度器
 */
public class JobScheduler {
    private static JobManager jobManager;

    public static void init(Context context) {
        if (jobManager == null) {
            Configuration config = new Configuration.Builder(context)
                    .customLogger(new JobScheduler$1())
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(3)
                    .consumerKeepAlive(120)
                    .build();
            jobManager = new JobManager(context, config);
        }
    }
}
