// Stand-in for play-services-measurement's job-service callback (library internal): told when a job's work is done.
package app.dispatch10

import android.app.job.JobParameters

interface JobServiceCallback {
    fun onJobFinished(params: JobParameters?)
}
