// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper constructor (shrunk name f_2), built through the public factory.
package androidx.sqlite.db.framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

fun frameworkOpenHelper(context: Context?, name: String?, callback: Any, useNoBackupDirectory: Boolean, enableWriteAheadLogging: Boolean): SupportSQLiteOpenHelper {
    val configuration = SupportSQLiteOpenHelper.Configuration.builder(context!!)
        .name(name)
        .callback(callback as SupportSQLiteOpenHelper.Callback)
        .noBackupDirectory(useNoBackupDirectory)
        .build()
    return FrameworkSQLiteOpenHelperFactory().create(configuration).also { it.setWriteAheadLoggingEnabled(enableWriteAheadLogging) }
}
