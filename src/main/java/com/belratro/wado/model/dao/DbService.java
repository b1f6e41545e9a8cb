/*
 * Wraps the three greenDAO DAOs behind one process-wide instance that the rest of the app calls
 * for system messages, new followers and new approvals. The first getInstance opens the writable
 * database, which creates or upgrades the schema, and then keeps one session and its DAOs. Reads
 * filter by user id and page with limit and offset. The "last" lookups count the rows first and
 * then fetch the final one. Nearly every method catches all exceptions, some logging them, and
 * falls back to null, 0, -1 or doing nothing.
 */
package com.belratro.wado.model.dao;

import android.content.Context;

import com.belratro.wado.common.logger.AppLogger;

import java.util.List;

public class DbService {

    private final static String TAG = DbService.class.getSimpleName();
    /**
     * SystemMessage数据库访问类变量
     */
    SystemMessageDao systemMessageDao;
    /**
     * NewApprovedDao数据库访问对象
     */
    private NewApprovedDao newApprovedDao;
    /**
     * NewFollowerDao数据库访问对象
     */
    private NewFollowerDao newFollowerDao;
    /**
     * DaoSession对象
     */
    private DaoSession mDaoSession;
    /**
     * DbService的单例变量
     */
    private static DbService instance = null;
    /**
     * Application上下文环境
     */
    private static Context appContext;

    private DbService() {

    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass. The application context is kept rather than the caller's.
     */
    public static DbService getInstance(Context context) {

        if (instance == null) {
            instance = new DbService();
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }

            // getWritableDatabase runs onCreate or onUpgrade as needed before the DAOs are taken
            // from the new session.
            instance.mDaoSession = new DaoMaster(new DaoMaster$DevOpenHelper(appContext, Constants.CHAT_DB_NAME, null).getWritableDatabase()).newSession();
            instance.systemMessageDao = instance.mDaoSession.getSystemMessageDao();
            instance.newApprovedDao = instance.mDaoSession.getNewApprovedDao();
            instance.newFollowerDao = instance.mDaoSession.getNewFollowerDao();

        }
        return instance;
    }

    /**
     * 删除所有的NewApproved Entity
     */
    public void deleteAllNewApproved() {
        // Any failure is swallowed without logging, so callers cannot tell whether rows were
        // removed.
        try {
            newApprovedDao.deleteAll();
        } catch (Exception e) {

        }
    }

    /**
     * 删除所有的NewFollower Entity
     */
    public void deleteAllNewFollower() {
        try {
            newFollowerDao.deleteAll();
        } catch (Exception e) {

        }
    }

    /**
     * 删除所有的SystemMessage实体
     */
    public void deleteAllSystemMessage() {
        try {
            systemMessageDao.deleteAll();
        } catch (Exception e) {

        }
    }

    /**
     * 删除SystemMessage实体
     */
    public void deleteSystemMessage(long id) {
        try {
            // Deletes by primary key; an id with no row removes nothing.
            systemMessageDao.deleteByKey(id);
        } catch (Exception e) {

        }
    }


    /**
     * greenDAO needs the entity's key here. An entity whose id is null fails, and the error is
     * swallowed.
     */
    public void deleteSystemMessage(SystemMessage systemMessage) {
        try {
            systemMessageDao.delete(systemMessage);
        } catch (Exception e) {

        }
    }

