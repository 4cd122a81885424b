// Stand-in for play-services-maps' IUiSettingsDelegate proxy (internal).
package mapdelegate

import android.os.IBinder

class UiSettingsProxy(remote: IBinder, descriptor: String, @JvmField val kind: Int) : MapDelegate(remote, descriptor)
