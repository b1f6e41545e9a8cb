/*
 * Declares asynchronous topic loads within a category: a page with chosen attribute lists and a
 * thread count, a page by index, and a batch for a given time. It also declares a load of a city's
 * news categories over a number of days.
 */
package com.belratro.wado.model.datasource.hot;

public interface TopicCategoryDataSource {

	/**
	 * 返回某类别下的topics，取pageMax數條記錄
	 */
	public void loadTopicCategory(long categoryId, int pageIndex, int pageMax, String timeStamp, String attrs, String biuAttrs, String threadAttrs, String topicAttrs, int threadCount);

	/**
	 * 按页取类别内的topics
	 */
	public void loadTopicsPage(long categoryId,	int pageIndex, String timeStamp);

	/**
	 * 返回category内的topic，指定时间返回
	 */
	public void loadTopicsByCategory(long categoryId, int pageMax,
			 String timeStamp);

    /**
     * 返回大頭貼接口，取指定城市的新闻类别
     *
     * @param city
     */
	public void loadTopicCategoryByCity(String city, int num_of_day);
    
    
}
