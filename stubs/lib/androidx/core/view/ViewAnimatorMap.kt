// Stand-in for ViewCompat's private static map of running view animators (androidx.core keeps it private).
package androidx.core.view

import android.view.View
import java.util.WeakHashMap

object ViewAnimatorMap {
    @JvmField val a = WeakHashMap<View, ViewPropertyAnimatorCompat>()
}
