package app.storage


import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseHelper
interface DatabaseFactory {
    fun create(configuration: DatabaseConfig): DatabaseHelper
}
