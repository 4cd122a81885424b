/*
 * Maps GoodsInfo rows through ColumnDao. Properties defines the six columns in order, values() and
 * fill() use the same order, and the query method selects the lines of one e-invoice.
 */
package gov.alvavo.card.database.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GOODS_INFO": the goods lines of an e-invoice. */
public class GoodsInfoDao extends ColumnDao<GoodsInfo> {
    public static final String TABLENAME = "GOODS_INFO";

    public static class Properties {
        /**
         * Property ordinals 0 to 5 must match the slots of values() and fill(); Id maps to the
         * primary key column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodName = new Property(1, String.class, "goodName", false, "GOOD_NAME");
        /**
         * Count, Sum and Price are Integer properties, so they are stored as INTEGER and read back
         * with getInt.
         */
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        public final static Property Sum = new Property(3, Integer.class, "sum", false, "SUM");
        public final static Property Price = new Property(4, Integer.class, "price", false, "PRICE");
        /**
         * Links each line to its e-invoice; _queryEInvoicingInfo_GoodsInfoList filters on this
         * column.
         */
        public final static Property EInvoicingId = new Property(5, Long.class, "eInvoicingId", false, "E_INVOICING_ID");
    }

    public GoodsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Creates _id followed by GOOD_NAME as TEXT, and COUNT, SUM, PRICE and E_INVOICING_ID as
        // INTEGER.
        create(db, ifNotExists, TABLENAME, Properties.Id, Properties.GoodName, Properties.Count, Properties.Sum, Properties.Price, Properties.EInvoicingId);
    }

    public static void dropTable(Database db, boolean ifExists) {
        drop(db, ifExists, TABLENAME);
    }

    /** The goods lines of one e-invoice (to-many relation of EInvoicingInfo). */
    public java.util.List<GoodsInfo> _queryEInvoicingInfo_GoodsInfoList(Long eInvoicingId) {
        // Builds a WHERE E_INVOICING_ID = ? query and returns every match, or an empty list if
        // there are none.
        return queryBuilder().where(Properties.EInvoicingId.eq(eInvoicingId)).list();
    }

    @Override
    Object[] values(GoodsInfo e) {
        return new Object[]{e.getId(), e.getGoodName(), e.getCount(), e.getSum(), e.getPrice(), e.getEInvoicingId()};
    }

    @Override
    GoodsInfo newEntity() {
        return new GoodsInfo();
    }

    @Override
    void fill(GoodsInfo e, Object[] v) {
        // The casts match the reader: Long for the key and e-invoice id, Integer for the getInt
        // columns and String for the name.
        e.setId((Long) v[0]);
        e.setGoodName((String) v[1]);
        e.setCount((Integer) v[2]);
        e.setSum((Integer) v[3]);
        e.setPrice((Integer) v[4]);
        e.setEInvoicingId((Long) v[5]);
    }
}
