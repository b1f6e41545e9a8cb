/*
 * Adds nothing to BaseView, so implementers need only BaseView's methods.
 */
package com.belratro.wado.listener.search;

import com.belratro.wado.listener.BaseView;

public interface CategorySearchListener extends BaseView {

}
