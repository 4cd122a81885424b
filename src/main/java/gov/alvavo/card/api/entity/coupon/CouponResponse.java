/*
 * Extends BasicResponse with a list of CouponInfo items and adds paging data: page size, total
 * count, current page, page count and the columns the list is ordered by. The class and all of its
 * accessors are final.
 */
package gov.alvavo.card.api.entity.coupon;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.BasicResponse;

import java.util.List;

public final class CouponResponse extends BasicResponse<List<? extends CouponInfo>> {

    /**
     * size and maxPages start at -1. When the object comes from the no-arg constructor and the key
     * is absent, -1 tells a missing value apart from a real 0. count and page start at 0, so they
     * cannot make that distinction.
     */
    @SerializedName("size")     private int size = -1;
    @SerializedName("count")    private int count;
    @SerializedName("page")     private int page;
    @SerializedName("maxPages") private int maxPages = -1;
    /**
     * Stays null when the response has no orderColumns key.
     */
    @SerializedName("orderColumns") private List<String> orderColumns;

    public final int getCount() {
        return this.count;
    }

    public final int getMaxPages() {
        return this.maxPages;
    }

    public final List<String> getOrderColumns() {
        return this.orderColumns;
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

    public final void setOrderColumns(List<String> orderColumns) {
        this.orderColumns = orderColumns;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
