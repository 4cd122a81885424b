/*
 * Callback receiving the view that was selected.
 */
package app.widget;

import android.view.View;

public interface ViewSelectionListener {

    void onViewSelected(View result);
}
