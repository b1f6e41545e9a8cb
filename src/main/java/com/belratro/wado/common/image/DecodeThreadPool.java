/*
 * Runs bitmap decode threads so that no more than eight are active at once. Callers enqueue
 * threads that have not been started. Each enqueue or finish posts a Handler message, and the
 * callback reacts by starting one pending thread if a slot is free. Each thread must call
 * onTaskDone when it finishes.
 */
package com.belratro.wado.common.image;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread pool for bitmap decoding
 */
public class DecodeThreadPool {
    private static DecodeThreadPool instance;
    final Object lock = new Object();
    /**
     * Count of threads started and not yet finished. It is changed only while holding lock.
     */
    int activeCount;
    private Handler handler;
    List<Thread> pending = new ArrayList<>();

    private DecodeThreadPool() {
        handler = new Handler(new DecodeThreadPoolCallback(this));
    }

    public static DecodeThreadPool getInstance() {
        if (instance == null) {
            instance = new DecodeThreadPool();
        }
        return instance;
    }

    public void enqueue(Thread thread) {
        synchronized (lock) {
            pending.add(thread);
            handler.sendEmptyMessage(0);
        }
    }

    public void onTaskDone() {
        synchronized (lock) {
            activeCount--;
        }
        handler.sendEmptyMessage(0);
    }
}
