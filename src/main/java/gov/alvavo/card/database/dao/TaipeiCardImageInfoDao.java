package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.callbacks.MultiTypeHandler;
import statement.BoundStatement;

/** DAO for table "TAIPEI_CARD_IMAGE_INFO". */
public class TaipeiCardImageInfoDao extends AbstractDao<TaipeiCardImageInfo, Long> {

    public static final String TABLENAME = "TAIPEI_CARD_IMAGE_INFO";

    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
    }

    public TaipeiCardImageInfoDao(DaoConfig config) {
        super(config, null);
    }

    public TaipeiCardImageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        ((MultiTypeHandler) db).execSql("CREATE TABLE " + constraint + "\"TAIPEI_CARD_IMAGE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    public static void dropTable(database.Database db, boolean ifExists) {
        ((MultiTypeHandler) db).execSql("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAIPEI_CARD_IMAGE_INFO\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TaipeiCardImageInfo entity) {
        BoundStatement boundStmt = new BoundStatement(stmt);
        boundStmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            boundStmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TaipeiCardImageInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TaipeiCardImageInfo readEntity(Cursor cursor, int offset) {
        return new TaipeiCardImageInfo(
            cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    public void readEntity(Cursor cursor, TaipeiCardImageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    public final Long updateKeyAfterInsert(TaipeiCardImageInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaipeiCardImageInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TaipeiCardImageInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
