/*
 * Binds the coupon detail panel: title, remaining count, period and description texts, plus the
 * remaining and limit containers.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.TextView;

import gov.alvavo.card.R;

/** View binding of fragment_coupon_info_details. */
public final class FragmentCouponInfoDetailsBinding {
    public final View root, layoutRemaining, layoutLimit;
    public final TextView tvTitle, tvRemaining, tvPeriod, tvDescription;

    private FragmentCouponInfoDetailsBinding(View v) {
        root = v;
        tvTitle = v.findViewById(R.id.tvTitle);
        layoutRemaining = v.findViewById(R.id.layoutRemaining);
        tvRemaining = v.findViewById(R.id.tvRemaining);
        tvPeriod = v.findViewById(R.id.tvPeriod);
        layoutLimit = v.findViewById(R.id.layoutLimit);
        tvDescription = v.findViewById(R.id.tvDescription);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponInfoDetailsBinding bind(View view) {
        return new FragmentCouponInfoDetailsBinding(view);
    }

    /**
     * Unlike the fields, this searches the tree from root on every call rather than once at bind
     * time. It yields null if no view carries the limitText id.
     */
    public TextView getLimitText() {
        return root.findViewById(R.id.limitText);
    }
}
