package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.callbacks.MultiTypeHandler;
import statement.BoundStatement;

/** DAO for table "MY_CODE_DATA_INFO"; LOG_DATE is kept as epoch milliseconds. */
public class MyCodeDataInfoDao extends AbstractDao<MyCodeDataInfo, Long> {

    public static final String TABLENAME = "MY_CODE_DATA_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogTime = new Property(1, String.class, "logTime", false, "LOG_TIME");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property StoreName = new Property(3, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreNumber = new Property(4, String.class, "storeNumber", false, "STORE_NUMBER");
        public final static Property SendGPS = new Property(5, boolean.class, "sendGPS", false, "SEND_GPS");
        public final static Property WithPeopleNumber = new Property(6, int.class, "withPeopleNumber", false, "WITH_PEOPLE_NUMBER");
        public final static Property LogDate = new Property(7, Date.class, "logDate", false, "LOG_DATE");
        public final static Property LeftTime = new Property(8, String.class, "leftTime", false, "LEFT_TIME");
    }

    public MyCodeDataInfoDao(DaoConfig config) {
        super(config, null);
    }

    public MyCodeDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        ((MultiTypeHandler) db).execSql("CREATE TABLE " + constraint + "\"MY_CODE_DATA_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOG_TIME\" TEXT," +
                "\"MESSAGE\" TEXT," +
                "\"STORE_NAME\" TEXT," +
                "\"STORE_NUMBER\" TEXT," +
                "\"SEND_GPS\" INTEGER NOT NULL ," +
                "\"WITH_PEOPLE_NUMBER\" INTEGER NOT NULL ," +
                "\"LOG_DATE\" INTEGER," +
                "\"LEFT_TIME\" TEXT);");
    }

    public static void dropTable(database.Database db, boolean ifExists) {
        ((MultiTypeHandler) db).execSql("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CODE_DATA_INFO\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MyCodeDataInfo entity) {
        BoundStatement s = new BoundStatement(stmt);
        s.clearBindings();
        if (entity.getId() != null) s.bindLong(1, entity.getId());
        if (entity.getLogTime() != null) s.bindString(2, entity.getLogTime());
        if (entity.getMessage() != null) s.bindString(3, entity.getMessage());
        if (entity.getStoreName() != null) s.bindString(4, entity.getStoreName());
        if (entity.getStoreNumber() != null) s.bindString(5, entity.getStoreNumber());
        s.bindLong(6, entity.getSendGPS() ? 1L : 0L);
        s.bindLong(7, entity.getWithPeopleNumber());
        if (entity.getLogDate() != null) s.bindLong(8, entity.getLogDate().getTime());
        if (entity.getLeftTime() != null) s.bindString(9, entity.getLeftTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MyCodeDataInfo entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getLogTime() != null) stmt.bindString(2, entity.getLogTime());
        if (entity.getMessage() != null) stmt.bindString(3, entity.getMessage());
        if (entity.getStoreName() != null) stmt.bindString(4, entity.getStoreName());
        if (entity.getStoreNumber() != null) stmt.bindString(5, entity.getStoreNumber());
        stmt.bindLong(6, entity.getSendGPS() ? 1L : 0L);
        stmt.bindLong(7, entity.getWithPeopleNumber());
        if (entity.getLogDate() != null) stmt.bindLong(8, entity.getLogDate().getTime());
        if (entity.getLeftTime() != null) stmt.bindString(9, entity.getLeftTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MyCodeDataInfo readEntity(Cursor cursor, int offset) {
        MyCodeDataInfo entity = new MyCodeDataInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyCodeDataInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLogTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendGPS(cursor.getShort(offset + 5) != 0);
        entity.setWithPeopleNumber(cursor.getInt(offset + 6));
        entity.setLogDate(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setLeftTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(MyCodeDataInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyCodeDataInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MyCodeDataInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
