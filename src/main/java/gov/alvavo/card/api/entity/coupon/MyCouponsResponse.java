/*
 * Extends BasicResponse with a list of CouponsDataItem and the same four paging numbers as
 * CouponResponse, but without orderColumns.
 */
package gov.alvavo.card.api.entity.coupon;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.BasicResponse;

import java.util.List;

public final class MyCouponsResponse extends BasicResponse<List<? extends CouponsDataItem>> {

    /**
     * All four numbers default to 0, unlike CouponResponse, where size and maxPages default to -1.
     * Here an absent key cannot be told apart from a reported 0.
     */
    @SerializedName("size")     private int size;
    @SerializedName("count")    private int count;
    @SerializedName("page")     private int page;
    @SerializedName("maxPages") private int maxPages;

    public final int getCount() {
        return this.count;
    }

    public final int getMaxPages() {
        return this.maxPages;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
