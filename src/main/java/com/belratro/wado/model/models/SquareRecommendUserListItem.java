/*
 * One row of a recommended-user list. The two-argument constructor sets recommendUser and leaves
 * contactUser and contactUserMap null. The three-argument one sets contactUser and the map and
 * leaves recommendUser null. The type value is stored as given and is not checked against which
 * constructor was used.
 */
package com.belratro.wado.model.models;

import java.util.HashMap;

/**
 * describe: 发现（首页）推荐关注的列表数据项
 */

public class SquareRecommendUserListItem {

    public int type;

    // 推荐用户
    public UserBean recommendUser;

    // 联系人用户
    public UserBean contactUser;

    public HashMap<String, ContactsUserBean> contactUserMap;


    // 推荐用户
    public SquareRecommendUserListItem(int type, UserBean recommendUser) {
        this.type = type;
        this.recommendUser = recommendUser;
    }

    // 联系人
    public SquareRecommendUserListItem(int type, UserBean contactUser, HashMap<String, ContactsUserBean> contactUserMap) {
        this.type = type;
        this.contactUser = contactUser;
        this.contactUserMap = contactUserMap;
    }
}
