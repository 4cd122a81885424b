// Stand-in for androidx.core ContentInfoCompat's private BuilderCompat interface (core 1.6 keeps it private).
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilderCompat {
    void setExtras(Bundle bundle);

    void d(Uri uri);

    ContentInfoWrapper build();

    void g(int flags);
}
