// Stand-in for WorkManager's pending-job helpers (internals of SystemJobScheduler).
package app.work

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.util.Log

object JobSchedulerUtils {
    /**
     * Keeps jobs of any service in this app's package, while WorkManager keeps only its
     * SystemJobService jobs.
     */
    @JvmStatic fun getPendingJobs(context: Context, jobScheduler: JobScheduler?): List<JobInfo>? = try {
        jobScheduler?.allPendingJobs?.filter { it.service?.packageName == context.packageName }
    } catch (t: Throwable) {
        Log.e("SystemJobScheduler", "getAllPendingJobs() is not reliable on this device.", t)
        null
    }

    @JvmStatic fun cancelJobById(jobScheduler: JobScheduler?, id: Int) {
        try { jobScheduler?.cancel(id) } catch (t: Throwable) { Log.e("SystemJobScheduler", "Exception while trying to cancel job ($id)", t) }
    }
}
