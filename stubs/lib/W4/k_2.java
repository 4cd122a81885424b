// Stand-in for firebase-config's fetch handler (firebase-config is not served): g is its metadata, b() continues a fetch.
package W4;

import java.util.Map;

public abstract class k_2 {
    public final p_2 g;

    protected k_2(p_2 g) {
        this.g = g;
    }

    public abstract Object b(r3.i_2 task, long minimumFetchInterval, Map<String, String> customHeaders);
}