    /**
     * 根据UserId得到最新的一个Entity
     */
    public List<NewApproved> getLastNewApproved(long userId) {
        List<NewApproved> newApproveds = null;
        // Takes the index of the final matching row. With 5 rows for the user, start is 4, so the
        // query skips 4 rows and returns the fifth. The query has no ORDER BY, so the row order is
        // whatever SQLite returns.
        int start = (int) getNewApprovedCount(userId) - 1;
        // No rows, or a failed count that left 0, gives -1 here and a null result rather than an
        // empty list.
        if (start < 0) {
            return null;
        }
        try {
            newApproveds = newApprovedDao.queryBuilder()
              .where(NewApprovedDao$Properties.UserInfoId.eq(userId))
              .limit(1)
              .offset(start)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
        return newApproveds;
    }

    /**
     * 根据UserId得到最新的一个Entity
     */
    public List<NewFollower> getLastNewFollower(long userId) {
        List<NewFollower> newFollowers = null;
        // Uses the same count-then-offset lookup as getLastNewApproved, over followers.
        int start = (int) getNewFollowerCount(userId) - 1;
        if (start < 0) {
            return null;
        }
        try {
            newFollowers = newFollowerDao.queryBuilder()
              .where(NewFollowerDao$Properties.UserInfoId.eq(userId))
              .limit(1)
              .offset(start)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
        return newFollowers;
    }

    /**
     * 获取最新的SystemMessage Entity
     */
    public List<SystemMessage> getLastSystemMessage(long userId) {
        List<SystemMessage> systemMessages = null;
        // Uses the same approach for system messages; the result holds at most one entry.
        int start = (int) getSystemMessageCount(userId) - 1;
        if (start < 0) {
            return null;
        }
        try {
            systemMessages = systemMessageDao.queryBuilder()
              .where(SystemMessageDao$Properties.UserInfoId.eq(userId))
              .limit(1)
              .offset(start)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
        return systemMessages;
    }

    /**
     * 分页获取NewApproved Entity
     *
     * @param limit  每页限制数量
     * @param offset 偏移量
     */
    public List<NewApproved> getNewApprovedByPage(int limit, int offset, long userId) {
        // Returns up to limit rows for the user after skipping offset of them, or null if the
        // query fails. For page 3 of size 20, pass limit 20 and offset 40.
        List<NewApproved> newApproveds = null;
        try {
            newApproveds = newApprovedDao.queryBuilder()
              .where(NewApprovedDao$Properties.UserInfoId.eq(userId))
              .limit(limit)
              .offset(offset)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get newApproved py page fail.", e);
        }
        return newApproveds;
    }

    /**
     * 获取NewApproved的数量
     */
    public long getNewApprovedCount(long userId) {
        // Stays 0 when the query throws, which callers cannot tell apart from having no rows.
        long newApprovedCount = 0;
        try {
            newApprovedCount = newApprovedDao.queryBuilder()
              .where(NewApprovedDao$Properties.UserInfoId.eq(userId))
              .count();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get newApproved count fail.", e);
        }
        return newApprovedCount;
    }

    /**
     * 分页获取NewFollwer Entity
     *
     * @param limit  每页限制数量
     * @param offset 偏移量
     */
    public List<NewFollower> getNewFollowerByPage(int limit, int offset, long userId) {
        List<NewFollower> newFollowers = null;
        try {
            newFollowers = newFollowerDao.queryBuilder()
              .where(NewFollowerDao$Properties.UserInfoId.eq(userId))
              .limit(limit)
              .offset(offset)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get newFollower py page fail.", e);
        }
        return newFollowers;
    }

    /**
     * 获取NewFollower的数量
     */
    public long getNewFollowerCount(long userId) {
        long follwerCount = 0;
        try {
            follwerCount = newFollowerDao.queryBuilder()
              .where(NewFollowerDao$Properties.UserInfoId.eq(userId))
              .count();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get newFollower count fail.", e);
        }
        return follwerCount;
    }

    /**
     * 分页获取系统消息
     *
     * @param limit  每页限制数量
     * @param offset 偏移量
     */
    public List<SystemMessage> getSystemMessageByPage(int limit, int offset, long userId) {
        List<SystemMessage> systemMessages = null;
        try {
            systemMessages = systemMessageDao.queryBuilder()
              .where(SystemMessageDao$Properties.UserInfoId.eq(userId))
              .limit(limit)
              .offset(offset)
              .list();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get system message py page fail.", e);
        }

        return systemMessages;
    }

    /**
     * 获取SystemMessage的数量
     */
    public long getSystemMessageCount(long userId) {
        long count = 0;
        try {
            count = systemMessageDao.queryBuilder()
              .where(SystemMessageDao$Properties.UserInfoId.eq(userId))
              .count();
        } catch (Exception e) {
            AppLogger.warn(TAG, "get system message count fail.", e);
        }
        return count;
    }

    /**
     * 获取所有的SystemMessage，针对所有用户
     */
    public List<SystemMessage> loadAllSystemMessage() {
        // Loads every stored message regardless of user; returns null on failure.
        List<SystemMessage> ret = null;

        try {
            ret = systemMessageDao.loadAll();
        } catch (Exception e) {

        }
        return ret;

    }


    public NewApproved loadNewApproved(long id) {
        NewApproved ret = null;
        try {
            // Returns null both when no row has this id and when loading fails.
            ret = newApprovedDao.load(id);
        } catch (Exception e) {

        }
        return ret;
    }

    public NewFollower loadNewFollower(long id) {
        NewFollower ret = null;
        try {
            ret = newFollowerDao.load(id);
        } catch (Exception e) {

        }
        return ret;
    }

    public SystemMessage loadSystemMessage(long id) {
        SystemMessage ret = null;
        try {
            ret = systemMessageDao.load(id);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * where is raw SQL placed after the generated SELECT, with ? placeholders filled from params
     * in order.
     */
    public List<SystemMessage> querySystemMessage(String where, String... params) {
        List<SystemMessage> ret = null;

        try {
            ret = systemMessageDao.queryRaw(where, params);
        } catch (Exception e) {

        }

        return ret;


    }

    public long saveNewApproved(NewApproved newApproved) {
        // insertOrReplace returns the row id, and -1 marks a failed save. An entity with a set id
        // replaces that row; a null id inserts a new row.
        long id = -1L;
        try {
            id = newApprovedDao.insertOrReplace(newApproved);
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }

        return id;

    }


    public long saveNewFollower(NewFollower newFollower) {
        // Failures return -1 without logging, unlike saveNewApproved.
        long id = -1;
        try {
            id = newFollowerDao.insertOrReplace(newFollower);
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * 用于存储粉丝， 先检查记录是否存在， 存在则更新数据
     */
    public long saveOrUpdataNewFollower(NewFollower newFollower, long followUserInfoId, long userInfoId) {
        long id = -1;
        try {
            // Looks for an existing record for this follower and owner pair. If one exists, it is
            // deleted and the passed entity is inserted. The stored row then takes the new
            // entity's id, which is a fresh one when that id is null.
            List<NewFollower> list = newFollowerDao.queryBuilder()
              .where(NewFollowerDao$Properties.FollowUserInfoId.eq(followUserInfoId))
              .where(NewFollowerDao$Properties.UserInfoId.eq(userInfoId))
              .limit(1)
              .list();
            // Both branches save the same way; the check only decides whether the old row is
            // removed first.
            if (list != null && list.size() != 0 && list.get(0) != null && list.get(0).getId() != null) {
                newFollowerDao.delete(list.get(0));
                id = saveNewFollower(newFollower);
            } else {
                id = saveNewFollower(newFollower);
            }
        } catch (Exception e) {

        }

        return id;
    }

    /**
     * 用于存储新的喜欢， 先检查记录是否存在， 存在则更新数据
     */
    public long saveOrUpdateNewApproved(NewApproved newApproved, long biuId, long userInfoId, long approvedUserInfoId) {
        long id = -1L;
        try {
            // Matches on biuId, userInfoId and approvedUserInfoId together. With limit 1, only the
            // first match is deleted, so any other duplicates stay.
            List<NewApproved> list = newApprovedDao.queryBuilder()
              .where(NewApprovedDao$Properties.BiuId.eq(biuId))
              .where(NewApprovedDao$Properties.UserInfoId.eq(userInfoId))
              .where(NewApprovedDao$Properties.ApprovedUserInfoId.eq(approvedUserInfoId))
              .limit(1)
              .list();
            if (list != null && list.size() != 0 && list.get(0) != null && list.get(0).getId() != null) {
                newApprovedDao.delete(list.get(0));
                id = saveNewApproved(newApproved);
            } else {
                id = saveNewApproved(newApproved);
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }
        return id;
    }


    public long saveSystemMessage(SystemMessage systemMessage) {
        long id = -1;
        try {
            id = systemMessageDao.insertOrReplace(systemMessage);
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * 存储多个系统消息对象
     */
    public void saveSystemMessageLists(final List<SystemMessage> systemMessages) {
        // Null or empty input returns before any transaction is opened.
        if ((systemMessages == null) || systemMessages.isEmpty()) {
            return;
        }
        try {
            // All inserts run in one transaction, so a failure partway rolls back the earlier
            // ones. The exception is then swallowed.
            systemMessageDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < systemMessages.size(); i++) {
                        SystemMessage systemMessage = systemMessages.get(i);
                        systemMessageDao.insertOrReplace(systemMessage);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public long updataNewFollower(NewFollower newFollower, long followUserId, long userInfoId) {
        long id = -1;
        try {
            // Unlike saveOrUpdataNewFollower, this keeps the existing row's id. The id is copied
            // onto the new entity, so insertOrReplace overwrites that row in place.
            List<NewFollower> newFollowers = newFollowerDao.queryBuilder()
              .where(NewFollowerDao$Properties.FollowUserInfoId.eq(followUserId))
              .where(NewFollowerDao$Properties.UserInfoId.eq(userInfoId))
              .limit(1)
              .list();
            if (newFollowers != null && newFollowers.size() != 0 && newFollowers.get(0) != null && newFollowers.get(0).getId() != null) {
                newFollower.setId(newFollowers.get(0).getId());
                id = saveNewFollower(newFollower);
            } else {
                // With no match, the entity is saved as given, which inserts a new row when its id
                // is null.
                id = saveNewFollower(newFollower);
            }


        } catch (Exception e) {

        }
        return id;
    }
}
