/*
 * Retrofit callback for the startup statistics upload sent by
 * ConstellationUtils.uploadStartupStatistics. On success it logs the body and sets the per-user
 * "uploaded" preference flag that blocks further uploads; on failure it only logs, so the next
 * call tries again.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StartupStatCallback implements Callback {
    StartupStatCallback() {
    }

    public void handleResult(String str, Response response) {
        AppLogger.info("ConstellationUtils", "upload startup statistics data success, result : " + str);
        // Reads the user id at response time, not at request time.
        WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setUploadStartupStatistics(UserSession.getUserInfo().getUserInfoId(), true);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        AppLogger.warn("ConstellationUtils", "upload startup statistics data fail.", retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        // The response body is expected to be a String; any other type throws ClassCastException.
        handleResult((String) obj, response);
    }
}
