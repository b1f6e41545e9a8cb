/*
 * Searches for recommended users through Retrofit and posts a RecommendUserEvent on the main bus.
 * Separately, it reports a share to the server and only logs the result. The two calls are
 * independent, and only the search produces an event. The search treats an empty page differently
 * on page 0 than on later pages.
 */
package com.belratro.wado.model.recommend;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendUserEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.InterestedUsersBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SearchInterestUser;
import com.belratro.wado.model.rest.service.UploadShareResultService;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareApiImpl implements ShareApi {
    /**
     * Log tag for the upload callbacks, taken from the class's simple name.
     */
    final static String TAG = ShareApiImpl.class.getSimpleName();

    @Override
    public void searchInterestUsers(final int page, int pageMax, String timestamp) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));
        fields.put("timestamp", timestamp);
        // Each user is requested with a fixed attribute set, plus biuCount 3 with biuId and state
        // for those bius, and topicId and imageUrl for their topics.
        fields.put("userAttrs", "avatarUrl,userName,signature,userInfoId,vip,experience");
        fields.put("unfollowed", "true");
        fields.put("minTopics", "3");
        // The location comes from UserSession's static fields as they stand when the call is made.
        fields.put("lat", String.valueOf(UserSession.latitude));
        fields.put("lng", String.valueOf(UserSession.longitude));
        fields.put("biuCount", "3");
        fields.put("biuAttrs", "biuId,state");
        fields.put("topicAttrs", "topicId,imageUrl");

        RestServiceFactory
                .createService(SearchInterestUser.class)
                .get(fields, new Callback<InterestedUsersBean>() {
                    @Override
                    public void success(InterestedUsersBean interestedUsersBean, Response response) {
                        // A null bean or a null list always posts the flag event, but an empty
                        // list does so only after page 0. Page 0 with [] posts the empty list
                        // through the else branch, while page 2 with [] posts
                        // RecommendUserEvent(true).
                        if (interestedUsersBean == null || interestedUsersBean.getList() == null || (page != 0 && interestedUsersBean.getList().size() == 0)) {
                            BusProvider.getMainBus().post(new RecommendUserEvent(true));
                        } else {
                            BusProvider.getMainBus().post(new RecommendUserEvent(interestedUsersBean.getList()));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure posts only the error; the page number is not included.
                        BusProvider.getMainBus().post(new RecommendUserEvent(error));
                    }
                });
    }

    @Override
    public void uploadShareResult(String sharePlatform) {
        // Builds the upload body with the target type fixed at 4 and the share type mapped from
        // the platform name by ConstellationUtils.getSharePlatformCode.
        ShareResultBean shareResultBean = new ShareResultBean();
        shareResultBean.setTargetType(4);
        shareResultBean.setShareType(ConstellationUtils.getSharePlatformCode(sharePlatform));
        shareResultBean.setSupplement("");
        // The response body is ignored: success and failure are only logged, with describeError
        // text appended on failure, and no bus event is posted for either outcome.
        RestServiceFactory.createService(UploadShareResultService.class).upload(shareResultBean, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                AppLogger.info(TAG, "upload share result success.");
            }

            @Override
            public void failure(RetrofitError error) {
                AppLogger.info(TAG,"upload share result fail."+RestServiceFactory.describeError(error));
            }
        });
    }

}
