// lifecycle CreationExtras under the obfuscated name its callers use (s0.b_2).
package s0

typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras
