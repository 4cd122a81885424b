// Stand-in for the Queue-it SDK's queue URL helper (the SDK is not served): marks queue pages opened inside the app's web view.
package app.queueit;

import android.net.Uri;

public final class QueueUrlHelper {
    private QueueUrlHelper() {
    }

    public static boolean isQueueUrl(Uri uri, String interceptKey) {
        return interceptKey != null && !interceptKey.isEmpty() && uri.getQueryParameter(interceptKey) == null;
    }

    public static Uri rewriteUri(Uri uri, String interceptKey) {
        return uri.buildUpon().appendQueryParameter(interceptKey, "true").build();
    }
}
