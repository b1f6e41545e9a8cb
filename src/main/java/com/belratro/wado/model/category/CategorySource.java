package com.belratro.wado.model.category;

public interface CategorySource {

    void loadPopularCategories(int pageIndex, int pageMax, String timestamp, String city, int mode, String tag);

    void loadCategoriesByTime(int pageIndex, int pageMax, String timestamp, String tag);
}
