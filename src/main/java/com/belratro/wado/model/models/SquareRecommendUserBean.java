/*
 * Pairs a UserBean with a BiusBean in public fields; the constructor sets both, and either can be
 * changed afterwards.
 */
package com.belratro.wado.model.models;

/**
 * describe: 首页推荐用户
 */

public class SquareRecommendUserBean {

    public UserBean userBean;
    public BiusBean biusBean;

    public SquareRecommendUserBean(UserBean userBean, BiusBean biusBean) {
        this.userBean = userBean;
        this.biusBean = biusBean;
    }
}
