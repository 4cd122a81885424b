package gov.alvavo.card.api.entity;

import d5.b_2;

/**
 * Paging fields are primitive ints, so any that are unset read as 0. The class has no setters for
 * them.
 */
public final class PagesResponse<T> extends BasicResponse<T> {

    @b_2("count")
    private int count;

    @b_2("page")
    private int page;

    @b_2("size")
    private int size;

    @b_2("maxPages")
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
