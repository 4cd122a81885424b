// lifecycle MutableCreationExtras under the obfuscated name its callers use (s0.c_2).
package s0

typealias c_2 = androidx.lifecycle.viewmodel.MutableCreationExtras
