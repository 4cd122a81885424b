/*
 * Builds a CardListBinding for one card row when the holder is created. The seven child views are
 * looked up by ID in order, and the first missing one aborts construction with an exception naming
 * that view. The root view is cast to MaterialCardView, so the row layout must have that type at
 * its root.
 */
package app.bill.list;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.view.CustomSpinView;

import app.binding.CardListBinding;

import app.event.SystemUtils;

public final class CardSpinHolder extends RecyclerView.ViewHolder {
    public final CardListBinding binding;

    public CardSpinHolder(View rootView) {
        super(rootView);

        // i is updated before each lookup so that, when the block exits early, it still holds the
        // ID of the view that was not found.
        int i = 2131362077;
        missingId: {
            CustomSpinView spinView = SystemUtils.findChildViewById(rootView, i);
            if (spinView == null)
                break missingId;

            i = 2131362078;
            TextView tv0 = SystemUtils.findChildViewById(rootView, i);
            if (tv0 == null)
                break missingId;

            i = 2131362079;
            TextView tv1 = SystemUtils.findChildViewById(rootView, i);
            if (tv1 == null)
                break missingId;

            i = 2131364336;
            TextView tv2 = SystemUtils.findChildViewById(rootView, i);
            if (tv2 == null)
                break missingId;

            i = 2131364337;
            Group group = SystemUtils.findChildViewById(rootView, i);
            if (group == null)
                break missingId;

            i = 2131364338;
            ConstraintLayout cl = SystemUtils.findChildViewById(rootView, i);
            if (cl == null)
                break missingId;

            i = 2131364339;
            TextView tv3 = SystemUtils.findChildViewById(rootView, i);
            if (tv3 == null)
                break missingId;

            // The binding is assigned only after every lookup has succeeded; the return skips the
            // throw below.
            binding = new CardListBinding((MaterialCardView) rootView, spinView, tv0, tv1, group, tv3, 12);
            return;
        }

        // This runs only after a break, for example with i equal to 2131362078 when the second
        // lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
