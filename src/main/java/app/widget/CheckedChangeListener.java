/*
 * Callback receiving a ViewGroup and a force flag. TabGroupChangeListener treats that group as the
 * newly checked child.
 */
package app.widget;

import android.view.ViewGroup;

public interface CheckedChangeListener {

    void onGroupChecked(ViewGroup group, boolean force);
}
