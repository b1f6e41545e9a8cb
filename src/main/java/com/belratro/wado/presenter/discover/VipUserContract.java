/*
 * UserGridView presenter contract: load one page of VIP users by index and page size.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.feed.UserGridView;

public interface VipUserContract extends BasePresenter<UserGridView> {
    void loadVipUsers(int pageIndex, int pageMax);
}
