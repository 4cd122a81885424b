// Stand-in for the local broadcast manager's internal state (androidx.localbroadcastmanager): app context, receiver lock, pending broadcasts.
package w0;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class b_2 {
    public final Context a;
    public final HashMap<Object, ArrayList<Object>> b = new HashMap<>();
    public final ArrayList<Object> d = new ArrayList<>();

    public b_2(Context a) {
        this.a = a;
    }
}
