/*
 * Lazily builds two shared OkHttp clients with 5-second connect, read and write timeouts and
 * Stetho's network interceptor. Only the cached client gets a 10 MiB disk cache in the app cache
 * directory and ResponseJsonInterceptor, which unwraps the server's JSON before Retrofit sees it.
 */
package com.belratro.wado.model.rest.http;

import android.content.Context;

import com.belratro.wado.WadoApplication;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class OkHttpClients {

  private static OkHttpClient cachedClient;
  private static OkHttpClient uncachedClient;

  public static OkHttpClient getCachedClient() {
    // Checked again inside the lock, so two threads that pass the first test together build only
    // one client.
    if (cachedClient == null) {
      synchronized (OkHttpClients.class) {
        Context context = WadoApplication.getInstance();
        if (cachedClient == null){
          File cacheLocation = new File(context.getCacheDir(),"responseCache");
          cachedClient = new OkHttpClient();
          // 10 * 1024 * 1024 = 10,485,760 bytes of response cache.
          cachedClient.setCache(new Cache(cacheLocation,10 * 1024 * 1024));
          cachedClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
          cachedClient.setReadTimeout(5000, TimeUnit.MILLISECONDS);
          cachedClient.setWriteTimeout(5000, TimeUnit.MILLISECONDS);

          // Added as an application interceptor, so it runs once per call on the final response,
          // outside the Stetho network interceptor.
          cachedClient.interceptors().add(new ResponseJsonInterceptor());
          // 添加调试网络设置
          cachedClient.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
        }
      }
    }

    return cachedClient;
  }

  public static OkHttpClient getUncachedClient() {
    if (uncachedClient == null) {
      synchronized (OkHttpClients.class) {
        if (uncachedClient == null){
          uncachedClient = new OkHttpClient();
          uncachedClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
          uncachedClient.setReadTimeout(5000, TimeUnit.MILLISECONDS);
          uncachedClient.setWriteTimeout(5000, TimeUnit.MILLISECONDS);

          // 添加调试网络设置
          uncachedClient.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
        }
      }
    }

    return uncachedClient;
  }


}
