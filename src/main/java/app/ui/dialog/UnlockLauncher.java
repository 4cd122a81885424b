/*
 * Common entry point that launches a confirmation on an activity and reports its outcome to the
 * callback.
 */
package app.ui.dialog;

import android.app.Activity;

import app.callback.MultiCallback;

public interface UnlockLauncher {
    void start(Activity activity, MultiCallback callback);
}
