// Stand-in for WorkManager's generated WorkProgress DAO statements (Room SharedSQLiteStatement): kind 2 deletes one work spec's progress, any other kind all progress.
package app.core

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class WorkStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        if (kind == 2) "DELETE from WorkProgress where work_spec_id=?" else "DELETE FROM WorkProgress"
}
