// Stand-in for zxing-android-embedded's decoder thread state: a lock, the running flag and its handler.
package com.journeyapps.barcodescanner

import android.os.Handler

class ScanHandler(@JvmField val handler: Handler) {
    @JvmField val lock = Any()
    @JvmField var running = false
}
