/*
 * Short name for a Play services task completion source of any value.
 */
package app.dispatch

typealias TaskResult = com.google.android.gms.tasks.TaskCompletionSource<Any?>
