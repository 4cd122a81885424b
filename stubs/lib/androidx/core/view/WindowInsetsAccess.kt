// Reads WindowInsetsCompat's internal impl (package-private in androidx core) through its public getters, under the names the code uses.
package androidx.core.view

import androidx.core.graphics.Insets

val WindowInsetsCompat.a: WindowInsetsCompat get() = this
fun WindowInsetsCompat.a(): Int = systemWindowInsetBottom
fun WindowInsetsCompat.d(): Int = systemWindowInsetTop
fun WindowInsetsCompat.g(typeMask: Int): Insets = getInsets(typeMask)
fun WindowInsetsCompat.n(): Boolean = isConsumed
