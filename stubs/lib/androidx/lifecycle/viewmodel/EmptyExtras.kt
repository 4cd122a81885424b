// lifecycle's public CreationExtras.Empty under its obfuscated holder name.
package androidx.lifecycle.viewmodel

object EmptyExtras {
    @JvmField val b: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
