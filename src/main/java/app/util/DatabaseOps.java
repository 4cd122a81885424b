/*
 * Contract for table operations keyed by table name, with SQL-style where clauses and arguments.
 * update returns an int, while query returns nothing and delivers its result through a
 * ResultCallback.
 */
package app.util;

import android.content.ContentValues;

import app.common.callback.ResultCallback;

public interface DatabaseOps {
    int update(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs);
    void insert(String tableName, String extra, ContentValues contentValues);
    void delete(String tableName, String whereClause, String[] whereArgs);
    void query(String tableName, String[] columns, String whereClause, String[] whereArgs, String extra1, String extra2, String extra3, String extra4, ResultCallback callback);
    void insertOrThrow(String tableName, String extra, ContentValues contentValues);
}
