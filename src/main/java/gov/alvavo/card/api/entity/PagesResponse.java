/*
 * BasicResponse with the paging fields count, page, size and maxPages. With no setters, only
 * deserialization fills them, and absent keys read as 0.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public final class PagesResponse<T> extends BasicResponse<T> {

    @SerializedName("count")
    private int count;

    @SerializedName("page")
    private int page;

    @SerializedName("size")
    private int size;

    @SerializedName("maxPages")
    private int maxPages;

    public final int getCount() {
        return count;
    }

    public final int getPage() {
        return page;
    }

    public final int getSize() {
        return size;
    }

    public final int getMaxPages() {
        return maxPages;
    }
}
