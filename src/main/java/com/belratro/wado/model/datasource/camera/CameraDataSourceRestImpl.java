/*
 * Fetches camera data over REST and hands results back through the main event bus, not through
 * return values. Each method builds a Retrofit service through RestHelper and issues one
 * asynchronous request. The callbacks wrap the outcome in a Camera bus object and post it.
 * Template loading also stores the received list in BeanCacheHelper under the user id.
 */
package com.belratro.wado.model.datasource.camera;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.camera.Camera;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetRestrictionsService;
import com.belratro.wado.model.rest.service.PuzzleService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CameraDataSourceRestImpl implements CameraDataSource {
    @Override
    public void loadRestrictions() {
        GetRestrictionsService service = RestHelper
                .createService(GetRestrictionsService.class);
        service.get(GlobalUserInfo.getUserInfo().getUserInfoId(), new Callback<RestrictionsBean>() {
            @Override
            public void success(RestrictionsBean bean, Response response) {
                try {
                    // A bean is forwarded only when it carries a ban with a non-empty reason. A
                    // missing bean, ban or reason, or an exception while reading them, falls
                    // through to the null post below, so a null payload covers both "no ban" and
                    // errors.
                    if (bean != null && bean.getBiuBan() != null && bean.getBiuBan().getReason() != null && !bean.getBiuBan().getReason().equals("")) {
                        BusProvider.getMainBus().post(new Camera().requestRestrictions(bean));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BusProvider.getMainBus().post(new Camera().requestRestrictions(null));
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or HTTP failures are reported the same way as an absent ban, with a null
                // payload.
                BusProvider.getMainBus().post(new Camera().requestRestrictions(null));
            }
        });
    }

    @Override
    public void loadPuzzleTemplates(final long userId) {
        PuzzleService service = RestHelper
                .createService(PuzzleService.class);
        service.getTemplateList(userId, new Callback<List<PuzzleTemplateBean>>() {

            @Override
            public void success(List<PuzzleTemplateBean> puzzleTemplateBeanList, Response response) {
                // The cache is filled before the event is posted, so a subscriber reading
                // BeanCacheHelper on receipt already sees the new list.
                BeanCacheHelper.putPuzzleTemplates(userId, puzzleTemplateBeanList);
                BusProvider.getMainBus().post(new Camera().requestPuzzleTemplates(userId, puzzleTemplateBeanList));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
