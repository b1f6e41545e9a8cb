/*
 * Pairs a UserBean with a JoinedLinkManBean in two public fields set by the constructor.
 */
package com.belratro.wado.model.models;

public class ContactsUserBean {
    public UserBean userBean;
    public JoinedLinkManBean joinedLinkManBean;

    public ContactsUserBean( UserBean userBean, JoinedLinkManBean joinedLinkManBean ) {
        this.userBean = userBean;
        this.joinedLinkManBean = joinedLinkManBean;
    }
}
