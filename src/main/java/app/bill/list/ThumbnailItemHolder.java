/*
 * Builds a StepBinding for a thumbnail row under a ConstraintLayout root. It requires three child
 * views: an image, an inner ConstraintLayout and a text view. A missing view makes the constructor
 * throw with its resource name.
 */
package app.bill.list;

import app.binding.StepBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class ThumbnailItemHolder extends RecyclerView.ViewHolder {
    public final StepBinding binding;

    public ThumbnailItemHolder(View rootView) {
        super(rootView);

        // The lookups run in ascending ID order, and the first null stops the rest.
        int i = 2131362132;
        missingId: {
            ImageView imageView = SystemUtils.findChildViewById(rootView, i);
            if (imageView == null)
                break missingId;

            i = 2131362134;
            ConstraintLayout parent = SystemUtils.findChildViewById(rootView, i);
            if (parent == null)
                break missingId;

            i = 2131362135;
            TextView textView = SystemUtils.findChildViewById(rootView, i);
            if (textView == null)
                break missingId;

            // The inner ConstraintLayout must exist, but only the image and text views go into the
            // binding.
            binding = new StepBinding((ConstraintLayout) rootView, imageView, textView, 1);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
