/*
 * Loads pages of covers through CoverApi and shows them on a MasterpieceView when the matching
 * MasterpieceEvent arrives on the main bus. Page 0 replaces the list, and later pages append to
 * it. detach sets the view to null, so loadMasterpieces and loadMasterpieceDetail must not be
 * called after it.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.MasterpieceEvent;
import com.belratro.wado.listener.biu.MasterpieceView;
import com.belratro.wado.model.recommend.CoverApi;
import com.belratro.wado.model.recommend.CoverApiImpl;
import com.squareup.otto.Subscribe;

public class MasterpiecePresenterImpl implements MasterpiecePresenter {

    private MasterpieceView view;
    private CoverApi model;

    public MasterpiecePresenterImpl(MasterpieceView view) {
        setView(view);
        model = new CoverApiImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadMasterpieces(int page) {
        view.showLoading();
        model.searchCovers(page, 6);
    }

    @Override
    public void loadMasterpieceDetail(long id, String title) {
        view.showMasterpieceTitle(id, title);
    }

    public void setView(MasterpieceView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void getMasterpieceResult(MasterpieceEvent masterpieceEvent) {
        if (view != null && view.isActive() && masterpieceEvent != null) {
            view.hideLoading();
            if (masterpieceEvent.error == null) {
                if (masterpieceEvent.masterpieces != null && masterpieceEvent.masterpieces.size() != 0) {
                    // Page 0 replaces what is shown. Page 2, for example, appends to the items
                    // already shown from pages 0 and 1.
                    if (masterpieceEvent.page == 0) {
                        view.showMasterpieces(masterpieceEvent.masterpieces);
                    } else {
                        view.appendMasterpieces(masterpieceEvent.masterpieces);
                    }
                } else {
                    // For a null or empty result, page 0 removes the overlay, and a later page
                    // clears the state.
                    if (masterpieceEvent.page == 0) {
                        view.removeOverlay();
                    } else {
                        view.clearState();
                    }

                }
            } else {
                // An error only shows a toast and leaves the shown list as it was.
                view.showToast(masterpieceEvent.error.getMessage());
            }
        }
    }
}
