// Play services' TaskCompletionSource under the name its callers use.
package tasks

typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
