/*
 * Stores app objects and strings in an InfoCache under fixed string keys, turning objects into
 * JSON with Gson on write and back into typed objects on read. init or registerFilesystemCache
 * must run before any other method, since both shared fields stay null until then. Each put/get
 * pair shares one key string, sometimes with an id appended, and passes a save time to InfoCache:
 * -1 for most entries, 2,592,000 (60·60·24·30) for user beans and 604,800 (60·60·24·7) for chat
 * drafts and the uncaught exception list. getBean never throws; a missing key, bad JSON or any
 * failure comes back as null.
 */
package com.belratro.wado.model.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.models.CategorySearchBean;
import com.belratro.wado.model.models.JoinedPhoneListBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.models.MyTagBean;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.StatisticsBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.model.models.UserBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 对象缓存
 */
public class BeanCache {
    private static Gson gson;
    private final static String cacheName = "object";
    /**
     * Backing store; null until init, so any put or string get before init throws
     * NullPointerException, while getBean returns null.
     */
    private static InfoCache infoCache;
    private final static String TAG = BeanCache.class.getSimpleName();


    /**
     * Private so the class is used only through its static methods.
     */
    private BeanCache(){}

    public static void init(Context context){
        gson = new Gson();
        // The store is opened under the name "object"; calling init again replaces both shared
        // fields with new instances.
        infoCache = new InfoCache(context, cacheName, 25, 104857600);
    }

    /**
     * 启动时注册文件缓存：尚未初始化则打开，clear 为 true 时清空
     */
    public static void registerFilesystemCache(boolean clear){
        // Opens the store lazily with the application context, so startup code can call this
        // whether or not init already ran.
        if (infoCache == null) {
            init(WadoApplication.getAppContext());
        }
        if (clear) {
            // clear() hands off to InfoCache.flush(), whereas this class's own flush() calls
            // InfoCache.close().
            clear();
        }
    }

    public static void putBean(Object bean, String key, long saveTime){
        // The whole object, maps and lists included, becomes one JSON string under key; reading it
        // back needs the same key and a compatible class or type.
        String jsonStr = gson.toJson(bean);
        infoCache.putInfo(key, jsonStr, saveTime);
    }

    /**
     * Plain strings skip Gson and go straight to InfoCache, so their getters return the stored
     * text unchanged.
     */
    public static void putLoginPhone(String phone){
        infoCache.putInfo("login_phone", phone, -1);
    }

    public static String getLoginPhone(){
        return infoCache.getInfo("login_phone");
    }

    public static UserBean getUser(long userId){
        // Per-user keys are the prefix plus the id with no separator, so user 42 is stored under
        // "bean_user42".
        return getBean("bean_user" + userId, UserBean.class);
    }

    public static void putUser(long userId, UserBean userBean){
        putBean(userBean, "bean_user" + userId, 60 * 60 * 24 * 30);
    }

    public static void remove(String key){
        infoCache.remove(key);
    }

    public static void putEncodedPassword(String pwd) {
        infoCache.putInfo("encoded_password", pwd, -1);
    }

    public static String getEncodedPassword(){
        return infoCache.getInfo("encoded_password");
    }

    public static JoinedPhoneListBean getJoinedContacts(long userId){
        return getBean("joined_contact_list_bean" + userId, JoinedPhoneListBean.class);
    }

    /**
     * The overload without an id uses the bare prefix as its key, an entry separate from every
     * per-user list.
     */
    public static JoinedPhoneListBean getJoinedContacts(){
        return getBean("joined_contact_list_bean", JoinedPhoneListBean.class);
    }

    public static void putJoinedContacts(JoinedPhoneListBean contacts, long userId){
        putBean(contacts, "joined_contact_list_bean" + userId, -1);
    }

    public static void putJoinedContacts(JoinedPhoneListBean contacts){
        putBean(contacts, "joined_contact_list_bean", -1);
    }

    public static String getContactLastUpdateTime(){
        return infoCache.getInfo("contact_last_update_time");
    }

    public static void putContactLastUpdateTime(String time){
        infoCache.putInfo("contact_last_update_time", time, -1);
    }

    public static String getContactLastCount(){
        return infoCache.getInfo("contact_last_count");
    }

    public static void putContactLastCount(String count){
        infoCache.putInfo("contact_last_count", count, -1);
    }

    public static void putMyTagMap(HashMap<String, MyTagBean> tags){
        putBean(tags, "my_tag_bean_map", -1);
    }

    public static HashMap<String, MyTagBean> getMyTagMap(){
        // Generic maps and lists are read with a TypeToken so Gson restores the element types;
        // with a plain class the elements would come back as untyped maps.
        return getBean("my_tag_bean_map", new TypeToken<HashMap<String,MyTagBean>>() {
        }.getType());
    }

    public static void putStickerGroups(List<StickerGroupBean> groups){
        BeanCache.putBean(groups, "bean_list_sticker_group", -1);
    }

    public static void putStickers(long groupId, List<StickerBean> groups){
        BeanCache.putBean(groups, "bean_list_sticker" + groupId, -1);
    }

