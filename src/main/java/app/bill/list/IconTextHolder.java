/*
 * Wraps an image view and a text view, found by resource ID, in a StepBinding. The root must be a
 * ConstraintLayout. A missing view makes the constructor throw with that view's resource name.
 */
package app.bill.list;

import app.binding.StepBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class IconTextHolder extends RecyclerView.ViewHolder {
    public final StepBinding binding;

    public IconTextHolder(View rootView) {
        super(rootView);

        // The image is looked up first. If it is absent, the exception names this ID and the text
        // view is not searched for.
        int i = 2131361901;
        missingId: {
            ImageView imageView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (imageView == null)
                break missingId;

            i = 2131361902;
            TextView textView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (textView == null)
                break missingId;

            binding = new StepBinding((ConstraintLayout) rootView, imageView, textView, 0);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
