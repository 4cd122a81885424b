// Shrunk name of datatransport's SynchronizationGuard, pointed at the public interface.
package x2

typealias b_2 = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
