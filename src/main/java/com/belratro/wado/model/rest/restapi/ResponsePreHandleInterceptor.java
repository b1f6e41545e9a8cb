/*
 * Unwraps the server's JSON envelope on each response from the cached client. It adds a JSON
 * Content-Type to requests that lack one, sends the request, and reads the whole body. It then
 * replaces the body with only the "Result" value and the HTTP message with the "Errno" value.
 * Nonzero errors are recorded through WDLog. If the body is not the expected JSON, the original
 * text is passed on unchanged.
 */
package com.belratro.wado.model.rest.restapi;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 服务器请求返回前的拦截器
 */
/* package */ class ResponsePreHandleInterceptor implements Interceptor  {
    private static final String logTag = ResponsePreHandleInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        WDLog.debug(logTag,"start intercept");
        String resultParseKey = "Result";
        String errorNoParseKey = "Errno";
        // An empty string marks "no Errno read", so a response that fails to parse carries an
        // empty message.
        String httpErrorNoDefault = "";

        // 未指定时补充 Content-Type
        Request request = chain.request();
        // Only when the caller set none, so an explicit Content-Type, such as for a multipart
        // upload, is kept.
        if(request.header("Content-Type") == null){
            request = request.newBuilder().addHeader("Content-Type", "application/json;charset=UTF-8").build();
        }
        Response response = chain.proceed(request);
        ResponseBody oldResponseBody = response.body();
        // string() consumes the body, which can be read only once, so every path below must build
        // a new body from the text already read.
        String body = oldResponseBody.string();

        WDLog.debug(logTag,"Response url: " + request.urlString());
        WDLog.debug(logTag,"Response body: " + body);
        String errorNo = httpErrorNoDefault;
        try {
            // get and getString throw when "Result" or "Errno" is missing, so such a body goes to
            // the catch and is passed through whole.
            JSONObject json = new JSONObject(body);
            String result = json.get(resultParseKey).toString();
            errorNo = json.getString(errorNoParseKey);

            //对 null 重新赋值
            if ("[null]".equals(result)) {
                // A result of "[null]" becomes an empty array, so the converter yields an empty
                // list instead of a list holding one null.
                result = "[]";
            }

            // The new body holds only the Result payload, so Retrofit services declare their
            // return types against that payload, not the envelope.
            ResponseBody responseBody = ResponseBody.create(oldResponseBody.contentType(), result);
            // "0", "0000" and the empty default count as success and are not recorded.
            if (errorNo != null && !errorNo.equals("0") && !errorNo.equals("0000") && !(errorNo.equals(httpErrorNoDefault))) {
                WDLog.record(WadoApplication.getInstance(), "Response url: " + request.urlString() + "\n" +
                        "Response body: " + body + "\n" +
                        "errorNo: " + errorNo + "\n" +
                        "Authorization: " + (request.header("Authorization") != null ? "***" : null));
            }
            // The Errno becomes the HTTP reason phrase, which ResponseErrorHandler later splits to
            // find the server code.
            return response.newBuilder().
                    message(errorNo).
                    body(responseBody).
                    build();
        } catch (Exception e) {
            WDLog.error(logTag, "", e);
            WDLog.record(WadoApplication.getInstance(), "parse response json error.\n" +
                    "Response url: " + request.urlString() + "\n" +
                    "Response body: " + body,e);
        }
        // 原响应体已被读取，需用读取到的内容重新构造
        return response.newBuilder().
                message(errorNo).
                body(ResponseBody.create(oldResponseBody.contentType(), body)).
                build();

    }
}
