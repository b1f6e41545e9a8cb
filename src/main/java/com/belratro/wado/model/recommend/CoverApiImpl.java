/*
 * Runs the cover search as an asynchronous Retrofit request and reports the outcome on the main
 * event bus instead of returning it. The query map is built fresh for each call. Both success and
 * failure post a MasterpieceEvent tagged with the requested page.
 */
package com.belratro.wado.model.recommend;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.MasterpieceEvent;
import com.belratro.wado.model.models.MasterpieceBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SearchMasterpieceCoverService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CoverApiImpl implements CoverApi {
    @Override
    public void searchCovers(final int page , int pageMax) {
        HashMap<String, String> fields = new HashMap<>();
        // The state filter is fixed at "0" for every call; only the paging values change.
        fields.put("state", "0");
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));

        RestServiceFactory
                .createService(SearchMasterpieceCoverService.class)
                .search(fields, new Callback<List<MasterpieceBean>>() {
                    @Override
                    public void success(List<MasterpieceBean> masterpieceBeans, Response response) {
                        // Success sends the list with a null error; the list is passed on as
                        // received, so it may be null or empty.
                        BusProvider.getMainBus().post(new MasterpieceEvent(page,masterpieceBeans, null));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure sends a null list with the RetrofitError and still carries the
                        // page number.
                        BusProvider.getMainBus().post(new MasterpieceEvent(page,null, error));
                    }
                });
    }
}
