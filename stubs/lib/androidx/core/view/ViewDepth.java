// androidx.core's ViewCompat under the shrunk name its callers use: g() is a view's z value.
package androidx.core.view;

import android.view.View;

public final class ViewDepth {
    private ViewDepth() {
    }

    public static float g(View view) {
        return ViewCompat.getZ(view);
    }
}
