// Stand-in for androidx.leanback's GridLayoutManager internals (leanback is not served): the fields and calls its grid provider reads.
package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewStateCache;

/**
 * This class never overrides onLayoutChildren, so children are placed only when a caller invokes
 * D. Leanback's GridLayoutManager lays out and aligns its rows itself.
 */
public final class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final Rect o2 = new Rect();

    public int s;
    public int Z;
    public int d;
    public int R1 = -1;
    public int v1 = -1;
    public int c2 = 1;
    public int S1;
    public RecyclerView c;
    public RecyclerView.Recycler Y;
    public final Helper e = new Helper(this);
    public final Grid q = new Grid();
    public final Flow e2 = new Flow();
    public final Alignment g2 = new Alignment();
    public final States l2 = new States();
    public Mover P1;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void p() {
        View view = findViewByPosition(v1);
        if (view != null && c != null) c.requestChildFocus(view, view);
    }

    public void F(View view) {
        measureChildWithMargins(view, 0, 0);
    }

    public int u(View view) {
        return getDecoratedMeasuredWidth(view);
    }

    public int t(View view) {
        return getDecoratedMeasuredHeight(view);
    }

    public int x(int row) {
        return 0;
    }

    public void D(View view, int row, int start, int end, int secondaryStart) {
        int size = d == 0 ? getDecoratedMeasuredHeight(view) : getDecoratedMeasuredWidth(view);
        if (d == 0) {
            layoutDecoratedWithMargins(view, start, secondaryStart, end, secondaryStart + size);
        } else {
            layoutDecoratedWithMargins(view, secondaryStart, start, secondaryStart + size, end);
        }
    }

    public void Y() {
        requestLayout();
    }

    public int J(int moves, boolean preventScroll) {
        return moves;
    }

    public boolean A() {
        return getItemCount() == 0 || findViewByPosition(0) != null;
    }

    public boolean B() {
        return getItemCount() == 0 || findViewByPosition(getItemCount() - 1) != null;
    }

    public static final class Helper {
        private final OrientationHelper horizontal;
        private final OrientationHelper vertical;
        private final GridLayoutManager owner;

        Helper(GridLayoutManager owner) {
            this.owner = owner;
            horizontal = OrientationHelper.createHorizontalHelper(owner);
            vertical = OrientationHelper.createVerticalHelper(owner);
        }

        private OrientationHelper helper() {
            return owner.d == 0 ? horizontal : vertical;
        }

        public int b(View view) {
            return helper().getDecoratedEnd(view);
        }

        public int e(View view) {
            return helper().getDecoratedStart(view);
        }
    }

    public static final class Grid {
        public int first;
        public boolean g;

        public int b() {
            return first;
        }
    }

    public static final class Flow {
        public boolean c;
    }

    public static final class Alignment {
        public final WindowAlignmentAxis mainAxis = new WindowAlignmentAxis();
        public final WindowAlignmentAxis secondaryAxis = new WindowAlignmentAxis();
    }

    public static final class States {
        public ViewStateCache stateCache;
    }

    /**
     * This is a plain holder, not a RecyclerView smooth scroller like leanback's pending-move
     * scroller. setTargetPosition and stop only record state and clear the owner's P1, and nothing
     * scrolls.
     */
    public static final class Mover {
        public boolean c;
        public int d;
        public final GridLayoutManager e;
        private int target = RecyclerView.NO_POSITION;
        private boolean running = true;

        public Mover(GridLayoutManager e, int moves) {
            this.e = e;
            this.d = moves;
        }

        public View findViewByPosition(int position) {
            return e.findViewByPosition(position);
        }

        public void setTargetPosition(int position) {
            target = position;
        }

        public void stop() {
            running = false;
            if (e.P1 == this) e.P1 = null;
        }
    }
}
