/*
 * Requests one page of a topic's approving users through a Retrofit service and reports the result
 * on the main bus instead of returning it. On success it posts a TopicApproveUser holding the
 * list, and on failure it posts one holding the RetrofitError. Subscribers must check which of the
 * two was set.
 */
package com.belratro.wado.model.datasource.topic;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.topic.TopicApproveUser;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetApproveUsersService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicApprovedUserDataSourceImpl implements TopicApprovedUserDataSource {

    @Override
    public void loadApprovedUsers(int pageIndex, long topicId) {
        Map<String, String> params = new HashMap<>();
        // Asks the server only for each user's id and avatar URL.
        params.put("attrs", "userInfoId,avatarUrl");
        params.put("pageIdx", String.valueOf(pageIndex));
        // The page size is fixed at 50, whatever the caller passes as pageIndex.
        params.put("pageMax", String.valueOf(50));
        GetApproveUsersService service = RestHelper.createService(GetApproveUsersService.class);
        service.get(topicId, params, new Callback<ApproveUserListBean>() {
            @Override
            public void success(ApproveUserListBean approveUserListBean, Response response) {
                BusProvider.getMainBus().post(new TopicApproveUser().setApproveUsers(approveUserListBean));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicApproveUser().setError(error));
            }
        });
    }
}
