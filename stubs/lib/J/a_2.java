// The shrunk build's name (J.a_2) for androidx.core's ContextCompat; a(...) is checkSelfPermission.
package J;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
