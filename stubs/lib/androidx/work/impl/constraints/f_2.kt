// WorkManager NetworkState under the obfuscated name its callers use.
package androidx.work.impl.constraints

typealias f_2 = NetworkState
