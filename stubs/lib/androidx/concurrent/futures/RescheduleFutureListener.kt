// Stand-in for the listener WorkManager attaches to a work run's future (shrunk name k_2): b is the future telling whether to reschedule.
package androidx.concurrent.futures

class RescheduleFutureListener(@JvmField val b: com.google.common.util.concurrent.ListenableFuture<Boolean>)
