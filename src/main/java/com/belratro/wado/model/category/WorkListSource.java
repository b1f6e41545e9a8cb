package com.belratro.wado.model.category;

public interface WorkListSource {

    void loadWorks(long pageIndex, int pageMax, int pageCount, String city, String user, String searchKey,
                   String timestamp, String category, int type);

    void loadWorksByCity(String category, int type);
}
