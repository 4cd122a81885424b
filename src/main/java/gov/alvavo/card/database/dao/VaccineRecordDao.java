/*
 * Maps VaccineRecord objects to rows of the VACCINE_RECORD SQLite table for greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods read them back from a cursor. Properties, the CREATE statement, the 1-based
 * bind indices and the 0-based cursor offsets share one column order, so they must change
 * together. Dates are stored as INTEGER milliseconds since the epoch, and null fields become SQL
 * NULL.
 */
package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VACCINE_RECORD".
*/
public class VaccineRecordDao extends AbstractDao<VaccineRecord, Long> {

    /**
     * The quoted SQL in createTable and dropTable spells this name out again, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "VACCINE_RECORD";

    /**
     * Properties of entity VaccineRecord.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the cursor offsets in readEntity and, plus one, the bind indices
         * in bindValues; id is the primary key, held in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, int.class, "number", false, "NUMBER");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property Time = new Property(5, java.util.Date.class, "time", false, "TIME");
        public final static Property LastUpdateTime = new Property(6, java.util.Date.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }

    public VaccineRecordDao(DaoConfig config) {
        super(config, null);
    }
    
    public VaccineRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is AUTOINCREMENT, an insert with no id gets a new one. NUMBER is the only
        // NOT NULL column, which matches the primitive int number field.
        db.execSQL("CREATE TABLE " + constraint + "\"VACCINE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER\" INTEGER NOT NULL ," + // 1: number
                "\"ADDRESS\" TEXT," + // 2: address
                "\"NAME\" TEXT," + // 3: name
                "\"LOCATION\" TEXT," + // 4: location
                "\"TIME\" INTEGER," + // 5: time
                "\"LAST_UPDATE_TIME\" INTEGER);"); // 6: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VACCINE_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VaccineRecord entity) {
        // The bindings are cleared first because each null field below skips its bind. If the
        // statement is reused, that parameter must fall back to NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert the table assigns the id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNumber());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        java.util.Date time = entity.getTime();
        if (time != null) {
            // For example, a Date of 1000 ms binds the value 1000, and readEntity turns it back
            // into new Date(1000).
            stmt.bindLong(6, time.getTime());
        }
 
        java.util.Date lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(7, lastUpdateTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, VaccineRecord entity) {
        // Binds the same values as the DatabaseStatement overload, here for a raw SQLiteStatement;
        // the two methods must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNumber());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        java.util.Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time.getTime());
        }
 
        java.util.Date lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(7, lastUpdateTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so offset + 0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VaccineRecord readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull before it is read, so a NULL column becomes
        // null on the entity. number is read directly with getInt because its column is NOT NULL.
        VaccineRecord entity = new VaccineRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // time
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // lastUpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VaccineRecord entity, int offset) {
        // Fills an existing entity in place, using the same column layout as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.getInt(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLastUpdateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VaccineRecord entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so later updates and
        // deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VaccineRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VaccineRecord entity) {
        // A null id means the entity has no row yet. Unlike getKey, this method needs a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
