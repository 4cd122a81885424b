// androidx core WindowInsetsCompat under the obfuscated name its callers import.
package androidx.core.view

typealias r0 = WindowInsetsCompat
