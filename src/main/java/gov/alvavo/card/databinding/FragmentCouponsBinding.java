package gov.alvavo.card.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

/** View binding of fragment_coupons. */
public final class FragmentCouponsBinding {
    public final View root;
    public final ConstraintLayout layout;

    private FragmentCouponsBinding(View v) {
        root = v;
        layout = v.findViewById(R.id.layout);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponsBinding bind(View view) {
        return new FragmentCouponsBinding(view);
    }
}
