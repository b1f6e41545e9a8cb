/*
 * Loads profile data from the server and posts it as PersonalData events on the main bus.
 * loadUserDetails and loadFollowCounts use the same user-details service but ask for different
 * field lists. They place the first returned user in different slots of the event: the updated
 * user for details, the user for follow counts. loadUserListInfo uses its own service. Every
 * failure posts a PersonalData event carrying the error.
 */
package com.belratro.wado.model.datasource.data;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalData;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.GetUserListInfo;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalDataDataSourceImpl implements PersonalDataDataSource{

    private static final String TAG = PersonalDataDataSource.class.getSimpleName();

    @Override
    public void loadUserDetails(long userId) {
        GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);
        Callback<List<UserBean>> callback = new Callback<List<UserBean>>(){

            public void onUserDetails(List<UserBean> list, Response response) {
                // A null or empty list, or a first user whose id is below 1, posts nothing at all,
                // so listeners receive neither data nor an error; only the first element is ever
                // used.
                if (list == null || list.size() == 0 || list.get(0).getUserInfoId() < 1) {
                    return;
                }
               BusProvider.getMainBus().post(new PersonalData().setUpdatedUser(list.get(0)));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new PersonalData().setError(error));
            }

            @Override
            public void success(List<UserBean> userBeanList, Response response) {
                onUserDetails(userBeanList,response);
            }
        };

        // Requests only the id, reality, level and experience fields.
        service.get(Long.toString(userId), "userInfoId,reality,level,experience",callback);
    }

    @Override
    public void loadUserListInfo(long userId) {
        GetUserListInfo service = RestHelper.createService(GetUserListInfo.class);

        Callback<UserListInfoBean> callback = new Callback<UserListInfoBean>() {

            public void onUserListInfo(UserListInfoBean bean, Response response) {
                // Posts the bean unchecked, even if it is null.
                BusProvider.getMainBus().post(new PersonalData().setUserListInfo(bean));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new PersonalData().setError(error));
            }

            @Override
            public void success(UserListInfoBean userListInfoBean, Response response) {
                onUserListInfo(userListInfoBean, response);
            }
        };

        service.getUserListInfo(userId, callback);
    }

    @Override
    public void loadFollowCounts(long userId) {
        GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);

        Callback<List<UserBean>> callback = new Callback<List<UserBean>>() {

            public void onFollowCounts(List<UserBean> list,Response response){
                // Uses the same guard as loadUserDetails: no list, no users, or an id below 1
                // means no event.
                if (list == null || list.size() == 0 || list.get(0).getUserInfoId() < 1) {
                    return;
                }

                BusProvider.getMainBus().post(new PersonalData().setUser(list.get(0)));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new PersonalData().setError(error));
            }

            @Override
            public void success(List<UserBean> userBeanList, Response response) {
                onFollowCounts(userBeanList,response);
            }
        };

        // Requests only the id and the two follow counts, and the result goes into the user slot
        // rather than the updated-user slot, so listeners can tell it apart from loadUserDetails.
        service.get(Long.toString(userId), "userInfoId,followersCount,followingsCount", callback);
    }
}
