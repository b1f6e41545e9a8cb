/*
 * Builds Retrofit service proxies from two lazily created RestAdapters that share the base URL,
 * the cached OkHttp client, HeaderInterceptor, ErrorMessageHandler and one executor. One adapter
 * converts bodies with Gson, the other returns them as raw strings through StringConverter.
 * Request work runs on a cached thread pool, and callbacks are delivered on the Android main
 * thread. shutdown stops that pool and drops both adapters, so the next create call rebuilds them
 * with a fresh pool.
 */
package com.belratro.wado.model.rest.http;

import com.google.gson.Gson;
import com.belratro.wado.model.rest.ApiConstants;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Factory used to create Retrofit REST service for a group of related APIs.
 */
public class RestServiceFactory {

  private static RestAdapter gsonAdapter = null;
  private static RestAdapter stringAdapter = null;
  /**
   * Shared by both adapters for request work; shutdown replaces it, and only adapters built
   * afterwards use the new pool.
   */
  private static ExecutorService executor = Executors.newCachedThreadPool();

  /**
   * Returns a proxy from the shared Gson adapter, which is built under the class lock on first
   * use.
   */
  public static <T> T createService(Class<T> serviceClass) {

    if (gsonAdapter == null) {
      synchronized (RestServiceFactory.class) {
        if (gsonAdapter == null) {
          gsonAdapter = new RestAdapter.Builder()
              .setEndpoint(ApiConstants.apiBaseUrl)
              .setConverter(
                  new GsonConverter(
                      new Gson()
                  )
              )
              .setClient(new OkClient(OkHttpClients.getCachedClient()))
              .setRequestInterceptor(new HeaderInterceptor())
              .setErrorHandler(new ErrorMessageHandler())
              .setExecutors(executor, new MainThreadExecutor())
              .setLogLevel(RestAdapter.LogLevel.NONE)
              .build();
        }
      }
    }
    return gsonAdapter.create(serviceClass);
  }

  /**
   * Convert a {@link RetrofitError} object to a descriptive string.
   */
  public static String describeError(RetrofitError error) {

    String result;

    // Null input gives a fixed placeholder instead of throwing.
    if (error == null) {
      result = "RetrofitError is null";
    } else {
      StringBuilder message = new StringBuilder();

      message.append("RetrofitError{")
          .append("Message: ").append(error.getMessage()).append("\n")
          .append("URL: ").append(error.getUrl()).append("\n")
          .append("Kind: ").append(error.getKind()).append("\n")
          .append("Local Message: ").append(error.getLocalizedMessage()).append("\n")
          .append("Body: ").append(error.getBody()).append("\n");

      // Skipped when the error carries no response, as with network failures.
      if (error.getResponse() != null) {
        message.append("Respon url: ").append(error.getResponse().getUrl()).append("\n")
            .append("Respon body: ").append(error.getResponse().getBody()).append("\n")
            .append("Respon status: ").append(error.getResponse().getStatus()).append("\n")
            .append("Respon reason: ").append(error.getResponse().getReason()).append("\n");


        List<Header> headers = error.getResponse().getHeaders();
        if (headers != null) {
          message.append("Respon Header: ");
          // Null entries are skipped, and a comma follows every header, including the last.
          for (Header h : headers) {
            if (h != null) {
              message.append(h.toString()).append(",");
            }
          }
        }
      }
      message.append("}");
      result = message.toString();
    }

    return result;
  }

  public static void shutdown() {
    if (executor != null) {
      // shutdownNow interrupts running request tasks and drops queued ones.
      executor.shutdownNow();
      executor = null;
      executor = Executors.newCachedThreadPool();
      // Clearing the adapters makes the next createService or createStringService call build new
      // ones bound to the fresh pool.
      gsonAdapter = null;
      stringAdapter = null;
    }
  }

  /**
   * Same setup as createService, except bodies go through StringConverter, so service methods
   * receive the unwrapped response text as a String.
   */
  public static <T> T createStringService(Class<T> serviceClass) {

    if (stringAdapter == null) {
      synchronized (RestServiceFactory.class) {
        if (stringAdapter == null) {
          stringAdapter = new RestAdapter.Builder()
              .setEndpoint(ApiConstants.apiBaseUrl)
              .setConverter(
                  new StringConverter()
              )
              .setClient(new OkClient(OkHttpClients.getCachedClient()))
              .setRequestInterceptor(new HeaderInterceptor())
              .setErrorHandler(new ErrorMessageHandler())
              .setExecutors(executor, new MainThreadExecutor())
              .setLogLevel(RestAdapter.LogLevel.NONE)
              .build();
        }
      }
    }
    return stringAdapter.create(serviceClass);
  }

}
