/*
 * Decides what a VIP application attempt does by combining the cached application state with the
 * user's profile, then either shows one of several dialogs or submits a request through the data
 * source. applyVip reads isVip, state and message. Those fields are filled only by checkVip and by
 * ApplyVip events that getResult receives from the main bus. If applyVip runs before they arrive,
 * the user is treated as having no application yet. The constructor registers on the bus, and
 * detach unregisters and sets the view to null.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.R;
import android.content.DialogInterface;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.ApplyVip;
import com.belratro.wado.model.datasource.manager.ApplyVipDataSource;
import com.belratro.wado.model.datasource.manager.ApplyVipDataSourceImpl;
import com.belratro.wado.model.models.ApplicationBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.CustomDialog$Builder;
import com.belratro.wado.views.manager.ApplyVipView;
import com.squareup.otto.Subscribe;

public class ApplyVipPresenterImpl implements ApplyVipPresenter {

    private ApplyVipDataSource dataSource;
    private boolean isVip;
    /**
     * Type-1 application state taken from the server, where -1 means none has been seen yet.
     * applyVip handles 0, 1 and 2 specially, and any other value falls through to the eligibility
     * checks.
     */
    private long state = -1;
    /**
     * Server response for a state-2 application, shown by applyVip. A string resource is shown
     * instead when this is null or empty.
     */
    private String message;
    /**
     * Set to null by detach. getResult checks for that, but applyVip uses the view directly, so
     * applyVip needs an attached view.
     */
    ApplyVipView view;

    public ApplyVipPresenterImpl(ApplyVipView view) {
        attachView(view);
        dataSource = new ApplyVipDataSourceImpl();
    }

    /**
     * Counts null, the empty string and the literal text "null" as missing, so a profile field
     * that holds the word null still counts as unfilled.
     */
    private boolean isBlankString(String str) {
        return str == null || str.equals("") || str.equals("null");
    }

    @Override public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void applyVip(UserBean user) {
        // Branch order matters: states 0 and 2 are tested before isVip, so those dialogs win
        // whenever state holds one of them.
        if (state == 0L) {
            new CustomDialog$Builder(view.getContext())
                .setMessage(R.string.agreement)
                .setPositiveButton(R.string.about_us_text_4, null)
                .create()
                .show();
        } else if (state == 2L) {
            message =
                message != null && !message.equals("") ? message : WadoApplication.getInstance().getString(R.string.about_us_text_5);
            new CustomDialog$Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(R.string.about_us_text_3, null)
                .create()
                .show();
        } else if (isVip || state == 1L) {
            new CustomDialog$Builder(view.getContext())
                .setMessage(R.string.appbar_scrolling_view_behavior)
                .setPositiveButton(R.string.about_us_text_2, null)
                .create()
                .show();
        } else {
            // Experience below 450 stops here. For example, 449 shows this dialog and 450 goes on
            // to the profile check.
            if (user.getExperience() < 450) {
                new CustomDialog$Builder(view.getContext()).setMessage(
                    R.string.about_us_text_1)
                    .setNegativeButton(R.string.about_us_text_3, null)
                    .setPositiveButton(R.string.UMUpdateCheck,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.showApplySuccess();
                            }
                        })
                    .create()
                    .show();
            } else {
                // All five profile fields must be non-blank before a request is sent. A single
                // blank field shows this dialog instead.
                if (isBlankString(user.getBirthday()) || isBlankString(user.getTags())
                    || isBlankString(user.getCity()) || isBlankString(user.getSignature())
                    || isBlankString(user.getJob())) {
                    new CustomDialog$Builder(view.getContext()).setMessage(
                        R.string.umeng_common_start_patch_notification)
                        .setNegativeButton(R.string.app_name, null)
                        .setPositiveButton(R.string.umeng_common_start_download_notification,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    view.showApplyError();
                                }
                            })
                        .create()
                        .show();
                } else {
                    // The outcome comes back later as an ApplyVip event handled by getResult, not
                    // as a return value.
                    dataSource.getApplications("1");
                }
            }
        }
    }

    public void attachView(ApplyVipView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void checkVip(UserBean user) {

        // The flag comes from the global user info, not from the argument, and only a value of
        // exactly 1 counts as VIP.
        isVip = GlobalUserInfo.getUserInfo().getVip() == 1;
        if (isVip) {
            // A known VIP gets state 1 without a server lookup. Otherwise the search result sets
            // state later through getResult.
            state = 1L;
        } else {
            dataSource.searchApplications("1");
        }
    }

    @Subscribe
    public void getResult(ApplyVip applyVip) {
        // Events that arrive after detach, or while the view is inactive, are dropped.
        if (applyVip != null && view != null && view.isActive()) {
            if (applyVip.error != null) {
                // An error whose message equals this string resource gets the same dialog as state
                // 0. Any other error message is passed to the view.
                if (applyVip.error.getMessage()
                    .equals(WadoApplication.getInstance().getString(R.string.brackets_string))) {
                    new CustomDialog$Builder(view.getContext()).setMessage(
                        R.string.agreement)
                        .setPositiveButton(R.string.about_us_text_4, null)
                        .create()
                        .show();
                } else {
                    view.showError(applyVip.error.getMessage());
                }
            } else {
                // One event can carry both a submitted application and a list of applications, so
                // the confirmation here and the state scan below are checked independently.
                if (applyVip.application != null && applyVip.submitted) {
                    new CustomDialog$Builder(view.getContext()).setMessage(
                        R.string.ad_title)
                        .setPositiveButton(R.string.about_us_text_2,
                            null)
                        .create()
                        .show();
                }

                if (applyVip.applications != null
                    && applyVip.applications.size() > 0
                    && applyVip.approved) {
                    // Only type-1 entries update state, and a later entry overwrites an earlier
                    // one. The exception is state 1: it marks the global user as VIP and returns
                    // at once, so no later entry can change it.
                    for (ApplicationBean app : applyVip.applications) {
                        if (app.getType() == 1L) {
                            state = app.getState();
                            if (state == 1L) {
                                GlobalUserInfo.getUserInfo().setVip(1);
                                return;
                            } else if (state == 2L) {
                                message = app.getResponse();
                            }
                        }
                    }
                }
            }
        }
    }
}
