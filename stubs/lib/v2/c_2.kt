// Shrunk name of datatransport's WorkScheduler, pointed at the public interface.
package v2

typealias c_2 = com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
