/*
 * Holds three views of an expandable row, passed in already resolved, with getRoot returning
 * rootView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class ExpandableRowBinding {
    public final View rootView;
    public final View detailLayout;
    public final ImageView arrowImage;

    public ExpandableRowBinding(View rootView, View detailLayout, ImageView arrowImage) {
        this.rootView = rootView;
        this.detailLayout = detailLayout;
        this.arrowImage = arrowImage;
    }

    public View getRoot() {
        return rootView;
    }
}
