/*
 * Holds the views of fragment_coupons_list: filter controls, a refresh container, an empty-state
 * group and the coupon list. bind hands a view to the private constructor, which looks up every
 * field once. getSwipeRefresh returns the same refresh view typed as the library
 * SwipeRefreshLayout.
 */
package app.binding;

import android.view.View;

import gov.alvavo.card.R;

/** View binding of fragment_coupons_list. */
public final class FragmentCouponsListBinding {
    public final View root;
    public final android.widget.TextView filterCountText;
    public final androidx.constraintlayout.widget.ConstraintLayout selectedFilterLayout;
    public final android.widget.TextView selectedFilterText;
    public final gov.alvavo.card.view.SwipeRefreshView swipeRefreshView;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyGroup;
    public final android.widget.ImageView emptyImage;
    public final android.widget.TextView emptyText;
    public final com.google.android.material.button.MaterialButton emptyActionButton;
    public final android.widget.EditText typeSelectorInput;
    public final com.google.android.material.card.MaterialCardView filterCard;
    public final androidx.constraintlayout.widget.ConstraintLayout typeSelectorLayout;
    public final androidx.recyclerview.widget.RecyclerView couponRecyclerView;
    public final android.widget.ImageView filterIcon;

    /**
     * A field whose id is missing stays null. A view whose type does not match its field throws
     * ClassCastException during this constructor.
     */
    private FragmentCouponsListBinding(View v) {
        root = v;
        filterCountText = v.findViewById(R.id.filterCountText);
        selectedFilterLayout = v.findViewById(R.id.selectedFilterLayout);
        selectedFilterText = v.findViewById(R.id.selectedFilterText);
        swipeRefreshView = v.findViewById(R.id.swipeRefreshView);
        emptyGroup = v.findViewById(R.id.emptyGroup);
        emptyImage = v.findViewById(R.id.emptyImage);
        emptyText = v.findViewById(R.id.emptyText);
        emptyActionButton = v.findViewById(R.id.emptyActionButton);
        typeSelectorInput = v.findViewById(R.id.typeSelectorInput);
        filterCard = v.findViewById(R.id.filterCard);
        typeSelectorLayout = v.findViewById(R.id.typeSelectorLayout);
        couponRecyclerView = v.findViewById(R.id.couponRecyclerView);
        filterIcon = v.findViewById(R.id.filterIcon);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponsListBinding bind(View view) {
        return new FragmentCouponsListBinding(view);
    }
    /**
     * This compiles only because SwipeRefreshView is a SwipeRefreshLayout subtype, so callers can
     * use the refresh view through the library type alone.
     */
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getSwipeRefresh() { return swipeRefreshView; }
}
