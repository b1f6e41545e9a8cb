/*
 * Fetches one page of approving users for a biu over REST and reports the outcome later by posting
 * an ApproveUserEvent on the main bus instead of returning it.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.ApproveUserEvent;
import com.belratro.wado.model.models.ApproveUserListBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetApproveUsersService;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApproveUserRepository implements ApproveUserLoader {
    public ApproveUserRepository() {
    }

    @Override
    public void loadApproveUsers(int pageIdx, long biuId) {
        // Only userInfoId and avatarUrl are requested, with a fixed page size of 50; pageIdx is
        // passed through unchanged as a string.
        Map<String, String> params = new HashMap<>();
        params.put("attrs", "userInfoId,avatarUrl");
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(50));
        GetApproveUsersService approveUsersService = RestServiceFactory.createService(GetApproveUsersService.class);
        approveUsersService.get(biuId, params, new Callback<ApproveUserListBean>() {
            @Override
            public void success(ApproveUserListBean approveUserListBean, Response response) {
                // Success and failure both post the same event type, so a subscriber tells them
                // apart by whether the list or the error was set.
                BusProvider.getMainBus().post(new ApproveUserEvent().setApproveUser(approveUserListBean));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new ApproveUserEvent().setError(error));
            }
        });
    }
}
