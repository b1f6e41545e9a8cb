/*
 * Registers the three DAO classes against one open database and hands out sessions built from
 * their shared configs. The static helpers create or drop all three tables together.
 */
package com.belratro.wado.model.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 * 为什么这里的newsession不是单利呢？
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to SQLiteOpenHelper as the target version. Raising it makes DevOpenHelper.onUpgrade
     * run for each step, so each new version needs a case there.
     */
    public static int SCHEMA_VERSION = 1010;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SystemMessageDao.createTable(db, ifNotExists);
        NewApprovedDao.createTable(db, ifNotExists);
        NewFollowerDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SystemMessageDao.dropTable(db, ifExists);
        NewApprovedDao.dropTable(db, ifExists);
        NewFollowerDao.dropTable(db, ifExists);
    }

    /**
     * Registers all DAO classes.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SystemMessageDao.class);
        registerDaoClass(NewApprovedDao.class);
        registerDaoClass(NewFollowerDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Each call builds a fresh DaoSession with session-wide identity caching.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
