/*
 * Stores app objects and plain strings in one shared StringDiskCache under fixed keys or keys
 * suffixed with an id. Objects are turned into JSON by a shared Gson on write and parsed back on
 * read, while strings such as the token, chat id and drafts go in unchanged. init must run before
 * any other method, because every method uses the static gson and diskCache fields it sets. Each
 * write carries a timeout in seconds, where -1 keeps the entry until it is removed or evicted.
 * flush and close pass straight through to the disk cache.
 */
package com.belratro.wado.model.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.models.JoinedPhoneListBean;
import com.belratro.wado.model.models.LaunchTopicJobBean;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.model.models.UserBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 缓存对象类
 */
public class BeanCacheHelper {

    private static final String tag = BeanCacheHelper.class.getSimpleName();
    private static Gson gson;
    private static StringDiskCache diskCache;

    private BeanCacheHelper() {
    }

    /**
     * 将缓存记录同步到journal文件中
     */
    public static void flush() {
        diskCache.flush();
    }

    /**
     * 关闭缓存
     */
    public static void close() {
        diskCache.close();
    }

    public static void init(Context context) {

        gson = new Gson();
        // Opens the cache in a directory named "object" with appVersion 25 and a limit of 100 *
        // 1024 * 1024 = 104,857,600 bytes. The last argument is handed to DiskLruCache.open as the
        // maximum size, not a key count.
        diskCache = new StringDiskCache(context, "object", 25, 100 * 1024 * 1024);

    }

    /**
     * 获取用户信息
     *
     * @param userId 用户ID
     * @return 用户信息，如果不存在或者已过期，则返回null
     */
    public static UserBean getUser(long userId) {
        // The key is the prefix joined to the id, so user 42 is read from "bean_user42"; putUser
        // must build the same key.
        return BeanCacheHelper.getBean("bean_user" + userId, UserBean.class);
    }

    /**
     * 保存用户信息，30天后过期
     *
     * @param userId 用户ID
     * @param user   用户信息
     */
    public static void putUser(long userId, UserBean user) {
        // 30 * 24 * 60 * 60 = 2,592,000 seconds. The clock starts at the moment of this put.
        BeanCacheHelper.putBean(user, "bean_user" + userId, 30 * 24 * 60 * 60);
    }


    /**
     * 拼图模板列表
     *
     */


    public static List<PuzzleTemplateBean> getPuzzleTemplates(long userId) {

        // The anonymous TypeToken subclass keeps the generic List<PuzzleTemplateBean> type, so
        // Gson builds PuzzleTemplateBean elements instead of generic maps.
        Type typeOfT = new TypeToken<List<PuzzleTemplateBean>>() {
        }.getType();

        return BeanCacheHelper.getBean("bean_list_puzzle_template" + userId, typeOfT);
    }


    /**
     * 保存拼图模板列表
     *
     * @param puzzleTemplates 拼图模板列表
     */
    public static void putPuzzleTemplates(long userId, List<PuzzleTemplateBean> puzzleTemplates) {
        // -1 makes StringDiskCache.getValue skip its expiry check, so the list stays until it is
        // overwritten, removed or evicted.
        BeanCacheHelper.putBean(puzzleTemplates, "bean_list_puzzle_template" + userId, -1);
    }

    /**
     * 保存对象
     *
     * @param bean    对象
     * @param key     缓存密钥
     * @param timeout 过期时间，单位：seconds
     */
    public static void putBean(Object bean, String key, long timeout) {

        String content = gson.toJson(bean);

        diskCache.putValue(key, content, timeout);

    }

    /**
     * 删除对象
     *
     * @param key 缓存密钥
     */
    public static void removeBean(String key) {

        diskCache.remove(key);

    }

