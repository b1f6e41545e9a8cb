/*
 * Turns each Retrofit failure into a new UNEXPECTED RetrofitError whose cause message is a
 * user-facing string and whose url slot holds an error code. HTTP failures are decoded to a server
 * error number and mapped through a table of localized strings; network, conversion and other
 * failures get generic texts. Non-HTTP failures and unreadable HTTP codes are also recorded
 * through WDLog. One code, 1020, logs the user out as a side effect of the mapping.
 */
package com.belratro.wado.model.rest.restapi;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Retrofit 访问服务器异常拦截器
 */
public class ResponseErrorHandler implements ErrorHandler {
    private static final String logTag = ResponseErrorHandler.class.getSimpleName();

    /**
     * Called by Retrofit for every failed call; the returned Throwable is what the caller's
     * failure callback receives.
     */
    @Override
    public Throwable handleError(RetrofitError retrofitError){
        WDLog.debug(logTag, "Error Kind: " + retrofitError.getKind()+ " message: " + retrofitError.getMessage());
        Throwable cause = null;
        // Stays "-1" for network, conversion and other failures, and for HTTP failures whose code
        // cannot be read, so "-1" marks errors with no server code.
        String error = "-1";
        String message = null;

        //服务器错误（eg. 400, 500）
        if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
            try {
                // Uses the last space-separated word of the message as the code. The cached
                // client's interceptor sets the response message to the body's Errno, so a message
                // such as "400 1020" gives "1020".
                String[] errorStrings = retrofitError.getMessage().split(" ");
                error = errorStrings[errorStrings.length - 1];
                // parseInt throws on a non-numeric word such as "Request", which sends control to
                // the catch below with error already overwritten by that word.
                message = getErrorMessage(Integer.parseInt(error));
            } catch (Exception e) {
                message = WadoApplication.getInstance().getResources().getString(R.string.error_default);
                WDLog.record(WadoApplication.getInstance(), "parse retrofitError fail, message[" + retrofitError + "]");
            }
        } else if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            WDLog.record(WadoApplication.getInstance(), "network error. retrofitError[" + retrofitError.toString() + "]");
            message = WadoApplication.getInstance().getResources().getString(R.string.error_network);
        } else if (retrofitError.getKind() == RetrofitError.Kind.CONVERSION) {
            WDLog.record(WadoApplication.getInstance(), "conversion error. retrofitError[" + retrofitError.toString() + "]");
            message = WadoApplication.getInstance().getResources().getString(R.string.error_server);
        } else {
            WDLog.record(WadoApplication.getInstance(), "other error. retrofitError[" + retrofitError.toString() + "]");
            message = WadoApplication.getInstance().getResources().getString(R.string.error_server);
        }
        // Callers read the user-facing text through getCause().getMessage(); for code 0 that text
        // is null.
        cause = new Throwable(message);
        // The code string goes in the url argument, so getUrl() on the returned error yields, for
        // example, "1020" or "-1", and its kind is UNEXPECTED.
        return RetrofitError.unexpectedError(error, cause);
    }

    /**
     * Maps a server error number to a localized message; each listed code has its own string
     * resource, 2000 reuses the generic server error, and any other number yields error_other.
     */
    private String getErrorMessage(int error) {
        String message = null;

        switch (error) {
            // Code 0 leaves message null, so an HTTP failure carrying 0 produces a cause with no
            // text.
            case 0:
                break;
            case 1000:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1000);
                break;
            case 1001:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1001);
                break;
            case 1002:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1002);
                break;
            case 1003:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1003);
                break;
            case 1004:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1004);
                break;
            case 1010:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1010);
                break;
            case 1011:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1011);
                break;
            case 1012:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1012);
                break;
            case 1013:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1013);
                break;
            case 1014:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1014);
                break;
            case 1015:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1015);
                break;
            case 1016:
                // Context.getString reads the same resources as getResources().getString, so this
                // and the 1060 and 1061 cases behave like the others.
                message = WadoApplication.getInstance().getString(R.string.error_1016);
                break;
            case 1020:
                // Logs the user out with the 1020 text before returning it, so every HTTP failure
                // carrying 1020 ends the session, whichever request produced it.
                GlobalUserInfo.logout(WadoApplication.getInstance().getResources().getString(R.string.error_1020));
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1020);
                break;
            case 1021:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1021);
                break;
            case 1032:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1032);
                break;
            case 1043:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1043);
                break;
            case 1044:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1044);
                break;
            case 1045:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1045);
                break;
            case 1046:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1046);
                break;
            case 1050:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1050);
                break;
            case 1051:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_1051);
                break;
            case 1060:
                message = WadoApplication.getInstance().getString(R.string.error_1060);
                break;
            case 1061:
                message = WadoApplication.getInstance().getString(R.string.error_1061);
                break;
            case 2000:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_server);
                break;
            case 2001:
                message = WadoApplication.getInstance().getResources().getString(R.string.error_2001);
                break;
            default:
                // Any code not listed above, for example 1005, gets the generic error_other text
                // rather than null.
                message = WadoApplication.getInstance().getResources().getString(R.string.error_other);
                break;
        }
        return message;
    }
}
