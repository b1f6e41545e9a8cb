/*
 * Receives a page of the latest works requested by BiuFeedLoader and reposts it as a
 * BiuCategoryEvent with the request's type, start id and category.
 */
package com.belratro.wado.model.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.BiuCategoryEvent;
import com.belratro.wado.model.models.LastestWorkBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LatestBiuCallback implements Callback<LastestWorkBean> {
    final BiuFeedLoader loader;
    final int type;
    /**
     * Holds the pageIndex BiuFeedLoader passed for the latest feed, which is the id sent as
     * startBiuId. It is echoed in the event's page position.
     */
    final long startBiuId;
    final String category;

    LatestBiuCallback(BiuFeedLoader loader, int type, long startBiuId, String category) {
        this.loader = loader;
        this.type = type;
        this.startBiuId = startBiuId;
        this.category = category;
    }

    public void onLatestWorks(LastestWorkBean latestWorkBean, Response response) {
        // A null body, null list or empty list all post a null list with a null error. Only
        // failure sets the error.
        if (latestWorkBean == null || latestWorkBean.getList() == null || latestWorkBean.getList()
                .size() == 0) {
            BusProvider.getMainBus().post(new BiuCategoryEvent(type, startBiuId, null, category, null));
        } else {
            BusProvider.getMainBus().post(new BiuCategoryEvent(type, startBiuId, latestWorkBean.getList(), category, null));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure keeps the same start id and category so the listener can match the error to the
        // page it asked for.
        BusProvider.getMainBus().post(new BiuCategoryEvent(type, startBiuId, null, category, error));
    }

    @Override
    public void success(LastestWorkBean latestWorkBean, Response response) {
        onLatestWorks(latestWorkBean, response);
    }
}
