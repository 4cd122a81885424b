package app.click3;

import androidx.lifecycle.C_2;

/**
 * Paging counters kept in a view model. Each int starts at 0.
 */
public final class CouponPagingViewModel extends C_2 {
    public int pageCount;
    public int itemCount;
    public int currentPage;
}
