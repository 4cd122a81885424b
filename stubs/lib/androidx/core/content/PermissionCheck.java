// The shrunk build's name (J.a_2) for androidx.core's ContextCompat; a(...) is checkSelfPermission.
package androidx.core.content;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
