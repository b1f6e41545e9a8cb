package com.belratro.wado.model.contacts;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public interface ContactsApi {
    /**
     * 上传通讯录.
     *
     * @param phoneContacts 通讯录
     */
    void uploadContacts(long userId, List<HashMap<String, String>> phoneContacts, String concurrentLevel);

    /**
     * 本地加载通讯录.
     *
     * @param context 上下文
     */
    void loadContacts(Context context, String permission, boolean formatPhoneNumber);

    /**
     * 获取联系人信息.
     *
     * @param userInfoId userInfoId
     */
    void loadUserDetails(String userInfoId, String query);
}
