package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.callbacks.MultiTypeHandler;
import statement.BoundStatement;

/** DAO for table "GOODS_INFO": the goods of an e-invoice (E_INVOICING_ID). */
public class GoodsInfoDao extends AbstractDao<GoodsInfo, Long> {

    public static final String TABLENAME = "GOODS_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodName = new Property(1, String.class, "goodName", false, "GOOD_NAME");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        public final static Property Sum = new Property(3, Integer.class, "sum", false, "SUM");
        public final static Property Price = new Property(4, Integer.class, "price", false, "PRICE");
        public final static Property EInvoicingId = new Property(5, Long.class, "eInvoicingId", false, "E_INVOICING_ID");
    }

    public GoodsInfoDao(DaoConfig config) {
        super(config, null);
    }

    public GoodsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        ((MultiTypeHandler) db).execSql("CREATE TABLE " + constraint + "\"GOODS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GOOD_NAME\" TEXT," +
                "\"COUNT\" INTEGER," +
                "\"SUM\" INTEGER," +
                "\"PRICE\" INTEGER," +
                "\"E_INVOICING_ID\" INTEGER);");
    }

    public static void dropTable(database.Database db, boolean ifExists) {
        ((MultiTypeHandler) db).execSql("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_INFO\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GoodsInfo entity) {
        BoundStatement boundStmt = new BoundStatement(stmt);
        boundStmt.clearBindings();
        if (entity.getId() != null) boundStmt.bindLong(1, entity.getId());
        if (entity.getGoodName() != null) boundStmt.bindString(2, entity.getGoodName());
        if (entity.getCount() != null) boundStmt.bindLong(3, entity.getCount());
        if (entity.getSum() != null) boundStmt.bindLong(4, entity.getSum());
        if (entity.getPrice() != null) boundStmt.bindLong(5, entity.getPrice());
        if (entity.getEInvoicingId() != null) boundStmt.bindLong(6, entity.getEInvoicingId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GoodsInfo entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getGoodName() != null) stmt.bindString(2, entity.getGoodName());
        if (entity.getCount() != null) stmt.bindLong(3, entity.getCount());
        if (entity.getSum() != null) stmt.bindLong(4, entity.getSum());
        if (entity.getPrice() != null) stmt.bindLong(5, entity.getPrice());
        if (entity.getEInvoicingId() != null) stmt.bindLong(6, entity.getEInvoicingId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GoodsInfo readEntity(Cursor cursor, int offset) {
        GoodsInfo entity = new GoodsInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGoodName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEInvoicingId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(GoodsInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GoodsInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GoodsInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** The goods of one e-invoice (to-many EInvoicingInfo.goodsInfoList). */
    public List<GoodsInfo> _queryEInvoicingInfo_GoodsInfoList(Long eInvoicingId) {
        return queryBuilder().where(Properties.EInvoicingId.eq(eInvoicingId)).list();
    }
}
