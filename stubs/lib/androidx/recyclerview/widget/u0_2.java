// Stand-in for the shrunk LruCache that leanback's view state bundle keeps (leanback is not served).
package androidx.recyclerview.widget;

import androidx.collection.LruCache;

public final class u0_2 extends LruCache<String, Object> {
    public u0_2(int maxSize) {
        super(maxSize);
    }

    public Object l(String key) {
        return get(key);
    }
}
