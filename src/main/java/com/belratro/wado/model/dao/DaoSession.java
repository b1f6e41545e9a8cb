/*
 * Gives one DAO per entity type, all sharing the same database and identity scope type. The
 * constructor copies each config from the master's map and sets up that copy's own entity cache.
 * It then registers each DAO under its entity class, so generic session calls can find it. clear()
 * empties those caches.
 */
package com.belratro.wado.model.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemMessageDaoConfig;
    private final DaoConfig newApprovedDaoConfig;
    private final DaoConfig newFollowerDaoConfig;

    private final SystemMessageDao systemMessageDao;
    private final NewApprovedDao newApprovedDao;
    private final NewFollowerDao newFollowerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
      daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's config and from
        // other sessions. If the DAO class was not registered in DaoMaster, get returns null and
        // the clone call throws.
        systemMessageDaoConfig = daoConfigMap.get(SystemMessageDao.class).clone();
        systemMessageDaoConfig.initIdentityScope(type);

        newApprovedDaoConfig = daoConfigMap.get(NewApprovedDao.class).clone();
        newApprovedDaoConfig.initIdentityScope(type);

        newFollowerDaoConfig = daoConfigMap.get(NewFollowerDao.class).clone();
        newFollowerDaoConfig.initIdentityScope(type);

        systemMessageDao = new SystemMessageDao(systemMessageDaoConfig, this);
        newApprovedDao = new NewApprovedDao(newApprovedDaoConfig, this);
        newFollowerDao = new NewFollowerDao(newFollowerDaoConfig, this);

        registerDao(SystemMessage.class, systemMessageDao);
        registerDao(NewApproved.class, newApprovedDao);
        registerDao(NewFollower.class, newFollowerDao);
    }

    /**
     * Only drops cached entity objects; rows in the database stay.
     */
    public void clear() {
        systemMessageDaoConfig.getIdentityScope().clear();
        newApprovedDaoConfig.getIdentityScope().clear();
        newFollowerDaoConfig.getIdentityScope().clear();
    }

    public NewApprovedDao getNewApprovedDao() {
        return newApprovedDao;
    }

    public NewFollowerDao getNewFollowerDao() {
        return newFollowerDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        return systemMessageDao;
    }

}
