/*
 * Binds a two-text row. It looks up the body, header and link views anywhere under the root, then
 * wraps them in a TwoTextBinding whose root must be a ConstraintLayout.
 */
package app.adapter;

import gov.alvavo.card.R;
import app.binding.TwoTextBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextBinding binding;

    public TextViewHolder(View view) {
        super(view);
        // viewId always holds the id being checked, so a failed lookup's NullPointerException
        // names that view's resource.
        int viewId = R.id.bodyText;
        TextView bodyTextView = SystemUtils.findViewByIdRecursive(view, R.id.bodyText);
        if (bodyTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.hyperlink;
        ImageView hyperlinkImageView = SystemUtils.findViewByIdRecursive(view, R.id.hyperlink);
        if (hyperlinkImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.headerText;
        TextView headerTextView = SystemUtils.findViewByIdRecursive(view, R.id.headerText);
        if (headerTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after all three
        // lookups have succeeded.
        binding = new TwoTextBinding(
            (ConstraintLayout) view,
            bodyTextView,
            headerTextView,
            1
        );

    }
}
