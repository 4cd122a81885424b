/*
 * Builds an ActivityContentBinding for a row that holds a nested RecyclerView together with text
 * and image views. Seven child views are looked up by ID in order. The first null result ends the
 * block, and the constructor throws with that view's resource name. The root must be a
 * ConstraintLayout.
 */
package app.bill.list;

import app.binding.ActivityContentBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class ServiceListHolder extends RecyclerView.ViewHolder {

    public final ActivityContentBinding binding;

    public ServiceListHolder(View rootView) {
        super(rootView);
        // Each reassignment of i comes before its lookup, so a break always leaves i set to the ID
        // that failed.
        int i = 2131361942;
        missingId: {
            TextView tv0 = SystemUtils.findChildViewById(rootView, i);
            if (tv0 == null)
                break missingId;

            i = 2131361996;
            ImageView iv = SystemUtils.findChildViewById(rootView, i);
            if (iv == null)
                break missingId;

            i = 2131363610;
            RecyclerView rv = SystemUtils.findChildViewById(rootView, i);
            if (rv == null)
                break missingId;

            i = 2131363611;
            ConstraintLayout cl = SystemUtils.findChildViewById(rootView, i);
            if (cl == null)
                break missingId;

            i = 2131364050;
            TextView tv1 = SystemUtils.findChildViewById(rootView, i);
            if (tv1 == null)
                break missingId;

            i = 2131364052;
            ImageView iv1 = SystemUtils.findChildViewById(rootView, i);
            if (iv1 == null)
                break missingId;

            i = 2131364058;
            TextView tv2 = SystemUtils.findChildViewById(rootView, i);
            if (tv2 == null)
                break missingId;

            // Every found view is passed to the binding in lookup order, after the root cast to
            // ConstraintLayout.
            binding = new ActivityContentBinding((ConstraintLayout) rootView, tv0, iv, rv, cl, tv1, iv1, tv2);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
