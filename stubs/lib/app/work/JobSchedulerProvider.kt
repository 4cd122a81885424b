// Stand-in for WorkManager's job scheduler lookup (internal of SystemJobScheduler).
package app.work

import android.app.job.JobScheduler
import android.content.Context

object JobSchedulerProvider {
    @JvmStatic fun getJobScheduler(context: Context): JobScheduler = context.getSystemService(JobScheduler::class.java)
}
