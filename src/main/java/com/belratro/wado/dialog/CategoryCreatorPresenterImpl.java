/*
 * Loads one user's details through UserDetailLoader and shows them in a UserView when the reply
 * arrives as a UserEvent on the main bus. The presenter registers on the bus when the view is
 * attached and unregisters on detach, which also clears the view.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.UserEvent;
import com.belratro.wado.listener.category.UserView;
import com.belratro.wado.model.category.UserDetailApi;
import com.belratro.wado.model.category.UserDetailLoader;
import com.squareup.otto.Subscribe;

public class CategoryCreatorPresenterImpl implements CategoryCreatorPresenter{
    private UserView view;
    private UserDetailApi model;

    public CategoryCreatorPresenterImpl(UserView view){
        attachView(view);
        model = new UserDetailLoader();
    }

    public void attachView(UserView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadCategoryCreator(long userId) {
        model.loadUserDetail(userId);
    }

    @Subscribe
    public void getCategoryCreatorData(UserEvent event) {
        // Events that come after detach or while the view is inactive are dropped. An event with
        // neither a user nor an error is ignored.
        if (view != null && view.isActive() && event != null) {
            if (event.error == null && event.user != null) {
                view.showUser(event.user);
            } else if (event.error != null) {
                view.showToast(event.error.getMessage());
            }
        }
    }
}
