/*
 * Wraps a possibly null native EGL context, giving it equality, hashing and printing based only on
 * the wrapped context.
 */
package app.egl

import android.opengl.EGLContext

class EglContextWrapper(val context: EGLContext?) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContextWrapper) return false

        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        // A null context hashes to 0 through Kotlin's nullable hashCode extension, so two wrappers
        // of null stay equal and hash alike.
        return context.hashCode()
    }
    
    override fun toString(): String {
        return "EglContext(native=$context)"
    }
}
