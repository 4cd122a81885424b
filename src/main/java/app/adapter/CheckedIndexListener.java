/*
 * Copies one check box's state into the owning MultiTypeAdapter's viewData list, at an index fixed
 * when the listener is created.
 */
package app.adapter;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class CheckedIndexListener implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    public final MultiTypeAdapter owner;

    public CheckedIndexListener(MultiTypeAdapter multiTypeAdapter, int i) {
        this.owner = multiTypeAdapter;
        this.index = i;
    }

    /**
     * Replaces the entry at index with the new state. viewData must be an ArrayList that already
     * has at least index + 1 entries, or the cast or set throws.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ArrayList) owner.viewData).set(index, isChecked ? Boolean.TRUE : Boolean.FALSE);
    }
}
