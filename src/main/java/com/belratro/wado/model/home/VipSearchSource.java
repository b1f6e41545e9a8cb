package com.belratro.wado.model.home;

public interface VipSearchSource {

    void searchVips(int pageIndex, int pageMax, String timestamp);
}
