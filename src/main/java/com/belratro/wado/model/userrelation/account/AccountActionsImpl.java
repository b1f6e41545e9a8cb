/*
 * Sends logout and share-result requests through services from RestServiceFactory, each paired
 * with a callback that only logs. LogoutCallback reports failures through AppLogger using the
 * given Context, and ShareResultCallback logs success or failure under TAG. Nothing is posted on a
 * bus, so callers get no result back.
 */
package com.belratro.wado.model.userrelation.account;

import android.content.Context;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.LogoutService;
import com.belratro.wado.model.rest.service.UploadShareResultService;

public class AccountActionsImpl implements AccountActions {

   // region Constants
   /* package */static final String TAG = AccountActionsImpl.class.getSimpleName();

   // endregion Constants

   // region AccountActions implementation.

   @Override
   public void logout2(Context context) {
      // The token is read from BeanCache at the time of the call.
      RestServiceFactory.createService(LogoutService.class).logout(BeanCache.getToken(),
         new LogoutCallback(this, context));
   }

   @Override
   public void uploadShareResult(final String sharedPlatform) {
      final ShareResultBean shareResult = new ShareResultBean();
      // Target type 4, target id "0" and an empty supplement are the same in every share report.
      shareResult.setTargetType(4);
      // ConstellationUtils turns the platform name into the code that is sent.
      shareResult.setShareType(ConstellationUtils.getSharePlatformCode(sharedPlatform));
      shareResult.setTargetId("0");
      shareResult.setSupplement("");
      RestServiceFactory.createService(UploadShareResultService.class).upload(shareResult,
         new ShareResultCallback(this));
   }

   // endregion AccountActions implementation.
}
