// Stand-in for androidx.core's ContentInfoCompat.Compat31Impl (private): holds the platform ContentInfo.
package presenters;

import android.view.ContentInfo;

public final class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
