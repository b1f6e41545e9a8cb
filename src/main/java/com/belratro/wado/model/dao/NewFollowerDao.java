/*
 * Maps NewFollower entities to rows of the NEW_FOLLOWER SQLite table through greenDAO's
 * AbstractDao, which calls bindValues to write an entity, readEntity and readKey to load a cursor
 * row, and updateKeyAfterInsert to hand the new row id back. All of them share one column order:
 * table column i, Properties ordinal i, cursor offset plus i, and statement bind index i plus 1.
 * The static helpers create, drop and migrate the table and take the database directly rather than
 * going through a DAO instance.
 */
package com.belratro.wado.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NEW_FOLLOWER".
*/
public class NewFollowerDao extends AbstractDao<NewFollower, Long> {

    public static final String TABLENAME = "NEW_FOLLOWER";

    public NewFollowerDao(DaoConfig config) {
        super(config);
    }

    public NewFollowerDao(DaoConfig config, AbstractDaoSession identityScope) {
        super(config, identityScope);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so a row
        // inserted with a NULL id gets a fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_FOLLOWER' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AVATAR' TEXT," + // 1: avatar
                "'USERNAME' TEXT," + // 2: userName
                "'FOLLOWTIME' TEXT," + // 3: followTime
                "'ISFOLLOWING' INTEGER," + // 4: isFollowing
                "'USERINFOID' INTEGER," + // 5: userInfoId
                "'FOLLOWUSERINFOID' INTEGER," + // 6: followUserInfoId
                "'GENDER' INTEGER," + // 7: gender
                "'VIP' INTEGER," + // 8: vip
                "'EXPERIENCE' INTEGER);"); // 9: experience
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_FOLLOWER'";
        db.execSQL(sql);
    }

    /** Recreates the table and copies the old rows over through generated insert statements. */
    public static void upgradeScemeTo1005(SQLiteDatabase db) {
        // The old rows wait under the temp_ name while createTable builds a new table with the
        // current columns; it does not exist yet at this point, so creation always runs.
        String tmpTableName = "temp_" + TABLENAME;
        db.execSQL("alter table " + TABLENAME + " rename to " + tmpTableName);
        createTable(db, true);
        // quote() escapes each value so the generated insert statements stay well-formed
        Cursor cur = db.rawQuery("select 'insert into "
                + TABLENAME + " (AVATAR, USERNAME ,FOLLOWTIME, ISFOLLOWING, USERINFOID, FOLLOWUSERINFOID)"
                + " values ('||quote(AVATAR)||','||quote(USERNAME)||','||quote(FOLLOWTIME)||','"
                + "||quote(ISFOLLOWING)||','||quote(USERINFOID)||','||quote(FOLLOWUSERINFOID)||')'"
                + "  as insertSQL"
                + " from " + tmpTableName, null);
        // Each result row holds one complete insert statement, executed in turn; for example a row
        // with NULL avatar and user name abc produces values (NULL,'abc',...). An empty old table
        // yields no rows and skips the loop, and because _id, GENDER, VIP and EXPERIENCE are left
        // out, copied rows get new ids and NULL in those columns.
        if (cur.moveToFirst()) {
            do {
                db.execSQL(cur.getString(cur.getColumnIndex("insertSQL")));
            } while (cur.moveToNext());
        }
        // The cursor over the temporary table is released before that table is dropped.
        cur.close();
        db.execSQL("drop table if exists " + tmpTableName);
    }

    public static void upgradeSchemaTo1010 (SQLiteDatabase db) {
        // DEFAULT 0 fills the new EXPERIENCE column with 0 in every existing row.
        db.execSQL("ALTER TABLE " + TABLENAME + " ADD EXPERIENCE String DEFAULT 0");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewFollower entity) {
        // A statement reused from an earlier entity could still hold its values; clearing first
        // means every position skipped below binds NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, so an insert lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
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
 
        String followTime = entity.getFollowTime();
        if (followTime != null) {
            stmt.bindString(4, followTime);
        }
        // Primitive fields are bound unconditionally, so rows written here never hold NULL in
        // these columns.
        stmt.bindLong(5, entity.getIsFollowing());
        stmt.bindLong(6, entity.getUserInfoId());
        stmt.bindLong(7, entity.getFollowUserInfoId());
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getVip());
        // The primitive is boxed here, so this value is always bound.
        Long experience = entity.getExperience();
        if (experience != null) {
            stmt.bindLong(10, experience);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, NewFollower entity, int offset) {
        // Fills an existing entity in place from the row starting at offset; only id and text
        // columns are checked for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFollowTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFollowing(cursor.getInt(offset + 4));
        entity.setUserInfoId(cursor.getLong(offset + 5));
        entity.setFollowUserInfoId(cursor.getLong(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setVip(cursor.getInt(offset + 8));
        entity.setExperience(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits at the same position as column 0; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected Long getKey(NewFollower entity) {
        // Yields null for a null entity and for one whose id has not been set yet.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that NewFollower instances may be changed in place
        // after loading.
        return true;
    }

    @Override
    protected NewFollower readEntity(Cursor cursor, int offset) {
        // Unlike the in-place variant, every numeric column is checked, so NULL becomes 0; a row
        // copied by upgradeScemeTo1005 with NULL GENDER loads with gender 0.
        NewFollower entity = new NewFollower(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        		cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
        		cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
        		cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // followTime
        		cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // isFollowing
        		cursor.isNull(offset + 5) ? 0 : cursor.getLong(offset + 5), // userInfoId
        		cursor.isNull(offset + 6) ? 0 : cursor.getLong(offset + 6), // followUserInfoId
        		cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7), // gender
        		cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8), // vip
        		cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9) // experience
        );
        return entity;
    }
     
    @Override
    protected Long updateKeyAfterInsert(NewFollower entity, long rowId) {
        // For this table the rowid equals _id, so the caller's entity now carries its new key.
        entity.setId(rowId);
        return rowId;
    } 
}
