// Stand-in for androidx.leanback's GridLayoutManager.LayoutParams (leanback is not served): keeps the child's view holder.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class GridLayoutParams extends RecyclerView.LayoutParams {
    public final Holder a = new Holder();

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    public final class Holder {
        public boolean isRemoved() {
            return isItemRemoved();
        }
    }
}
