/*
 * Carries a list of Long user ids, a String-to-String map, a String-to-ContactsUserBean map and an
 * int count. The accessors store and return the same references, so changing a returned list or
 * map changes this bean's contents.
 */
package com.belratro.wado.model.models;

import java.util.HashMap;
import java.util.List;

public class JoinedPhoneListBean {
    private List<Long>                  joinedUserIdList;
    private HashMap<String, String>     joinedLinkManMap;
    private HashMap<String, ContactsUserBean> contactsUserMap;
    /**
     * This count is set on its own and is not derived from joinedUserIdList, so the two can
     * disagree.
     */
    private int     listCount;

    public HashMap<String, ContactsUserBean> getContactsUserMap() {
        return contactsUserMap;
    }

    public HashMap<String, String> getJoinedLinkManMap() {
        return joinedLinkManMap;
    }

    /**
     * Reads joinedUserIdList despite the shorter accessor name.
     */
    public List<Long> getJoinedUserList() {
        return joinedUserIdList;
    }

    public int getListCount() {
        return listCount;
    }

    public void setContactsUserMap(
            HashMap<String, ContactsUserBean> contactsUserMap ) {
        this.contactsUserMap = contactsUserMap;
    }

    public void setJoinedLinkManMap( HashMap<String, String> joinedLinkManMap ) {
        this.joinedLinkManMap = joinedLinkManMap;
    }

    public void setJoinedUserList( List<Long> joinedUserList ) {
        this.joinedUserIdList = joinedUserList;
    }

    public void setListCount( int listCount ) {
        this.listCount = listCount;
    }
}