    /**
     * 根据key获取对象
     *
     * @param key   key
     * @param clazz 类
     * @param <T>   对象范型
     * @return 对象，如果不存在或者已过期，则返回null
     */
    public static <T> T getBean(String key, Class<T> clazz) {
        // Any failure, including malformed JSON, is swallowed. The caller then gets null just as
        // for a missing or expired key and cannot tell these cases apart.
        try {
            String content = diskCache.getValue(key);
            WDLog.debug(tag, "getBean value: " + content);
            if (content != null) {
                return gson.fromJson(content, clazz);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * 获取对象存储的时间
     *
     * @param key key
     * @return 对象创建时间
     */
    public static long getBeanCreateTime(String key) {
        // Returns 0 when the key is absent or the read fails. Expiry is not checked here.
        return diskCache.getCreateTime(key);
    }

    /**
     * 根据key获取对象
     *
     * @param key    key
     * @param typeOf 类的Type
     * @param <T>    对象范型
     * @return 对象，如果不存在或者已过期，则返回null
     */
    public static <T> T getBean(String key, Type typeOf) {
        // Same flow as the Class overload, but takes a Type so generic lists built with TypeToken
        // can be parsed.
        try {
            String content = diskCache.getValue(key);
            WDLog.debug(tag, "getBean value: " + content);
            if (content != null) {
                return gson.fromJson(content, typeOf);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * 保存联系人列表
     *
     * @param joinedPhoneListBean 联系人列表
     */
    public static void putJoinedPhoneList(JoinedPhoneListBean joinedPhoneListBean) {
        // A single fixed key, so each save replaces the previous list instead of keeping one list
        // per user.
        BeanCacheHelper.putBean(joinedPhoneListBean, "joined_contact_list_bean", -1);
    }

    /**
     * 获取已保存的联系人列表
     *
     * @return joinedPhoneListBean 联系人列表
     */
    public static JoinedPhoneListBean getJoinedPhoneList() {
        return BeanCacheHelper.getBean("joined_contact_list_bean", JoinedPhoneListBean.class);
    }

    /**
     * These string values are stored as they are, without JSON, and with -1 so they never expire.
     * Each getter returns null if the key was never saved or the cache failed to open.
     */
    public static void saveToken(String token) {
        diskCache.putValue("token", token, -1);
    }
    public static void saveChatId(String chatId) {
        diskCache.putValue("chat_id", chatId, -1);
    }
    public static String getChatId() {
        return diskCache.getValue("chat_id");
    }
    public static String getToken() {
        return diskCache.getValue("token");
    }

    public static void saveLoginPhone(String loginPhone) {
        diskCache.putValue("login_phone", loginPhone, -1);
    }

    public static void saveEncodedPassword(String password) {
        diskCache.putValue("encoded_password", password, -1);
    }

    public static String getEncodedPassword() {
        return diskCache.getValue("encoded_password");
    }

    public static String getLoginPhone() {
        return diskCache.getValue("login_phone");
    }

    /**
     * 获取通信录数量
     */
    public static String getContactLastCount() {
        // The count is kept as a string; parsing it is left to the caller.
        return diskCache.getValue("contact_last_count");
    }

    /**
     * 保存通信录上传的数量
     */
    public static void saveContactLastCount(String contactUploadCount) {
        diskCache.putValue("contact_last_count", contactUploadCount, -1);
    }

    /**
     * 保存通信录本地更新时间
     */
    public static void saveContactLastUpdateTime(String lastUpdateTime) {
        diskCache.putValue("contact_last_update_time", lastUpdateTime, -1);
    }

    /**
     * 获取通信录本地更新时间
     */
    public static String getContactLastUpdateTime() {
        return diskCache.getValue("contact_last_update_time");
    }



    /**
     * All sticker groups share one fixed key, while the stickers of each group are stored under
     * their own key.
     */
    public static List<StickerGroupBean> getStickerGroups() {
        Type typeOfT = new TypeToken<List<StickerGroupBean>>() {
        }.getType();
        return BeanCacheHelper.getBean("bean_list_sticker_group", typeOfT);
    }

    public static void putStickerGroups(List<StickerGroupBean> list) {
        BeanCacheHelper.putBean(list, "bean_list_sticker_group", -1);
    }

    /**
     * 获取表情组中的表情
     *
     * @param groupId 表情组ID
     * @return 表情列表，如果不存在则返回null
     */
    public static List<StickerBean> getStickers(long groupId) {
        Type typeOfT = new TypeToken<List<StickerBean>>() {
        }.getType();
        // Group 7 is read from "bean_list_sticker7"; putStickers builds the same key.
        return BeanCacheHelper.getBean("bean_list_sticker" + groupId, typeOfT);
    }

    /**
     * 保存表情组中的表情
     *
     * @param groupId 表情组ID
     * @param data    表情
     */
    public static void putStickers(long groupId, List<StickerBean> data) {
        BeanCacheHelper.putBean(data, "bean_list_sticker" + groupId, -1);
    }

    /**
     * 保存 发送聊天内容的草稿
     * @param id 聊天对象 id
     * @param chatContent 内容
     */
    public static void putChatContentDraft(String id, String chatContent){

        // 7 * 24 * 60 * 60 = 604,800 seconds. putValue stamps the current time, so each save of a
        // draft restarts its week.
        diskCache.putValue("chat_content_draft" + id, chatContent, 7 * 24 * 60 * 60);
    }

    /**
     * 获取 草稿内容
     */
    public static String getChatContentDraft(String id){

        return diskCache.getValue("chat_content_draft" + id);
    }


    /**
     * 获取 上传活动列表
     * @return 保存的上传活动列表
     */
    public static List<LaunchTopicJobBean> getLaunchTopicJobs(){

        // Uses TypeToken for the same reason as the other list getters, so the elements come back
        // as LaunchTopicJobBean.
        Type typeOfT = new TypeToken<List<LaunchTopicJobBean>>() {
        }.getType();

        return BeanCacheHelper.getBean("bean_launch_topic_jobs", typeOfT);
    }


    /**
     * 保存 上传活动列表
     * @param jobs 需要上传的活动列表
     */
    public static void putLaunchTopicJobs(List<LaunchTopicJobBean> jobs){

        BeanCacheHelper.putBean(jobs, "bean_launch_topic_jobs", -1);
    }

}
