// Stand-in for work-runtime's WorkProgressUpdater (its tag and database are package-private there): the database Worker progress is written to.
package workprogress

import androidx.work.Logger
import androidx.work.impl.WorkDatabase

class WorkProgressUpdater(@JvmField val mWorkDatabase: WorkDatabase) {
    companion object {
        @JvmField val TAG: String = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
