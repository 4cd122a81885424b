// WorkManager Data under the obfuscated name its callers import.
package androidx.work

typealias f_2 = Data
