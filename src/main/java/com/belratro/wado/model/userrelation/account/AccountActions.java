/*
 * Contract for logging out and reporting the result of a share.
 */
package com.belratro.wado.model.userrelation.account;

import android.content.Context;

public interface AccountActions {

   void logout2(final Context context);

   void uploadShareResult(final String sharedPlatform);
}
