/*
 * Upgrades the SQLite schema one version at a time when the stored version is older than
 * DaoMaster.SCHEMA_VERSION. Fresh installs use the parent's onCreate instead.
 */
package com.belratro.wado.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belratro.wado.common.logger.AppLogger;

public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLogger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // Each version after oldVersion is applied in turn, so going from 1008 to 1010 runs case
        // 1009 and then case 1010. Versions with no case do nothing.
        for(int version = oldVersion + 1; version <= newVersion; version++){
            switch(version){
                // Drops and recreates all three tables, so any rows they held are lost.
                case 1008:
                    NewApprovedDao.dropTable(db, true);
                    NewFollowerDao.dropTable(db, true);
                    SystemMessageDao.dropTable(db, true);
                    NewApprovedDao.createTable(db, true);
                    NewFollowerDao.createTable(db, true);
                    SystemMessageDao.createTable(db, true);
                    break;
                case 1009:
                    SystemMessageDao.upgradeScemeTo1009(db);
                    break;
                case 1010:
                    NewFollowerDao.upgradeSchemaTo1010(db);
                    break;
            }
        }
    }
}
