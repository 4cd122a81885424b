/*
 * Callback that receives a PendingTask through onComplete.
 */
package tasks

import app.threading.PendingTask

interface CompletionListener {
    fun onComplete(task: PendingTask)
}
