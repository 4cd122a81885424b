// Stand-in for the local broadcast manager's internal state (androidx.localbroadcastmanager): app context, receiver lock, pending broadcasts.
package androidx.localbroadcastmanager.content;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class BroadcastManagerState {
    public final Context a;
    public final HashMap<Object, ArrayList<Object>> b = new HashMap<>();
    public final ArrayList<Object> d = new ArrayList<>();

    public BroadcastManagerState(Context a) {
        this.a = a;
    }
}
