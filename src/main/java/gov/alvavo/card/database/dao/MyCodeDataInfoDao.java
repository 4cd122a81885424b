/*
 * Maps MyCodeDataInfo rows through ColumnDao as nine columns, reading and writing the entity's
 * public fields directly. values() and fill() follow the Properties order, and fill turns NULL
 * columns of the two primitive fields into false and 0.
 */
package gov.alvavo.card.database.dao;

import java.util.Date;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MY_CODE_DATA_INFO". */
public class MyCodeDataInfoDao extends ColumnDao<MyCodeDataInfo> {
    public static final String TABLENAME = "MY_CODE_DATA_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogTime = new Property(1, String.class, "logTime", false, "LOG_TIME");
        /**
         * Stored as epoch milliseconds in an INTEGER column and rebuilt as a Date on read.
         */
        public final static Property LogDate = new Property(2, Date.class, "logDate", false, "LOG_DATE");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property StoreName = new Property(4, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreNumber = new Property(5, String.class, "storeNumber", false, "STORE_NUMBER");
        /**
         * Declared as primitive boolean: stored as 1 or 0 and read back as a Boolean.
         */
        public final static Property SendGPS = new Property(6, boolean.class, "sendGPS", false, "SEND_GPS");
        /**
         * Declared as primitive int and read with getInt, so fill receives an Integer.
         */
        public final static Property WithPeopleNumber = new Property(7, int.class, "withPeopleNumber", false, "WITH_PEOPLE_NUMBER");
        public final static Property LeftTime = new Property(8, String.class, "leftTime", false, "LEFT_TIME");
    }

    public MyCodeDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The argument order sets the column order and must match the Properties ordinals and
        // values().
        create(db, ifNotExists, TABLENAME, Properties.Id, Properties.LogTime, Properties.LogDate, Properties.Message, Properties.StoreName,
                Properties.StoreNumber, Properties.SendGPS, Properties.WithPeopleNumber, Properties.LeftTime);
    }

    public static void dropTable(Database db, boolean ifExists) {
        drop(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(MyCodeDataInfo e) {
        // Primitives are boxed here; for example, sendGPS true becomes Boolean.TRUE, which
        // column() then binds as 1.
        return new Object[]{e.id, e.logTime, e.logDate, e.message, e.storeName, e.storeNumber, e.sendGPS, e.withPeopleNumber, e.leftTime};
    }

    @Override
    MyCodeDataInfo newEntity() {
        return new MyCodeDataInfo();
    }

    @Override
    void fill(MyCodeDataInfo e, Object[] v) {
        e.id = (Long) v[0];
        e.logTime = (String) v[1];
        e.logDate = (Date) v[2];
        e.message = (String) v[3];
        e.storeName = (String) v[4];
        e.storeNumber = (String) v[5];
        // Boolean.TRUE.equals gives false for a null slot, so a NULL column does not fail on
        // unboxing.
        e.sendGPS = Boolean.TRUE.equals(v[6]);
        // A NULL column yields 0 instead of an unboxing NullPointerException.
        e.withPeopleNumber = v[7] == null ? 0 : (Integer) v[7];
        e.leftTime = (String) v[8];
    }
}
