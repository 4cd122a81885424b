/*
 * Converts the library's record into a DeviceNames.DeviceName with the same four fields, and
 * returns null when no row matches. Close the lookup when done so the database is released.
 */
package fc

import android.content.Context
import com.jaredrummler.android.device.DeviceDatabase
import java.io.Closeable

/** Looks a device up in the device-names library's database. */
class DeviceNameLookup(context: Context) : Closeable {
    private val database = DeviceDatabase(context)

    fun queryDevice(codename: String?, model: String?): DeviceNames.DeviceName? =
        database.queryToDevice(codename, model)?.let { DeviceNames.DeviceName(it.manufacturer, it.marketName, it.codename, it.model) }

    override fun close() = database.close()
}
