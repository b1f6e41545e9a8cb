/*
 * Retrofit callback for the request sent by ConstellationUtils.reportUserActivity. On success it
 * stores the current time for the user, formatted with the same SimpleDateFormat that
 * reportUserActivity parses, and that stored value limits the upload to once a day. A failure only
 * logs, so the stored time stays unchanged and the next call uploads again.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TokenCallback implements Callback {
    final SimpleDateFormat format;

    TokenCallback(SimpleDateFormat simpleDateFormat) {
        format = simpleDateFormat;
    }

    public void handleResult(UserBean userBean, Response response) {
        AppLogger.info("ConstellationUtils", "get token from server success");
        // The time must be written in the same pattern reportUserActivity parses, or its parse
        // fails and blocks further uploads.
        WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastUserActivityStatTime(UserSession.getUserInfo().getUserInfoId(), this.format.format(new Date()));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        AppLogger.warn("ConstellationUtils", "get token from server fail.", retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        // The body is cast to UserBean, but only its arrival is used.
        handleResult((UserBean) obj, response);
    }
}
