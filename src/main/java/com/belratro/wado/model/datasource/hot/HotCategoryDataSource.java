/*
 * Declares two asynchronous category loads: hot categories for a city, and categories by creation
 * time.
 */
package com.belratro.wado.model.datasource.hot;

public interface HotCategoryDataSource {

	/**
	 * 取Discover的hot category
	 */
	public void loadHotCategories(int pageIndex, int pageMax, String timeStamp, String city, int mode);

	/**
	 * 按创建时间取Discover的category
	 */
	public void loadCategoriesByCreateTime(int pageIndex, int pageMax, String timeStamp);
}
