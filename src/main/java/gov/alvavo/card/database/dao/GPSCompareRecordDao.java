/*
 * Maps GPSCompareRecord objects to and from the GPSCOMPARE_RECORD table for greenDAO's
 * AbstractDao, keyed by the Long id column. Properties, createTable, both bindValues methods and
 * both readEntity methods share one column order, id through overlappingTime, and must change
 * together. bindValues writes an entity into a statement, and readKey and readEntity rebuild it
 * from a cursor. updateKeyAfterInsert stores the generated row id back on the entity. Unlike
 * EInvoicingInfoDao, it keeps no session field and does not override attachEntity.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import statement.DatabaseStatementImpl;
import app.sip.LayoutInflaterUtils;

public class GPSCompareRecordDao extends AbstractDao<GPSCompareRecord, Long> {
    public static final String TABLENAME = "GPSCOMPARE_RECORD";

    public GPSCompareRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Passes null as the session to AbstractDao.
     */
    public GPSCompareRecordDao(DaoConfig daoConfig) {
        super(daoConfig, null);
    }


    /** Properties of entity GPSCompareRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the cursor offsets used in readEntity and are one less than the bind
         * positions; date is a String here and is stored as TEXT.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property StoreName = new org.greenrobot.greendao.Property(1, String.class, "storeName", false, "STORE_NAME");
        public final static org.greenrobot.greendao.Property StoreId = new org.greenrobot.greendao.Property(2, String.class, "storeId", false, "STORE_ID");
        public final static org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(3, String.class, "date", false, "DATE");
        public final static org.greenrobot.greendao.Property RecordTime = new org.greenrobot.greendao.Property(4, String.class, "recordTime", false, "RECORD_TIME");
        public final static org.greenrobot.greendao.Property CaseRecordTime = new org.greenrobot.greendao.Property(5, String.class, "caseRecordTime", false, "CASE_RECORD_TIME");
        public final static org.greenrobot.greendao.Property OverlappingTime = new org.greenrobot.greendao.Property(6, int.class, "overlappingTime", false, "OVERLAPPING_TIME");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns creating a table that already exists into a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only OVERLAPPING_TIME is NOT NULL, because it maps to a primitive int; the date and time
        // columns are TEXT and hold the strings exactly as given.
        db.execSQL(LayoutInflaterUtils.concatSql("CREATE TABLE ", constraint, "\"GPSCOMPARE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_NAME\" TEXT," + // 1: storeName
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"DATE\" TEXT," + // 3: date
                "\"RECORD_TIME\" TEXT," + // 4: recordTime
                "\"CASE_RECORD_TIME\" TEXT," + // 5: caseRecordTime
                "\"OVERLAPPING_TIME\" INTEGER NOT NULL );")); // 6: overlappingTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing raises an SQL error.
        String sql = LayoutInflaterUtils.appendSql(new StringBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GPSCOMPARE_RECORD\"");
        db.execSQL(sql);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds through a DatabaseStatementImpl wrapper; position n holds Properties ordinal n-1, so
     * storeName is at position 2 and overlappingTime at position 7.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GPSCompareRecord entity) {
        DatabaseStatementImpl statement = new DatabaseStatementImpl(stmt);
        // Clearing first leaves each null field skipped below as NULL, rather than keeping a value
        // from an earlier bind.
        statement.clearBindings2();
 
        Long id = entity.getId();
        // With no id, position 1 stays NULL, and SQLite picks a new row id on insert.
        if (id != null) {
            statement.bindLong2(1, id);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            statement.bindString2(2, storeName);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            statement.bindString2(3, storeId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            statement.bindString2(4, date);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            statement.bindString2(5, recordTime);
        }
 
        String caseRecordTime = entity.getCaseRecordTime();
        if (caseRecordTime != null) {
            statement.bindString2(6, caseRecordTime);
        }
        // Always bound, widened from int to long, so a record with an overlapping time of 0 stores
        // 0 and never NULL.
        statement.bindLong2(7, entity.getOverlappingTime());
    }

    /**
     * Writes the same bindings directly on an SQLiteStatement; keep the positions in step with the
     * overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GPSCompareRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(2, storeName);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(5, recordTime);
        }
 
        String caseRecordTime = entity.getCaseRecordTime();
        if (caseRecordTime != null) {
            stmt.bindString(6, caseRecordTime);
        }
        stmt.bindLong(7, entity.getOverlappingTime());
    }

    /**
     * Returns the id column at offset, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a record from the row that starts at offset; with offset 2, storeName comes from
     * column 3 and overlappingTime from column 8. Text columns map NULL to null.
     */
    @Override
    public GPSCompareRecord readEntity(Cursor cursor, int offset) {
        // overlappingTime is read with getInt and no null check, so it relies on its NOT NULL
        // column.
        GPSCompareRecord entity = new GPSCompareRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // caseRecordTime
            cursor.getInt(offset + 6) // overlappingTime
        );
        return entity;
    }
     
    /**
     * Refills an existing record in place, using the same mapping as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, GPSCompareRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCaseRecordTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOverlappingTime(cursor.getInt(offset + 6));
     }
    
    /**
     * Writes the inserted row id into the record and returns it as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(GPSCompareRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an unset id.
     */
    @Override
    public Long getKey(GPSCompareRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True when the id is non-null; calls getId on the entity without a null check.
     */
    @Override
    public boolean hasKey(GPSCompareRecord entity) {
        return entity.getId() != null;
    }
    
}
