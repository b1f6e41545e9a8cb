package com.belratro.wado.model.approved;

public interface SystemNotifySource {

    void loadSystemNotifyPage(long userId, int page, int pageSize);

}
