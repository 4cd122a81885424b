// Stand-in for a wrapped compiled SQLite statement.
package sqlitesupport

import android.database.sqlite.SQLiteStatement

class StatementWrapper(@JvmField val kind: Int, @JvmField val statement: SQLiteStatement)
