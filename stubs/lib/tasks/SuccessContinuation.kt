// Play services' public SuccessContinuation under the name its callers use.
package tasks

typealias SuccessContinuation = com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>
