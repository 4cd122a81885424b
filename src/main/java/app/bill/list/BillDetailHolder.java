/*
 * Builds the view binding for one bill detail row when the holder is created. Each required child
 * view is looked up by resource ID in a fixed order inside the labeled block missingId. The first
 * lookup that returns null breaks out, and the constructor throws, so a holder never carries a
 * partly filled binding. The root view must be a ConstraintLayout, because it is cast to one when
 * the BillRowBinding is built.
 */
package app.bill.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiCardBinding;

import app.event.SystemUtils;

public final class BillDetailHolder extends RecyclerView.ViewHolder {
    public final BillRowBinding binding;

    public BillDetailHolder(View rootView) {
        super(rootView);

        // i always holds the ID of the lookup being tried, so after a break it names the missing
        // view. For example, if the third lookup fails, i is 2131362517 and that resource's name
        // appears in the message.
        int i = 2131361946;
        missingId: {
            TextView tv0 = SystemUtils.findChildViewById(rootView, i);
            if (tv0 == null)
                break missingId;

            i = 2131362080;
            TextView tv1 = SystemUtils.findChildViewById(rootView, i);
            if (tv1 == null)
                break missingId;

            i = 2131362517;
            TextView tv2 = SystemUtils.findChildViewById(rootView, i);
            if (tv2 == null)
                break missingId;

            // Here only the presence of the view is checked; the result is not stored.
            i = 2131362610;
            if (SystemUtils.findViewByIdRecursive(rootView, i) == null)
                break missingId;

            i = 2131362612;
            if (SystemUtils.findViewByIdRecursive(rootView, i) == null)
                break missingId;

            i = 2131364052;
            ImageView iv = SystemUtils.findChildViewById(rootView, i);
            if (iv == null)
                break missingId;

            i = 2131364056;
            ConstraintLayout cl = SystemUtils.findChildViewById(rootView, i);
            if (cl == null)
                break missingId;

            i = 2131364057;
            TextView tv3 = SystemUtils.findChildViewById(rootView, i);
            if (tv3 == null)
                break missingId;

            i = 2131364383;
            TextView tv4 = SystemUtils.findChildViewById(rootView, i);
            if (tv4 == null)
                break missingId;

            binding = new BillRowBinding((ConstraintLayout) rootView, tv0, tv1, tv2, iv, tv3, tv4, 5);
            return;
        }

        // This is reached only through a break. getResourceName turns the failing ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
