package com.belratro.wado.model.search;

/**
 * All methods report through CategoryEvent on the main bus. type and tag identify the request in
 * the event.
 */
public interface SearchApi {

    /**
     * 搜索分类
     * @param pageMax 每页显示数量
     * @param page 页码
     * @param type 请求类型，随结果事件返回
     * @param text 搜索的内容
     * @param cityMode 搜索的城市模式
     * @param tag TAG标签，用来标记请求来源
     */
    void searchCategories(int pageMax, int page, int type, String text, String cityMode, String tag);

    /**
     * 搜索用户
     * @param pageMax 每页显示数量
     * @param type 请求类型，随结果事件返回
     * @param text 搜索的内容
     */
    void searchUsers(int pageMax, int page, String text, int type, String tag);

    /**
     * 搜索通告
     * @param pageMax 每页显示数量
     * @param page 页码
     * @param text 搜索的内容
     * @param cityMode 搜索的城市模式
     * @param type 请求类型，随结果事件返回
     * @param tag TAG标签，用来标记请求来源
     */
    void searchBiu(int pageMax, int page, String text, String cityMode, int type, String tag);

    /**
     * 搜索分类(按创建时间获取)
     * @param pageMax 每页显示数量
     * @param page 页码
     * @param text 搜索的内容
     * @param time 时间戳
     * @param type 请求类型，随失败事件返回
     * @param tag TAG标签，用来标记请求来源
     */
    void searchCategoriesByTime(int pageMax, int page, int type, String text, String time, String tag);

}
