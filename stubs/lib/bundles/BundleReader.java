// Stand-in for androidx.savedstate's bundle reader (internal): reads a nested bundle by key.
package bundles;

import android.os.Bundle;

public final class BundleReader {
    private BundleReader() {}

    public static Bundle getBundle(String key, Bundle bundle) {
        return bundle.getBundle(key);
    }
}
