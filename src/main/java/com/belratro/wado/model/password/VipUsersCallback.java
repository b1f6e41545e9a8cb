/*
 * Turns the VIP users reply into a UserListEvent on the main bus.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.UserListEvent;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.VipUsersBean;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VipUsersCallback implements Callback<VipUsersBean> {
    final VipLoader loader;

    VipUsersCallback(VipLoader loader) {
        this.loader = loader;
    }

    public void onVipUsers(VipUsersBean vipTracks, Response response) {
        // A null body, null list or empty list all post a new empty list. A successful reply never
        // reaches listeners as null.
        if (vipTracks == null || vipTracks.getList() == null || vipTracks.getList().size() == 0) {
            BusProvider.getMainBus().post(new UserListEvent(new ArrayList<UserBean>()));
        } else {
            BusProvider.getMainBus().post(new UserListEvent(vipTracks.getList()));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure uses the error constructor instead of a list, so listeners tell failure from an
        // empty page by the event's content.
        BusProvider.getMainBus().post(new UserListEvent(error));
    }

    @Override
    public void success(VipUsersBean vipTracks, Response response) {
        onVipUsers(vipTracks, response);
    }
}
