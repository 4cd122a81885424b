/*
 * Builds a StepBinding from an image view and a text view found by ID under a ConstraintLayout
 * root. If either view is missing, construction fails with an exception naming it.
 */
package app.bill.list;

import app.binding.StepBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class IconLabelHolder extends RecyclerView.ViewHolder {
    public final StepBinding binding;

    public IconLabelHolder(View rootView) {
        super(rootView);

        // i tracks the current lookup, so the exception names 2131363101 when the image is
        // missing, or 2131363388 when the text is missing.
        int i = 2131363101;
        missingId: {
            ImageView imageView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (imageView == null)
                break missingId;

            i = 2131363388;
            TextView textView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (textView == null)
                break missingId;

            binding = new StepBinding((ConstraintLayout) rootView, imageView, textView, 5);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
