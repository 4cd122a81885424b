// Stand-in for a library holder of a one-shot change flag.
package app.callback

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlagHolder {
    @JvmField val flag = AtomicBoolean(false)
}
