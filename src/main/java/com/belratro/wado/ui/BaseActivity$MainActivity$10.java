/*
 * Background task that empties the image pipeline's memory caches and then the app's CacheManager
 * off the main thread; its result is always null.
 */
package com.belratro.wado.ui;

import android.os.AsyncTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belratro.wado.model.cache.CacheManager;

class BaseActivity$MainActivity$10 extends AsyncTask<Void, Void, String> {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$10(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Both clears share one try, so if the pipeline call throws, CacheManager is never cleared
        // and the exception is silently dropped.
        try {
        	Fresco.getImagePipeline().clearMemoryCaches();
           
            CacheManager.getInstance().clear();
        } catch (Exception e) {
        }
        return null;
    }
}
