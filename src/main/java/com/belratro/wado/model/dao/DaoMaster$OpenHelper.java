/*
 * Opens the database at DaoMaster.SCHEMA_VERSION and creates all tables when the file is brand
 * new. Upgrading is left to subclasses such as DaoMaster$DevOpenHelper.
 */
package com.belratro.wado.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belratro.wado.common.logger.AppLogger;

public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLogger.info("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // False is enough here, since a new database has no tables yet.
        DaoMaster.createAllTables(db, false);
    }
}
