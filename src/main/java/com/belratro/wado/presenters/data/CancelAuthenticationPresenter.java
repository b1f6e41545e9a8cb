/*
 * Declares the presenter for unbinding a third-party account: look up the binding by platform, or
 * cancel it with a known third-party id.
 */
package com.belratro.wado.presenters.data;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.CancelAuthenticationView;

public interface CancelAuthenticationPresenter extends Presenter<CancelAuthenticationView> {
    public void cancelAuthentication(String refPlatform, long userId);
    public void cancelAuthenticationWithId(String refPlatform, String thirdPartyId, long userId);
}
