/*
 * Tracks the current user's VIP standing and shows dialogs or lists through a StringListView.
 * checkVip seeds the state from the session user and, for non-VIP users, asks ApplicationApiImpl
 * for their application. The ApplicationEvent reply on the main Otto bus updates vipState. Later
 * checkRecommendVip calls read vipState to choose a dialog or start a new request. The constructor
 * registers on the bus, and detach undoes it.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ApplicationEvent;
import com.belratro.wado.ui.mvp.view.StringListView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.contacts.ApplicationApi;
import com.belratro.wado.model.contacts.ApplicationApiImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.squareup.otto.Subscribe;

/**
 * VIP列表的Presenter接口实现类
 */
public class VipPresenterImpl implements VipPresenter {

    private StringListView view;
    private ApplicationApi vipModel;
    /**
     * Set only by checkVip, from the session user's vip flag.
     */
    private boolean isVip;
    /**
     * Stays -1 until known. In checkRecommendVip, 0 shows the reviewing dialog and 1 counts as
     * VIP. Values come from checkVip or from the first application in a launched ApplicationEvent.
     */
    private long vipState = -1;

    public VipPresenterImpl(StringListView view) {
        attachView(view);
        vipModel = new ApplicationApiImpl();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(StringListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void checkRecommendVip(UserBean currentUser) {
        // Checked before the VIP flag, so a pending review takes precedence. A new request is sent
        // only when neither case holds.
        if (vipState == 0) {
            new DialogBuilder(view.getContext()).setTitle(R.string.app_reviewing)
                    .setPositiveButton(R.string.yes, null).create()
                    .show();
        } else if (isVip || vipState == 1) {
            new DialogBuilder(view.getContext()).setTitle(R.string.current_vip)
                    .setPositiveButton(R.string.confirm, null).create()
                    .show();
        } else {
            vipModel.loadApplications("1");
        }
    }

    @Override
    public void refreshVip() {
        vipModel.loadVipConditions();
    }

    @Override
    public void checkVip(UserBean currentUser) {
        // Reads the session user, which must be non-null here.
        isVip = UserSession.getUserInfo().getVip() == 1;
        if (isVip) {
            vipState = 1;
        } else {
            // The reply arrives in getResult and sets vipState when it reports launched
            // applications.
            vipModel.searchApplications("1");
        }
    }

    @Subscribe
    public void getResult(ApplicationEvent applicationEvent) {

        boolean registered = applicationEvent != null && view != null && view.isActive();
        if (!registered)
            return;

        // The error message is matched against two string resources to pick a dialog; any other
        // message becomes a toast.
        if (applicationEvent.error != null) {
            if (applicationEvent.error.getMessage().equals(
                    WadoApplication.getInstance().getString(R.string.not_allowed_show))) {
                new DialogBuilder(view.getContext()).setTitle(R.string.app_reviewing).setPositiveButton(R.string.yes, null).create()
                        .show();
            } else if (applicationEvent.error.getMessage().equals(
                    WadoApplication.getInstance().getString(R.string.not_allowed_show_again))) {
                new DialogBuilder(view.getContext())
                        .setTitle(
                                WadoApplication.getInstance().getString(
                                        R.string.not_allowed_show_again))
                        .setPositiveButton(R.string.cancel, null).create()
                        .show();
            } else {
                view.showToast(applicationEvent.error.getMessage());
            }
        } else {
            // The three success payloads are checked separately, so one event may show a dialog,
            // update state and list strings.
            if (applicationEvent.application != null && applicationEvent.installed) {
                new DialogBuilder(view.getContext()).setTitle(R.string.not_vip).setPositiveButton(R.string.confirm, null).create()
                        .show();
            }
            if (applicationEvent.applications != null
                    && applicationEvent.applications.size() > 0 && applicationEvent.launched) {
                // Only the first application's state is used.
                vipState = applicationEvent.applications.get(0).getState();
                if (vipState == 1) {
                    // Approval is written to the session user and also stored through BeanCache
                    // under the same key LocationPresenterImpl uses for the user.
                    UserSession.getUserInfo().setVip(1);
                    BeanCache.putBean(UserSession.getUserInfo(),
                            "bean_personal_info", -1);
                }
            }
            if (applicationEvent.packageNames != null) {
                view.showStrings(applicationEvent.packageNames);
            }
        }
    }

}
