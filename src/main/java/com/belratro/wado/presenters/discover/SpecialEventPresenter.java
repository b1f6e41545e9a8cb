package com.belratro.wado.presenters.discover;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.discover.SpecialEventView;

/**
 * Presenter for presenting information about Special Event Category list block
 */
public interface SpecialEventPresenter extends Presenter<SpecialEventView> {

    /**
     * Loads the special events starting at the given offset.
     */
    void load(int offset);

}
