/*
 * Tags a list entry with an int type and holds either a ContactsBean, or a UserBean with a
 * String-keyed map of ContactsUserBean, depending on the constructor used; the other fields stay
 * null.
 */
package com.belratro.wado.model.models;

import java.util.HashMap;

public class PhoneBookListItem{

    public int type;


    public ContactsBean contactsBean;


    public UserBean contactUser;
    public HashMap<String, ContactsUserBean> contactUserMap;

    public PhoneBookListItem(int type, ContactsBean ContactsBean) {
        this.type = type;
        this.contactsBean = ContactsBean;
    }
    public PhoneBookListItem(int type, UserBean Contacts, HashMap<String, ContactsUserBean> contactsBeen) {
        this.type = type;
        this.contactUserMap = contactsBeen;
        this.contactUser = Contacts;
    }


}
