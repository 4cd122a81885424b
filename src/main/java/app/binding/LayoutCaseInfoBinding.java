/*
 * Binds a case information block. bind is the only entry point and calls the private constructor,
 * which casts the view to ConstraintLayout and finds six children with
 * ViewBindings.findChildViewById. That helper searches the view's children rather than the view
 * itself, so the root can never be returned for one of these ids. A missing id leaves its field
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;

public final class LayoutCaseInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView content, titleView, subtitleView, inputView, footerView;
    public final ImageView extraView;
    private LayoutCaseInfoBinding(View view) {
        root = (ConstraintLayout) view;
        content = ViewBindings.findChildViewById(view, R.id.content);
        titleView = ViewBindings.findChildViewById(view, R.id.titleView);
        subtitleView = ViewBindings.findChildViewById(view, R.id.subtitleView);
        inputView = ViewBindings.findChildViewById(view, R.id.inputView);
        extraView = ViewBindings.findChildViewById(view, R.id.extraView);
        footerView = ViewBindings.findChildViewById(view, R.id.footerView);
    }

    public static LayoutCaseInfoBinding bind(View view) { return new LayoutCaseInfoBinding(view); }

    @Override
    public View getRoot() { return root; }
}
