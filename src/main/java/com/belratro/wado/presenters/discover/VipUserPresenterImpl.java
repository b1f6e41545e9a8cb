/*
 * Loads VIP users page by page and shows them in the view. load requests a page from the data
 * source, and the reply arrives as a VipUser bus event in onVipUser. That handler drops invalid
 * users and shows a full list or an appended page. cursorDate is captured on the first page and
 * reused for later ones.
 */
package com.belratro.wado.presenters.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.VipUser;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.datasource.discover.VipUserDataSource;
import com.belratro.wado.model.datasource.discover.VipUserDataSourceRestImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.discover.VipUserView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Presents Special Users information on the {@link VipUserView}.
 */
public class VipUserPresenterImpl implements VipUserPresenter {

    private VipUserView view;

    private String cursorDate;

    private VipUserDataSource dataSource;


    /**
     * Constructs a {@link VipUserPresenterImpl} using the specified
     * {@link VipUserView}
     *
     * @param view The {@link VipUserView} associated with this presenter
     */
    public VipUserPresenterImpl(VipUserView view) {
        attachView(view);
        dataSource = new VipUserDataSourceRestImpl();
    }

    /**
     * Removes null entries and users with non-positive ids in place, advancing the index only when
     * nothing was removed. A null list is returned as null.
     */
    private List<UserBean> filterValidUsers(List<UserBean> userBeanList) {
        if (userBeanList != null) {
            for (int index = 0; index < userBeanList.size(); ) {
                if ((userBeanList.get(index) == null)
                        || (userBeanList.get(index).getUserInfoId() <= 0)) {
                    userBeanList.remove(index);
                } else {
                    ++index;
                }
            }
        }

        return userBeanList;
    }

    /*
     * (non-Javadoc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void load(int offset,int count) {
        // Only offset 0 captures a new cursor time; any other offset reuses the earlier one, which
        // is null if no offset-0 load has run.
        if (offset == 0) {
            cursorDate = DateUtils.getCurrentTime();
        }
        dataSource.loadVipUsers(offset,count, cursorDate);
    }


    public void attachView(VipUserView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onVipUser(VipUser vipUser) {
        // A null event or an inactive view shows the empty VIP state, as long as a view is still
        // attached.
        if (vipUser == null || view == null || !view.isActive()) {
            if (view != null) {
                view.showVipEmpty();
            }
            return;
        }

        if (vipUser.error == null) {
            view.hideLoading();
        } else {
            view.hideLoading();
            view.showError(vipUser.error.getMessage());
            return;
        }

        // Vip Users
        if (vipUser.status == 1) {
            List<UserBean> filteBiuBeanList = filterValidUsers(vipUser.users);
            if ((filteBiuBeanList == null) || (filteBiuBeanList.size() == 0)) {
                view.onDetach();
                return;
            }

            // A count of 0 marks the first page. The list was already filtered in place above, so
            // the second filter call removes nothing.
            if (vipUser.count == 0) {
                view.showVipUsers(filterValidUsers(vipUser.users));
            } else {
                view.showVipUsersPage(filteBiuBeanList, vipUser.count);
            }
        }
    }
}
