// Stand-in for cameraview's pending engine setup: callbacks once attached, and actions queued until then.
package camerasetup

import java.util.LinkedList

class PendingCameraSetup {
    @JvmField var callbacks: Any? = null
    @JvmField val pending = LinkedList<Any?>()
    @JvmField var current: Any? = null
}
