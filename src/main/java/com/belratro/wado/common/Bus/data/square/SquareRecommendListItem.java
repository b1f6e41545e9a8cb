/*
 * Pairs a list position with a post and its user. It does not extend BaseData, so it has no error
 * field.
 */
package com.belratro.wado.common.Bus.data.square;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;

public class SquareRecommendListItem {
    public int position;
    public BiuBean biu;
    public UserBean user;

    public SquareRecommendListItem(int position, BiuBean biu, UserBean user) {
        this.position = position;
        this.biu = biu;
        this.user = user;
    }
}
