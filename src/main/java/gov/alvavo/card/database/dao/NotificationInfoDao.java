package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.callbacks.MultiTypeHandler;
import statement.BoundStatement;

/** DAO for table "NOTIFICATION_INFO". */
public class NotificationInfoDao extends AbstractDao<NotificationInfo, Long> {

    public static final String TABLENAME = "NOTIFICATION_INFO";

    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Metadata = new org.greenrobot.greendao.Property(1, String.class, "metadata", false, "METADATA");
    }

    public NotificationInfoDao(DaoConfig config) {
        super(config, null);
    }

    public NotificationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        ((MultiTypeHandler) db).execSql("CREATE TABLE " + constraint + "\"NOTIFICATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"METADATA\" TEXT);");
    }

    public static void dropTable(database.Database db, boolean ifExists) {
        ((MultiTypeHandler) db).execSql("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_INFO\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationInfo entity) {
        BoundStatement boundStmt = new BoundStatement(stmt);
        boundStmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            boundStmt.bindLong(1, id);
        }
        String metadata = entity.getMetadata();
        if (metadata != null) {
            boundStmt.bindString(2, metadata);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(2, metadata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NotificationInfo readEntity(Cursor cursor, int offset) {
        return new NotificationInfo(
            cursor.isNull(offset) ? null : cursor.getLong(offset),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, NotificationInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMetadata(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(NotificationInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotificationInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NotificationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
