/*
 * Checkable view that also lets CheckedChangeListener objects be added and removed.
 */
package app.widget;

import android.widget.Checkable;

public interface CheckableGroup extends Checkable {

    void addChangeListener(CheckedChangeListener rb);

    void removeChangeListener(CheckedChangeListener rb);
}
