/*
 * Applies the entry picked in a picker as a filter on the coupon category search screen. Mode 0
 * sets the primary label and filter, and any other mode sets the fourth label and the quaternary
 * filter. A null pick clears both the label text and the filter.
 */
package app.click;

import app.binding.SearchCouponCategoryBinding;
import app.dialog.PickData;
import app.galnovik.model.CountyItem;

import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchCouponCategoryCallback implements Function1 {
    public final int mode;
    public final SearchCouponCategoryBinding binding;
    public final SearchCouponCategoryActivity activity;

    public SearchCouponCategoryCallback(SearchCouponCategoryBinding binding, SearchCouponCategoryActivity activity, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object data) {
        // The cast accepts null, so a cleared selection arrives as null and is handled by the
        // checks below.
        PickData d = (PickData) data;
        switch (mode) {
            case 0:
                {
                    int $ = 0;
                    binding.primaryLabel.setText(d != null ? d.getTitle() : null);
                    // The entry's data must be a CountyItem, or this cast throws.
                    activity.setPrimaryFilter(d != null ? (CountyItem) d.data : null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int $ = 0;
                    binding.fourthLabel.setText(d != null ? d.getTitle() : null);
                    activity.setQuaternaryFilter(d != null ? (CountyItem) d.data : null);
                    return Unit.INSTANCE;
                }
        }
    }
}
