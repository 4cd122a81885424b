package app.storage

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenCallback

/**
 * Holds the open settings unchanged; context and name may be null.
 */
class DatabaseConfig(
    val context: Context?,
    val name: String?,
    val callback: OpenCallback,
    val useNoBackupDirectory: Boolean,
    val enableWriteAheadLogging: Boolean
)
