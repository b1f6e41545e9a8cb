package com.belratro.wado.presenters.discover;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.discover.DiscoverHomeView;

/**
 * Presenter for presenting information about the Home block
 */
public interface DiscoverHomePresenter extends Presenter<DiscoverHomeView> {
    /**
     * Loads the Biu list from the data source.
     */
    void load(long startTime);

    /**
     * Loads the banner ads from the data source.
     */
    void refresh();
}
