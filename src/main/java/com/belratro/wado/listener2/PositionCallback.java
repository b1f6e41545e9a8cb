/*
 * BaseView extension with paired set and update calls, each taking a long id, an int count and an
 * int duration.
 */
package com.belratro.wado.listener2;

import com.belratro.wado.listener.BaseView;

public interface PositionCallback extends BaseView {

    void setPosition(long id, int count, int duration);

    void updatePosition(long id, int count, int duration);

}
