/*
 * Maps EInvoicingInfo objects to and from the EINVOICING_INFO table for greenDAO's AbstractDao
 * base class, keyed by a Long id. Properties, createTable, both bindValues methods and both
 * readEntity methods share one column order, id through ownerId, so a column that is added or
 * moved must change in all of them together. Writes go through bindValues and reads go through
 * readKey and readEntity. After an insert, updateKeyAfterInsert writes the generated row id back
 * into the entity. Entities that pass through attachEntity receive this DAO's session.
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

public class EInvoicingInfoDao extends AbstractDao<EInvoicingInfo, Long> {
    public static final String TABLENAME = "EINVOICING_INFO";

    /**
     * Kept only so attachEntity can pass it into each entity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public EInvoicingInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Builds the DAO without a session, so attachEntity later passes null to each entity's
     * __setDaoSession.
     */
    public EInvoicingInfoDao(DaoConfig daoConfig) {
        super(daoConfig, null);
    }
    
    /**
     * Lets the base class attach the entity first, then hands the entity this DAO's session field.
     */
    @Override
    public final void attachEntity(EInvoicingInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Properties of entity EInvoicingInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the cursor offsets used in readEntity and are one less than the bind
         * positions in bindValues; the last argument is the column name used in createTable.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property InvoiceNum = new org.greenrobot.greendao.Property(1, String.class, "invoiceNum", false, "INVOICE_NUM");
        public final static org.greenrobot.greendao.Property TotalMoney = new org.greenrobot.greendao.Property(2, Integer.class, "totalMoney", false, "TOTAL_MONEY");
        public final static org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(3, java.util.Date.class, "date", false, "DATE");
        public final static org.greenrobot.greendao.Property ShopName = new org.greenrobot.greendao.Property(4, String.class, "shopName", false, "SHOP_NAME");
        public final static org.greenrobot.greendao.Property ShopAddrs = new org.greenrobot.greendao.Property(5, String.class, "shopAddrs", false, "SHOP_ADDRS");
        public final static org.greenrobot.greendao.Property EasyCardId = new org.greenrobot.greendao.Property(6, String.class, "easyCardId", false, "EASY_CARD_ID");
        public final static org.greenrobot.greendao.Property IsDonate = new org.greenrobot.greendao.Property(7, boolean.class, "isDonate", false, "IS_DONATE");
        public final static org.greenrobot.greendao.Property OwnerId = new org.greenrobot.greendao.Property(8, Long.class, "ownerId", false, "OWNER_ID");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists;
        // IF NOT EXISTS makes that case a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is an INTEGER holding epoch milliseconds from bindValues, and IS_DONATE is a NOT
        // NULL INTEGER holding 0 or 1; every other column accepts NULL.
        db.execSQL(LayoutInflaterUtils.concatSql("CREATE TABLE ", constraint, "\"EINVOICING_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INVOICE_NUM\" TEXT," + // 1: invoiceNum
                "\"TOTAL_MONEY\" INTEGER," + // 2: totalMoney
                "\"DATE\" INTEGER," + // 3: date
                "\"SHOP_NAME\" TEXT," + // 4: shopName
                "\"SHOP_ADDRS\" TEXT," + // 5: shopAddrs
                "\"EASY_CARD_ID\" TEXT," + // 6: easyCardId
                "\"IS_DONATE\" INTEGER NOT NULL ," + // 7: isDonate
                "\"OWNER_ID\" INTEGER);")); // 8: ownerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error instead of
        // doing nothing.
        String sql = LayoutInflaterUtils.appendSql(new StringBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"EINVOICING_INFO\"");
        db.execSQL(sql);
    }

    /**
     * Tells AbstractDao that rows of this entity may be updated in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds the entity into a prepared statement through a DatabaseStatementImpl wrapper;
     * positions are 1-based, so position n holds Properties ordinal n-1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, EInvoicingInfo entity) {
        DatabaseStatementImpl statement = new DatabaseStatementImpl(stmt);
        // Clearing first means a field skipped below for being null stays NULL, rather than
        // keeping a value from an earlier bind.
        statement.clearBindings2();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, and SQLite then assigns a new row id to the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            statement.bindLong2(1, id);
        }
 
        String invoiceNum = entity.getInvoiceNum();
        if (invoiceNum != null) {
            statement.bindString2(2, invoiceNum);
        }
 
        Integer totalMoney = entity.getTotalMoney();
        if (totalMoney != null) {
            statement.bindLong2(3, totalMoney);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds: a Date 1,000 ms past the epoch is written as 1000, and
            // readEntity turns 1000 back into the same instant.
            statement.bindLong2(4, date.getTime());
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            statement.bindString2(5, shopName);
        }
 
        String shopAddrs = entity.getShopAddrs();
        if (shopAddrs != null) {
            statement.bindString2(6, shopAddrs);
        }
 
        String easyCardId = entity.getEasyCardId();
        if (easyCardId != null) {
            statement.bindString2(7, easyCardId);
        }
        // isDonate is a primitive, so it is always bound, as 1 for true and 0 for false, which
        // matches the NOT NULL column.
        statement.bindLong2(8, entity.getIsDonate() ? 1L: 0L);
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            statement.bindLong2(9, ownerId);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload but calls SQLiteStatement directly;
     * both overloads must keep the same positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, EInvoicingInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String invoiceNum = entity.getInvoiceNum();
        if (invoiceNum != null) {
            stmt.bindString(2, invoiceNum);
        }
 
        Integer totalMoney = entity.getTotalMoney();
        if (totalMoney != null) {
            stmt.bindLong(3, totalMoney);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(5, shopName);
        }
 
        String shopAddrs = entity.getShopAddrs();
        if (shopAddrs != null) {
            stmt.bindString(6, shopAddrs);
        }
 
        String easyCardId = entity.getEasyCardId();
        if (easyCardId != null) {
            stmt.bindString(7, easyCardId);
        }
        stmt.bindLong(8, entity.getIsDonate() ? 1L: 0L);
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(9, ownerId);
        }
    }

    /**
     * Reads only the id column at offset and returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row whose first column is at offset; with offset 3, the id
     * comes from column 3 and ownerId from column 11. Each nullable column maps NULL to null.
     */
    @Override
    public EInvoicingInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match the EInvoicingInfo constructor. isDonate reads any
        // non-zero value as true and has no null check, so it relies on its NOT NULL column.
        EInvoicingInfo entity = new EInvoicingInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // invoiceNum
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // totalMoney
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopAddrs
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // easyCardId
            cursor.getShort(offset + 7) != 0, // isDonate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // ownerId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * mapping as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, EInvoicingInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvoiceNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalMoney(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setShopName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopAddrs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEasyCardId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDonate(cursor.getShort(offset + 7) != 0);
        entity.setOwnerId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /**
     * Copies the row id that SQLite assigned into the entity and returns it as the key, so an
     * entity inserted with a null id has one afterwards.
     */
    @Override
    public final Long updateKeyAfterInsert(EInvoicingInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the id, or null for a null entity or for one whose id is unset.
     */
    @Override
    public Long getKey(EInvoicingInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True when the entity's id is non-null; unlike getKey, this calls getId directly on the
     * entity.
     */
    @Override
    public boolean hasKey(EInvoicingInfo entity) {
        return entity.getId() != null;
    }
    
}
