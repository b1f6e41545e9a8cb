/*
 * Turns the user-details reply into a UserEvent on the main bus. The reply is a list, and only its
 * first entry is used.
 */
package com.belratro.wado.model.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.UserEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDetailCallback implements Callback<List<UserBean>> {
    final UserDetailLoader loader;

    UserDetailCallback(UserDetailLoader loader) {
        this.loader = loader;
    }

    public void onUserLoaded(List<UserBean> users, Response response) {
        // Only the first user is posted: a list of two posts users.get(0) and drops the other. A
        // null or empty list posts a null user with a null error, which differs from failure only
        // by the missing error.
        if( users != null && users.size() > 0 ){
            BusProvider.getMainBus().post( new UserEvent( users.get(0), null ) );
        } else {
            BusProvider.getMainBus().post( new UserEvent( null, null ) );
        }
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new UserEvent( null, error ) );
    }

    @Override
    public void success(List<UserBean> users, Response response) {
        onUserLoaded( users, response );
    }
}
