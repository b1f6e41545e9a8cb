/*
 * Declares no members of its own, so it needs only BaseView's methods.
 */
package com.belratro.wado.listener.view.item;

import com.belratro.wado.listener.BaseView;

public interface ItemListener extends BaseView {

}
