// Stand-in for Play services' telemetry service proxy over the binder proxy base.
package telemetryclient

import android.os.IBinder

class TelemetryServiceProxy(remote: IBinder) : app.ipc.BaseProxy(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0)
