/*
 * Maps NewApproved objects to rows of the NEW_APPROVED table for greenDAO. Static methods create
 * or drop the table. bindValues turns an entity into statement parameters, and the readEntity
 * methods turn a cursor row back into an entity. The key methods let the base class track ids for
 * inserts and identity caching. Column order must stay the same across the CREATE statement, the
 * bind indexes, the cursor offsets and NewApprovedDao$Properties.
 */
package com.belratro.wado.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class NewApprovedDao extends AbstractDao<NewApproved, Long> {

    public static final String TABLENAME = "NEW_APPROVED";


    /**
     * Used without a session; DaoSession calls the session constructor below.
     */
    public NewApprovedDao(DaoConfig config) {
        super(config);
    }

    public NewApprovedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid alias, so a null id gets a
        // generated value on insert.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_APPROVED' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AVATAR' TEXT," + // 1: avatar
                "'USERNAME' TEXT," + // 2: userName
                "'TIME' TEXT," + // 3: time
                "'IMAGEURI' TEXT," + // 4: imageUri
                "'USERINFOID' INTEGER," + // 5: userInfoId
                "'APPROVEDUSERINFOID' INTEGER," + // 6: approvedUserInfoId
                "'BIUID' INTEGER);"); // 7: biuId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes all rows; DevOpenHelper does this at version 1008 before recreating the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_APPROVED'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewApproved entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null
        // field is then left unbound and stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is the Property ordinal plus one, since SQLite parameters start at 1.
            // With a null id, the insert gets a new rowid.
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String imageUri = entity.getImageUri();
        if (imageUri != null) {
            stmt.bindString(5, imageUri);
        }

        Long userInfoId = entity.getUserInfoId();
        if (userInfoId != null) {
            stmt.bindLong(6, userInfoId);
        }

        Long approvedUserInfoId = entity.getApprovedUserInfoId();
        if (approvedUserInfoId != null) {
            stmt.bindLong(7, approvedUserInfoId);
        }

        Long biuId = entity.getBiuId();
        if (biuId != null) {
            stmt.bindLong(8, biuId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is nonzero when the query
        // joins other tables. The key sits in the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected NewApproved readEntity(Cursor cursor, int offset) {
        // Builds a new entity, mapping each null column to a null field rather than 0 or an empty
        // string.
        NewApproved entity = new NewApproved( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUri
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userInfoId
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // approvedUserInfoId
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // biuId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, NewApproved entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserInfoId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setApprovedUserInfoId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBiuId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(NewApproved entity, long rowId) {
        // Stores the SQLite rowid as the id, so the caller's object carries its new key after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long getKey(NewApproved entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
