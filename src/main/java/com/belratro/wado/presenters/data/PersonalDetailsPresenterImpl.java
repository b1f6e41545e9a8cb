/*
 * Relays personal-details loads, saves and avatar uploads to the data source, and maps
 * PersonalDetails bus events onto the view. Saves and uploads show a loading state, which the
 * matching result branch hides; plain loads do not show it. The instance is registered on the main
 * bus from construction until detach.
 */
package com.belratro.wado.presenters.data;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalDetails;
import com.belratro.wado.model.datasource.data.PersonalDetailsDataSource;
import com.belratro.wado.model.datasource.data.PersonalDetailsDataSourceImpl;
import com.belratro.wado.views.data.PersonalDetailsView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class PersonalDetailsPresenterImpl implements PersonalDetailsPresenter {

    private PersonalDetailsView view;
    private PersonalDetailsDataSource dataSource;

    public PersonalDetailsPresenterImpl(PersonalDetailsView view) {
        attachView(view);
        dataSource = new PersonalDetailsDataSourceImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(PersonalDetailsView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadPersonalDetails(long subscribeId) {
        dataSource.loadDetails(subscribeId);
    }

    @Override
    public void loadPersonalDetailsByKey(String key) {
        // Despite the name, this uploads the avatar given by key; loading stays visible until an
        // upload result, image URL or error arrives.
        view.showLoading();
        dataSource.uploadAvatar(key);
    }

    @Override
    public void updatePersonalDetails(HashMap<String, String> data, long subscribeId) {
        view.showLoading();
        dataSource.saveDetails(data, subscribeId);
    }

    @Subscribe
    public void getPersonalDetails(PersonalDetails personalDetails) {
        if (view == null || !view.isActive()) return;

        if (personalDetails.error != null) {
            // Errors hide loading before the message, so a failed save or upload does not leave
            // the loading state up.
            view.hideLoading();
            view.showError(personalDetails.error.getMessage());
        } else {
            if (personalDetails.user != null) {
                // Showing fetched details leaves the loading state unchanged.
                view.showDetails(personalDetails.user);
            }

            if (personalDetails.saved) {
                view.hideLoading();
                view.showDetailsSaved();
            }

            // An upload failure comes in its own field rather than error, so it is checked here,
            // and the image branch below still runs.
            if (personalDetails.uploadException != null) {
                view.hideLoading();
                view.showUploadError(personalDetails.uploadException);
            }

            if (personalDetails.imageUrl != null) {
                view.hideLoading();
                view.showAvatar(personalDetails.imageUrl);
            }
        }


    }
}
