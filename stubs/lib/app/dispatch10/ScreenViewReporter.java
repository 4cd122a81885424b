// Stand-in for play-services-measurement's service connection (internal): sends screen views to the measurement service and reconnects.
package app.dispatch10;

import android.content.ComponentName;
import android.os.RemoteException;
import java.util.concurrent.ScheduledExecutorService;

public class ScreenViewReporter {
    public interface MeasurementService {
        void sendCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
    }

    public Object owner;
    public MeasurementService service;
    public ScheduledExecutorService scheduler;
    public long lastUsed;

    public ScreenViewReporter(Object owner) {
        this.owner = owner;
    }

    public void onServiceUsed() {
        lastUsed = System.currentTimeMillis();
    }

    public void handleServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void resetConnection() {
        service = null;
        lastUsed = 0;
    }
}
