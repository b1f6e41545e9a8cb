/*
 * Holds an index with a biu and a user. Unlike the events here, it does not extend BusEvent and
 * has no error field.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;

public class RecommendItem {
    public int index;
    public BiuBean biu;
    public UserBean user;

    public RecommendItem(int index, BiuBean biu, UserBean user) {
        this.index = index;
        this.biu = biu;
        this.user = user;
    }
}
