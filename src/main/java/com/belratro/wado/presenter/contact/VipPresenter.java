/*
 * Contract for a presenter that checks the current user's VIP status, refreshes VIP conditions and
 * handles VIP recommendation, reporting to a StringListView.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.ui.mvp.view.StringListView;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.BasePresenter;

/**
 * VIP列表的Presenter接口
 */
public interface VipPresenter extends BasePresenter<StringListView> {

    void checkRecommendVip(UserBean currentUser);

    void refreshVip();

    void checkVip(UserBean currentUser);

}
