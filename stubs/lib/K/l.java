// Stand-in for androidx core ResourcesCompat's per-thread TypedValue cache (shrunk name K.l).
package K;

import android.util.TypedValue;

public final class l {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
