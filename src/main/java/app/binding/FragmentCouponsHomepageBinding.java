/*
 * Holds the views of fragment_coupons_homepage, found once by id when bind calls the constructor.
 * Some views have two names: listView and getListView both give lMyCoupons. getEmptyView and
 * getContentView search the tree again on every call, so they return whatever view carries that id
 * at call time rather than the field captured at bind.
 */
package app.binding;

import android.view.View;

import gov.alvavo.card.R;

/** View binding of fragment_coupons_homepage. */
public final class FragmentCouponsHomepageBinding {
    public final View root;
    public final android.widget.TextView textNotLoggedIn;
    public final android.widget.TextView clMyCouponsTitle;
    public final android.widget.TextView llLoading;
    public final androidx.recyclerview.widget.RecyclerView lMyCoupons;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView clMyWallet;
    public final com.google.android.material.button.MaterialButton btnBack;
    public final com.google.android.material.button.MaterialButton btnScanCode;
    public final androidx.recyclerview.widget.RecyclerView rvMyCouponSmall;
    public final gov.alvavo.card.view.CustomScrollbar customScrollBar;
    public final android.widget.TextView clMyCouponSmall;
    public final android.widget.TextView tvCouponCount;
    public final android.widget.TextView emptyView;
    public final android.widget.TextView loadMoreView;
    public final android.widget.LinearLayout contentView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.TextView searchCardView;

    /**
     * Each findViewById result is cast to the field's declared type. A view of another type under
     * one of these ids throws ClassCastException here, and an absent id leaves the field null.
     */
    private FragmentCouponsHomepageBinding(View v) {
        root = v;
        textNotLoggedIn = v.findViewById(R.id.textNotLoggedIn);
        clMyCouponsTitle = v.findViewById(R.id.clMyCouponsTitle);
        llLoading = v.findViewById(R.id.llLoading);
        lMyCoupons = v.findViewById(R.id.lMyCoupons);
        scrollView = v.findViewById(R.id.scrollView);
        clMyWallet = v.findViewById(R.id.clMyWallet);
        btnBack = v.findViewById(R.id.btnBack);
        btnScanCode = v.findViewById(R.id.btnScanCode);
        rvMyCouponSmall = v.findViewById(R.id.rvMyCouponSmall);
        customScrollBar = v.findViewById(R.id.customScrollBar);
        clMyCouponSmall = v.findViewById(R.id.clMyCouponSmall);
        tvCouponCount = v.findViewById(R.id.tvCouponCount);
        emptyView = v.findViewById(R.id.emptyView);
        loadMoreView = v.findViewById(R.id.loadMoreView);
        contentView = v.findViewById(R.id.contentView);
        // Copies the reference found just above, so both fields are the same RecyclerView, and
        // both are null if lMyCoupons is absent.
        listView = lMyCoupons;
        searchCardView = v.findViewById(R.id.searchCardView);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponsHomepageBinding bind(View view) {
        return new FragmentCouponsHomepageBinding(view);
    }
    public androidx.recyclerview.widget.RecyclerView getListView() { return lMyCoupons; }
    public View getLoadMoreView() { return loadMoreView; }
    /**
     * Looks the view up again on each call. It returns View rather than TextView, so it never
     * fails on type.
     */
    public View getEmptyView() { return root.findViewById(R.id.emptyView); }
    public View getContentView() { return root.findViewById(R.id.contentView); }
}
