/*
 * Loads camera data over Retrofit asynchronously and reports each result as a Camera event on the
 * main bus. For restrictions, an event is posted on every path: it carries the bean only when a
 * non-empty ban reason is present, and null otherwise, including on network failure. Puzzle
 * templates are cached by template id and then posted, but only on success.
 */
package com.belratro.wado.model.camera;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.camera.Camera;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetRestrictionsService;
import com.belratro.wado.model.rest.service.PuzzleService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NetworkCameraDataLoader implements CameraDataLoader {
    @Override
    public void loadRestrictions() {
        RestServiceFactory.createService(GetRestrictionsService.class)
                .get(UserSession.getUserInfo().getUserInfoId(), new Callback<RestrictionsBean>(){
                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure posts the same null event as "no restriction", so
                        // subscribers cannot tell the two apart.
                        BusProvider.getMainBus().post(new Camera().requestRestrictions(null));
                    }

                    @Override
                    public void success(RestrictionsBean restrictionsBean, Response response) {
                        try {
                            // Each link is null-checked, so a missing ban or an empty reason falls
                            // through to the null event below.
                            if (restrictionsBean != null && restrictionsBean.getBiuBan() != null
                                    && restrictionsBean.getBiuBan().getReason() != null && !restrictionsBean.getBiuBan().getReason().equals("")){
                                BusProvider.getMainBus().post(new Camera().requestRestrictions(restrictionsBean));
                                return;
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        BusProvider.getMainBus().post(new Camera().requestRestrictions(null));
                    }
                });
    }

    @Override
    public void loadPuzzleTemplates(final long templateId) {
        RestServiceFactory.createService(PuzzleService.class)
                .getTemplateList(templateId, new Callback<List<PuzzleTemplateBean>>() {
                    @Override
                    public void failure(RetrofitError error) {
                    }

                    @Override
                    public void success(List<PuzzleTemplateBean> templatesLoc, Response response) {
                        // Caches the list under templateId before posting it with that same id.
                        BeanCache.putPuzzleTemplates(templateId, templatesLoc);
                        BusProvider.getMainBus().post(new Camera().requestPuzzleTemplates(templateId,
                                templatesLoc));
                    }
                });
    }

}
