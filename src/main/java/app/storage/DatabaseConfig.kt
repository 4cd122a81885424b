/*
 * Holds the settings for opening a SQLite database: context, name, open-helper callback and two
 * flags.
 */
package app.storage

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback

class DatabaseConfig(
    val context: Context?,
    val name: String?,
    val callback: Callback,
    val useNoBackupDirectory: Boolean,
    val enableWriteAheadLogging: Boolean
)
