/*
 * Declares nothing beyond the inherited MvpView methods.
 */
package com.belratro.wado.views.login;

import com.belratro.wado.views.MvpView;

public interface RegisterSubmitView extends MvpView{

}
