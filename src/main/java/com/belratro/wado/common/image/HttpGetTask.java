/*
 * Runs a single HTTP GET for JSON off the main thread and hands the result to a JsonCallback on
 * the main thread. doInBackground calls fetch, which reads the URL given to the constructor
 * through HttpHelper.fetchJson and turns any exception into a null result. onPostExecute then
 * passes that result to deliverResult, which logs it and calls the listener.
 */
package com.belratro.wado.common.image;

import android.os.AsyncTask;

import com.belratro.wado.common.logger.AppLogger;

import org.json.JSONObject;

public class HttpGetTask extends AsyncTask<String, Void, JSONObject> {
    private String url;

    private JsonCallback listener;

    public HttpGetTask(String url, JsonCallback listener) {
        super();
        this.url = url;
        this.listener = listener;
    }

    /**
     * The varargs passed to execute are ignored; the request always uses the constructor's url,
     * and any failure is logged and becomes null.
     */
    protected JSONObject fetch(String... params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = HttpHelper.fetchJson(url);
        } catch (Exception e) {
            AppLogger.warn("HttpGetTask", "网络异常", e);
        }
        return jsonObject;
    }

    /**
     * Runs on the main thread, so the listener may touch views, but it must handle a null result.
     */
    protected void deliverResult(JSONObject result) {
        AppLogger.warn("HttpGetTask", "request: " + url + ", respon:" + result);
        listener.onResult(result);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        deliverResult(result);
    }
}
