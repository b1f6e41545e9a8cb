/*
 * BaseView callbacks that set a followed or a blocked boolean for a given long id.
 */
package com.belratro.wado.listener2;

import com.belratro.wado.listener.BaseView;

public interface UserStateCallback extends BaseView {

    void setFollowed(long id, boolean followed);

    void setBlocked(long id, boolean blocked);

}
