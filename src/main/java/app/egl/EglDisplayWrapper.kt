/*
 * Wraps a possibly null native EGL display, giving it equality, hashing and printing based only on
 * the wrapped display.
 */
package app.egl

import android.opengl.EGLDisplay

class EglDisplayWrapper(val display: EGLDisplay?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplayWrapper) return false

        if (display != other.display) return false

        return true
    }

    override fun hashCode(): Int {
        // A null display hashes to 0 through Kotlin's nullable hashCode extension, matching equals
        // on two null wrappers.
        return display.hashCode()
    }
    
    override fun toString(): String {
        return "EglDisplay(native=$display)"
    }
}
