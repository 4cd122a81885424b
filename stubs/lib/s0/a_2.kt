// lifecycle's public CreationExtras.Empty under its obfuscated holder name.
package s0

object a_2 {
    @JvmField val b: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
