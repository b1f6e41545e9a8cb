/*
 * Supplies two process-wide OkHttp clients, each created lazily on first request and then reused.
 * The cached client adds a 10 MiB disk cache in the app cache directory and the
 * response-unwrapping interceptor. The plain client has only the 5-second connect, read and write
 * timeouts. Both getters lock on the class so concurrent first calls build a single instance.
 */
package com.belratro.wado.model.rest.restapi;

import android.content.Context;

import com.belratro.wado.WadoApplication;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class OkHttpProvider {
    private static OkHttpClient client;
    private static OkHttpClient cachedClient;

    /**
     * 获取带响应缓存和响应拦截器的 client
     */
    public static OkHttpClient getCachedClient() {
        // Checked before locking so later calls skip synchronization, and checked again inside the
        // lock so two threads racing on the first call do not each build a client.
        if (cachedClient == null) {
            synchronized (OkHttpProvider.class) {
                // The application instance supplies the cache directory, so it must exist before
                // the first call.
                Context context = WadoApplication.getInstance();
                if (cachedClient == null) {
                    File baseDir = context.getCacheDir();
                    File cacheDir = new File(baseDir, "responseCache");
                    // 10 * 1024 * 1024 = 10,485,760 bytes, the largest the "responseCache" folder
                    // may grow.
                    long maxCacheSize = 10 * 1024 * 1024;  // 10 MiB

                    cachedClient = new OkHttpClient();
                    cachedClient.setCache(new Cache(cacheDir, maxCacheSize));
                    cachedClient.setConnectTimeout(5000L, TimeUnit.MILLISECONDS);
                    cachedClient.setReadTimeout(5000L, TimeUnit.MILLISECONDS);
                    cachedClient.setWriteTimeout(5000L, TimeUnit.MILLISECONDS);
                    // Added as an application interceptor, so every call through this client has
                    // its body rewritten by ResponsePreHandleInterceptor before Retrofit converts
                    // it.
                    cachedClient.interceptors().add(new ResponsePreHandleInterceptor());
                }
            }
        }
        return cachedClient;
    }

    /**
     * 获取不带缓存和拦截器的 client
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpProvider.class) {
                if (client == null) {
                    client = new OkHttpClient();
                    client.setConnectTimeout(5000L, TimeUnit.MILLISECONDS);
                    client.setReadTimeout(5000L, TimeUnit.MILLISECONDS);
                    client.setWriteTimeout(5000L, TimeUnit.MILLISECONDS);

                }
            }
        }
        return client;
    }
}
