// WorkManager's WorkManagerImpl, WorkDatabase and RoomDatabase members under the shrunk member names their callers use.
package androidx.work.impl

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Configuration

val WorkManagerImpl.a: Context get() = applicationContext
val WorkManagerImpl.b: Configuration get() = configuration
val WorkManagerImpl.c: WorkDatabase get() = workDatabase
val WorkManagerImpl.e: List<Scheduler> get() = schedulers

class WorkSpecStatements(@JvmField val database: RoomDatabase) {
    @JvmField val statement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
    }
}

private val workSpecStatements = java.util.WeakHashMap<WorkDatabase, WorkSpecStatements>()

fun WorkDatabase.workSpecStatements(): WorkSpecStatements = synchronized(workSpecStatements) { workSpecStatements.getOrPut(this) { WorkSpecStatements(this) } }

fun RoomDatabase.c() = beginTransaction()
fun RoomDatabase.m() = setTransactionSuccessful()
fun RoomDatabase.j() = endTransaction()

fun SharedSQLiteStatement.a(): SupportSQLiteStatement = acquire()
fun SharedSQLiteStatement.d(statement: SupportSQLiteStatement) = release(statement)
