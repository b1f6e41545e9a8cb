/*
 * Contract for changing a user's password, given the old one.
 */
package com.belratro.wado.model.userrelation.account;

public interface PasswordModifier {
   void modifyPassword(final long userId, final String oldPwd, final String newPwd);
}
