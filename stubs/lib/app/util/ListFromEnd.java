// Stand-in for a shrinker-merged list helper under this shrunk name: d(list, n) gives the n-th element from the end.
package app.util;

import java.util.List;

public final class ListFromEnd {
    private ListFromEnd() {
    }

    public static Object d(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
