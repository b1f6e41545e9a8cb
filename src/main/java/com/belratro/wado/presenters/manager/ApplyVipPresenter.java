/*
 * Contract for a presenter bound to an ApplyVipView that checks VIP status and handles an
 * application attempt.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.manager.ApplyVipView;

public interface ApplyVipPresenter extends Presenter<ApplyVipView> {

    void applyVip(UserBean user);

    void checkVip(UserBean user);

}
