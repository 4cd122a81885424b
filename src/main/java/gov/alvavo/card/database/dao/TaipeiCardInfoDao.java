/*
 * Maps card records to and from the SQLite table TAIPEI_CARD_INFO through greenDAO's AbstractDao,
 * keyed by a Long row id. The Properties ordinals, the column order in createTable, the bind
 * indexes in both bindValues methods and the cursor offsets in readEntity all follow one fixed
 * fourteen-column order, so a column added or moved must change in all of them together. Writes go
 * entity to getters to statement parameters. Reads go cursor to a new entity, or to an existing
 * one updated in place. After an insert, the generated row id is written back into the entity.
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
 * DAO for table "TAIPEI_CARD_INFO".
*/
public class TaipeiCardInfoDao extends AbstractDao<TaipeiCardInfo, Long> {

    /**
     * The table name is also spelled out in full inside createTable and dropTable, so renaming it
     * here alone would not change the SQL.
     */
    public static final String TABLENAME = "TAIPEI_CARD_INFO";

    /**
     * Properties of entity TaipeiCardInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in CREATE TABLE, so its bind index is
         * the ordinal plus one and its cursor index is offset plus the ordinal. Only Id is flagged
         * as the key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property SerialNo = new org.greenrobot.greendao.Property(2, String.class, "serialNo", false, "SERIAL_NO");
        public final static org.greenrobot.greendao.Property NotBefore = new org.greenrobot.greendao.Property(3, String.class, "notBefore", false, "NOT_BEFORE");
        public final static org.greenrobot.greendao.Property NotAfter = new org.greenrobot.greendao.Property(4, String.class, "notAfter", false, "NOT_AFTER");
        public final static org.greenrobot.greendao.Property EncodeType = new org.greenrobot.greendao.Property(5, String.class, "encodeType", false, "ENCODE_TYPE");
        public final static org.greenrobot.greendao.Property CertCard = new org.greenrobot.greendao.Property(6, String.class, "certCard", false, "CERT_CARD");
        public final static org.greenrobot.greendao.Property CardFace = new org.greenrobot.greendao.Property(7, String.class, "cardFace", false, "CARD_FACE");
        public final static org.greenrobot.greendao.Property Note = new org.greenrobot.greendao.Property(8, String.class, "note", false, "NOTE");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(9, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property LastUpdate = new org.greenrobot.greendao.Property(10, Long.class, "lastUpdate", false, "LAST_UPDATE");
        /**
         * IsInit is the only property with a primitive type, which matches the NOT NULL IS_INIT
         * column; every other property may hold null.
         */
        public final static org.greenrobot.greendao.Property IsInit = new org.greenrobot.greendao.Property(11, boolean.class, "isInit", false, "IS_INIT");
        public final static org.greenrobot.greendao.Property ApplyCode = new org.greenrobot.greendao.Property(12, String.class, "applyCode", false, "APPLY_CODE");
        public final static org.greenrobot.greendao.Property CertBase64 = new org.greenrobot.greendao.Property(13, String.class, "certBase64", false, "CERT_BASE64");
    }


    /**
     * Passes a null session to AbstractDao, for use without a DaoSession.
     */
    public TaipeiCardInfoDao(DaoConfig config) {
        super(config, null);
    }
    
    /**
     * Ties the DAO to the given session through AbstractDao.
     */
    public TaipeiCardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs CREATE TABLE IF NOT EXISTS "TAIPEI_CARD_INFO"
        // (...), and with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the id when none
        // is bound. IS_INIT is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"TAIPEI_CARD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SERIAL_NO\" TEXT," + // 2: serialNo
                "\"NOT_BEFORE\" TEXT," + // 3: notBefore
                "\"NOT_AFTER\" TEXT," + // 4: notAfter
                "\"ENCODE_TYPE\" TEXT," + // 5: encodeType
                "\"CERT_CARD\" TEXT," + // 6: certCard
                "\"CARD_FACE\" TEXT," + // 7: cardFace
                "\"NOTE\" TEXT," + // 8: note
                "\"TYPE\" TEXT," + // 9: type
                "\"LAST_UPDATE\" INTEGER," + // 10: lastUpdate
                "\"IS_INIT\" INTEGER NOT NULL ," + // 11: isInit
                "\"APPLY_CODE\" TEXT," + // 12: applyCode
                "\"CERT_BASE64\" TEXT);"); // 13: certBase64
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "TAIPEI_CARD_INFO", which
        // does not fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAIPEI_CARD_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity into a greenDAO DatabaseStatement through a BoundStatement
     * wrapper. It clears the old bindings first, so a null field leaves its parameter NULL instead
     * of reusing a value from the previous entity bound to the same statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TaipeiCardInfo entity) {
        BoundStatement boundStmt = new BoundStatement(stmt);
        boundStmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so the id at ordinal 0 binds to index 1, and
            // certBase64 at ordinal 13 binds to index 14.
            boundStmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            boundStmt.bindString(2, name);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            boundStmt.bindString(3, serialNo);
        }
 
        String notBefore = entity.getNotBefore();
        if (notBefore != null) {
            boundStmt.bindString(4, notBefore);
        }
 
        String notAfter = entity.getNotAfter();
        if (notAfter != null) {
            boundStmt.bindString(5, notAfter);
        }
 
        String encodeType = entity.getEncodeType();
        if (encodeType != null) {
            boundStmt.bindString(6, encodeType);
        }
 
        String certCard = entity.getCertCard();
        if (certCard != null) {
            boundStmt.bindString(7, certCard);
        }
 
        String cardFace = entity.getCardFace();
        if (cardFace != null) {
            boundStmt.bindString(8, cardFace);
        }
 
        String note = entity.getNote();
        if (note != null) {
            boundStmt.bindString(9, note);
        }
 
        String type = entity.getType();
        if (type != null) {
            boundStmt.bindString(10, type);
        }
 
        Long lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            boundStmt.bindLong(11, lastUpdate);
        }
        // isInit is bound on every call, with no null check: true becomes 1 and false becomes 0.
        // This satisfies the NOT NULL constraint on IS_INIT.
        boundStmt.bindLong(12, entity.getIsInit() ? 1L: 0L);
 
        String applyCode = entity.getApplyCode();
        if (applyCode != null) {
            boundStmt.bindString(13, applyCode);
        }
 
        String certBase64 = entity.getCertBase64();
        if (certBase64 != null) {
            boundStmt.bindString(14, certBase64);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two must keep the same indexes and the same null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TaipeiCardInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(3, serialNo);
        }
 
        String notBefore = entity.getNotBefore();
        if (notBefore != null) {
            stmt.bindString(4, notBefore);
        }
 
        String notAfter = entity.getNotAfter();
        if (notAfter != null) {
            stmt.bindString(5, notAfter);
        }
 
        String encodeType = entity.getEncodeType();
        if (encodeType != null) {
            stmt.bindString(6, encodeType);
        }
 
        String certCard = entity.getCertCard();
        if (certCard != null) {
            stmt.bindString(7, certCard);
        }
 
        String cardFace = entity.getCardFace();
        if (cardFace != null) {
            stmt.bindString(8, cardFace);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        Long lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindLong(11, lastUpdate);
        }
        stmt.bindLong(12, entity.getIsInit() ? 1L: 0L);
 
        String applyCode = entity.getApplyCode();
        if (applyCode != null) {
            stmt.bindString(13, applyCode);
        }
 
        String certBase64 = entity.getCertBase64();
        if (certBase64 != null) {
            stmt.bindString(14, certBase64);
        }
    }

    /**
     * The key is the first selected column, at offset + 0. A NULL id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaipeiCardInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, starting at offset. For each nullable column,
        // isNull is checked first so that NULL becomes Java null instead of 0 or an empty value.
        TaipeiCardInfo entity = new TaipeiCardInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serialNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notBefore
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notAfter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // encodeType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // certCard
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardFace
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lastUpdate
            cursor.getShort(offset + 11) != 0, // isInit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // applyCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // certBase64
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity with the row's values, which lets an entity be
     * reloaded without creating a new instance.
     */
    @Override
    public void readEntity(Cursor cursor, TaipeiCardInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerialNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotBefore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotAfter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEncodeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCertCard(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardFace(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastUpdate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // No isNull check is made here because IS_INIT is NOT NULL. Any nonzero stored value reads
        // as true, so 1 gives true and 0 gives false.
        entity.setIsInit(cursor.getShort(offset + 11) != 0);
        entity.setApplyCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCertBase64(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Stores the SQLite row id produced by the insert in the entity. A later hasKey then returns
     * true, so the next save updates that row instead of inserting a duplicate.
     */
    @Override
    public final Long updateKeyAfterInsert(TaipeiCardInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or an entity not yet inserted.
     */
    @Override
    public Long getKey(TaipeiCardInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. AbstractDao.save uses it to choose between
     * update and insert.
     */
    @Override
    public boolean hasKey(TaipeiCardInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type may be changed and written back with update.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
