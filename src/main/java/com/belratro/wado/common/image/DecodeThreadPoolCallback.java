/*
 * Handles each pool message. While holding the pool lock, it starts the most recently enqueued
 * pending thread and counts it as active, but only if fewer than eight are running.
 */
package com.belratro.wado.common.image;

import android.os.Handler;
import android.os.Message;

class DecodeThreadPoolCallback implements Handler.Callback {
    final DecodeThreadPool pool;

    DecodeThreadPoolCallback(DecodeThreadPool pool) {
        this.pool = pool;
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized (pool.lock) {
            int size = pool.pending.size();
            if (pool.activeCount < 8 && size > 0) {
                Thread task = pool.pending.get(--size);
                pool.pending.remove(task);
                task.start();
                pool.activeCount++;
            }
        }
        return false;
    }
}
