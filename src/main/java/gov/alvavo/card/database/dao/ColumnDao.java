/*
 * Turns each entity into a positional value array and back, so that subclasses only list their
 * columns. A subclass supplies values(), newEntity() and fill() in the same order as its
 * Properties, with the Long key in slot 0. bindValues converts and binds that array, and
 * readEntity reads a cursor row into a fresh array by each property's type and passes it to fill.
 * updateKeyAfterInsert writes the new row id back through the same values/fill pair, while create
 * and drop build the table SQL from the property list.
 */
package gov.alvavo.card.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Column handling shared by the smaller DAOs: an entity gives its column values in Properties order, "_id" first. */
abstract class ColumnDao<T> extends AbstractDao<T, Long> {
    ColumnDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    static void create(Database db, boolean ifNotExists, String table, Property... columns) {
        // Slot 0 is always written as the autoincrement _id key, whatever property is passed
        // first. Every other column is TEXT for a String property and INTEGER otherwise; for
        // example, (Id, Name:String, Count:Integer) gives "_id" INTEGER PRIMARY KEY
        // AUTOINCREMENT,"NAME" TEXT,"COUNT" INTEGER.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < columns.length; i++) {
            sql.append(",\"").append(columns[i].columnName).append(columns[i].type == String.class ? "\" TEXT" : "\" INTEGER");
        }
        db.execSQL(sql.append(");").toString());
    }

    static void drop(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    abstract Object[] values(T entity);

    abstract T newEntity();

    abstract void fill(T entity, Object[] values);

    /**
     * Maps values to what SQLite stores: a Boolean becomes 1 or 0, a Date its epoch milliseconds,
     * and any Number a long (Integer 3 becomes 3L). Strings and other objects pass through
     * unchanged.
     */
    private static Object column(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first means that a null value, which the loop skips, binds as NULL instead of
        // keeping the previous row's value.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = column(values[i]);
            // Bind indexes are 1-based, so array slot i binds parameter i+1. Any value that is not
            // a Long binds as its toString.
            if (v instanceof Long) stmt.bindLong(i + 1, (Long) v);
            else if (v != null) stmt.bindString(i + 1, v.toString());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = column(values[i]);
            if (v instanceof Long) stmt.bindLong(i + 1, (Long) v);
            else if (v != null) stmt.bindString(i + 1, v.toString());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        Property[] columns = config.properties;
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // The declared property class picks the reader. Boolean and Date undo the conversions
            // made in column(), Integer and int read an int, and anything else reads a long.
            Class<?> type = columns[i].type;
            int at = offset + i;
            // A NULL column leaves its slot null, so fill must cope with null slots, including
            // those for primitive fields.
            if (cursor.isNull(at)) continue;
            if (type == String.class) values[i] = cursor.getString(at);
            else if (type == Boolean.class || type == boolean.class) values[i] = cursor.getLong(at) != 0;
            else if (type == Date.class) values[i] = new Date(cursor.getLong(at));
            else if (type == Integer.class || type == int.class) values[i] = cursor.getInt(at);
            else values[i] = cursor.getLong(at);
        }
        fill(entity, values);
    }

    @Override
    public Long getKey(T entity) {
        // The key is slot 0 of values(), so that slot must hold a Long or null.
        return entity == null ? null : (Long) values(entity)[0];
    }

    @Override
    public boolean hasKey(T entity) {
        return values(entity)[0] != null;
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Rebuilding the array and filling it back is how the generated row id reaches the entity;
        // for example, rowId 42 sets id 42. This requires fill to accept the raw output of
        // values().
        Object[] values = values(entity);
        values[0] = rowId;
        fill(entity, values);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
