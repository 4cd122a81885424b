/*
 * Looks up an image view and a text view by ID under a ConstraintLayout root and wraps them in a
 * StepBinding. It throws with the resource name of whichever view is missing first.
 */
package app.bill.list;

import app.binding.StepBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class ImageTextHolder extends RecyclerView.ViewHolder {
    public final StepBinding binding;

    public ImageTextHolder(View rootView) {
        super(rootView);

        // i names the view being looked up, so a failed lookup on the next line reports
        // 2131362545.
        int i = 2131362545;
        missingId: {
            ImageView imageView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (imageView == null)
                break missingId;

            i = 2131363388;
            TextView textView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (textView == null)
                break missingId;

            binding = new StepBinding((ConstraintLayout) rootView, imageView, textView, 3);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
