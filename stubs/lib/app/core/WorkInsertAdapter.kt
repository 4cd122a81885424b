// Stand-in for WorkManager's generated WorkProgress insertion adapter (Room EntityInsertionAdapter): inserts or replaces one work spec's progress.
package app.core

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkProgress

class WorkInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<WorkProgress>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkProgress) {
        statement.bindString(1, entity.workSpecId)
        statement.bindBlob(2, entity.progress.toByteArray())
    }
}
