/*
 * Holds one Bundle reference, stored as given, in a public final field.
 */
package app.event;

import android.os.Bundle;

public final class BundleHolder {

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
