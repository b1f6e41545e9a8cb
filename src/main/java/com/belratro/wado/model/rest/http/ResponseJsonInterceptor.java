package com.belratro.wado.model.rest.http;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Http client interceptor used for processing JSON response from our server. The {@code Result}
 * field of the JSON response is used as the response body, and the {@code Errno} field as the
 * response message.
 */
class ResponseJsonInterceptor implements Interceptor {

  private static final String tag = ResponseJsonInterceptor.class.getSimpleName();

  @Override
  public Response intercept(Chain chain) throws IOException {
    AppLogger.info(tag, "start intercept");

    Request request = chain.request();

    // The JSON content type is added only when the request sets none.
    String t = request.header("Content-Type");
    if (t == null) {
      request = request.newBuilder().addHeader("Content-Type",
          "application/json;charset=UTF-8").build();
    }

    Response response = chain.proceed(request);
    ResponseBody resBody = response.body();
    // string() consumes the body, which is why a new body is built from the Result text below.
    String jsonStr = resBody.string();
    AppLogger.info(tag, "Response url: " + request.urlString());
    // Print http response body for debugging.
    AppLogger.info(tag, "Response body: " + jsonStr);

    // Eliminate the wrapper. Send the Result string to retrofit.
    String errno = "";
    try {
      JSONObject json = new JSONObject(jsonStr);
      String resultJson = json.get("Result").toString();
      // Errno is read before the body is replaced. A response without Errno therefore throws here
      // and also skips the Result unwrapping.
      errno = json.getString("Errno");
      // The server sends "[null]" for an empty list, and this is rewritten to a real empty array.
      if ("[null]".equals(resultJson)) {
        resultJson = "[]";  // fix 0 length array in response.
      }

      resBody = ResponseBody.create(resBody.contentType(), resultJson);

      if(errno != null){
          // "0", "0000" and empty count as success and are not reported.
          if (!(errno.equals("0") ||
                  errno.equals("0000") ||
                  errno.equals(""))) {
              AppLogger.reportErrorMessage(
                      WadoApplication.getInstance(),
                      "Response url: " + request.urlString()
                              + "\nResponse body: " + jsonStr
                              + "\nerrorNo: " + errno
              );
          }
      }

    }  catch (Exception e) {
      AppLogger.warn(tag, "", e);
      AppLogger.reportErrorWithTrace(
              WadoApplication.getInstance(),
              "parse response json error.\n"
              + "Response url: " + request.urlString()
              + "\nResponse body: " + jsonStr,
              e
      );
    }
    // Errno becomes the response message. ErrorMessageHandler parses it back out of the HTTP error
    // message. It is empty if parsing failed.
    return response.newBuilder()
        .message(errno)
        .body(resBody) // Send the Result string, not the whole response.
        .build();
  }
}
