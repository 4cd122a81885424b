package app.click3;

import androidx.lifecycle.ViewModel;

/**
 * Paging counters kept in a view model. Each int starts at 0.
 */
public final class CouponPagingViewModel extends ViewModel {
    public int pageCount;
    public int itemCount;
    public int currentPage;
}
