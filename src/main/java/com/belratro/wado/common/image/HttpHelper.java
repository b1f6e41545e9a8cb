/*
 * Fetches a URL with a synchronous call on the shared uncached client and parses the body as a
 * JSONObject. Parse errors are logged and rethrown as JSONException. Every other failure,
 * including network errors, is logged and rethrown as UnsupportedEncodingException.
 */
package com.belratro.wado.common.image;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.rest.http.OkHttpClients;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    public static JSONObject fetchJson(String url) throws Exception {
        try {
            Request request = new Request.Builder().url(url).build();
            // execute() blocks until the response arrives, so callers such as HttpGetTask must run
            // this off the main thread.
            Response response = OkHttpClients.getUncachedClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return new JSONObject(response.body().string());
            } else {
                return new JSONObject("");
            }
        } catch (JSONException e) {
            AppLogger.warn("HttpHelper", "响应格式有误", e);
            // Only the message is kept; the original exception is not attached as the cause.
            throw new JSONException(e.getMessage());
        } catch (Exception e) {
            AppLogger.warn("HttpHelper", "url编码错误", e);
            // Any non-JSON failure, such as an IOException from execute, ends up as this exception
            // type with no message or cause.
            throw new UnsupportedEncodingException();
        }
    }
}
