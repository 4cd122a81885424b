// Stand-in for androidx core ResourcesCompat's per-thread TypedValue cache.
package compat;

import android.util.TypedValue;

public final class TypedValueCache {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
