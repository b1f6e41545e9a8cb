package com.belratro.wado.model.category;

public interface UserSearchSource {

    void loadActiveUsers(int pageIndex, int pageMax, int topics);

    void loadVipUsers(int pageIndex, int pageMax, String timestamp);
}
