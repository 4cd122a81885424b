// The library class androidx.sqlite.db.SupportSQLiteOpenHelper under the name the code imports (DatabaseHelper).
package app.storage

typealias DatabaseHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
