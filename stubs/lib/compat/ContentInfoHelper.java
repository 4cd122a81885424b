// Stand-in for androidx.core's ContentInfoCompat API-31 helpers (private): builds the platform ContentInfo.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    private ContentInfoHelper() {
    }

    public static ContentInfo.Builder newBuilder(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyIntValue(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
