// Stand-in for androidx.core ContentInfoCompat's private Compat interface (core 1.6 keeps it private): clip, flags, platform info, source.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompatImpl {
    ClipData a();

    int b();

    ContentInfo c();

    int e();
}
