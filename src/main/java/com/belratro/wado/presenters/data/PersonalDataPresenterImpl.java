/*
 * Relays personal-data requests keyed by subscribeId to the data source, and forwards PersonalData
 * bus events to the view. The instance registers on the main bus when constructed and stays
 * registered until detach.
 */
package com.belratro.wado.presenters.data;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.PersonalData;
import com.belratro.wado.model.datasource.data.PersonalDataDataSource;
import com.belratro.wado.model.datasource.data.PersonalDataDataSourceImpl;
import com.belratro.wado.views.data.PersonalDataView;
import com.squareup.otto.Subscribe;

public class PersonalDataPresenterImpl implements PersonalDataPresenter {

    private PersonalDataView view;
    private PersonalDataDataSource dataSource;

    public PersonalDataPresenterImpl(PersonalDataView view) {
        attachView(view);
        dataSource = new PersonalDataDataSourceImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(PersonalDataView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadPersonalData(long subscribeId) {
        dataSource.loadUserDetails(subscribeId);
    }

    /**
     * Despite its name, this only asks the data source for user list info; nothing is saved here.
     */
    @Override
    public void savePersonalData(long subscribeId) {
        dataSource.loadUserListInfo(subscribeId);
    }

    @Override
    public void submitPersonalData(long subscribeId) {
        // Only requests follow counts from the data source.
        dataSource.loadFollowCounts(subscribeId);
    }

    @Subscribe
    public void getPersonalData(PersonalData personalData) {
        // Events are ignored once detached or while the view is inactive.
        if (view == null || !view.isActive()) return;

        if (personalData.error != null) {
            view.showError(personalData.error.getMessage());
        } else {
            // Each non-null payload is shown on its own, so one event may update several parts of
            // the view.
            if (personalData.user != null) {
                view.showPersonalData(personalData.user);
            }

            if (personalData.updatedUser != null) {
                view.showPersonalDataSaved(personalData.updatedUser);
            }

            if (personalData.userListInfo != null) {
                view.showUserListInfo(personalData.userListInfo);
            }
        }

    }
}
