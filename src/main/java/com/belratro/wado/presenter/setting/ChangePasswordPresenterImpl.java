/*
 * Validates a password change on the client, sends digests of both passwords to PasswordModifier,
 * and applies the result that returns as a ReportEvent on the main bus. changePassword checks the
 * length of both passwords, that they differ and, when a stored digest exists, the old password,
 * and only then shows loading. getChangePasswordResult stores the returned value as the new
 * encoded password in the session and the caches.
 */
package com.belratro.wado.presenter.setting;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.report.ReportEvent;
import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.userrelation.account.PasswordModifier;
import com.belratro.wado.model.userrelation.account.PasswordModifierImpl;
import com.belratro.wado.listener.view.item.ItemActionView;
import com.squareup.otto.Subscribe;

/**
 * 修改密码
 */
public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

    private ItemActionView view;
    private PasswordModifier model;

    public ChangePasswordPresenterImpl(ItemActionView view) {
        attachView(view);
        model = new PasswordModifierImpl();
    }

    /**
     * Accepts 6 to 16 characters: "abc12" (5 characters) fails, a 16-character password passes and
     * 17 characters fail; null and "" fail as well.
     */
    private boolean isValidPassword(String password) {
        return password != null
                && !password.equals("")
                && password.length() >= 6
                && password.length() <= 16;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void changePassword(long userInfoId, String oldPassword, String newPassword) {

        // Errors could not be shown without an active view, so in that case the call does nothing.
        if(view == null || !view.isActive()){
            return;
        }

        if (!isValidPassword(oldPassword)) {
            view.showError(view.getContext().getString(R.string.error_invalid_old_password));
            return;
        }
        if (!isValidPassword(newPassword)) {
            view.showError(view.getContext().getString(R.string.error_invalid_new_password));
            return;
        }
        if (oldPassword.equals(newPassword)) {
            view.showError(view.getContext().getString(R.string.error_same_password));
            return;
        }

        String oldPwdUpper = EncodeUtils.digestHexUpper(oldPassword);
        String newPwdUpper = EncodeUtils.digestHexUpper(newPassword);
        // The old password is checked by comparing its digest with the session's encoded password;
        // the check is skipped when no digest is stored, whether null or empty.
        if (UserSession.getEncodedPassword() != null
                  && !UserSession.getEncodedPassword().equals("")
                  && !UserSession.getEncodedPassword().equals(oldPwdUpper)) {
            view.showError(view.getContext().getString(R.string.error_old_password_incorrect));
            return;
        }
        // Only digests reach the model; loading is hidden again in getChangePasswordResult.
        view.showLoading();
        model.modifyPassword(userInfoId, oldPwdUpper, newPwdUpper);
    }

    public void attachView(ItemActionView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }


    @Subscribe
    public void getChangePasswordResult(ReportEvent event) {
        if(view != null && view.isActive()){
            view.hideLoading();
            if(event.error != null){
                view.showToast(event.error.getMessage());
                view.addOverlay();
            }else{
                // On success, event.reason is written as the new encoded password to user info,
                // session, BeanCache and the cached personal-info bean; when reported is false,
                // only the loading indicator is hidden.
                if(event.reported){
                    UserSession.getUserInfo().setPassword(event.reason);
                    UserSession.setEncodedPassword(event.reason);
                    BeanCache.putEncodedPassword(event.reason);
                    BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
                    view.showError(view.getContext().getString(R.string.hint_save_success));
                    view.initOverlayParams();
                }
            }
        }

    }
}
