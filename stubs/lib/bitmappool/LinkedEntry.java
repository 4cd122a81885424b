// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (package-private): one key's values in a circular list.
package bitmappool;

import java.util.List;

public class LinkedEntry {
    public final Object key;
    public List<Object> values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        next = this;
        prev = this;
    }
}
