package com.belratro.wado.presenters.discover;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.discover.VipUserView;

/**
 * Presenter for presenting information about Special Users list block
 */
public interface VipUserPresenter extends Presenter<VipUserView> {

    /**
     * Loads the VIP users starting at the given offset.
     */
    void load(int offset,int count);

}
