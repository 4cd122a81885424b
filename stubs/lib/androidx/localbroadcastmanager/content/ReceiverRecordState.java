// Stand-in for the local broadcast manager's internal receiver record (androidx.localbroadcastmanager): the receiver and its dead flag.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;

public class ReceiverRecordState {
    public final BroadcastReceiver b;
    public boolean d;

    public ReceiverRecordState(BroadcastReceiver b) {
        this.b = b;
    }
}
