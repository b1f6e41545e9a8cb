/*
 * Requests a user's collection pages from CollectionsLoaderImpl and renders the BiusEvent replies
 * posted on the main Otto bus. attachView, called from the constructor, registers on the bus;
 * detach clears the view and unregisters, after which events are ignored. Each received list is
 * filtered before display, and the event's recommended flag decides whether the list replaces or
 * extends what is shown.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.BiusEvent;
import com.belratro.wado.ui.mvp.view.BiuListView;
import com.belratro.wado.model.contacts.CollectionsLoader;
import com.belratro.wado.model.contacts.CollectionsLoaderImpl;
import com.belratro.wado.model.models.BiuBean;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BiuPresenterImpl implements BiuPresenter {

    private BiuListView view;
    private CollectionsLoader biuModel;

    public BiuPresenterImpl(BiuListView view) {
        attachView(view);
        biuModel = new CollectionsLoaderImpl();
    }

    /**
     * Builds a new list without null entries or entries lacking a topic or user info; the input
     * list is left unmodified.
     */
    private List<BiuBean> filterValidBius(List<BiuBean> bius) {
        List<BiuBean> tmp = new ArrayList<>();
        for (BiuBean biu : bius) {
            if (biu == null || biu.getTopic() == null || biu.getUserInfo() == null) {
                continue;
            }
            tmp.add(biu);
        }
        return tmp;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadBius(long userId, int page, boolean refreshing) {
        biuModel.loadCollections(userId, page, refreshing);
    }

    public void attachView(BiuListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void getBiusBean(BiusEvent biusEvent) {
        // With no usable view, the overlay is still removed if a view exists, and then the event
        // is dropped.
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.removeOverlay();
            }
            return;
        }

        // Loading is hidden before the outcome is checked, so it also ends on errors.
        view.hideLoading();

        if (biusEvent.error != null) {
            view.showToast(biusEvent.error.getMessage());
        } else if (biusEvent.bius != null && biusEvent.bius.getBius() != null) {
            // Recommended results are appended, and an empty batch clears state instead. Other
            // results replace the list, even when empty.
            if (biusEvent.recommended) {
                if (biusEvent.bius.getBius().size() == 0)
                    view.clearState();
                else
                    view.appendBius(filterValidBius(biusEvent.bius.getBius()));
            } else {
                view.showBius(filterValidBius(biusEvent.bius.getBius()));
            }
        }
    }
}
