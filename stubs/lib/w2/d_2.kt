// Shrunk name of datatransport's EventStore, pointed at the public interface.
package w2

typealias d_2 = com.google.android.datatransport.runtime.scheduling.persistence.EventStore
