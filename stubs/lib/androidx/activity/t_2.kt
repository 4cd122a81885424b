// androidx activity's OnBackPressedDispatcher under the obfuscated name its callers use (t_2).
package androidx.activity

typealias t_2 = OnBackPressedDispatcher
