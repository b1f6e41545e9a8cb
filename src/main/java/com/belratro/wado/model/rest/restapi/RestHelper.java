/*
 * Builds one Retrofit RestAdapter lazily and hands out service proxies from it. The adapter wires
 * together the cached OkHttp client, the header interceptor, the error handler, a cached thread
 * pool for calls and the main thread for callbacks. reset tears down the pool so the next
 * createService builds a fresh adapter. describeError renders a RetrofitError as readable text for
 * logging.
 */
package com.belratro.wado.model.rest.restapi;

import com.google.gson.Gson;
import com.belratro.wado.model.rest.ApiConstants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class RestHelper {

    // One restAdapter shared by all REST services
    private static RestAdapter restAdapter;
    /**
     * Runs HTTP calls; replaced by reset, and the adapter captures whichever instance exists when
     * it is built.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Builds the adapter only on the first call, or the first after reset, using double-checked
     * locking; later calls reuse it for every service interface.
     */
    public static <T> T createService(Class<T> service) {
        if (restAdapter == null) {
            synchronized (RestHelper.class) {
                if (restAdapter == null) {
                    // The endpoint comes from ApiConstants.apiBaseUrl, not Config.apiBaseUrl.
                    restAdapter = new RestAdapter.Builder()
                            .setEndpoint(ApiConstants.apiBaseUrl)
                            .setConverter(new GsonConverter(new Gson()))
                            .setClient(new OkClient(OkHttpProvider.getCachedClient()))
                            .setRequestInterceptor(new RequestPreHandleInterceptor())
                            .setErrorHandler(new ResponseErrorHandler())
                            .setExecutors(executor, new MainThreadExecutor())
                            .setLogLevel(RestAdapter.LogLevel.NONE) //日志显示方式
                            .build();
                }
            }
        }
        // Each call creates a new proxy from the shared adapter.
        return restAdapter.create(service);
    }

    /**
     * Null-tolerant: a null error yields a fixed note instead of throwing.
     */
    public static String describeError(RetrofitError error) {
        String result;
        if (error == null) {
            result = "RetrofitError is null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("RetrofitError{")
                    .append("Message: ").append(error.getMessage()).append("\n")
                    .append("URL: ").append(error.getUrl()).append("\n")
                    .append("Kind: ").append(error.getKind()).append("\n")
                    .append("Local Message: ").append(error.getLocalizedMessage()).append("\n")
                    .append("Body: ").append(error.getBody()).append("\n");
            // The response section is added only when a response exists; for errors without one
            // only the top-level fields appear.
            if (error.getResponse() != null) {
                sb.append("Respon url: ").append(error.getResponse().getUrl()).append("\n")
                        .append("Respon body: ").append(error.getResponse().getBody()).append("\n")
                        .append("Respon status: ").append(error.getResponse().getStatus()).append("\n")
                        .append("Respon reason: ").append(error.getResponse().getReason()).append("\n");
                if (error.getResponse().getHeaders() != null) {
                    sb.append("Respon Header: ");
                    // Null headers are skipped and each header is followed by a comma, so the list
                    // ends with a trailing comma before the closing brace.
                    for (Header header : error.getResponse().getHeaders()) {
                        if (header != null)
                            sb.append(header.toString()).append(",");
                    }
                }
            }
            sb.append("}");
            result = sb.toString();
        }
        return result;
    }

    // Stops running requests and forces the adapter to be rebuilt
    public static void reset() {
        // shutdownNow interrupts calls still running, then a new pool replaces it and the adapter
        // is cleared. Services created before reset stay bound to the old adapter and its stopped
        // pool, so callers need to call createService again afterwards.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
            executor = Executors.newCachedThreadPool();
            restAdapter = null;
        }
    }
}
