/*
 * Adds no methods, so an implementer needs only what BaseView declares.
 */
package com.belratro.wado.listener.account;

import com.belratro.wado.listener.BaseView;

public interface LoginListener extends BaseView {
}
