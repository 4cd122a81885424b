/*
 * Builds a StepBinding for a row under a ConstraintLayout root. It first requires three child
 * views in order: one image, then a second image, then a text view. If any one is missing,
 * construction stops with an exception naming it.
 */
package app.bill.list;

import app.binding.StepBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class ImageLabelHolder extends RecyclerView.ViewHolder {
    public final StepBinding binding;

    public ImageLabelHolder(View rootView) {
        super(rootView);

        // The first image must be present, but it is not passed into the binding built below.
        int i = 2131361996;
        missingId: {
            ImageView iv0 = SystemUtils.findChildViewById(rootView, i);
            if (iv0 == null)
                break missingId;

            i = 2131363101;
            ImageView iv1 = SystemUtils.findChildViewById(rootView, i);
            if (iv1 == null)
                break missingId;

            i = 2131363388;
            TextView tv1 = SystemUtils.findChildViewById(rootView, i);
            if (tv1 == null)
                break missingId;

            // Only the second image and the text view go into the binding, together with the
            // constant 2.
            binding = new StepBinding((ConstraintLayout) rootView, iv1, tv1, 2);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
