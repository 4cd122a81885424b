/*
 * Holds a row with two required children. The constructor looks up the first child, then the label
 * TextView, and builds a ConstraintTextBinding from the root, both views and the constant 1. A
 * null at either step throws NullPointerException with that id's resource name, and the root must
 * be a ConstraintLayout.
 */
package app.adapter;

import app.binding.ConstraintTextBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class TwoViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintTextBinding binding;

    public TwoViewHolder(View view) {
        super(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131362610;
        View childView = SystemUtils.findChildViewById(view, 2131362610);
        if (childView != null) {
            missingId = 2131363388;
            TextView label = (TextView) SystemUtils.findChildViewById(view, 2131363388);
            if (label != null) {
                this.binding = new ConstraintTextBinding((ConstraintLayout) view, childView, label, 1);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
