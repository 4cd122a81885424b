package app.media.geometry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

// Mode 0 chains the criteria, mode 1 takes the first non-empty result,
// any other mode keeps the sizes accepted by the matcher.
public final class ListFilter implements Criterion {
    public final int mode;
    /**
     * Holds a Criterion[] for modes 0 and 1 and a SizeMatcher for any other mode. A mismatch
     * throws ClassCastException in filter.
     */
    public Object delegate;

    public ListFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final List<Size> filter(@NonNull List<Size> items) {
        List<Size> result;
        switch (mode) {
            case 0:
                // With an empty criterion array this returns the input list itself, not a copy.
                result = items;
                for (Criterion c : ((Criterion[])delegate)) {
                    result = c.filter(result);
                }
                break;
                
            case 1:
                Criterion[] anyList = (Criterion[])delegate;
                List<Size> listFromAnyMatch = null;
                for (Criterion c2 : anyList) {
                    // Every criterion sees the original items, not the previous criterion's
                    // result.
                    listFromAnyMatch = c2.filter(items);
                    if (!listFromAnyMatch.isEmpty()) {
                        break;
                    }
                }
                // First non-empty list, else the last (empty) one, else a new empty list
                result = (listFromAnyMatch == null) ? new ArrayList<>() : listFromAnyMatch;
                break;

            default:
                // Keeps the input order of the accepted sizes.
                result = new ArrayList<>();
                for (Size tv : items) {
                    if (((SizeMatcher)delegate).matches(tv)) {
                        result.add(tv);
                    }
                }
                break;
        }
        return result;
    }


    public Object getOperand() { return delegate; }

    public void setOperand(Object operand) { delegate = operand; }
}
