/*
 * Sends the old and new passwords in a map to the password service. PasswordCallback then posts a
 * ReportEvent: on success it is marked reported, with the new password as its reason; on failure
 * it carries the error.
 */
package com.belratro.wado.model.userrelation.account;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.ModifyUserPassword;

import java.util.HashMap;
import java.util.Map;

public class PasswordModifierImpl implements PasswordModifier {

   // region PasswordModifier implementation

   @Override
   public void modifyPassword(long userId, String oldPwd, String newPwd) {
      final Map<String, String> data = new HashMap<>();
      data.put("oldPassword", oldPwd);
      data.put("newPassword", newPwd);
      RestServiceFactory.createService(ModifyUserPassword.class).modify(userId, data,
         new PasswordCallback(this, newPwd));
   }

   // endregion PasswordModifier implementation
}
