/*
 * Holds plain paging counters and publishes an item total through setValue, which LiveData
 * requires on the main thread.
 */
package app.click;

import androidx.lifecycle.MediatorLiveData;

public final class CouponPagingViewModel extends MediatorLiveData<Integer> {
    public int pageCount;
    public int itemCount;
    public int currentPage;
    public void updateItemCount(int total) { setValue(total); }
}
