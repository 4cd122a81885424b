// Stand-in for AppUpdater's updater (com.github.javiersantos:AppUpdater, not served): the context and the listener told of a check's result.
package p5;

import android.content.Context;

public class b_2 {
    public final Context a;
    public Object b;

    public b_2(Context context) {
        this.a = context;
    }
}
