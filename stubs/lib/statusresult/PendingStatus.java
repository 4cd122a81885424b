// Stand-in for a Play services pending-result holder (internal): receives the call's status.
package statusresult;

import com.google.android.gms.common.api.Status;

public interface PendingStatus {
    void deliver(Status status);
}
