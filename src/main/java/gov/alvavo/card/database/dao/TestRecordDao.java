/*
 * Maps TestRecord objects to and from the SQLite table TEST_RECORD through greenDAO's AbstractDao,
 * keyed by a Long row id. The Properties ordinals, the createTable column order, the bind indexes
 * and the cursor offsets follow one five-column order that must stay in step. Unlike the other
 * fields, testResult is a nullable Boolean. It is stored as INTEGER 1 or 0, or as NULL when
 * absent, and is read back with the same three states.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import statement.BoundStatement;

/** 
 * DAO for table "TEST_RECORD".
*/
public class TestRecordDao extends AbstractDao<TestRecord, Long> {

    /**
     * The same name is written out again in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TEST_RECORD";

    /**
     * Properties of entity TestRecord.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The Property ordinals give the column positions: bind index is the ordinal plus one, and
         * cursor index is offset plus the ordinal. Id alone is the primary key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean.class, not boolean.class, because the column accepts NULL.
         */
        public final static org.greenrobot.greendao.Property TestResult = new org.greenrobot.greendao.Property(1, Boolean.class, "testResult", false, "TEST_RESULT");
        public final static org.greenrobot.greendao.Property TestingFacility = new org.greenrobot.greendao.Property(2, String.class, "testingFacility", false, "TESTING_FACILITY");
        public final static org.greenrobot.greendao.Property ReportTime = new org.greenrobot.greendao.Property(3, String.class, "reportTime", false, "REPORT_TIME");
        public final static org.greenrobot.greendao.Property CollectionTime = new org.greenrobot.greendao.Property(4, String.class, "collectionTime", false, "COLLECTION_TIME");
    }


    /**
     * Uses a null session, for use outside a DaoSession.
     */
    public TestRecordDao(DaoConfig config) {
        super(config, null);
    }
    
    public TestRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so repeated calls do not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEST_RESULT is an INTEGER column without NOT NULL, so it can hold 1, 0 or NULL. _id
        // auto-increments when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEST_RESULT\" INTEGER," + // 1: testResult
                "\"TESTING_FACILITY\" TEXT," + // 2: testingFacility
                "\"REPORT_TIME\" TEXT," + // 3: reportTime
                "\"COLLECTION_TIME\" TEXT);"); // 4: collectionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Clears the old bindings before binding, so a null field stays NULL instead of keeping the
     * previous entity's value.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TestRecord entity) {
        BoundStatement boundStmt = new BoundStatement(stmt);
        boundStmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            boundStmt.bindLong(1, id);
        }
 
        Boolean testResult = entity.getTestResult();
        if (testResult != null) {
            // Only a non-null result is bound: true binds as 1 and false as 0, while null leaves
            // parameter 2 NULL.
            boundStmt.bindLong(2, testResult ? 1L: 0L);
        }
 
        String testingFacility = entity.getTestingFacility();
        if (testingFacility != null) {
            boundStmt.bindString(3, testingFacility);
        }
 
        String reportTime = entity.getReportTime();
        if (reportTime != null) {
            boundStmt.bindString(4, reportTime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            boundStmt.bindString(5, collectionTime);
        }
    }

    /**
     * Performs the same binding on a raw Android SQLiteStatement. Its indexes and null rules must
     * match the overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TestRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean testResult = entity.getTestResult();
        if (testResult != null) {
            stmt.bindLong(2, testResult ? 1L: 0L);
        }
 
        String testingFacility = entity.getTestingFacility();
        if (testingFacility != null) {
            stmt.bindString(3, testingFacility);
        }
 
        String reportTime = entity.getReportTime();
        if (reportTime != null) {
            stmt.bindString(4, reportTime);
        }
 
        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(5, collectionTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first selected column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read. For TEST_RESULT, a stored 0 gives
        // false, 1 gives true, and any other nonzero value such as 2 also gives true.
        TestRecord entity = new TestRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // testResult
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // testingFacility
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reportTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // collectionTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, with the same null rules as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, TestRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTestResult(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setTestingFacility(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollectionTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Copies the inserted row id into the entity so later saves update that row.
     */
    @Override
    public final Long updateKeyAfterInsert(TestRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null when the entity is null or has no id yet.
     */
    @Override
    public Long getKey(TestRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. save uses this result to pick update over insert.
     */
    @Override
    public boolean hasKey(TestRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Allows AbstractDao to update stored TestRecord rows.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
