// Stand-in for the local broadcast manager's internal receiver record (androidx.localbroadcastmanager): the receiver and its dead flag.
package w0;

import android.content.BroadcastReceiver;

public class a_2 {
    public final BroadcastReceiver b;
    public boolean d;

    public a_2(BroadcastReceiver b) {
        this.b = b;
    }
}
