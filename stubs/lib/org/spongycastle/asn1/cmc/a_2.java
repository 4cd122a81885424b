// Stand-in for a shrinker-merged list helper under this shrunk name: d(list, n) gives the n-th element from the end.
package org.spongycastle.asn1.cmc;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static Object d(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
