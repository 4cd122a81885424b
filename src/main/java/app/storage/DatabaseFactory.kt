/*
 * Produces a SupportSQLiteOpenHelper built from the supplied DatabaseConfig.
 */
package app.storage


import androidx.sqlite.db.SupportSQLiteOpenHelper
interface DatabaseFactory {
    fun create(configuration: DatabaseConfig): SupportSQLiteOpenHelper
}
