// datatransport's public SynchronizationGuard.CriticalSection under its obfuscated name.
package x2

typealias a_2<T> = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<T>
