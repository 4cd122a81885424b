// Stand-in for the shrunk LruCache that leanback's view state bundle keeps (leanback is not served).
package androidx.recyclerview.widget;

import androidx.collection.LruCache;

public final class ViewStateCache extends LruCache<String, Object> {
    public ViewStateCache(int maxSize) {
        super(maxSize);
    }

    public Object l(String key) {
        return get(key);
    }
}
