/*
 * Holds the label and content text views of the custom info row; it has no inflate or bind, so
 * callers find the views and pass them in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout_custom_info: a label over its content. */
public final class LayoutCustomInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView infoContent;
    public final TextView infoLabel;

    /**
     * Content comes before label in the parameter list.
     */
    public LayoutCustomInfoBinding(ConstraintLayout root, TextView infoContent, TextView infoLabel) {
        this.root = root;
        this.infoContent = infoContent;
        this.infoLabel = infoLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