    public static void putPuzzleTemplates(long puzzleId, List<PuzzleTemplateBean> templates){
        BeanCache.putBean(templates, "bean_list_puzzle_template" + puzzleId, -1);
    }

    public static void putPkJobs(List<LaunchPkJobBean> topics){
        BeanCache.putBean(topics, "bean_launch_pk_jobs", -1);
    }

    public static void putTopicJobs(List<LaunchTopicJobBean> jobs){
        BeanCache.putBean(jobs, "bean_launch_topic_jobs", -1);
    }

    public static List<StickerGroupBean> getStickerGroups(){
        return getBean("bean_list_sticker_group", new TypeToken<List<StickerGroupBean>>() {}.getType());
    }

    public static List<StickerBean> getStickers(long groupId){
        return getBean("bean_list_sticker" + groupId, new TypeToken<List<StickerBean>>() {}.getType());
    }

    public static List<PuzzleTemplateBean> getPuzzleTemplates(long puzzleId){
        return getBean("bean_list_puzzle_template" + puzzleId, new TypeToken<List<PuzzleTemplateBean>>() {}.getType());
    }

    public static List<LaunchPkJobBean> getPkJobs(){
        return getBean("bean_launch_pk_jobs", new TypeToken<List<LaunchPkJobBean>>() {}.getType());
    }

    public static List<LaunchTopicJobBean> getTopicJobs(){
        return getBean("bean_launch_topic_jobs", new TypeToken<List<LaunchTopicJobBean>>() {}.getType());
    }

    public static void putChatDraft(String accountId, String chatContent){
        infoCache.putInfo("chat_content_draft" + accountId, chatContent, 60 * 60 * 24 * 7);
    }

    public static String getChatDraft(String accountId){
        return infoCache.getInfo("chat_content_draft" + accountId);
    }

    public static void putToken(String token){
        infoCache.putInfo("token", token, -1);
    }

    public static String getToken(){
        return infoCache.getInfo("token");
    }

    public static void putChatId(String accountId){
        infoCache.putInfo("chat_id", accountId, -1);
    }

    public static String getChatId(){
        return infoCache.getInfo("chat_id");
    }

    public static void putUncaughtExceptions(List<Long> uncaughtException){
        BeanCache.putBean(uncaughtException, "uncaught_exception_list", 60 * 60 * 24 * 7);
    }

    public static List<Long> getUncaughtExceptions(){
        return BeanCache.getBean("uncaught_exception_list", new TypeToken<List<Long>>(){}.getType());
    }

    public static void putStatisticsMap(HashMap<String, StatisticsBean> statistics){
        putBean(statistics, "bean_statistics_cache_data", -1);
    }

    public static HashMap<String, StatisticsBean> getStatisticsMap(){
        return getBean("bean_statistics_cache_data", new TypeToken<HashMap<String, StatisticsBean>>() {}.getType());
    }

    public static void removeStatistics(){
        remove("bean_statistics_cache_data");
    }

    public static String getStatisticsUploadTime(){
        return infoCache.getInfo("bean_statistics_cache_data_upload_time");
    }

    public static void putStatisticsUploadTime(String time){
        infoCache.putInfo("bean_statistics_cache_data_upload_time", time, -1);
    }

    public static void clear(){
        // registerFilesystemCache(true) reaches InfoCache only through this call.
        infoCache.flush();
    }

    /**
     * 用户搜索的分类标签
     * @param tags 分类标签列表
     */
    public static void putCategoryHistory(List<CategorySearchBean> tags){
        putBean(tags, "beans_user_category_history", -1);
    }

    /**
     * 获得用户搜索的分类历史
     * @return 分类标签列表
     */
    public static List<CategorySearchBean> getCategoryHistory(){
        return getBean("beans_user_category_history", new TypeToken<List<CategorySearchBean>>() {}.getType());
    }

    /**
     * Returns null for a missing key and for JSON that does not fit cls; because every exception
     * is caught, it also returns null when init has not run.
     */
    public static <T> T getBean(String key, Class<T> cls) {
        try{
            String beanJson = infoCache.getInfo(key);
            AppLogger.verbose(TAG, "getBean value: " + beanJson);
            if(beanJson != null){
                return gson.fromJson(beanJson, cls);
            } else {
                return null;
            }
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Same lookup as the Class overload but takes a Type, which the generic collection getters
     * above build with TypeToken.
     */
    public static <T> T getBean(String key, Type type) {
        try{
            String beanJson = infoCache.getInfo(key);
            AppLogger.verbose(TAG, "getBean value: " + beanJson);
            if(beanJson != null){
                return gson.fromJson(beanJson, type);
            } else {
                return null;
            }
        } catch (Exception e){
            return null;
        }
    }

    public static long getLong(String key){
        // Returns the entry's creation time as reported by InfoCache, not a value stored with
        // putBean.
        return infoCache.getCreateTime(key);
    }

    public static void flush(){
        // Calls InfoCache.close(), unlike clear(), which calls InfoCache.flush().
        infoCache.close();
    }
}
